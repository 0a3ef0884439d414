/*
 * Robolectric tests that drive the profile's chat and email screens against the server that
 * ServerTest provides. Each test opens a Profile with openProfile, and tap follows a button click
 * into whatever activity the fired intent resolves to. The chat test reads the message list
 * through list and polls with waitUntil while advancing the main looper, so that the chat's timed
 * refresh runs. The email test sends a request, then reopens the profile to follow that request
 * into ViewDetailEmail. Calling server.stop() makes every later request in that test fail, so the
 * checks that need the server come first.
 */
package com.telreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Chatting with the doctor (ChatActivity) and writing to the doctor (Email), from the profile. */
public class ChatEmailTest extends ServerTest {

	// taps the button and starts the activity that the started intent resolves to
	private static ActivityController<? extends Activity> tap(Activity from, int button) throws Exception {
		// performClick runs the listener synchronously, so any intent it fires is already queued
		// when the next line reads it.
		from.findViewById(button).performClick();
		// getNextStartedActivity removes the intent from Robolectric's queue, so the next call
		// returns a later intent or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The intent is resolved through the package manager rather than read for a component, so
		// implicit intents are followed as well as explicit ones.
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
		// setup() takes the activity through create, start and resume, so its views exist and its
		// onResume work has started before the caller looks.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
	}

	/**
	 * Renders each adapter row as one line: "> text" for a right-aligned row, which the history
	 * shows to be the member's own message, and "< text" for any other.
	 */
	private static String list(ListView lv) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row for every position, so no
			// row is reused between calls.
			View row = lv.getAdapter().getView(i, null, lv);
			// The mask keeps only the horizontal bits. For example RIGHT|CENTER_VERTICAL is 5|16 =
			// 21, and 21 & 7 = 5, which still equals RIGHT.
			int gravity = ((LinearLayout) row.findViewById(R.id.wrapper)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
			b.append(gravity == Gravity.RIGHT ? "> " : "< ")
					.append(((TextView) row.findViewById(R.id.comment)).getText()).append('\n');
		}
		return b.toString();
	}

	@Test
	public void chatShowsTheHistorySendsAndStopsRefreshingWhenClosed() throws Exception {
		ActivityController<? extends Activity> chat = tap(openProfile(), R.id.bchat);
		ListView lv = (ListView) chat.get().findViewById(R.id.listView1);
		// The history arrives asynchronously, so the test waits until all five of its rows are in
		// the adapter.
		waitUntil(() -> lv.getAdapter().getCount() == 5);
		String history = list(lv);
		// Only the first two rows are checked, and the full list is the failure message so a
		// mismatch shows every row.
		assertTrue(history, history.startsWith("> Good morning doctor, I have had mild headaches for three days.\n"
				+ "< Good morning Anna. Have you checked your blood pressure?\n"));

		((EditText) chat.get().findViewById(R.id.etEmailSubject)).setText("Thank you, doctor");
		chat.get().findViewById(R.id.btnSend).performClick();
		// The toast confirms the send, but the list only shows the new message after a later
		// refresh, which the loop below waits for.
		waitUntil(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		waitUntil(() -> {
			// Advancing the main looper's clock by one second runs any refresh posted with a delay
			// of one second or less.
			main.idleFor(Duration.ofSeconds(1)); // the next refresh
			return list(lv).endsWith("> Thank you, doctor\n");
		});

		server.stop(); // a message that can't be sent is kept, and the failure shown
		EditText message = chat.get().findViewById(R.id.etEmailSubject);
		message.setText("Are you there?");
		chat.get().findViewById(R.id.btnSend).performClick();
		waitUntil(() -> "Sending failed, please try again later.".equals(ShadowToast.getTextOfLatestToast()));
		// A failed send leaves the typed text in the field, so the member can retry without
		// retyping it.
		assertEquals("Are you there?", message.getText().toString());

		chat.pause();
		// Pausing is enough to make the chat finish itself.
		assertTrue(chat.get().isFinishing());
		// a refresh already under way ends without scheduling another
		for (int i = 0; i < 3; i++) {
			// Each round advances the looper past any pending refresh and sleeps so that a
			// background request in flight can complete and post its result.
			main.idleFor(Duration.ofSeconds(1));
			Thread.sleep(200);
		}
		main.idle();
		// Duration.ZERO means nothing is left queued on the main looper, so no further refresh was
		// scheduled after the pause.
		assertEquals(Duration.ZERO, main.getNextScheduledTaskTime());
	}

	@Test
	public void chatAsksBeforeItCallsAndOpensEmail() throws Exception {
		Activity chat = tap(openProfile(), R.id.bchat).get();
		chat.findViewById(R.id.bcall).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Are you sure to make a call?", shadowOf(ask).getMessage().toString());
		// No call intent exists yet: the call waits on the dialog's answer.
		assertNull(shadowOf(chat).getNextStartedActivity());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the positive button's handler posted before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel", call.getData().getScheme());

		// The same chat screen also opens the email form through bmail.
		assertTrue(tap(chat, R.id.bmail).get() instanceof com.telreren.email.Email);
	}

	@Test
	public void emailIsSentAndShowsInTheConversations() throws Exception {
		Activity email = tap(openProfile(), R.id.bmail).get();
		EditText subject = (EditText) email.findViewById(R.id.etEmailSubject);
		((EditText) email.findViewById(R.id.etEmailProblem)).setText("My ankles swell in the evening.");
		// The dialog shown before the tap is kept, so the test can tell whether sending opened a
		// new one.
		Dialog before = ShadowDialog.getLatestDialog();
		email.findViewById(R.id.bSendEmail).performClick();
		assertEquals("Subject is required!", subject.getError().toString());
		// With no subject, the check fails before any request, so no new dialog appears.
		assertSame("nothing is sent", before, ShadowDialog.getLatestDialog());

		subject.setText("Swollen ankles");
		email.findViewById(R.id.bSendEmail).performClick();
		// A successful send closes the email screen, so waiting for isFinishing waits for the
		// round trip to the server.
		waitUntil(email::isFinishing);
		assertEquals("Sent", ShadowToast.getTextOfLatestToast());

		// the profile, opened again, lists the request in its conversations
		Profile profile = openProfile();
		profile.findViewById(R.id.btnconvos).performClick();
		// The first row of the email table is expected to be the request just sent.
		TableRow first = (TableRow) ((TableLayout) profile.findViewById(R.id.emailLayout)).getChildAt(0);
		assertEquals("Swollen ankles", ((TextView) first.getChildAt(0)).getText().toString());
		// The third cell of the row is the control that opens the email's detail screen.
		first.getChildAt(2).performClick();
		Activity detail = Robolectric.buildActivity(ViewDetailEmail.class,
				shadowOf(profile).getNextStartedActivity()).setup().get();
		TextView problem = (TextView) detail.findViewById(R.id.tvProblem);
		// The detail screen fills its fields only after its own request returns, so the test waits
		// for a non-empty problem text.
		waitUntil(() -> problem.getText().length() > 0);
		assertEquals("My ankles swell in the evening.", problem.getText().toString());
		assertEquals("Swollen ankles", ((TextView) detail.findViewById(R.id.tvSubject)).getText().toString());
	}
}
