package com.telreren;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.telreren.stub.MobileWebServer;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the mobileweb replacement server for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected MobileWebServer server;

	/**
	 * A fresh server per test, so the store starts again from the seed and one test's records
	 * never reach the next.
	 */
	@Before
	public void startServer() throws Exception {
		// Port 0 takes a free port, so parallel runs and a port still closing do not clash.
		server = MobileWebServer.start(0);
		// Plain-HTTP connections go through this proxy, so the app's requests to its real host
		// names reach the local server. https URLs ignore these two properties.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, where AsyncTask results arrive, until the condition holds. */
	protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of 20 ms give about ten seconds, plus the looper's own work, before the test
		// fails.
		for (int i = 0; i < 500; i++) {
			// Posted tasks, onPostExecute among them, run only when the test idles the main
			// looper.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Starts the activity an intent names, as the system does: by its class or through the manifest. */
	protected static Activity open(Intent intent) throws ClassNotFoundException {
		// An explicit intent names its class. An implicit one is resolved through the manifest. If
		// no activity matches, resolveActivity gives null and this line throws.
		String name = intent.getComponent() != null ? intent.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	/** Starts the launcher activity. */
	protected static Activity launch() throws ClassNotFoundException {
		// The package keeps the match to this app's own launcher activity.
		return open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.telreren"));
	}

	/** Waits until the activity starts another one, and opens that one. */
	protected static Activity next(Activity from) throws Exception {
		// peek leaves the intent in place and getNext below takes it, so a later call waits for a
		// new one.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Types the username and password into Login, focused as by a user, and taps Login. */
	protected static void logIn(Activity login, String username, String password) {
		EditText user = login.findViewById(R.id.etUserName);
		user.setText(username);
		((EditText) login.findViewById(R.id.etConfirmNewPassword)).setText(password);
		// Robolectric's Activity.getCurrentFocus() answers only what the shadow was told.
		shadowOf(login).setCurrentFocus(user);
		login.findViewById(R.id.imgLogin).performClick();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Registers a member with valid details through Login's Register button; returns the Login it goes back to. */
	protected static Activity register(Activity login, String username, String password) throws Exception {
		login.findViewById(R.id.bReg).performClick();
		Activity register = next(login);
		// The server refuses an email already held and this email is fixed, so a second
		// registration in the same test fails.
		type(register, R.id.etEmail, "new.member@example.com");
		type(register, R.id.etMobileNo, "0712345678");
		register.findViewById(R.id.etBirthday).performClick();
		DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months count from 0, so this is 3 March 1995, a past date as the server requires.
		birthday.updateDate(1995, 2, 3);
		birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> !birthday.isShowing());
		register.findViewById(R.id.rdb1).performClick();
		type(register, R.id.etUsername, username);
		type(register, R.id.etPassword, password);
		type(register, R.id.etConfirmPwd, password);
		register.findViewById(R.id.cbTerms).performClick();
		register.findViewById(R.id.cbPrivacy).performClick();
		register.findViewById(R.id.imageregister).performClick();
		return next(register);
	}

	/** Taps the DashBoard's profile button and waits for the Profile it opens to load. */
	protected static Activity profileFrom(Activity dashBoard) throws Exception {
		dashBoard.findViewById(R.id.button3).performClick();
		Activity profile = next(dashBoard);
		waitForLoads();
		return profile;
	}

	/** Opens Profile as the app does after Login (LogPrefsFile holds the memberId) and waits for the loads. */
	protected static Profile openProfile() throws InterruptedException {
		return startProfile().get();
	}

	/** The same, for a test that drives Profile's life cycle. */
	protected static ActivityController<Profile> startProfile() throws InterruptedException {
		RuntimeEnvironment.getApplication().getSharedPreferences("LogPrefsFile", Context.MODE_PRIVATE).edit()
				.putString("memberId", "10001").commit();
		Profile.member = "Member"; // as in a new process
		ActivityController<Profile> profile = Robolectric.buildActivity(Profile.class).setup();
		waitForLoads();
		return profile;
	}

	/** Waits until Profile's loads are done. */
	protected static void waitForLoads() throws InterruptedException {
		// the dialog closes after eight loads; the ninth (pregnancy) runs last on AsyncTask's serial executor
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// All three must hold, because the dialog can close while a load is still queued or
		// running.
		waitUntil(() -> !Profile.pDialog.isShowing() && tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
	}
}
