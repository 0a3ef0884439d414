/*
 * Requires date, GP name and illness, then posts them as date, gp_name and illness. An accepted
 * save runs Profile's visits() reload and closes this screen.
 */
package com.graph;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telreren.Profile;
import com.telreren.R;

// Adds a visit to a GP (date, GP name, illness) for the member shown in Profile.
public class VisitsPop extends AddRecord implements View.OnClickListener {

	EditText etDate, etGpName, etIllness;
	Button bSave;

	private String addUrl = "http://www.healthportal.example/mobileweb/add_visit";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popupvisits);

		etDate = (EditText) findViewById(R.id.etvacc_date);
		// The date and illness fields use the ids etvacc_date and etvacc_remark, as in the other
		// forms; only the GP name has its own id.
		etGpName = (EditText) findViewById(R.id.etNameofGp);
		etIllness = (EditText) findViewById(R.id.etvacc_remark);
		bSave = (Button) findViewById(R.id.btnInsert);
		bSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		boolean val = required(etDate, "Date is required!");
		val &= required(etGpName, "GP name is required!");
		val &= required(etIllness, "Illness is required!");
		if (val)
			save(addUrl, "date", text(etDate), "gp_name", text(etGpName), "illness", text(etIllness));
	}

	@Override
	protected void reload() {
		Profile pro = new Profile();
		pro.visits();
	}
}
