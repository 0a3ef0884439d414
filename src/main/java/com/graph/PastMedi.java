/*
 * Collects a date and a surgery description. Once both hold text they go to AddRecord.save as the
 * date and surgery pairs, and a successful save reloads through Profile.surgeories() and closes
 * the form.
 */
package com.graph;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telreren.Profile;
import com.telreren.R;

// Adds a past surgery (date, surgery) for the member shown in Profile.
public class PastMedi extends AddRecord implements View.OnClickListener {

	EditText etDate, etSurgery;
	Button bSave;

	private String addUrl = "http://www.healthportal.example/mobileweb/add_surgery";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_past);

		etDate = (EditText) findViewById(R.id.etvacc_date);
		etSurgery = (EditText) findViewById(R.id.etvacc_remark);
		bSave = (Button) findViewById(R.id.btnInsert);
		bSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		boolean val = required(etDate, "Date is required!");
		// Checked without short-circuit, so both missing fields show their errors together.
		val &= required(etSurgery, "Surgery is required!");
		if (val)
			save(addUrl, "date", text(etDate), "surgery", text(etSurgery));
	}

	// surgeries, hospitalizations and allergies are loaded together
	@Override
	protected void reload() {
		Profile pro = new Profile();
		pro.surgeories();
	}
}
