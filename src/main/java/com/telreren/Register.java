/*
 * Collects a new account's sign-up details, checks them in a fixed order, and posts them as a form
 * to the register endpoint. onCreate wires the radio group, check boxes, birthday field and
 * register button to this activity's two listener methods. The date listener and the check box
 * cases fill fields such as the birthday parts, gender and updates_edoctor as the user acts.
 * Pressing register runs validation, and only a true result lets registerUser copy the text fields
 * and start RegAsy, which posts the form off the main thread and reports the server's validation
 * flag back on it.
 */
package com.telreren;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own views: clicks reach onClick and gender changes reach
 * onCheckedChanged.
 */
public class Register extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	EditText etEmail, etMobileNo, etBirthday, etPassword, etConfirmPwd,
			etUsername;
	CheckBox cbLike, cbTerms, cbPrivacy;
	Button bReg;
	boolean flag = true;
	/**
	 * Holds the last picked birthday. It starts at the current date and sets the picker's starting
	 * year, month and day each time the picker opens.
	 */
	Calendar myCalendar = Calendar.getInstance();
	/**
	 * Form values sent to the server. updates_edoctor starts as "0", so an untouched opt-in box
	 * still sends a value. gender and terms_of_use stay null until the user picks a radio button
	 * or taps the terms box.
	 */
	String gender, birthday_date, birthday_month, birthday_year, mobile,
			username, password, conf_password, strEmailAddress, email,
			updates_edoctor = "0", terms_of_use, key;
	/**
	 * Uses the locale's default date style only to show the picked birthday in the text field; the
	 * server gets the separate numeric parts instead.
	 */
	DateFormat fmtDateAndTime = DateFormat.getDateInstance();
	private SimpleDateFormat dateFormatter;

	private DatePickerDialog fromDatePickerDialog;

	private EditText DateEtxt;

	private String regUrl = "http://www.healthportal.example/mobileweb/get_register";
	/**
	 * Shared with RegAsy, which creates it in onPreExecute and dismisses it in onPostExecute.
	 */
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		RadioGroup mgradioGp = (RadioGroup) findViewById(R.id.rdbGp1);
		mgradioGp.setOnCheckedChangeListener(this);

		cbLike = (CheckBox) findViewById(R.id.cbLike);
		cbLike.setOnClickListener(this);

		cbTerms = (CheckBox) findViewById(R.id.cbTerms);
		cbTerms.setOnClickListener(this);

		cbPrivacy = (CheckBox) findViewById(R.id.cbPrivacy);
		cbPrivacy.setOnClickListener(this);

		bReg = (Button) findViewById(R.id.imageregister);
		bReg.setOnClickListener(this);

		etEmail = (EditText) findViewById(R.id.etEmail);
		etMobileNo = (EditText) findViewById(R.id.etMobileNo);
		etUsername = (EditText) findViewById(R.id.etUsername);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etConfirmPwd = (EditText) findViewById(R.id.etConfirmPwd);

		etBirthday = (EditText) findViewById(R.id.etBirthday);
		etBirthday.setOnClickListener(this);

	}

	/**
	 * Stores the chosen date in myCalendar so the picker reopens at it, and keeps day, month and
	 * year as strings for the request. DatePicker months are zero-based, so the month is stored
	 * plus one: picking 5 March 1990 gives monthOfYear 2 and birthday_month "3".
	 */
	DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			birthday_date = Integer.toString(dayOfMonth);
			birthday_month = Integer.toString(monthOfYear + 1);
			birthday_year = Integer.toString(year);
			etBirthday.setText(fmtDateAndTime
					.format(myCalendar.getTime()));
			// Clears a "Birthday is required!" error left by an earlier failed validation.
			etBirthday.setError(null);

		}
	};

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Any other id leaves gender unchanged, so it stays null until rdb1 or rdb2 is chosen, and
		// validation checks for that.
		if (checkedId == R.id.rdb1) {
			gender = "M";
		} else if (checkedId == R.id.rdb2) {
			gender = "F";
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.etBirthday:
			// Opens a picker set from myCalendar; the chosen date comes back through listener d.
			new DatePickerDialog(Register.this, d, myCalendar.get(Calendar.YEAR),
					myCalendar.get(Calendar.MONTH),
					myCalendar.get(Calendar.DAY_OF_MONTH)).show();
			break;

		case R.id.cbLike:
			boolean checked1 = ((CheckBox) v).isChecked();

			if (checked1) {
				updates_edoctor = "1";
			} else {
				updates_edoctor = "0";
			}
			break;

		case R.id.cbTerms:
			boolean checked = ((CheckBox) v).isChecked();

			if (checked) {
				terms_of_use = "1";
				// Clears the agreement error that validation sets on failure. Unchecking sets
				// terms_of_use to "0" but sets no error.
				cbTerms.setError(null);
			} else {
				terms_of_use = "0";
			}
			break;

		case R.id.cbPrivacy:
			boolean checked2 = ((CheckBox) v).isChecked();

			// Privacy only clears its error here; no field stores it, and validation reads the box
			// state directly.
			if (checked2) {
				cbPrivacy.setError(null);
			}
			break;
		case R.id.imageregister:

			// The form is sent only after every check passes; validation marks the failing field
			// itself.
			if (validation()) {

				registerUser();

			}

			break;

		}

	}

	/**
	 * Reads the text fields now, after validation, so RegAsy's background thread works on plain
	 * strings and does not touch views.
	 */
	private void registerUser() {

		mobile = etMobileNo.getText().toString();
		email = etEmail.getText().toString();
		username = etUsername.getText().toString();
		password = etPassword.getText().toString();
		conf_password = etConfirmPwd.getText().toString();

		new RegAsy().execute();

	}

	/**
	 * Checks fields one at a time in form order and stops at the first failure. It sets an error
	 * on that field, or shows a Toast for gender, so each press shows at most one message. Returns
	 * true only when every check passes and both agreement boxes are checked.
	 */
	public boolean validation() {

		boolean val = false;

		if (etEmail.getText().toString().length() == 0) {
			etEmail.setError("Email is required!");
		} else {

			if (etEmail.getText().toString().length() != 0) {

				String regEx = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";

				strEmailAddress = etEmail.getText().toString().trim();

				Matcher matcherObj = Pattern.compile(regEx).matcher(
						strEmailAddress);

				if (!matcherObj.matches()) {

					etEmail.setError("Invalied Email!");

				} else {

					if (etMobileNo.getText().toString().length() == 0) {
						etMobileNo.setError("Mobile Number is required!");
					} else {

						// Checks length only, 10 to 15 characters inclusive; the characters
						// themselves are not checked.
						if ((etMobileNo.getText().toString().length() < 10)
								|| (etMobileNo.getText().toString().length() > 15)) {
							etMobileNo.setError("Invalied mobile number");
						} else {

							// Judges the birthday by its display text, which only the date
							// listener fills.
							if (etBirthday.getText().toString().length() == 0) {
								etBirthday
										.setError("Birthday is required!");
							} else if (gender == null) {
								Toast.makeText(getApplicationContext(), "Gender is required!", Toast.LENGTH_SHORT).show();
							} else {

								if (etUsername.getText().toString().length() == 0) {
									etUsername.setError("Username is required!");
								} else {

									// Accepts 3 to 50 characters inclusive.
									if ((etUsername.getText().toString()
											.length() < 3)
											|| (etUsername.getText().toString()
													.length() > 50)) {
										etUsername
												.setError("Username must be morethan 3 characters");
									} else {

										if (etPassword.getText().toString()
												.length() == 0) {
											etPassword
													.setError("Password is required!");

										} else {

											// Accepts 6 to 50 characters inclusive.
											if ((etPassword.getText()
													.toString().length() < 6)
													|| (etPassword.getText()
															.toString()
															.length() > 50)) {
												etPassword
														.setError("Password must be morethan 6 characters");
											} else {

												// Compares the raw strings exactly and
												// case-sensitively.
												if (!etConfirmPwd.getText()
														.toString()
														.equals(etPassword
																.getText()
																.toString())) {
													etConfirmPwd
															.setError("Passwords should be matched!");
												} else {

													// Reads both boxes directly. On failure both boxes
													// get the same error, even if one of them is
													// checked.
													if (cbTerms.isChecked()
															&& cbPrivacy
																	.isChecked()) {

														val = true;

													} else {

														cbTerms.setError("should be agreed with the terms of use and privacy policies");
														cbPrivacy.setError("should be agreed with the terms of use and privacy policies");
													}

												}

											}

										}

									}

								}

							}

						}

					}

				}

			}
		}

		return val;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Leaving this screen always returns to the login screen
		this.finish();
		// The activity is found by its action name "com.telreren.Login", so a matching intent
		// filter must exist.
		Intent myintent = new Intent("com.telreren.Login");
		startActivity(myintent);
	}

	/**
	 * Posts the form on a background thread and does not read its String parameters. Results reach
	 * onPostExecute on the UI thread through the json and validation fields.
	 */
	private class RegAsy extends AsyncTask<String, Void, Void> {

		String json;
		/**
		 * Stays false unless the server replies 200 or 201 with JSON whose validation is true. Any
		 * network, status or parse failure therefore shows the error toast.
		 */
		boolean validation = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cannot be cancelled, so the form cannot be used while the request runs.
			pDialog = new ProgressDialog(Register.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... arg) {

			try {
				URL Url = new URL(regUrl);

				// Free-text fields are URL-encoded. The birthday parts, gender and the two flags
				// are set by this class from digits or single letters and are added as they are.
				String data = "key="
						+ "YOUR_API_KEY&mobile="
						+ URLEncoder.encode(mobile, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8") + "&birthday_year="
						+ birthday_year + "&birthday_month=" + birthday_month
						+ "&birthday_date=" + birthday_date + "&gender="
						+ gender + "&username=" + URLEncoder.encode(username, "UTF-8") + "&password="
						+ URLEncoder.encode(password, "UTF-8") + "&conf_password=" + URLEncoder.encode(conf_password, "UTF-8")
						+ "&updates_edoctor=" + updates_edoctor
						+ "&terms_of_use=" + terms_of_use;

				// Content-Length is taken from these bytes so it matches what is written.
				byte[] databyte = data.getBytes();

				HttpURLConnection connection = (HttpURLConnection) Url
						.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length",
						"" + databyte.length);
				connection.setRequestProperty("Accept",
						"application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");

				OutputStream output = connection.getOutputStream();

				output.write(databyte);

				// The first getResponseCode call sends the request and waits for the status; the
				// later calls return the same stored code.
				connection.getResponseCode();

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK
						|| connection.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
					BufferedInputStream bis = new BufferedInputStream(
							connection.getInputStream());
					BufferedReader br = new BufferedReader(
							new InputStreamReader(bis));
					// Reads only the first line, so the server's JSON must fit on a single line.
					json = br.readLine();

					Log.e("JSON Data", String.valueOf(json));
					if (json != null) {

						try {
							JSONObject jObj = new JSONObject(json);

							if (jObj != null) {

								// getBoolean throws if the key is missing or is not a boolean; the
								// catch then leaves validation false.
								validation = jObj.getBoolean("validation");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Log.e("JSON Data", "Didn't receive any data from server!");
						// Toasts must be shown on the UI thread, so this posts the toast back to
						// it from doInBackground.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(),
										"Didn't receive any data from server!",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// On success, opening the login screen pauses this activity, and its onPause then
			// finishes it.
			if (validation == true) {
				Toast.makeText(getApplicationContext(), "Successfully Registered!", Toast.LENGTH_SHORT)
						.show();
				Intent myintent = new Intent("com.telreren.Login");
				startActivity(myintent);

			} else {
				Toast.makeText(getApplicationContext(), "Error Registration", Toast.LENGTH_SHORT).show();

			}
			// Runs after either branch, so the dialog closes on success and on failure.
			if (pDialog.isShowing())
				pDialog.dismiss();
		}

	}

}
