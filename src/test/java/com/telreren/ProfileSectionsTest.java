/*
 * Robolectric tests of the Profile sections. Each test opens a Profile, clicks a section button
 * and reads the rebuilt content by walking the view tree: texts collects every TextView text in
 * order, and find picks the n-th view with a given text or the cell after it. open follows a click
 * into the explicit activity it starts, and viewerUrl then reads the URL loaded in that viewer's
 * WebView. That URL is either the plain asset URL or, for a PDF, the same URL behind VIEWER. The
 * second viewerUrl starts a viewer directly with the "message1" extra, to test the PDF rule on its
 * own.
 */
package com.telreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProfileSectionsTest extends ServerTest {
	/**
	 * The prefix that the viewers put before a PDF's URL. Images are loaded without it.
	 */
	private static final String VIEWER = "http://docs.google.com/gview?embedded=true&url=";
	/**
	 * The base URL of the asset images that the server's records point to.
	 */
	private static final String IMAGES = "http://www.healthportal.example/assets/images/";

	/** The texts shown under root, in order. */
	private static List<String> texts(View root) {
		List<String> all = new ArrayList<>();
		// Button and EditText are TextViews too, so their texts are collected as well. The walk is
		// depth-first, with a parent before its children.
		if (root instanceof TextView)
			all.add(((TextView) root).getText().toString());
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				all.addAll(texts(((ViewGroup) root).getChildAt(i)));
		return all;
	}

	/** The n-th view under root showing the text, or, with next, the cell after it in its row. */
	private static View find(View root, String text, int n, boolean next) {
		List<View> found = new ArrayList<>();
		collect(root, text, found);
		// found.get throws if fewer than n + 1 views show the text, which fails the test.
		View label = found.get(n);
		// The label's parent is taken to be its table row, so the cell after the label is its next
		// sibling.
		ViewGroup row = (ViewGroup) label.getParent();
		// For example, a label at index 3 of its row gives back the clickable cell at index 4.
		return next ? row.getChildAt(row.indexOfChild(label) + 1) : label;
	}

	private static void collect(View v, String text, List<View> found) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			found.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), text, found);
	}

	/** Clicks the view and starts the activity it asks for, as Android would. */
	private static Activity open(Activity from, View button, Class<? extends Activity> expected) {
		button.performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The click must start the expected viewer by explicit component, and the class name is
		// compared before the viewer is built.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Clicks an image button and gives the URL its viewer's WebView loads. */
	private static String viewerUrl(Activity from, View button, Class<? extends Activity> viewer) {
		Activity shown = open(from, button, viewer);
		// getLastLoadedUrl gives the URL of the last loadUrl call, which is the file the viewer
		// chose to show.
		return shadowOf((WebView) shown.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	@Test
	public void pastHealthShowsThreeOfEachListWithTheirFullListsAndDiagnosisImages() throws Exception {
		Profile profile = openProfile();
		profile.findViewById(R.id.bpasthealth).performClick();

		View surgeries = profile.findViewById(R.id.tablePastMedical);
		View hospitalizations = profile.findViewById(R.id.tableHospitalization);
		View allergies = profile.findViewById(R.id.tableAllergis);
		// Each table shows only three of the member's four records. The missing one is seen only
		// on the matching "View More" screen below.
		assertTrue(texts(surgeries).containsAll(List.of("Caesarean section", "Knee arthroscopy", "Wisdom tooth extraction")));
		assertFalse(texts(surgeries).contains("Appendectomy"));
		assertTrue(texts(hospitalizations).containsAll(List.of("Childbirth (Caesarean)", "Knee surgery", "Dengue fever")));
		assertFalse(texts(hospitalizations).contains("Acute appendicitis"));
		assertTrue(texts(allergies).containsAll(List.of("Grass pollen", "Dust mites", "Peanuts")));
		assertFalse(texts(allergies).contains("Penicillin"));

		// Each table has a single "View More", so index 0 is taken.
		Activity more = open(profile, find(surgeries, "View More", 0, false), MorePast.class);
		assertTrue(texts(more.findViewById(R.id.tablePastMedicalmore)).containsAll(
				List.of("Appendectomy", "Wisdom tooth extraction", "Knee arthroscopy", "Caesarean section")));
		more = open(profile, find(hospitalizations, "View More", 0, false), MoreHospital.class);
		assertTrue(texts(more.findViewById(R.id.tableHospitalizationmore)).containsAll(
				List.of("Acute appendicitis", "Dengue fever", "Knee surgery", "Childbirth (Caesarean)")));
		more = open(profile, find(allergies, "View More", 0, false), MoreAllerg.class);
		assertTrue(texts(more.findViewById(R.id.tableAllergismore)).containsAll(
				List.of("Penicillin", "Peanuts", "Dust mites", "Grass pollen")));

		// The surgery card at index 1 is a PDF, so it is wrapped in VIEWER, while the JPG cards
		// below are loaded as they are.
		assertEquals(VIEWER + IMAGES + "surgeries_diagnosis_card/surgery_card_2019.pdf",
				viewerUrl(profile, find(surgeries, "Diagnosis Image : ", 1, true), ViewImagePastHealth.class));
		assertEquals(IMAGES + "hospitalization_diagnosis_card/hospital_card_2023.jpg",
				viewerUrl(profile, find(hospitalizations, "Diagnosis Image : ", 0, true), ViewHospitalization.class));
		assertEquals(IMAGES + "allegies_diagnosis_card/allergy_card_2021.jpg",
				viewerUrl(profile, find(allergies, "Diagnosis Image : ", 0, true), ViewAllergy.class));
	}

	@Test
	public void currentMedicationShowsIllnessesAndMedicationsWithTheirPrescriptions() throws Exception {
		Profile profile = openProfile();
		profile.findViewById(R.id.bcurrentmedi).performClick();

		assertTrue(texts(profile.findViewById(R.id.tableLayoutCurrentIllness))
				.containsAll(List.of("Allergic rhinitis", "Iron deficiency anaemia", "Lower back pain")));
		View medications = profile.findViewById(R.id.tableLayoutCurrentMedication);
		assertTrue(texts(medications).containsAll(List.of("Loratadine", "Folic acid", "Ferrous sulphate")));
		assertEquals(IMAGES + "medication/med_rx_20260916.jpg",
				viewerUrl(profile, find(medications, "Prescription : ", 0, true), ViewImageCurrentHealth.class));
	}

	@Test
	public void investigationsListTheReportsNewestFirstAndOpenThem() throws Exception {
		Profile profile = openProfile();
		profile.findViewById(R.id.bInvestigation).performClick();

		View reports = profile.findViewById(R.id.tableInvestigation);
		List<String> shown = texts(reports);
		// The order of the texts in the tree is the order of the rows, so a lower index means an
		// earlier, newer report.
		assertTrue(shown.indexOf("Urine full report") < shown.indexOf("Haemoglobin"));
		assertTrue(shown.indexOf("Haemoglobin") < shown.indexOf("Full blood count"));
		String reportsUrl = "http://www.healthportal.example/assets/member_reports/10001/";
		// The report behind the second "View More : " label is a PDF and the third is a JPG, so
		// only the first URL carries VIEWER.
		assertEquals(VIEWER + reportsUrl + "hb_20260915.pdf",
				viewerUrl(profile, find(reports, "View More : ", 1, true), ViewImageInvestigation.class));
		assertEquals(reportsUrl + "scan_20260812.jpg",
				viewerUrl(profile, find(reports, "View More : ", 2, true), ViewImageInvestigation.class));
	}

	@Test
	public void viewersTellAPdfByWhatFollowsTheLastDot() throws Exception {
		for (Class<? extends Activity> viewer : List.of(ViewAllergy.class, ViewHospitalization.class, ViewImage.class,
				ViewImageCurrentHealth.class, ViewImagePastHealth.class, ViewImageInvestigation.class)) {
			// Only what follows the last dot counts: "card.2026.01.pdf" has three dots, and the
			// final "pdf" makes it a PDF.
			String pdf = viewerUrl(viewer, "card.2026.01.pdf");
			assertTrue(pdf.startsWith(VIEWER) && pdf.endsWith("/card.2026.01.pdf"));
			// A name with no dot at all is loaded as an image, straight from the server.
			String image = viewerUrl(viewer, "card");
			assertTrue(image.startsWith("http://www.healthportal.example/") && image.endsWith("/card"));
		}
	}

	private static String viewerUrl(Class<? extends Activity> viewer, String name) {
		// The viewers read the file name from the "message1" extra, so no click is needed to start
		// them.
		Activity shown = Robolectric.buildActivity(viewer, new Intent().putExtra("message1", name)).setup().get();
		return shadowOf((WebView) shown.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	@Test
	public void vaccinationsShowTheirTable() throws Exception {
		ActivityController<Profile> controller = startProfile();
		Profile profile = controller.get();
		profile.findViewById(R.id.btnvaccination).performClick();

		assertTrue(texts(profile.findViewById(R.id.tableVaccination))
				.containsAll(List.of("Hepatitis B", "MMR", "Tetanus toxoid", "Influenza", "Antenatal dose 1")));

		// Add is tapped, then the phone turns: the new Profile resumes before its loads, with no section shown
		profile.findViewById(R.id.btnVacci).performClick();
		// recreate destroys the activity and builds a new one, as a rotation does.
		controller.recreate();
		waitForLoads();
		// The rebuilt Profile still fills in the personal details once its loads complete.
		assertEquals("Anna Silva", ((TextView) controller.get().findViewById(R.id.etname)).getText().toString());
	}

	@Test
	public void myVisitsShowTheirTableAndPrescriptions() throws Exception {
		Profile profile = openProfile();
		profile.findViewById(R.id.btnMyvisits).performClick();

		View visits = profile.findViewById(R.id.tableMyvisits);
		assertTrue(texts(visits).containsAll(List.of("Pregnancy confirmation", "Lower back pain", "Dr. Samuel Okafor")));
		assertEquals(IMAGES + "prescription_upload/rx_20261014.jpg",
				viewerUrl(profile, find(visits, "Prescription : ", 0, true), ViewImage.class));
	}

	@Test
	public void pregnancyShowsItsStateAndSavesThePregnancyAndThePlanningMethod() throws Exception {
		Profile profile = openProfile();
		profile.findViewById(R.id.bpreg).performClick();
		assertTrue(profile.findViewById(R.id.bpreg).isEnabled());
		// The section opens with the saved pregnancy state and its dates, all read back from the
		// server.
		assertTrue(((RadioButton) profile.findViewById(R.id.radioYes)).isChecked());
		assertEquals("2027-05-27", ((TextView) profile.findViewById(R.id.etEx)).getText().toString());
		assertEquals("2026-08-20", ((TextView) profile.findViewById(R.id.etLast)).getText().toString());
		assertTrue(texts(profile.findViewById(R.id.tablePregnancy)).containsAll(List.of("1st", "2nd", "3rd", "Caesarean")));
		assertTrue(((RadioButton) profile.findViewById(R.id.radioplanNo)).isChecked());

		profile.findViewById(R.id.radioNo).performClick();
		profile.findViewById(R.id.btnPregSave).performClick();
		// peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity on the
		// next line still finds it.
		waitUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);
		assertEquals(Success.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

		profile.findViewById(R.id.radioplanYes).performClick();
		profile.findViewById(R.id.btnSelectmethod).performClick();
		// Choosing the second method in the dialog sets the button text that is checked below as "
		// Pills".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		profile.findViewById(R.id.btnPlanningSave).performClick();
		waitUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);
		assertEquals(Success.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

		// A fresh Profile reads the saved answers back from the server, which proves that both
		// saves were stored.
		Profile reopened = openProfile();
		reopened.findViewById(R.id.bpreg).performClick();
		assertTrue(((RadioButton) reopened.findViewById(R.id.radioNo)).isChecked());
		assertTrue(((RadioButton) reopened.findViewById(R.id.radioplanYes)).isChecked());
		assertEquals("   Pills", ((TextView) reopened.findViewById(R.id.btnSelectmethod)).getText().toString());
	}

	@Test
	public void callStartsTheCallIntentForTheNumber() throws Exception {
		Profile profile = openProfile();
		profile.findViewById(R.id.bcall).performClick();

		Intent call = shadowOf(profile).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call is started without a dialog and dials the number stored for the profile.
		assertEquals("tel:0115550100", call.getDataString());
	}

	@Test
	public void aSessionOpensEverySectionInTurn() throws Exception {
		Profile profile = openProfile();
		int[] buttons = {R.id.btnconvos, R.id.btnhealthdash, R.id.bpasthealth, R.id.bcurrentmedi, R.id.bInvestigation,
				R.id.btnvaccination, R.id.btnMyvisits, R.id.bpreg, R.id.btnpersonalinfo};
		int[] layouts = {R.id.convosinfolayout, R.id.helthdashboardinfolayout, R.id.pastmedicationsinfolayout,
				R.id.currentmedicationinfolayout, R.id.investigation, R.id.vaccinationinfolayout, R.id.myvisitsinfolayout,
				R.id.preglayout, R.id.personalinfolayout};
		// profileContent holds a single section at a time, and each button replaces whatever
		// section was shown before.
		ViewGroup content = profile.findViewById(R.id.profileContent);
		for (int i = 0; i < buttons.length; i++) {
			profile.findViewById(buttons[i]).performClick();
			assertEquals(1, content.getChildCount());
			assertEquals(layouts[i], content.getChildAt(0).getId());
		}
	}
}
