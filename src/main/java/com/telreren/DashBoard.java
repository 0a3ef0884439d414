/*
 * Offers two buttons: one opens Profile, the other logs out. Logging out sets the static flag,
 * clears Login's member id and resets the profile's member name. It then blanks the saved
 * username, password and member id, starts the login screen and closes this one.
 */
package com.telreren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class DashBoard extends Activity implements View.OnClickListener {

	//Value for Logout Button
	public static boolean logoutFlag = false;

	private Button bProfile, bLogout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		bProfile = (Button) findViewById(R.id.button3);
		bProfile.setOnClickListener(this);
		bLogout = (Button) findViewById(R.id.button4);
		bLogout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button3:
			startActivity(new Intent(this, Profile.class));
			break;

		case R.id.button4:
			logoutFlag = true;
			Login.MEMBER_ID = null;
			Profile.member = "Member";
			// commit() writes synchronously, so the cleared values are stored before the login
			// screen starts.
			getSharedPreferences(Login.PREF_LOG, MODE_PRIVATE)
		    .edit()
		    .putString(Login.PREF_USERNAME, null)
		    .putString(Login.PREF_PASSWORD, null)
		    .putString(Login.PREF_MEMBER_ID, null)
		    .commit();
			startActivity(new Intent("com.telreren.Login"));
			// finish() takes the dashboard off the back stack, so Back from the login screen does
			// not return here.
			finish();
			break;

		default:
			break;
		}
	}
}
