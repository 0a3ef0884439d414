/*
 * Robolectric tests of Profile's personal details, family member switch, edit form, conversations
 * and health dashboard. The helpers read the screen back: text and spinner read form fields, cells
 * gathers the non-blank TextView texts under a view depth-first, and find returns the first view
 * with a given text. follow starts the explicit activity that a click asked for, and series
 * renders an AChartEngine dataset as "title: y y". Tests poll the static Profile.pDialog to learn
 * when a reload has finished.
 */
package com.telreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends ServerTest {

	private static String text(Profile p, int id) {
		return ((EditText) p.findViewById(id)).getText().toString();
	}

	private static String spinner(Profile p, int id) {
		return ((Spinner) p.findViewById(id)).getSelectedItem().toString();
	}

	@Test
	public void personalInfoShowsTheMember() throws Exception {
		Profile p = openProfile();
		assertEquals("Anna Silva", text(p, R.id.etname));
		assertEquals("demo", text(p, R.id.etusername));
		assertEquals("10001", text(p, R.id.etMemNo));
		// The age is the number of full years since the birth date, so one day before a birthday
		// it is one less than on the day.
		assertEquals(String.valueOf(Period.between(LocalDate.of(1990, 5, 14), LocalDate.now()).getYears()),
				text(p, R.id.etage));
		assertEquals("1990-05-14", text(p, R.id.etdob));
		assertEquals("0771234567", text(p, R.id.etmobile));
		assertEquals("12 Lake Road, Springfield", text(p, R.id.etaddress));
		assertEquals("2027-12-31", text(p, R.id.expirydate));
		assertEquals("anna.silva@example.com", text(p, R.id.etemail));
		assertEquals("FEMALE", spinner(p, R.id.gender));
		assertEquals("PLATINUM", spinner(p, R.id.packages));
		assertEquals("MARRIED", spinner(p, R.id.status));

		server.stop(); // with no answer, Profile says so and closes
		// openProfile still returns the activity, which has already begun finishing because no
		// data came back.
		assertTrue(openProfile().isFinishing());
		assertEquals("Didn't receive any data from server!", ShadowToast.getTextOfLatestToast());
	}

	/** The texts of the TextViews under the view, blank ones left out. */
	private static List<String> cells(View v) {
		List<String> cells = new ArrayList<>();
		// Blank texts are skipped, so empty cells add nothing and a section with no rows gives an
		// empty list.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			cells.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				cells.addAll(cells(((ViewGroup) v).getChildAt(i)));
		return cells;
	}

	private static View find(View v, String text) {
		// Returns the first match in depth-first order, parent before children, or null when no
		// view has the text.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v;
		View found = null;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount() && found == null; i++)
				found = find(((ViewGroup) v).getChildAt(i), text);
		return found;
	}

	/** Starts the activity that the click asked for, as Android would. */
	private static Activity follow(Activity from, View clicked) {
		clicked.performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			// The intent must name its component. A class that can't be loaded fails the test as
			// an AssertionError.
			return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
					next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void assertShown(Profile p, int section, String record) {
		p.findViewById(section).performClick();
		// The record itself is the failure message, so a miss names the record that wasn't shown.
		assertTrue(record, cells(p.findViewById(R.id.profileContent)).contains(record));
	}

	@Test
	public void choosingTheFamilyMemberReloadsEverySection() throws Exception {
		Profile p = openProfile();
		// button1 opens the family member list, and item 1 is the second member.
		p.findViewById(R.id.button1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// The progress dialog stays up until the reload finishes, so all the sections below hold
		// the new member's data.
		waitUntil(() -> !Profile.pDialog.isShowing());
		assertEquals("Mark Silva", text(p, R.id.etname));
		assertShown(p, R.id.btnconvos, "Quitting smoking");
		assertShown(p, R.id.btnhealthdash, "Sedentary");
		assertShown(p, R.id.bpasthealth, "Tonsillectomy");
		assertShown(p, R.id.bcurrentmedi, "Amlodipine");
		assertShown(p, R.id.bInvestigation, "Chest X-ray");
		assertShown(p, R.id.btnvaccination, "Tetanus booster");
		assertShown(p, R.id.btnMyvisits, "Wheezing");
		// The pregnancy section is disabled for this member.
		assertFalse(p.findViewById(R.id.bpreg).isEnabled());
	}

	@Test
	public void theNextMemberToLogInSeesTheirOwnProfile() throws Exception {
		Activity login = launch();
		logIn(login, "demo", "demo123");
		Activity dashBoard = next(login);
		profileFrom(dashBoard).findViewById(R.id.button1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitForLoads();
		// Logging out after switching members checks that the switch does not carry over to the
		// next member who signs in.
		dashBoard.findViewById(R.id.button4).performClick();

		login = register(next(dashBoard), "newmember", "secret1");
		logIn(login, "newmember", "secret1");
		dashBoard = next(login);
		Profile p = (Profile) profileFrom(dashBoard);
		// The server gives the new member their username as their name.
		assertEquals("newmember", text(p, R.id.etname));
		p.findViewById(R.id.btnconvos).performClick();
		// All three conversation tables are empty, with no rows left from the previous member.
		assertEquals(List.of(), cells(p.findViewById(R.id.chatLayout)));
		assertEquals(List.of(), cells(p.findViewById(R.id.emailLayout)));
		assertEquals(List.of(), cells(p.findViewById(R.id.callLayout)));
	}

	@Test
	public void editSavesTheMobileNumber() throws Exception {
		Profile p = openProfile();
		// The first tap on bEdit enables the fields, and the second one saves them.
		p.findViewById(R.id.bEdit).performClick();
		EditText mobile = (EditText) p.findViewById(R.id.etmobile);
		assertTrue(mobile.isEnabled());
		mobile.setText("0779999999");
		p.findViewById(R.id.bEdit).performClick();
		waitUntil(() -> "Successfully Registered!".equals(ShadowToast.getTextOfLatestToast()) && !Profile.pDialog.isShowing());
		assertNotSame(mobile, p.findViewById(R.id.etmobile)); // the form was rebuilt from the reload
		assertEquals("0779999999", text(p, R.id.etmobile));
		// A fresh Profile shows the new number, so it was stored by the server.
		assertEquals("0779999999", text(openProfile(), R.id.etmobile));
	}

	@Test
	public void editWithAnEmptyFieldShowsItsErrorAndSendsNothing() throws Exception {
		Profile p = openProfile();
		p.findViewById(R.id.bEdit).performClick();
		int[] fields = {R.id.etmobile, R.id.etdob, R.id.etaddress};
		String[] errors = {"Mobile number is required", "Birthday is required", "Address is required"};
		for (int i = 0; i < fields.length; i++) {
			EditText field = (EditText) p.findViewById(fields[i]);
			String was = field.getText().toString();
			((EditText) p.findViewById(R.id.etmobile)).setText("0779999999");
			field.setText("");
			p.findViewById(R.id.bEdit).performClick();
			assertEquals(errors[i], field.getError().toString());
			// The old value is put back so that the next round fails on its own field alone.
			field.setText(was);
		}
		// No request was sent, so the stored number is unchanged.
		assertEquals("0771234567", text(openProfile(), R.id.etmobile));
	}

	@Test
	public void conversationsShowTheHistoriesAndOpenTheirDetails() throws Exception {
		Profile p = openProfile();
		p.findViewById(R.id.btnconvos).performClick();
		View chats = p.findViewById(R.id.chatLayout), emails = p.findViewById(R.id.emailLayout);
		// The chat table shows the three latest messages as sender and text pairs, followed by its
		// "View More".
		assertEquals(List.of("You", "The headaches are gone now, thank you.", "Dr. Helen Brooks",
				"That is normal. Drink more water, rest, and tell me if it gets worse.", "You",
				"Yes, it was 121/78 this morning.", "View More"), cells(chats));
		assertEquals(List.of("Headache", "2026-11-30 07:50:00", "Lower back pain", "2026-10-20 19:45:00",
				"Iron supplement dosage", "2026-09-16 08:30:00", "View More"), cells(emails));
		assertEquals(List.of("Dr. Helen Brooks", "Blood test results explained", "2026-12-02 10:15:00",
				"Dr. Samuel Okafor", "Back pain advice", "2026-10-22 16:30:00",
				"Dr. Helen Brooks", "Antenatal check-up follow-up", "2026-08-13 11:00:00"),
				cells(p.findViewById(R.id.callLayout)));

		Activity moreChat = follow(p, find(chats, "View More"));
		// Ten cells are five sender and text pairs: the full screen shows more than the profile
		// does.
		assertEquals(10, cells(moreChat.findViewById(R.id.chatLayoutmore)).size());
		Activity moreEmail = follow(p, find(emails, "View More"));
		assertEquals(List.of("Headache", "2026-11-30 07:50:00", "Lower back pain", "2026-10-20 19:45:00",
				"Iron supplement dosage", "2026-09-16 08:30:00", "Morning sickness", "2026-07-02 10:15:00"),
				cells(moreEmail.findViewById(R.id.emailLayoutmore)));

		// The view with id 0 under the email table opens the newest email, "Headache".
		ViewDetailEmail detail = (ViewDetailEmail) follow(p, emails.findViewById(0));
		// The detail screen shows its own progress dialog until its data arrives.
		waitUntil(() -> !detail.pDialog.isShowing());
		assertEquals("Headache", ((TextView) detail.findViewById(R.id.tvSubject)).getText().toString());
		assertEquals("Mild headache for three days, blood pressure normal.",
				((TextView) detail.findViewById(R.id.tvProblem)).getText().toString());
		assertEquals("Keep hydrated and rest. Call us at once if you notice swelling or blurred vision.",
				((TextView) detail.findViewById(R.id.tvMessage)).getText().toString());
	}

	@Test
	public void healthDashboardShowsTheFiguresAndCharts() throws Exception {
		Profile p = openProfile();
		p.findViewById(R.id.btnhealthdash).performClick();
		// The header row comes first, then one date and value pair for each reading, oldest first.
		assertEquals(List.of("Date", "BMI", "2026-06-10", "24.6", "2026-08-12", "24.9", "2026-10-14", "25.6",
				"2026-12-01", "26.1"), cells(p.findViewById(R.id.tableLayoutBMI)));
		assertEquals(List.of("Date", "Systolic", "Diastolic", "2026-06-10", "118", "76", "2026-08-12", "115", "74",
				"2026-10-14", "121", "78", "2026-12-01", "119", "77"), cells(p.findViewById(R.id.tableLayoutBloodP)));
		assertEquals(List.of("Date", "Weight", "2026-06-10", "64.5", "2026-08-12", "65.3", "2026-10-14", "67.2",
				"2026-12-01", "68.5"), cells(p.findViewById(R.id.tableLayoutWeight)));
		// The list's toString wraps the series in brackets and separates them with ", ".
		assertEquals("[Your BMI: 24.6 24.9 25.6 26.1]", series(p, R.id.chartBMI));
		assertEquals("[Systolic: 118.0 115.0 121.0 119.0, Diastolic: 76.0 74.0 78.0 77.0]", series(p, R.id.chartBP));
		assertEquals("[Your Weight: 64.5 65.3 67.2 68.5]", series(p, R.id.chartWeight));
		// The ids are read in the same order as the expected texts below.
		int[] figures = {R.id.textView12, R.id.textView14, R.id.textView13, R.id.textView17, R.id.textView18,
				R.id.textView19};
		List<String> shown = new ArrayList<>();
		for (int id : figures)
			shown.add(((TextView) p.findViewById(id)).getText().toString());
		assertEquals(List.of("Never", "Never", "Active", "68.5 kg", "1.62 m", "88 cm"), shown);
	}

	/** The series that the chart in the container holds: "title: y y ...". */
	private static String series(Profile p, int container) {
		// The chart is the first child of its container, and it is a GraphicalView.
		XYMultipleSeriesDataset data = ((GraphicalView) ((ViewGroup) p.findViewById(container)).getChildAt(0)).getDataset();
		List<String> all = new ArrayList<>();
		for (int s = 0; s < data.getSeriesCount(); s++) {
			StringBuilder b = new StringBuilder(data.getSeriesAt(s).getTitle() + ":");
			for (int i = 0; i < data.getSeriesAt(s).getItemCount(); i++)
				b.append(" ").append(data.getSeriesAt(s).getY(i));
			all.add(b.toString());
		}
		return all.toString();
	}
}
