/*
 * Drives a chat screen: a message list refreshed by polling, a send button, and call and email
 * shortcuts. Each getDoctorMsgAsy round posts to the refresh endpoint and parses a JSON array of
 * [sender, message, ...] entries into messageQqueue. It then rebuilds the list on the UI thread
 * when the newest message changed, and schedules a new round one second later while recall is
 * true. chatMsgSendAsy posts the typed text and reports the outcome by toast. The static flag and
 * tempMessage fields carry change detection between rounds; onPause resets them, stops polling and
 * finishes the activity.
 */
package com.telreren.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.telreren.Login;
import com.telreren.R;

import de.svenjacobs.loremipsum.LoremIpsum;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends Activity implements View.OnClickListener{
	private static Random random;
	private LoremIpsum ipsum;
	private DiscussArrayAdapter adapter;
	private Button btnDashboard, btnSend, btnEmail, btnCall;
	private EditText editText1;
	private ListView lv;
	ProgressDialog pDialog;
	/**
	 * True until the first refresh that returns entries has rebuilt the list. It is static, so it
	 * outlives the instance, which is why onPause sets it back.
	 */
	public static boolean flag = true;
	/**
	 * Text of the newest message from the latest parsed refresh. tempMessage2 holds its value from
	 * before that refresh, and comparing the pair detects a change.
	 */
	public static String tempMessage1;
	public static String tempMessage2;
	/**
	 * Filled on the background thread and read in onPostExecute; each refresh clears it before
	 * parsing.
	 */
	LinkedList<StoreMessage> messageQqueue;
	LinkedList<StoreMessage> messageQqueueTemp;	
	/**
	 * Entry count of the last parsed refresh array. It keeps its previous value when a refresh
	 * fails before parsing.
	 */
	static int lingthArr;
	private String doctorMsg = "checking.....";
	private String sendUrl = "http://www.healthportal.example/mobileweb/chat_send";
	private String docMsgUrl = "http://www.healthportal.example/mobileweb/chat_refresh";

	public String getDoctorMsg() {
		return doctorMsg;
	}
	public void setDoctorMsg(String doctorMsg) {
		this.doctorMsg = doctorMsg;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discuss);
		random = new Random();
		ipsum = new LoremIpsum();

		lv = (ListView) findViewById(R.id.listView1);
		adapter = new DiscussArrayAdapter(getApplicationContext(),
				R.layout.listitem_discuss);
		lv.setAdapter(adapter);
		// Seed greeting drawn on the left. The first refresh that returns entries replaces the
		// whole adapter, which drops this greeting.
		adapter.add(new OneComment(true, "Hi! how are you?"));

		editText1 = (EditText)findViewById(R.id.etEmailSubject);
		btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setOnClickListener(this);

		btnCall = (Button) findViewById(R.id.bcall);
		btnCall.setOnClickListener(this);

		btnEmail = (Button) findViewById(R.id.bmail);
		btnEmail.setOnClickListener(this);

		// Must exist before the first refresh task runs, because that task's background work
		// clears and fills this list.
		messageQqueue = new LinkedList<StoreMessage>();

		// Calls to web service
		new getDoctorMsgAsy().execute();
	}

	private void addItems() {
		boolean left = true;
		adapter.add(new OneComment(left, getDoctorMsg()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bcall:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure to make a call?")
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					makeCall();
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
			break;
		case R.id.bmail :
			Intent intent = new Intent("com.telreren.email.Email");
			startActivity(intent);
			break;
		case R.id.btnSend:
			chatMessageSend(); 
			break;
		default:
			break;
		}
	}
	
	private void chatMessageSend() {
		chatMsgSendAsy chatsend = new chatMsgSendAsy();
		chatsend.execute();
	}

	/**
	 * Starts a direct call with ACTION_CALL, which needs the CALL_PHONE permission. If no app can
	 * handle the intent, the ActivityNotFoundException is caught and reported by toast.
	 */
	protected void makeCall() {
		Log.i("Make call", "");
		Intent phoneIntent = new Intent(Intent.ACTION_CALL);
		phoneIntent.setData(Uri.parse("tel:0110000000"));
		try {
			startActivity(phoneIntent);
			Log.i("Finished making a call...", "");
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(ChatActivity.this,
					"Call faild, please try again later.", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	

	/**
	 * Clearing recall stops the polling chain: a round already running or scheduled still
	 * finishes, but it posts no successor. Resetting flag and the temp messages makes the next
	 * launch rebuild the list.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		recall = false;
		flag = true;
		tempMessage1 = "";
		tempMessage2 = "";
		finish();
	}

	/**
	 * Sends editText1's text in one POST. validation holds the server's verdict and error holds
	 * the exception that aborted the request; onPostExecute chooses the toast from these two.
	 */
	private class chatMsgSendAsy extends AsyncTask<String, Void, Void> {
		String json;
		boolean validation = false;
		Exception error;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ChatActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... arg) {
			try {
				URL Url = new URL(sendUrl);
				// The text is URL-encoded as UTF-8 so that characters like & or = cannot break the
				// form fields.
				String data = "key=YOUR_API_KEY"
						+ "&member_id="+Login.MEMBER_ID
						+ "&message="+ URLEncoder.encode(editText1.getText().toString(), "UTF-8");
				byte[] databyte = data.getBytes();
				HttpURLConnection connection = (HttpURLConnection) Url
						.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length", ""
						+ Integer.toString(databyte.length));
				connection.setRequestProperty("Accept",
						"application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");
				connection.getOutputStream().write(databyte);

				// getResponseCode sends the request and waits for the status; later calls return
				// the same stored code.
				connection.getResponseCode();

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK
						|| connection.getResponseCode() == HttpURLConnection.HTTP_CREATED) {

					BufferedInputStream content = new BufferedInputStream(
							connection.getInputStream());

					// Convert the Bufferd Stream to String
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(content));
					// Only the first line of the body is read, so the JSON reply must fit on one
					// line.
					json = reader.readLine();

					if (json != null) {
						try {
							JSONObject jsonObject = new JSONObject(json);

							if (jsonObject != null) {
								// A missing or non-boolean validation value throws JSONException,
								// which is caught. That leaves validation false, so the user sees
								// the unavailable message.
								validation = jsonObject
										.getBoolean("validation");

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						Log.e("JSON Data",
								"Didn't receive any data from server!");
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
				connection.disconnect();

			} catch (Exception e) {
				error = e;
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A true validation wins. Otherwise an exception means a failed request. Any other
			// reply, including a status other than 200 or 201, reads as the doctor being
			// unavailable.
			if (validation) {
				Toast.makeText(getApplicationContext(), "Sent",
						Toast.LENGTH_SHORT).show();
			} else if (error != null) {
				Toast.makeText(getApplicationContext(), "Sending failed, please try again later.",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "Doctor is not available",
						Toast.LENGTH_SHORT).show();
			}

			// when the request itself failed, the typed message stays to be sent again
			if (error == null)
				editText1.setText("");

			if (pDialog.isShowing())
				pDialog.dismiss();
		}

	}

	private boolean recall = true; // keeps the message refresh polling while the activity is active

	
	 String lastSendMessage = "";

	/**
	 * One refresh round. Each instance posts time=0, replaces messageQqueue with the returned list
	 * and schedules its successor.
	 */
	private class getDoctorMsgAsy extends AsyncTask<String, Void, Void> {
		String json;
		boolean validation = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Saves the newest message seen so far before doInBackground overwrites tempMessage1,
			// so that onPostExecute can compare old and new.
			tempMessage2 = tempMessage1;
		}

		@Override
		protected Void doInBackground(String... arg) {
			try {
				URL Url = new URL(docMsgUrl);
				// time=0 is sent on every round, and the response replaces messageQqueue wholesale
				// rather than adding to it.
				String data = "key=YOUR_API_KEY&member_id="+Login.MEMBER_ID+"&time=0";
				byte[] databyte = data.getBytes();
				HttpURLConnection connection = (HttpURLConnection) Url
						.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length", ""
						+ Integer.toString(databyte.length));
				connection.setRequestProperty("Accept",
						"application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");
				connection.getOutputStream().write(databyte);

				connection.getResponseCode();

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK
						|| connection.getResponseCode() == HttpURLConnection.HTTP_CREATED) {

					BufferedInputStream content = new BufferedInputStream(
							connection.getInputStream());

					// Convert the Bufferd Stream to String
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(content));
					json = reader.readLine();

					if (json != null) {
						try {
							// Cleared before parsing. So a reply that fails to parse partway
							// through leaves only the entries read up to that point.
							messageQqueue.clear();
							JSONArray jsonArray = new JSONArray(json);

							lingthArr = jsonArray.length();
							if (lingthArr != 0) {

								for (int i = 0; i < jsonArray.length(); i++) {

									// each entry must itself be an array
									jsonArray.getJSONArray(i).length();

									String entry = jsonArray.getString(i);
									JSONArray jsonArray3 = new JSONArray(entry);
									// Each entry is read by index; for example, ["You", "hello",
									// x] gives sender "You" and text "hello". Index 2 must exist,
									// or the JSONException ends the loop for all remaining
									// entries.
									String sender = jsonArray3.getString(0);
									String message = jsonArray3.getString(1);
									jsonArray3.getString(2);
									// After the loop, tempMessage1 holds the text of the last
									// entry, which serves as the newest message for change
									// detection.
									tempMessage1 = message;

									messageQqueue.add(new StoreMessage(sender, message));
									Log.e("YYYYYYY", entry);
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						Log.e("JSON Data",
								"Didn't receive any data from server!");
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
				connection.disconnect();

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			/*
			 * Rebuild the list on the first load, or when the latest message
			 * has changed since the previous refresh.
			 */
			if (lingthArr != 0) {
				// Only the text is compared, so a new last message equal to the previous one does
				// not trigger a rebuild.
				if (flag || !tempMessage1.equals(tempMessage2)) {
					flag = false;
					adapter = new DiscussArrayAdapter(getApplicationContext(),
							R.layout.listitem_discuss);
					lv.setAdapter(adapter);

					for (StoreMessage s : messageQqueue) {
						// Entries whose sender is exactly "You" go on the right (left=false); all
						// others go on the left.
						if (s.getSender().equals("You")) {

							adapter.add(new OneComment(false, s.getMessage()));
							Log.e("YYYYYYY", s.getMessage());
						} else {
							adapter.add(new OneComment(true, s.getMessage()));
							
						}

					}
				}
			}

			// Reenter to the same method for refresh

			if (recall == true) {
				// onPostExecute runs on the UI thread, so this Handler binds to that thread's
				// looper and the next round starts from there one second later.
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
							new getDoctorMsgAsy().execute();
					}
				}, 1000);
			}

		}

	}

}
