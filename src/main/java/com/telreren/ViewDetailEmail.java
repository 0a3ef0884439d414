/*
 * Loads one consultation email request, chosen by the "emailid" extra and Login.MEMBER_ID, and
 * shows its details. onCreate binds the text views and starts ViewDetailEmailAsy at once. The task
 * posts the form in the background and parses the request_info object and the first
 * request_history row into static fields. onPostExecute copies those fields into the views when
 * the server's validation flag is true. Because the fields are static, values from an earlier load
 * stay until a later load overwrites them.
 */
package com.telreren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewDetailEmail extends Activity {

	String emailid;

	ProgressDialog pDialog;

	/**
	 * onCreate binds eight of these views, and onPostExecute writes only those eight.
	 */
	TextView tv_name, tv_request_id, tv_subject, tv_problem, tv_history,
			tv_request_date, tv_uploads, tv_message, tv_Doctor_Patient,
			tv_enteredBy, tv_date;

	/**
	 * Filled on the background thread and read on the UI thread in onPostExecute. request_date,
	 * uploads and Doctor_Patient are parsed but not shown.
	 */
	static String name, request_id, subject, problem, history, request_date,
			uploads, message, Doctor_Patient, enteredBy, date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewdetailemail);

		emailid = getIntent().getStringExtra("emailid");

		tv_name = (TextView) findViewById(R.id.tvPatientName);
		tv_request_id = (TextView) findViewById(R.id.tvConsultationID);
		tv_subject = (TextView) findViewById(R.id.tvSubject);
		tv_problem = (TextView) findViewById(R.id.tvProblem);
		tv_history = (TextView) findViewById(R.id.tvHistory);
		tv_enteredBy = (TextView) findViewById(R.id.tvEnteredBy);
		tv_date = (TextView) findViewById(R.id.tvDate);
		tv_message = (TextView) findViewById(R.id.tvMessage);

		// Starts the load at once. The views it fills are bound just above, so this call must stay
		// after the findViewById calls.
		new ViewDetailEmailAsy().execute();

	}

	private class ViewDetailEmailAsy extends AsyncTask<String, Void, Void> {

		String json;
		String viewEmailUrl = "http://www.healthportal.example/mobileweb/view_email_request";
		boolean validation = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ViewDetailEmail.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... arg) {

			try {
				URL Url = new URL(viewEmailUrl);

				// member_id and request_id are added as they stand, without URL-encoding.
				String data = "key="
						+ "YOUR_API_KEY&member_id="
						+ Login.MEMBER_ID + "&request_id=" + emailid;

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

				// Sends the request and waits for the status; the comparisons below reuse the
				// stored code.
				connection.getResponseCode();

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK
						|| connection.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
					BufferedInputStream bis = new BufferedInputStream(
							connection.getInputStream());
					BufferedReader br = new BufferedReader(
							new InputStreamReader(bis));
					// Reads only the first line, so the reply must be single-line JSON.
					json = br.readLine();

					if (json != null) {

						try {
							JSONObject jObj = new JSONObject(json);

							if (jObj != null) {

								// getBoolean throws if the key is missing or is not a boolean; the
								// catch below then leaves validation false.
								validation = jObj.getBoolean("validation");

								if (validation) {
									// Uses only the first element of request_info; an empty array
									// throws JSONException.
									JSONArray reqArray = jObj
											.getJSONArray("request_info");
									JSONObject jObjRequestInfo = reqArray
											.getJSONObject(0);
									name = jObjRequestInfo.getString("name");
									request_id = jObjRequestInfo
											.getString("request_id");
									subject = jObjRequestInfo
											.getString("subject");
									problem = jObjRequestInfo
											.getString("problem");
									history = jObjRequestInfo
											.getString("history");
									request_date = jObjRequestInfo
											.getString("request_date");
									uploads = jObjRequestInfo
											.getString("uploads");

									// First history entry: message, doctor/patient, entered by, date
									JSONArray jArrRequestHistory = jObj
											.getJSONArray("request_history");
									// Rows are positional arrays, not objects, so each value is
									// read by its index in the order the server sends.
									JSONArray jArrRequestHistory2 = jArrRequestHistory
											.getJSONArray(0);

									message = jArrRequestHistory2.getString(0);
									Doctor_Patient = jArrRequestHistory2
											.getString(1);
									enteredBy = jArrRequestHistory2.getString(2);
									date = jArrRequestHistory2.getString(3);

								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Log.e("JSON Data", "Didn't receive any data from server!");
						Toast.makeText(getApplicationContext(),
								"Didn't receive any data from server!",
								Toast.LENGTH_SHORT).show();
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

			// On failure the views keep their layout text and only a toast is shown.
			if (validation == true) {

				tv_name.setText(name);
				tv_request_id.setText(request_id);
				tv_subject.setText(subject);
				tv_problem.setText(problem);
				tv_history.setText(history);
				tv_enteredBy.setText(enteredBy);
				tv_date.setText(date);
				tv_message.setText(message);

			} else {
				Toast.makeText(getApplicationContext(),
						"Error Username or Password", Toast.LENGTH_SHORT).show();

			}
			// Runs after either branch, so the dialog closes on success and on failure.
			if (pDialog.isShowing())
				pDialog.dismiss();
		}

	}
}
