/*
 * Builds the habits form from three spinners and two text fields, checks the text fields, and
 * posts all five answers through AddRecord. Spinner answers are sent by position: yesNo gives the
 * smoke and alcohol values, and alcoholFrequencyCodes, not the labels shown, gives the alcohol
 * frequency. An accepted save runs Profile's health() reload and closes the form.
 */
package com.graph;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.telreren.Profile;
import com.telreren.R;

// Saves the habits (smoking and its frequency, alcohol and its frequency, life style) for the
// member shown in Profile.
public class Habbits extends AddRecord implements View.OnClickListener {

	Spinner spinnerSmoke, spinnerAlcohol, spinnerAlcoholFrequency;
	EditText etSmokeFrequency, etLifeStyle;
	Button bSave;
	String[] yesNo = { "No", "Yes" };
	// the dashboard spells out the codes "Twice" and "More" and shows any other value as it is
	String[] alcoholFrequencies = { "Never", "Once a week", "Twice a week", "More than twice a week" };
	/**
	 * Index-aligned with alcoholFrequencies: the spinner shows one array and onClick sends the
	 * other at the same position. Position 2, for example, shows "Twice a week" and sends "Twice".
	 * Both arrays must keep the same length and order.
	 */
	String[] alcoholFrequencyCodes = { "Never", "Once a week", "Twice", "More" };

	private String addUrl = "http://www.healthportal.example/mobileweb/add_habits";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_habbits);

		spinnerSmoke = spinner(R.id.usystolic, yesNo);
		etSmokeFrequency = (EditText) findViewById(R.id.etusystolic);
		spinnerAlcohol = spinner(R.id.udiastolic, yesNo);
		spinnerAlcoholFrequency = spinner(R.id.systolicunit, alcoholFrequencies);
		etLifeStyle = (EditText) findViewById(R.id.etudiastolic);
		bSave = (Button) findViewById(R.id.btnInsert);
		bSave.setOnClickListener(this);
	}

	/**
	 * Fills the spinner with the given labels. Its selected position then indexes an array of the
	 * same order in onClick.
	 */
	private Spinner spinner(int id, String[] items) {
		Spinner spinner = (Spinner) findViewById(id);
		spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items));
		return spinner;
	}

	@Override
	public void onClick(View v) {
		// Only the two text fields are checked. Each spinner has a selection, position 0 until the
		// user changes it.
		boolean val = required(etSmokeFrequency, "Smoking frequency is required!");
		val &= required(etLifeStyle, "Life style is required!");
		if (val)
			save(addUrl, "smoke", yesNo[spinnerSmoke.getSelectedItemPosition()],
					"smoke_frequency", text(etSmokeFrequency),
					"alcohol", yesNo[spinnerAlcohol.getSelectedItemPosition()],
					"alcohol_frequency", alcoholFrequencyCodes[spinnerAlcoholFrequency.getSelectedItemPosition()],
					"life_style", text(etLifeStyle));
	}

	@Override
	protected void reload() {
		Profile pro = new Profile();
		pro.health();
	}
}
