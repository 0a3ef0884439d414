/*
 * Shows a two-field form, checks that both readings hold text, and posts them through AddRecord as
 * systolic and diastolic. An accepted save runs Profile's health() reload and closes the form.
 */
package com.graph;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telreren.Profile;
import com.telreren.R;

// Adds a blood pressure reading (systolic, diastolic, in mmHg) for the member shown in
// Profile; the server dates it today.
public class BPFigures extends AddRecord implements View.OnClickListener {

	EditText etSystolic, etDiastolic;
	Button bSave;

	private String addUrl = "http://www.healthportal.example/mobileweb/add_blood_pressure";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_popup);

		etSystolic = (EditText) findViewById(R.id.etusystolic);
		etDiastolic = (EditText) findViewById(R.id.etudiastolic);
		bSave = (Button) findViewById(R.id.btntype);
		bSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		boolean val = required(etSystolic, "Systolic pressure is required!");
		val &= required(etDiastolic, "Diastolic pressure is required!");
		// The readings are sent as typed, only trimmed; nothing here checks that they are numbers
		// or within a range.
		if (val)
			save(addUrl, "systolic", text(etSystolic), "diastolic", text(etDiastolic));
	}

	@Override
	protected void reload() {
		Profile pro = new Profile();
		pro.health();
	}
}
