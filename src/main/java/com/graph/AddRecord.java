/*
 * Sends one new record to the server and acts on its answer. A subclass checks its form, then
 * calls save() with name and value pairs. AddAsy shows a progress dialog that cannot be cancelled
 * and posts a form-encoded body from a background thread. Back on the UI thread it either calls
 * the subclass's reload() and closes the activity, or shows a toast. A subclass can add more body
 * text through moreData(), which runs on the background thread.
 */
package com.graph;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.telreren.Profile;

// The shared part of the activities that add a record for the member shown in Profile: save()
// posts key, member_id, family and the given fields, then reload()s the section and closes.
public abstract class AddRecord extends Activity {

	/**
	 * Shared with AddAsy, which creates a new dialog in onPreExecute for each save and dismisses
	 * it in onPostExecute.
	 */
	ProgressDialog pDialog;

	// starts the reload that Profile has for the section showing the record
	protected abstract void reload();

	// more "&name=value" pairs, URL-encoded, read in the background (UploadInvestigation's file)
	protected String moreData() throws Exception {
		// Empty here, so the body holds only the fields passed to save(). An exception thrown by
		// an override is caught in doInBackground and ends in the error toast.
		return "";
	}

	// an empty field shows the error
	protected boolean required(TextView tv, String error) {
		// The text is trimmed, so a field holding only spaces counts as empty and gets the error.
		if (text(tv).length() == 0) {
			tv.setError(error);
			return false;
		}
		return true;
	}

	protected String text(TextView tv) {
		return tv.getText().toString().trim();
	}

	// fields: name, value, name, value, ...
	protected void save(String url, String... fields) {
		// The varargs array reaches doInBackground as fields and is read by position, so names and
		// values must alternate.
		new AddAsy(url).execute(fields);
	}

	private class AddAsy extends AsyncTask<String, Void, Void> {
		String url, json;
		/**
		 * Stays false unless the reply is 200 or 201 and its first line is JSON with "validation"
		 * true. A missing key, bad JSON or any I/O failure leaves it false.
		 */
		boolean validation = false;

		AddAsy(String url) {
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(AddRecord.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... fields) {
			try {
				URL Url = new URL(url);
				String data = "key=" + URLEncoder.encode("YOUR_API_KEY", "UTF-8");
				data += "&" + "member_id=" + URLEncoder.encode(String.valueOf(Profile.memberId), "UTF-8");
				data += "&" + "family=" + URLEncoder.encode(String.valueOf(Profile.member), "UTF-8");
				// Steps over name/value pairs; the i + 1 bound skips an odd trailing name. Only
				// values are encoded, so names must already be form-safe. For example, ("date",
				// "2026-03-01", "type", "Typhoid") appends &date=2026-03-01&type=Typhoid.
				for (int i = 0; i + 1 < fields.length; i += 2)
					data += "&" + fields[i] + "=" + URLEncoder.encode(fields[i + 1], "UTF-8");
				data += moreData();
				byte[] databyte = data.getBytes();

				HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// Counted on the same byte array that is written next.
				connection.setRequestProperty("Content-Length", "" + databyte.length);
				connection.setRequestProperty("Accept", "application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");
				connection.getOutputStream().write(databyte);

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK
						|| connection.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
					BufferedReader reader = new BufferedReader(new InputStreamReader(
							new BufferedInputStream(connection.getInputStream())));
					// Only the first line of the reply is read, so the JSON must arrive on one
					// line.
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
			if (validation) {
				// reload() runs before finish() so the profile section shows the new record. On
				// failure the activity stays open with the user's input kept.
				reload();
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "Error Saving", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
