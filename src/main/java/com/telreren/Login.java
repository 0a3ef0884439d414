/*
 * Signs a user in against a web service and opens the dashboard on success. On a login tap,
 * validations sets flag only when both fields are filled. A true flag hides the keyboard and
 * starts LogAsy, which POSTs the username and password on a background thread and parses a
 * one-line JSON reply. A true "validation" stores the returned "eDocId" in the static MEMBER_ID
 * and saves the username and member id in the LogPrefsFile preferences; onPostExecute then opens
 * the dashboard or shows an error toast. When the static changePassword flag is true at creation,
 * onCreate clears those saved values. onPause finishes the activity, so it does not stay behind
 * later screens.
 */
package com.telreren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class Login extends Activity implements View.OnClickListener{
	
	//System Variables
	boolean flag = false;
	String name, value, pwd;
	
	//Web Service URL
	private String logUrl = "http://www.medportal.example/mobileweb/login_logic";
	
	//UI components
	EditText etUsername, etPassword;
	private Button imgLoginBtn;
	private Button bReg;
	private TextView tvForgotpwd;
	
	//Loading
	ProgressDialog pDialog;
	
	//Global Variable for Pass in other activities
	public static String MEMBER_ID = "";
		
	//Change Password
	public static  boolean changePassword = false;
	
	/**
	 * Preference file and keys shared by the save in LogAsy and the clear in onCreate.
	 */
	public static final String PREF_LOG = "LogPrefsFile";
	public static final String PREF_USERNAME = "username", PREF_PASSWORD = "password", PREF_MEMBER_ID = "memberId";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		//Value for Logout Button in Dashboard
		DashBoard.logoutFlag = false;
		
		//Find UI Components
		etUsername = (EditText)findViewById(R.id.etUserName);
		etPassword = (EditText)findViewById(R.id.etConfirmNewPassword);
		imgLoginBtn = (Button)findViewById(R.id.imgLogin);
		imgLoginBtn.setOnClickListener(this);
		bReg = (Button)findViewById(R.id.bReg);
		bReg.setOnClickListener(this);
		tvForgotpwd = (TextView)findViewById(R.id.tvDB);
		tvForgotpwd.setOnClickListener(this);
		
		// Putting null for a key removes it, so all three stored values are deleted. commit writes
		// them synchronously before the screen is used.
		if(changePassword){
			MEMBER_ID = null;
			getSharedPreferences(PREF_LOG, MODE_PRIVATE)
		    .edit()
		    .putString(PREF_USERNAME, null)
		    .putString(PREF_PASSWORD, null)
		    .putString(PREF_MEMBER_ID, null)
		    .commit();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvDB:
			Intent intentfrgtPwd	= new Intent("com.telreren.ForgotPassword");	
			startActivity(intentfrgtPwd);
			break;

		case R.id.bReg:
			Intent intentReg 		= new Intent("com.telreren.Register");	
			startActivity(intentReg);
			break;
			
		case R.id.imgLogin:
			validations();
			
			if(flag){
				//You need to close the soft Keyboard while the loading bar is open
		        InputMethodManager inputManager = (InputMethodManager)
		                 getSystemService(Context.INPUT_METHOD_SERVICE); 

		         // getCurrentFocus supplies the window token that the input method manager needs
		         // to find the keyboard to hide.
		         inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
		                             InputMethodManager.HIDE_NOT_ALWAYS);
				
				LogAsy logAsy = new LogAsy();
				
				logAsy.execute();			
			}
			break;
		
		default:
			break;
		}
		
	}

	/**
	 * Only the first empty field gets an error: with both fields empty, only the username shows
	 * its message. Length is checked without trimming, so text made only of spaces passes.
	 */
	public void validations(){
		//Purpose - Add Validations for login
		flag = false;
		if (etUsername.getText().toString().length() == 0) {

			etUsername.setError("Username is required!");

		} else if (etPassword.getText().toString().length() == 0) {

			etPassword.setError("Password is required!");

		}else{
			flag = true;
		}
	}
	/**
	 * validation defaults to false. An exception, a status other than 200 or 201, an empty body or
	 * bad JSON all leave it false, which leads to the error toast.
	 */
	private class LogAsy extends AsyncTask<String, Void, Void> {
		String json;
		boolean validation = false;

		@Override
		protected void onPreExecute() {
			//Display the Progress Bar
			super.onPreExecute();
			pDialog = new ProgressDialog(Login.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... arg) {
			try{
				//Create a URL Variable with the Login Url	
				URL Url = new URL(logUrl);
				// Both fields are read from the EditTexts here on the background thread and
				// URL-encoded. For example, the password "p&w=1" is sent as "p%26w%3D1", so it
				// cannot split into extra form fields.
				String data = "key=YOUR_API_KEY&" + 				
							  "username=" +URLEncoder.encode(etUsername.getText().toString(), "UTF-8")+ "&" + "password=" +URLEncoder.encode(etPassword.getText().toString(), "UTF-8"); 
				//Read the Bytes
				byte[] databyte = data.getBytes();
				//Http Url Connection 
				HttpURLConnection connection = (HttpURLConnection) Url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length", "" + databyte.length);
				connection.setRequestProperty("Accept", "application/json, text/plain, */*");
				connection.setRequestProperty("Connection", "keep-alive");
				//Write Bytes into Url Connection
				connection.getOutputStream().write(databyte);
				
				// This sends the request and blocks for the status line; the following comparisons
				// reuse the cached code.
				connection.getResponseCode(); 
				
				// Wait for a response from the server
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK || connection.getResponseCode() == HttpURLConnection.HTTP_CREATED ) {
					// Get the inputstream from connection
					BufferedInputStream content = new BufferedInputStream(
							connection.getInputStream());
					// Only the first line is parsed below, so the whole JSON reply must arrive on
					// one line.
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(content));
					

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
								//If Login Successfull 
								//Take MEMBER ID to global variable
								if(validation){
									//Take Current MEMBER ID
									MEMBER_ID = response.getString("eDocId");
									
									//Save Sharing Preference for auto login
									getSharedPreferences(PREF_LOG, MODE_PRIVATE)
								    .edit()
								    .putString(PREF_USERNAME, etUsername.getText().toString())
								    .putString(PREF_PASSWORD, null)
								    .putString(PREF_MEMBER_ID, MEMBER_ID)
								    .commit();				 				    
								}
							}					
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else{
						Log.e("JSON Data","Didn't receive any data from server!");
						// Toasts must be shown on the UI thread, so this one is posted through
						// runOnUiThread.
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
			// Runs on the UI thread after doInBackground; the dashboard is opened through its
			// intent action string.
			if (validation) {
				Log.d("memIDDD",MEMBER_ID);
				Intent intentDashBoard	= new Intent("com.telreren.DashBoard");				
				startActivity(intentDashBoard);				
			} else{
				//Error Message - Incorrect Username/Password
				Toast.makeText(getApplicationContext(), "Error Username or Password", Toast.LENGTH_SHORT).show();
			}
				
			//Close the Dialog(Loading)
			if (pDialog.isShowing())
			{
				// Dismissed only if still showing, after either outcome, so the screen is never
				// left blocked.
				pDialog.dismiss();
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Once another screen covers this one, the activity is destroyed. Coming back needs a new
		// Login intent, which runs onCreate again, including the changePassword check.
		finish();
	}
}
