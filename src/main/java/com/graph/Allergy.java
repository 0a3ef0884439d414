/*
 * Shows the allergy form. A tap on save checks that the date and allergy fields hold text and,
 * when both do, passes them to AddRecord.save as the date and allergy pairs.
 */
package com.graph;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telreren.Profile;
import com.telreren.R;

// Adds an allergy (date, allergy) for the member shown in Profile.
public class Allergy extends AddRecord implements View.OnClickListener {

	EditText etDate, etAllergy;
	Button bSave;

	private String addUrl = "http://www.healthportal.example/mobileweb/add_allergy";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_allergy);

		etDate = (EditText) findViewById(R.id.etvacc_date);
		etAllergy = (EditText) findViewById(R.id.etvacc_remark);
		bSave = (Button) findViewById(R.id.btnInsert);
		bSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		boolean val = required(etDate, "Date is required!");
		// Uses &= rather than && so the allergy field is flagged even when the date has already
		// failed.
		val &= required(etAllergy, "Allergy is required!");
		if (val)
			save(addUrl, "date", text(etDate), "allergy", text(etAllergy));
	}

	// surgeries, hospitalizations and allergies are loaded together
	@Override
	protected void reload() {
		Profile pro = new Profile();
		pro.surgeories();
	}
}
