package com.graph;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telreren.Profile;
import com.telreren.R;

// Saves the basic figures (weight in kg, height in m, waist in cm) for the member shown in
// Profile; the server also adds the weight and the BMI it computes to their series.
public class BasicFigures extends AddRecord implements View.OnClickListener {

	EditText etWeight, etHeight, etWaist;
	Button bSave;

	private String addUrl = "http://www.healthportal.example/mobileweb/add_basic_figures";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_basicfigures);

		etWeight = (EditText) findViewById(R.id.etuser_weight);
		etHeight = (EditText) findViewById(R.id.etuser_height);
		etWaist = (EditText) findViewById(R.id.etuser_waist);
		bSave = (Button) findViewById(R.id.btnInsertbasic);
		bSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// All three fields are checked on the same tap.
		boolean val = required(etWeight, "Weight is required!");
		val &= required(etHeight, "Height is required!");
		val &= required(etWaist, "Waist circumference is required!");
		// Height is sent in metres for the BMI the server works out: 70 kg and 1.75 m give
		// 22.857..., shown as 22.9.
		if (val)
			save(addUrl, "weight", text(etWeight), "height", text(etHeight),
					"waist_circumference", text(etWaist));
	}

	@Override
	protected void reload() {
		// Weight, BMI and the figures all show in the health dashboard, so it is reloaded.
		Profile pro = new Profile();
		pro.health();
	}
}
