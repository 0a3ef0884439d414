/*
 * Checks the subject and problem fields and copies their trimmed text into fields on the UI
 * thread. SendAsy then posts key, member_id, subject and problem as a form body from a background
 * thread while a progress dialog blocks the screen. A 200 or 201 reply whose first line is JSON
 * with validation true shows "Sent" and closes the screen; anything else shows "Error Sending" and
 * keeps the input.
 */
package com.telreren.email;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.telreren.Login;
import com.telreren.R;

// Emails the doctor: a subject and the problem, sent for the logged-in member.
public class Email extends Activity implements View.OnClickListener {

	EditText etSubject, etProblem;
	Button bSend;
	/**
	 * Filled in onClick before the task starts, so doInBackground reads plain strings and never
	 * touches the views off the UI thread.
	 */
	String subject, problem;
	ProgressDialog pDialog;

	private String emailUrl = "http://www.healthportal.example/mobileweb/send_email_request";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email);

		etSubject = (EditText) findViewById(R.id.etEmailSubject);
		etProblem = (EditText) findViewById(R.id.etEmailProblem);
		bSend = (Button) findViewById(R.id.bSendEmail);
		bSend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (validation()) {
			subject = etSubject.getText().toString().trim();
			problem = etProblem.getText().toString().trim();
			new SendAsy().execute();
		}
	}

	/**
	 * Both checks always run, so an empty subject and an empty problem are flagged together on one
	 * tap. Text is trimmed, so input of only spaces fails.
	 */
	public boolean validation() {
		boolean val = true;
		if (etSubject.getText().toString().trim().length() == 0) {
			etSubject.setError("Subject is required!");
			val = false;
		}
		if (etProblem.getText().toString().trim().length() == 0) {
			etProblem.setError("Problem is required!");
			val = false;
		}
		return val;
	}

	private class SendAsy extends AsyncTask<String, Void, Void> {
		String json;
		/**
		 * Shares its name with the outer validation() method but is unrelated. It holds the
		 * server's verdict and starts false, so every failure path ends in the error toast.
		 */
		boolean validation = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Email.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... arg) {
			try {
				URL Url = new URL(emailUrl);
				String data = "key=" + URLEncoder.encode("YOUR_API_KEY", "UTF-8");
				// Uses the logged-in id from Login, not the member chosen in Profile.
				data += "&" + "member_id=" + URLEncoder.encode(String.valueOf(Login.MEMBER_ID), "UTF-8");
				data += "&" + "subject=" + URLEncoder.encode(subject, "UTF-8");
				data += "&" + "problem=" + URLEncoder.encode(problem, "UTF-8");
				byte[] databyte = data.getBytes();

				HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length", "" + databyte.length);
				connection.setRequestProperty("Accept", "application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");
				connection.getOutputStream().write(databyte);

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK
						|| connection.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
					BufferedReader reader = new BufferedReader(new InputStreamReader(
							new BufferedInputStream(connection.getInputStream())));
					// Only the first line is parsed; JSON spread over several lines fails to parse
					// and counts as an error.
					json = reader.readLine();
					if (json != null) {
						try {
							validation = new JSONObject(json).getBoolean("validation");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Log.e("JSON Data", "Didn't receive any data from server!");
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
			if (pDialog.isShowing())
				pDialog.dismiss();
			// finish() is called only on success, so after a failed send the typed subject and
			// problem stay in place for another try.
			if (validation) {
				Toast.makeText(getApplicationContext(), "Sent", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "Error Sending", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
