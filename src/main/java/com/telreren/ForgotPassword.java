/*
 * Lets a user ask for a password reset by email, and links to the login and registration screens.
 * Tapping the reset button copies the email field into the email field of the activity and starts
 * ForgotPasswordAsy. That task shows a blocking progress dialog, POSTs the form-encoded address on
 * a background thread, and parses the first line of the reply as JSON with a boolean "validation".
 * onPostExecute runs back on the UI thread: it reads that flag to show success and open login or
 * to show an error toast, then dismisses the dialog if it is still showing. Because onPause calls
 * finish, moving to any other screen ends this activity.
 */
package com.telreren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ForgotPassword extends Activity implements View.OnClickListener{
	/**
	 * Endpoint that receives the reset form; the request body is built in doInBackground.
	 */
	private String resetUrl = "http://www.medportal.example/mobileweb/frogot_paswd";
	
	/**
	 * email is set in resetPassword just before the task starts, so the background thread sends
	 * the value captured at the tap.
	 */
	String key, email;
	Button bReg, bResetPwd;
	EditText etEmail;
	TextView tvBackToLogin;
	
	/**
	 * Shared by the task callbacks: created and shown in onPreExecute, dismissed in onPostExecute.
	 */
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_password);

		//Get All the Components from the UI
		etEmail = (EditText) findViewById(R.id.etEmailSubject);
		tvBackToLogin = (TextView)  findViewById(R.id.tvBackToLogin);	
		tvBackToLogin.setOnClickListener(this);
		bReg = (Button) findViewById(R.id.bReg);
		bReg.setOnClickListener(this);
		bResetPwd = (Button) findViewById(R.id.bResetPwd);
		bResetPwd.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		// Targets are opened by implicit intent action strings, so each target activity must
		// declare a matching intent filter.
		switch (v.getId()) {
		case R.id.tvBackToLogin:
			Intent intentLogin 		= new Intent("com.telreren.Login");	
			startActivity(intentLogin);
			break;

		case R.id.bReg:
			Intent intentReg 		= new Intent("com.telreren.Register");	
			startActivity(intentReg);
			break;

		case R.id.bResetPwd:
			resetPassword();
			break;

		default:
			break;
		}

	}	
	/**
	 * A new task is created on every tap because an AsyncTask instance can be executed only once.
	 */
	private void resetPassword() {
		//Store Email Address
		email = etEmail.getText().toString();
		
		//Send the reset request
		ForgotPasswordAsy task = new ForgotPasswordAsy();		
		task.execute();
	}
	/**
	 * validation starts false and only a parsed reply sets it. An exception, a status other than
	 * 200 or 201, an empty body or malformed JSON all leave it false and end in the error toast.
	 */
	private class ForgotPasswordAsy extends AsyncTask<String, Void, Void> {
		String json;
		boolean validation = false;

		@Override
		protected void onPreExecute() {
			//Display the Progress Bar
			super.onPreExecute();
			// Not cancelable, so the user cannot close it while the request runs; it stays until
			// onPostExecute.
			pDialog = new ProgressDialog(ForgotPassword.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... arg) {
			try{
				//Create a URL Variable with the Reset Url	
				URL Url = new URL(resetUrl);
				String data = "key=YOUR_API_KEY&" + 				
						"email=" +URLEncoder.encode(email, "UTF-8"); 
								
				//Read the Bytes
				byte[] databyte = data.getBytes();
				
				//Http Url Connection 
				HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// The length is the byte count of the encoded body, which is what the server reads
				// as the form size.
				connection.setRequestProperty("Content-Length", "" + databyte.length);
				connection.setRequestProperty("Accept", "application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");
				//Write Bytes into Url Connection
				connection.getOutputStream().write(databyte);			
				
				// This sends the request and blocks until the status line arrives; the later calls
				// return the same cached code.
				connection.getResponseCode(); 
				
				// Wait for a response from the server
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK ||
					connection.getResponseCode() == HttpURLConnection.HTTP_CREATED ) {
					// Get the inputstream from connection
					BufferedInputStream content = new BufferedInputStream(connection.getInputStream());
					// Only the first line is read, so the server must send the whole JSON object
					// on one line; anything after it is ignored.
					BufferedReader reader = new BufferedReader(new InputStreamReader(content));
	
					// Read the first line of the response
					json = reader.readLine();		
					
					//Check returning information 
					if(json!=null){
						try {
							// Create a Json Object to receiving jason 
							JSONObject response = new JSONObject(json);
							//check Response Is not NULL
							if(response != null){
								//Check validation
								validation = response.getBoolean("validation");
							}					
						} catch (JSONException e) {
							e.printStackTrace();
						}
	
					}else{
						// doInBackground runs off the UI thread, so the toast is posted through
						// runOnUiThread.
						Log.e("JSON Data","Didn't receive any data from server!");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), "Didn't receive any data from server!", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// On success the user goes back to login; on failure they stay here and can retry.
			if (validation) {
				//Display a verification message
				Toast.makeText(getApplicationContext(),"Successfully Sent!", Toast.LENGTH_SHORT).show();
				
				//Take back to login page
				Intent intentLogin	= new Intent("com.telreren.Login");				
				startActivity(intentLogin);				
			} else{
				//Error Message
				Toast.makeText(getApplicationContext(), "Error Username or Password", Toast.LENGTH_SHORT).show();
			}
			
			//Close the Dialog(Loading)
			if (pDialog.isShowing())
			{
				pDialog.dismiss();
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}
}
