/*
 * Runs the account screens through ServerTest's helpers: registration followed by login, the
 * registration form's rules, and the forgot-password request. Each test starts from the activity
 * launch() returns and follows each started activity with next(). errorOnRegister taps the
 * register image and reads a field's error, so the second test can walk the rules one failing
 * field at a time.
 */
package com.telreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ServerTest {

	@Test
	public void registeredMemberCanLogIn() throws Exception {
		// The password holds &, + and %, which carry meaning in a form-encoded body, so the later
		// login succeeds only if both requests keep it intact.
		Activity again = register(launch(), "newmember", "se&cr+t%1");
		assertEquals("Successfully Registered!", ShadowToast.getTextOfLatestToast());
		logIn(again, "newmember", "se&cr+t%1");
		assertEquals(DashBoard.class, next(again).getClass());
	}

	@Test
	public void registerShowsEachRuleItsErrorAndSendsNothing() throws Exception {
		// One field is fixed per step, so each assertion sees the first rule that still fails; the
		// sequence follows the order in which the form checks its fields.
		Activity login = launch();
		login.findViewById(R.id.bReg).performClick();
		Activity register = next(login);

		assertEquals("Email is required!", errorOnRegister(register, R.id.etEmail));
		type(register, R.id.etEmail, "new.member@example");
		assertEquals("Invalied Email!", errorOnRegister(register, R.id.etEmail));
		type(register, R.id.etEmail, "new.member@example.com");
		assertEquals("Mobile Number is required!", errorOnRegister(register, R.id.etMobileNo));
		// Nine digits fail the mobile rule; the ten-digit number on the next step passes.
		type(register, R.id.etMobileNo, "071234567");
		assertEquals("Invalied mobile number", errorOnRegister(register, R.id.etMobileNo));
		type(register, R.id.etMobileNo, "0712345678");
		assertEquals("Birthday is required!", errorOnRegister(register, R.id.etBirthday));
		type(register, R.id.etBirthday, "Mar 3, 1995");
		// Once the birthday passes, the next missing item is the gender. It is reported by a
		// toast, not a field error, so the username field has no error yet.
		assertNull(errorOnRegister(register, R.id.etUsername));
		assertEquals("Gender is required!", ShadowToast.getTextOfLatestToast());
		register.findViewById(R.id.rdb2).performClick();
		assertEquals("Username is required!", errorOnRegister(register, R.id.etUsername));
		// Two characters fail the username length rule; the password steps likewise reject five
		// characters and accept seven.
		type(register, R.id.etUsername, "nm");
		assertEquals("Username must be morethan 3 characters", errorOnRegister(register, R.id.etUsername));
		type(register, R.id.etUsername, "newmember");
		assertEquals("Password is required!", errorOnRegister(register, R.id.etPassword));
		type(register, R.id.etPassword, "secre");
		assertEquals("Password must be morethan 6 characters", errorOnRegister(register, R.id.etPassword));
		type(register, R.id.etPassword, "secret1");
		type(register, R.id.etConfirmPwd, "secret2");
		assertEquals("Passwords should be matched!", errorOnRegister(register, R.id.etConfirmPwd));
		type(register, R.id.etConfirmPwd, "secret1");
		register.findViewById(R.id.cbTerms).performClick();
		// Only the terms box is ticked, so the privacy box carries the last error.
		assertEquals("should be agreed with the terms of use and privacy policies",
				errorOnRegister(register, R.id.cbPrivacy));

		// The test takes the absence of any dialog during the whole walk as proof that no failing
		// form was sent.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void forgotPasswordSendsOnlyToAKnownEmail() throws Exception {
		Activity login = launch();
		login.findViewById(R.id.tvDB).performClick();
		Activity forgot = next(login);

		type(forgot, R.id.etEmailSubject, "nobody@example.com");
		forgot.findViewById(R.id.bResetPwd).performClick();
		// The failing case starts no activity, so the test waits for the toast instead of calling
		// next().
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Error Username or Password", ShadowToast.getTextOfLatestToast());

		type(forgot, R.id.etEmailSubject, "anna.silva@example.com");
		forgot.findViewById(R.id.bResetPwd).performClick();
		assertEquals(Login.class, next(forgot).getClass());
		assertEquals("Successfully Sent!", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Each call taps register again, so the error read reflects the form's current contents; null
	 * means the field passed.
	 */
	private static String errorOnRegister(Activity register, int field) {
		register.findViewById(R.id.imageregister).performClick();
		CharSequence error = ((TextView) register.findViewById(field)).getError();
		return error == null ? null : error.toString();
	}
}
