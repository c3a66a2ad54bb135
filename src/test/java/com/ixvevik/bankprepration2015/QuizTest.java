/*
 * Drives the four menu screens and their quiz screens under Robolectric, calling click handlers by
 * name through reflection and reading back views, started intents, dialogs and toasts. Each test
 * walks SETS: tapMenu builds a fresh menu, taps its button and takes the intent the menu started,
 * and quiz builds the quiz screen from that intent, so the quiz gets exactly what the menu passes.
 * The menu's static tablename1 field is state shared by both screens; table reads it, and one test
 * clears it. The stepping test takes each topic to end at question 3.
 */
package com.ixvevik.bankprepration2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDebug;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Runs the menus and quiz screens as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/** One set per menu: menu, its button, quiz screen, table, first question, answer, solution. */
	private static final Object[][] SETS = {
			{ Bank.class, "c", BankTest.class, "jan15",
					"Which body replaced the Planning Commission on 1 January 2015?", "A", null },
			{ ComputerKnow.class, "f", ComputerTest.class, "comp155",
					"Which program is used to make spreadsheets?", "B", null },
			{ SecondClass.class, "d", SecondTestone.class, "BoatsStreams",
					"A boat goes 12 km/h in still water and the stream flows at 3 km/h. What is its speed downstream?",
					"B", "Downstream speed = 12 + 3 = 15 km/h." },
			{ ThirdClass.class, "e", ThirdTestone.class, "CodingDecoding",
					"If CAT is coded as DBU, how is DOG coded?", "A",
					"Each letter moves one place forward: D-E, O-P, G-H, giving EPH." }, };

	/**
	 * Ordered as answers A to D, so "ABCD".indexOf of an answer letter indexes straight into this
	 * array.
	 */
	private static final int[] OPTIONS = { R.id.o1, R.id.o2, R.id.o3, R.id.o4 };

	/**
	 * The cast is unchecked because SETS stores screens as Class<?>; setup() takes the activity
	 * through create, start and resume before it is returned.
	 */
	@SuppressWarnings("unchecked")
	private static Activity open(Class<?> screen, Intent intent) {
		return Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
	}

	/**
	 * The handler must be a public method taking one View, as layout onClick handlers are; it gets
	 * a new View that is not in the layout.
	 */
	private static void tap(Activity activity, String handler) throws Exception {
		activity.getClass().getMethod(handler, View.class).invoke(activity, new View(activity));
	}

	/**
	 * A new menu is built on every call, so its static tablename1 is set again by each tap; the
	 * result is null if the button started nothing.
	 */
	private static Intent tapMenu(Object[] set) throws Exception {
		Activity menu = open((Class<?>) set[0], null);
		tap(menu, (String) set[1]);
		return shadowOf(menu).getNextStartedActivity();
	}

	private static Activity quiz(Object[] set) throws Exception {
		return open((Class<?>) set[2], tapMenu(set));
	}

	private static String text(Activity quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	/**
	 * Throws ClassCastException while the option still has its drawable background, so call it
	 * only after a tap has coloured the option.
	 */
	private static int color(Activity quiz, int id) {
		return ((ColorDrawable) quiz.findViewById(id).getBackground()).getColor();
	}

	/**
	 * True while the option still has the background inflated from R.drawable.option, the unmarked
	 * look.
	 */
	private static boolean plain(Activity quiz, int id) {
		return shadowOf(quiz.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.option;
	}

	/**
	 * Read with a null receiver, so tablename1 must be a static field.
	 */
	private static String table(Class<?> menu) throws Exception {
		return (String) menu.getDeclaredField("tablename1").get(null);
	}

	/** Counts the databases in the quiz's databases folder that are still open. */
	private static int openDatabases(Activity quiz) {
		// Each open pool in that folder appears once in the dump; splitting with limit -1 keeps
		// trailing pieces, so two pools give three pieces and a count of 2. The name "x" only
		// serves to get the folder.
		StringBuilder dump = new StringBuilder();
		SQLiteDebug.dump(line -> dump.append(line).append('\n'), new String[0]);
		return dump.toString().split("Connection pool for " + quiz.getDatabasePath("x").getParent(), -1).length - 1;
	}

	/**
	 * Returns whatever AlertDialog was shown last, so it relies on showanswer showing one.
	 */
	private static AlertDialog solution(Activity quiz) throws Exception {
		tap(quiz, "showanswer");
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// The button's click work and the dismissal run through main-looper messages; idling runs
		// them so isShowing and started intents are settled before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachMenuButtonOpensItsQuizOnItsTable() throws Exception {
		for (Object[] set : SETS) {
			Intent started = tapMenu(set);
			assertEquals(((Class<?>) set[2]).getName(), started.getComponent().getClassName());
			// Checked after the tap, since tapMenu has already clicked the button.
			assertEquals(set[3], table((Class<?>) set[0]));
		}
	}

	@Test
	public void quizOpensOnTheFirstQuestion() throws Exception {
		for (Object[] set : SETS) {
			Activity quiz = quiz(set);
			assertEquals("1", text(quiz, R.id.textView1));
			assertEquals(set[4], text(quiz, R.id.quee));
			assertEquals(set[5], text(quiz, R.id.ans));
			for (int id : OPTIONS) {
				assertFalse(text(quiz, id).isEmpty());
			}
			// Only the last two sets have a solution text.
			if (set[6] != null) {
				assertEquals(set[6], text(quiz, R.id.sol));
			}

			// The process dies in the background and the screen is restored without its menu.
			Bundle state = new Bundle();
			// State is saved from a second instance; clearing tablename1 then makes the rebuilt
			// screen find its question without the menu's static value.
			Robolectric.buildActivity(quiz.getClass(), quiz.getIntent()).setup().saveInstanceState(state);
			((Class<?>) set[0]).getDeclaredField("tablename1").set(null, null);
			quiz = Robolectric.buildActivity(quiz.getClass(), quiz.getIntent()).setup(state).get();
			assertEquals(set[4], text(quiz, R.id.quee));
		}
	}

	@Test
	public void nextAndPreviousStepBetweenQuestionsAndClearTheMarks() throws Exception {
		for (Object[] set : SETS) {
			Activity quiz = quiz(set);
			quiz.findViewById(R.id.o1).performClick();
			tap(quiz, "nxt");
			assertEquals("2", text(quiz, R.id.textView1));
			assertFalse(set[4].equals(text(quiz, R.id.quee)));
			for (int id : OPTIONS) {
				assertTrue(plain(quiz, id));
			}
			quiz.findViewById(R.id.o2).performClick();
			tap(quiz, "pre");
			assertEquals("1", text(quiz, R.id.textView1));
			assertEquals(set[4], text(quiz, R.id.quee));
			assertEquals(set[5], text(quiz, R.id.ans));
			for (int id : OPTIONS) {
				assertTrue(plain(quiz, id));
			}
			// Every step must close what it opens in the databases folder, or this count is above
			// 0.
			assertEquals(0, openDatabases(quiz));
		}
	}

	@Test
	public void steppingPastEitherEndChangesNothing() throws Exception {
		for (Object[] set : SETS) {
			Activity quiz = quiz(set);
			// Going back from question 1 must leave question 1 as it was.
			tap(quiz, "pre");
			assertEquals("1", text(quiz, R.id.textView1));
			assertEquals(set[4], text(quiz, R.id.quee));
			tap(quiz, "nxt");
			tap(quiz, "nxt");
			String last = text(quiz, R.id.quee);
			// A refused step past the end must not clear the mark, so o1 stays unplain after the
			// last nxt.
			quiz.findViewById(R.id.o1).performClick();
			tap(quiz, "nxt");
			assertEquals("3", text(quiz, R.id.textView1));
			assertEquals(last, text(quiz, R.id.quee));
			assertFalse(plain(quiz, R.id.o1));
		}
	}

	@Test
	public void aWrongTapStaysRedAndTheRightOptionTurnsGreen() throws Exception {
		for (Object[] set : SETS) {
			Activity quiz = quiz(set);
			// Example: answer "B" gives index 1, right is o2 and wrong is o3; for "D" the wrong
			// option wraps round to o1.
			int answer = "ABCD".indexOf((String) set[5]);
			int right = OPTIONS[answer];
			int wrong = OPTIONS[(answer + 1) % 4];
			quiz.findViewById(wrong).performClick();
			assertEquals(Color.RED, color(quiz, wrong));
			assertEquals(Color.GREEN, color(quiz, right));
			// Tapping the right option after a wrong one keeps it green.
			quiz.findViewById(right).performClick();
			assertEquals(Color.GREEN, color(quiz, right));
		}
	}

	@Test
	public void solutionDialogShowsTheSolutionAndRateUsOpensTheStore() throws Exception {
		// Only sets with a solution text are used.
		for (Object[] set : new Object[][] { SETS[2], SETS[3] }) {
			Activity quiz = quiz(set);
			AlertDialog dialog = solution(quiz);
			assertEquals(set[6], shadowOf(dialog).getMessage().toString());
			press(dialog, DialogInterface.BUTTON_POSITIVE);
			Intent store = shadowOf(quiz).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

			dialog = solution(quiz);
			press(dialog, DialogInterface.BUTTON_NEGATIVE);
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void rateUsToastsWhenNothingOpensTheStore() throws Exception {
		for (Object[] set : new Object[][] { SETS[2], SETS[3] }) {
			Activity quiz = quiz(set);
			// From here Robolectric's startActivity throws when no activity resolves the intent,
			// and nothing here resolves the store link, so the app must catch that and show the
			// toast.
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			press(solution(quiz), DialogInterface.BUTTON_POSITIVE);
			assertEquals("Could not open Android market, please install the market app.",
					ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(quiz).getNextStartedActivity());
		}
	}

	@Test
	public void formulaShowsOneDialogPerFormulaOfTheTopic() throws Exception {
		// Uses button "k" of SecondClass for a different topic; only the first three entries are
		// read, so the array stops there.
		Activity quiz = quiz(new Object[] { SecondClass.class, "k", SecondTestone.class });
		// Clears dialogs shown earlier so that only those from formula are counted, in the order
		// shown.
		ShadowDialog.reset();
		tap(quiz, "formula");
		List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
		assertEquals(2, shown.size());
		assertEquals("Simple interest = P x R x T / 100.",
				shadowOf((AlertDialog) shown.get(0)).getMessage().toString());
		assertTrue(shadowOf((AlertDialog) shown.get(1)).getMessage().toString()
				.startsWith("Amount at compound interest"));
	}

	@Test
	public void shareOpensAChooserForAPlainTextInvitation() throws Exception {
		for (Class<?> menuClass : new Class<?>[] { SecondClass.class, ThirdClass.class }) {
			Activity menu = open(menuClass, null);
			tap(menu, "share");
			Intent chooser = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("text/plain", send.getType());
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http"));
		}
	}

	@Test
	public void checkDBKeepsAnExistingDatabase() throws Exception {
		// The file is written before Bank opens, so the menu finds it already in place.
		File db = RuntimeEnvironment.getApplication().getDatabasePath("bank2015.db");
		db.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(db)) {
			out.write("kept".getBytes());
		}
		open(Bank.class, null);
		// Opening Bank must leave the bytes alone, so an existing database file is never copied
		// over.
		assertEquals("kept", new String(Files.readAllBytes(db.toPath())));
	}
}
