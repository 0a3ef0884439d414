/*
 * Requires all three fields, then posts them as date, type and remarks. On success Profile's
 * vacci() reload runs and the form closes; on failure it stays open with the entries.
 */
package com.graph;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telreren.Profile;
import com.telreren.R;

// Adds a vaccination (date, type, remarks) for the member shown in Profile.
public class Vacci extends AddRecord implements View.OnClickListener {

	EditText etDate, etType, etRemarks;
	Button bSave;

	private String addUrl = "http://www.healthportal.example/mobileweb/add_vaccination";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_vacci);

		etDate = (EditText) findViewById(R.id.etvacc_date);
		etType = (EditText) findViewById(R.id.etvacc_type);
		etRemarks = (EditText) findViewById(R.id.etvacc_remark);
		bSave = (Button) findViewById(R.id.btnInsert);
		bSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		boolean val = required(etDate, "Date is required!");
		val &= required(etType, "Type is required!");
		// Remarks are required by this form, so with any of the three fields empty nothing is
		// sent.
		val &= required(etRemarks, "Remarks are required!");
		if (val)
			save(addUrl, "date", text(etDate), "type", text(etType), "remarks", text(etRemarks));
	}

	@Override
	protected void reload() {
		Profile pro = new Profile();
		pro.vacci();
	}
}
