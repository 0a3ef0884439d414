/*
 * Drives each add-record activity end to end from a started Profile. add() opens a section, taps
 * its add button and builds the activity from the intent the profile started. fill() types into
 * fields, and save() taps save, waits until AddRecord closes the activity, then polls the
 * section's table until the new text appears after the reload. text() flattens a view tree into
 * pipe-separated strings so tables can be matched by substring, and firstButton() finds the first
 * button in it.
 */
package com.telreren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Adding records from the profile through the ten activities of com.graph. */
public class AddRecordTest extends ServerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set by each test through startProfile() and used by every helper, so a test must assign it
	 * before calling add() or save().
	 */
	private ActivityController<Profile> profile;

	// opens the section, taps its add button and starts the activity the profile asked for
	private Activity add(int section, int addButton) throws Exception {
		profile.get().findViewById(section).performClick();
		profile.get().findViewById(addButton).performClick();
		Intent intent = shadowOf(profile.get()).getNextStartedActivity();
		// Pausing lets the profile go behind the add screen as it would on a device; save()
		// resumes it before reading the reloaded table.
		profile.pause();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/**
	 * Arguments alternate a view id and its text; each id must name an EditText.
	 */
	private static void fill(Activity a, Object... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2)
			((EditText) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
	}

	// saves, waits for the activity to close and for the reload, and returns the table then shown
	private String save(Activity a, int saveButton, int section, int table, String expected) throws Exception {
		a.findViewById(saveButton).performClick();
		// AddRecord finishes the activity only after a reply with validation true, so this wait
		// ends only on an accepted save.
		waitUntil(a::isFinishing);
		profile.resume();
		String[] shown = new String[1];
		// The reload is asynchronous, so the section is reopened and its table reread until the
		// expected text shows. The last text read is returned for further checks.
		waitUntil(() -> {
			profile.get().findViewById(section).performClick();
			shown[0] = text(profile.get().findViewById(table));
			return shown[0].contains(expected);
		});
		return shown[0];
	}

	/**
	 * A TextView yields its text plus a | separator, and a ViewGroup the concatenation of its
	 * children in order. A row with cells "2026-12-05" and "Dr. Lee" reads "2026-12-05|Dr. Lee|";
	 * any other view yields an empty string.
	 */
	private static String text(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText() + "|";
		StringBuilder b = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			b.append(text(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/**
	 * Searches depth-first with children in order, returning the first Button met, or null if the
	 * tree has none.
	 */
	private static Button firstButton(View v) {
		if (v instanceof Button)
			return (Button) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (firstButton(((ViewGroup) v).getChildAt(i)) != null)
				return firstButton(((ViewGroup) v).getChildAt(i));
		return null;
	}

	@Test
	public void vaccinationIsAddedAndAnEmptyFieldIsNotSent() throws Exception {
		profile = startProfile();
		Activity vacci = add(R.id.btnvaccination, R.id.btnVacci);
		fill(vacci, R.id.etvacc_date, "2026-03-01", R.id.etvacc_type, "Typhoid");
		vacci.findViewById(R.id.btnInsert).performClick();
		// The empty remarks field stops the save at validation: its error is set and the activity
		// stays open.
		assertEquals("Remarks are required!", ((EditText) vacci.findViewById(R.id.etvacc_remark)).getError().toString());
		assertFalse(vacci.isFinishing());

		fill(vacci, R.id.etvacc_remark, "Before travel");
		// The count below uses split with limit -1, which keeps trailing empty strings, so pieces
		// minus one equals the number of occurrences even when the table ends with Typhoid:
		// "xTyphoid" splits into "x" and "", giving 1.
		String table = save(vacci, R.id.btnInsert, R.id.btnvaccination, R.id.tableVaccination, "Before travel");
		// the first tap sent nothing: the server, for which remarks are optional, holds one Typhoid
		assertEquals(table, 1, table.split("Typhoid", -1).length - 1);
	}

	@Test
	public void visitIsAdded() throws Exception {
		profile = startProfile();
		Activity visit = add(R.id.btnMyvisits, R.id.btnConVis);
		fill(visit, R.id.etvacc_date, "2026-12-05", R.id.etNameofGp, "Dr. Lee", R.id.etvacc_remark, "Sore throat");
		String table = save(visit, R.id.btnInsert, R.id.btnMyvisits, R.id.tableMyvisits, "Sore throat");
		// The GP name has to be in the same table as the illness used to find the row.
		assertTrue(table, table.contains("Dr. Lee"));
	}

	@Test
	public void healthDashboardTakesBloodPressureHabitsAndBasicFigures() throws Exception {
		profile = startProfile();
		Activity bp = add(R.id.btnhealthdash, R.id.insetBP);
		fill(bp, R.id.etusystolic, "142", R.id.etudiastolic, "91");
		String table = save(bp, R.id.btntype, R.id.btnhealthdash, R.id.tableLayoutBloodP, "142");
		assertTrue(table, table.contains("91"));

		// On the habits form the udiastolic spinner holds the alcohol answer and systolicunit its
		// frequency, so positions 1 and 2 send "Yes" and "Twice".
		Activity habits = add(R.id.btnhealthdash, R.id.btnHabbits);
		((Spinner) habits.findViewById(R.id.udiastolic)).setSelection(1);
		((Spinner) habits.findViewById(R.id.systolicunit)).setSelection(2);
		// etusystolic holds the smoking frequency and etudiastolic the life style on this form.
		fill(habits, R.id.etusystolic, "None", R.id.etudiastolic, "Yoga daily");
		save(habits, R.id.btnInsert, R.id.btnhealthdash, R.id.textView13, "Yoga daily");
		// The code "Twice" sent for position 2 comes back spelled out on the dashboard.
		assertEquals("Twice a week", ((TextView) profile.get().findViewById(R.id.textView14)).getText().toString());

		Activity basic = add(R.id.btnhealthdash, R.id.btnbasic);
		fill(basic, R.id.etuser_weight, "70", R.id.etuser_height, "1.75", R.id.etuser_waist, "84");
		// 70 / 1.75^2 = 22.857...
		save(basic, R.id.btnInsertbasic, R.id.btnhealthdash, R.id.tableLayoutBMI, "22.9");
		// The weight is checked twice: in its own series, and as the latest figure with its unit.
		String weights = text(profile.get().findViewById(R.id.tableLayoutWeight));
		assertTrue(weights, weights.contains("70"));
		assertEquals("70 kg", ((TextView) profile.get().findViewById(R.id.textView17)).getText().toString());
	}

	@Test
	public void pastHealthTakesSurgeryHospitalizationAndAllergy() throws Exception {
		profile = startProfile();
		Activity surgery = add(R.id.bpasthealth, R.id.btnPastPopup);
		fill(surgery, R.id.etvacc_date, "2025-01-10", R.id.etvacc_remark, "Cataract surgery");
		// All three records reload into one section, each in its own table.
		save(surgery, R.id.btnInsert, R.id.bpasthealth, R.id.tablePastMedical, "Cataract surgery");

		Activity hospital = add(R.id.bpasthealth, R.id.btnHopital);
		fill(hospital, R.id.etvacc_date, "2025-01-09", R.id.etvacc_remark, "Eye ward");
		save(hospital, R.id.btnInsert, R.id.bpasthealth, R.id.tableHospitalization, "Eye ward");

		Activity allergy = add(R.id.bpasthealth, R.id.btnAllergy);
		fill(allergy, R.id.etvacc_date, "2025-02-01", R.id.etvacc_remark, "Latex");
		save(allergy, R.id.btnInsert, R.id.bpasthealth, R.id.tableAllergis, "Latex");
	}

	@Test
	public void childBirthIsAdded() throws Exception {
		profile = startProfile();
		Activity child = add(R.id.bpreg, R.id.btnChild);
		fill(child, R.id.etchildname, "3rd", R.id.etchilddob, "2024-04-04", R.id.etchildDelevery, "Caesarean",
				R.id.etchildhospital, "Lakeside Clinic", R.id.etvog, "Dr. Brooks", R.id.etchildremark, "Boy");
		String table = save(child, R.id.btnInsert, R.id.bpreg, R.id.tablePregnancy, "Lakeside Clinic");
		assertTrue(table, table.contains("Caesarean"));
	}

	@Test
	public void uploadedInvestigationIsServedWhereItsViewerLoadsIt() throws Exception {
		File file = tmp.newFile("xray.png");
		// The bytes go to a temporary file so the picker result can point at it with a file Uri;
		// the same array is compared with what the server returns at the end.
		byte[] bytes = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4 };
		Files.write(file.toPath(), bytes);
		profile = startProfile();
		Activity upload = add(R.id.bInvestigation, R.id.btnuploadInvestigation);
		fill(upload, R.id.etvacc_type, "Chest X-ray");
		upload.findViewById(R.id.bUploadFile).performClick();
		Intent pick = shadowOf(upload).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// Delivers the pick as the system picker would. UploadInvestigation then takes the file
		// name from the Uri and fills its path field, which lets validation pass.
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		save(upload, R.id.btnInsert, R.id.bInvestigation, R.id.tableInvestigation, "Chest X-ray");

		// the newest report comes first: its "View More" button
		firstButton(profile.get().findViewById(R.id.tableInvestigation)).performClick();
		// The viewer is built from the intent that tap started, and its WebView's last loaded URL
		// is where the file is fetched from.
		Intent view = shadowOf(profile.get()).getNextStartedActivity();
		Activity viewer = Robolectric.buildActivity(ViewImageInvestigation.class, view).setup().get();
		String url = shadowOf((WebView) viewer.findViewById(R.id.webView1)).getLastLoadedUrl();
		// That URL must return exactly the written bytes, which checks the Base64 and URL encoding
		// in UploadInvestigation.moreData end to end.
		assertArrayEquals(bytes, new URL(url).openStream().readAllBytes());
	}
}
