/*
 * Requires all six fields, then posts them as pregnancy, date_of_birth, mode_of_delivery,
 * hospital, vog and remarks. An accepted save runs Profile's pregnancies() reload and closes the
 * form.
 */
package com.graph;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telreren.Profile;
import com.telreren.R;

// Adds a past child (pregnancy, date of birth, mode of delivery, hospital, VOG, remarks) for the
// member shown in Profile.
public class child_birth extends AddRecord implements View.OnClickListener {

	EditText etPregnancy, etDate, etDelivery, etHospital, etVog, etRemarks;
	Button bSave;

	private String addUrl = "http://www.healthportal.example/mobileweb/add_child_birth";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_childbirth);

		// The pregnancy value comes from the field with id etchildname. Ids and sent names do not
		// match one for one, so check the layout when changing either.
		etPregnancy = (EditText) findViewById(R.id.etchildname);
		etDate = (EditText) findViewById(R.id.etchilddob);
		etDelivery = (EditText) findViewById(R.id.etchildDelevery);
		etHospital = (EditText) findViewById(R.id.etchildhospital);
		etVog = (EditText) findViewById(R.id.etvog);
		etRemarks = (EditText) findViewById(R.id.etchildremark);
		bSave = (Button) findViewById(R.id.btnInsert);
		bSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		boolean val = required(etPregnancy, "Pregnancy is required!");
		val &= required(etDate, "Date of birth is required!");
		val &= required(etDelivery, "Mode of delivery is required!");
		val &= required(etHospital, "Hospital is required!");
		val &= required(etVog, "VOG is required!");
		// Each required() call runs whatever the earlier ones returned, so every empty field gets
		// its error on one tap.
		val &= required(etRemarks, "Remarks are required!");
		if (val)
			save(addUrl, "pregnancy", text(etPregnancy), "date_of_birth", text(etDate),
					"mode_of_delivery", text(etDelivery), "hospital", text(etHospital),
					"vog", text(etVog), "remarks", text(etRemarks));
	}

	@Override
	protected void reload() {
		Profile pro = new Profile();
		pro.pregnancies();
	}
}
