/*
 * Robolectric tests of signing in and out through launch, logIn, next and profileFrom, which come
 * from ServerTest. Empty fields show an error on their EditText at once, while a wrong password
 * takes a round trip to the server and ends in a toast. A good login stores the member id, but not
 * the password, in LogPrefsFile. Logging out from DashBoard clears that id and returns to Login.
 */
package com.telreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {

	@Test
	public void launcherOpensLoginWhichRequiresTheUsername() throws Exception {
		Activity login = launch();

		login.findViewById(R.id.imgLogin).performClick();

		EditText username = (EditText) login.findViewById(R.id.etUserName);
		// The error is set synchronously by the click, so no wait is needed before reading it.
		assertEquals("Username is required!", username.getError().toString());
	}

	@Test
	public void demoMemberLogsInToDashBoard() throws Exception {
		Activity login = launch();

		logIn(login, "demo", "demo123");

		assertEquals(DashBoard.class, next(login).getClass());
		// The file name and keys must match what Login writes, or these reads return the null
		// defaults.
		SharedPreferences prefs = login.getSharedPreferences("LogPrefsFile", Context.MODE_PRIVATE);
		assertEquals("10001", prefs.getString("memberId", null));
		// The password must never be stored, only the member id.
		assertNull(prefs.getString("password", null));
	}

	@Test
	public void emptyOrWrongPasswordIsRefused() throws Exception {
		Activity login = launch();

		// An empty password is refused locally, with no request sent.
		logIn(login, "demo", "");
		EditText password = (EditText) login.findViewById(R.id.etConfirmNewPassword);
		assertEquals("Password is required!", password.getError().toString());

		logIn(login, "demo", "demo12");
		// A wrong password is only refused by the server, so the test waits for the toast that
		// reports it.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Error Username or Password", ShadowToast.getTextOfLatestToast());
		// A refused login starts no activity.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void dashBoardOpensTheProfileAndLogsOut() throws Exception {
		Activity login = launch();
		logIn(login, "demo", "demo123");
		Activity dashBoard = next(login);

		Activity profile = profileFrom(dashBoard);
		assertEquals("Anna Silva", ((EditText) profile.findViewById(R.id.etname)).getText().toString());

		dashBoard.findViewById(R.id.button4).performClick();
		// Logging out removes memberId from the same preferences file that login wrote it to.
		assertNull(dashBoard.getSharedPreferences("LogPrefsFile", Context.MODE_PRIVATE).getString("memberId", null));
		assertEquals(Login.class, next(dashBoard).getClass());
	}
}
