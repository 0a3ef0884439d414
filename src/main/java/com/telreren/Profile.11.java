package com.telreren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class Profile extends Activity implements View.OnClickListener {
	String name;
	static ProgressDialog pDialog;
	boolean flag = false;
	public static String member = "Member";
	public static String memberId = Login.MEMBER_ID;
	private String vaccinationUrll = "https://www.clinic-portal.example/mobileweb/userprofile_vaccinations";
	/**
	 * These static arrays hold the last parsed server data and persist beyond a single activity
	 * instance.
	 */
	static String[] vDateVals;
	static String[] vTypeVals;
	static String[] vRemarkVals;
	static String[] dateVals;
	static String[] nameVals;
	static String[] illnessValues;
	static String[] prescriptionVals;

	// -------------------------------------------------get my vaccinations
	// from server-------------------------------------------
	private class vaccinationAsy2 extends AsyncTask<String, Void, Void> {
		String json;

		@Override
		protected Void doInBackground(String... arg) {
			try {
				URL Url = new URL(vaccinationUrll);
				// member_id and family are URL-encoded so their values cannot break the form body.
				String data = "key=YOUR_API_KEY&member_id="
						+ URLEncoder.encode(memberId, "UTF-8") + "&family="
						+ URLEncoder.encode(member, "UTF-8") + "&view_more=true";
				byte databyte[] = data.getBytes();

				HttpURLConnection connection = (HttpURLConnection) Url
						.openConnection();
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				// Content-Length is the byte count of the default-charset encoding of the body.
				connection.setRequestProperty("Content-Length",
						"" + databyte.length);
				connection.setRequestProperty("Accept",
						"application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");

				OutputStream rawOutStream = connection.getOutputStream();
				rawOutStream.write(databyte);

				int statusCode = connection.getResponseCode();
				// A status other than 200 is skipped without any log or toast.
				if (statusCode == 200) {
					BufferedInputStream getResponseBytes = new BufferedInputStream(
							connection.getInputStream());
					BufferedReader in = new BufferedReader(
							new InputStreamReader(getResponseBytes));
					// Only the first line of the body is read, so the whole JSON object is
					// expected on one line.
					json = in.readLine();
					Log.d("vaccination", json);

					if (json != null) {
						JSONObject jsonRootObject = new JSONObject(json);

						// optBoolean falls back to true when the key is missing or holds a
						// non-boolean value, so an array under "myvaccition" still enters this
						// branch.
						if (jsonRootObject.optBoolean("myvaccition", true)) {

							// optJSONArray returns null when the value is not an array, and the
							// length call below then throws into the catch, leaving the arrays
							// unchanged.
							JSONArray jsonArray = jsonRootObject
									.optJSONArray("myvaccition");
							String[] date = new String[jsonArray.length()];
							String[] type = new String[jsonArray.length()];
							String[] remark = new String[jsonArray.length()];

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								String vaccination_date = jsonObject.optString(
										"vaccination_date").toString();
								String type_of_vaccination = jsonObject
										.optString("type_of_vaccination")
										.toString();
								String vaccination_remarks = jsonObject
										.optString("vaccination_remarks")
										.toString();

								date[i] = vaccination_date;
								type[i] = type_of_vaccination;
								remark[i] = vaccination_remarks;
							}

							// The three arrays are published together and share one length, so
							// index i in each refers to the same vaccination.
							vDateVals = date;
							vTypeVals = type;
							vRemarkVals = remark;
							// flag turns true only after a parsed response.
							flag = true;
							Log.e("JSON Data",
									"Didn't receive any data from server!");
						} else {
							Log.e("JSON Data",
									"Didn't receive any data from server!");
							// Toasts must be shown from the UI thread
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
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

	}

	// -------------------------------------------------get visited doctors
	// from server-------------------------------------------
	private String visitToDoctorUrll = "https://www.clinic-portal.example/mobileweb/userprofile_my_visits";

	private class visitToDoctorAsy extends AsyncTask<String, Void, Void> {
		String json;

		@Override
		protected Void doInBackground(String... arg) {
			try {
				URL Url = new URL(visitToDoctorUrll);
				String data = "key=YOUR_API_KEY&member_id="
						+ URLEncoder.encode(memberId, "UTF-8") + "&family="
						+ URLEncoder.encode(member, "UTF-8") + "&view_more=true";
				byte databyte[] = data.getBytes();

				HttpURLConnection connection = (HttpURLConnection) Url
						.openConnection();
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length",
						"" + databyte.length);
				connection.setRequestProperty("Accept",
						"application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");

				OutputStream rawOutStream = connection.getOutputStream();
				rawOutStream.write(databyte);

				int statusCode = connection.getResponseCode();
				if (statusCode == 200) {
					BufferedInputStream getResponseBytes = new BufferedInputStream(
							connection.getInputStream());
					BufferedReader in = new BufferedReader(
							new InputStreamReader(getResponseBytes));
					json = in.readLine();
					Log.d("visits", json);

					if (json != null) {
						JSONObject jsonRootObject = new JSONObject(json);

						// As above, a missing or non-boolean "myvisits" counts as true.
						if (jsonRootObject.optBoolean("myvisits", true)) {

							JSONArray jsonArray = jsonRootObject
									.optJSONArray("myvisits");
							String[] date = new String[jsonArray.length()];
							String[] name = new String[jsonArray.length()];
							String[] illness = new String[jsonArray.length()];
							String[] prescription = new String[jsonArray
									.length()];

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								String gp_consultant_date = jsonObject.optString(
										"gp_consultant_date").toString();
								String gp_consultant_name = jsonObject
										.optString("gp_consultant_name")
										.toString();
								String gp_consultant_illness = jsonObject
										.optString("gp_consultant_illness")
										.toString();
								String gp_consultant_prescription = jsonObject
										.optString("gp_consultant_prescription")
										.toString();

								date[i] = gp_consultant_date;
								name[i] = gp_consultant_name;
								illness[i] = gp_consultant_illness;
								prescription[i] = gp_consultant_prescription;
							}

							// The four visit arrays share one length and index, one entry per
							// visit.
							dateVals = date;
							nameVals = name;
							illnessValues = illness;
							prescriptionVals = prescription;
							Log.e("JSON Data",
									"Didn't receive any data from server!");
						}
					} else {
						Log.e("JSON Data",
								"Didn't receive any data from server!");
						// Toasts must be shown from the UI thread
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
			// Each finished loading task increments this shared static counter, which is only read
			// here on the UI thread.
			loadAsy++;

			// the progress dialog closes once all loading tasks have finished
			if (loadAsy == 8) {
				// pDialog is static and must already exist when the eighth task completes.
				if (pDialog.isShowing())
					pDialog.dismiss();
			}
		}
	}

	/**
	 * Counts finished loading tasks across all Profile instances because it is static.
	 */
	static int loadAsy = 0;

}
