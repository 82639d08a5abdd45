/*
 * Launches DownStepsActivity the way the launcher does. It then checks where each menu button
 * leads, the confirm dialog on the back key, that the settings screen writes "difficulty" and
 * "sound" to the file the game reads, and that the score dialog shows the bests from
 * "my_preference". The click helper presses a button and returns the intent the menu started.
 * Tests that need the target screen build it from that intent under Robolectric.
 */
package com.cy.downsteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menu (J1), quitting it (J2), the options (J3) and the best scores (J4). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private Application app;
	private DownStepsActivity menu;

	/** Starts the menu as the launcher does, through the manifest's MAIN/LAUNCHER intent. */
	@Before
	public void startFromLauncher() {
		app = RuntimeEnvironment.getApplication();
		// Resolves the launch intent from the manifest, so the test fails if another activity is
		// made the launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(DownStepsActivity.class.getName(), launch.getComponent().getClassName());
		menu = Robolectric.buildActivity(DownStepsActivity.class, launch).setup().get();
	}

	private Intent click(int buttonId) {
		menu.findViewById(buttonId).performClick();
		// Returns the newest started intent and removes it from the shadow's queue, so consecutive
		// clicks each see their own intent.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void menuAnimatesTheManAndRoutesItsButtons() throws Exception {
		// A real pause and a looper idle give the animation time to start after the window is
		// shown.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		AnimationDrawable anim = (AnimationDrawable) menu.findViewById(R.id.man_anim).getBackground();
		assertTrue(anim.isRunning());

		assertEquals(GameActivity.class.getName(), click(R.id.start_button).getComponent().getClassName());
		assertEquals(MyPreferenceActivity.class.getName(), click(R.id.option_button).getComponent().getClassName());
		assertEquals(ScoreDialogActivity.class.getName(), click(R.id.score_button).getComponent().getClassName());
	}

	private AlertDialog pressBack() {
		// Only a key-down is sent; the dialog must appear on that alone.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The quit question is the dialog's message, while the title is the app name.
		assertEquals(app.getString(R.string.quit), shadowOf(dialog).getMessage());
		return dialog;
	}

	@Test
	public void backAsksBeforeQuitting() {
		AlertDialog dialog = pressBack();
		assertEquals(app.getString(R.string.app_name), shadowOf(dialog).getTitle());
		// The negative button dismisses the dialog and leaves the menu running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		// A second back press must show the dialog again; its positive button finishes the menu.
		pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void optionsStoreDifficultyAndSoundWhereTheGameReadsThem() {
		MyPreferenceActivity options = Robolectric.buildActivity(MyPreferenceActivity.class,
				click(R.id.option_button)).setup().get();
		ListView list = options.getListView();

		// Row 0 of the settings list is the difficulty; clicking it opens a choice dialog whose
		// third entry is the hard label.
		list.performItemClick(null, 0, 0);
		AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(app.getString(R.string.hard_label), choice.getListView().getAdapter().getItem(2));
		// Picking index 2 stores the value "3".
		choice.getListView().performItemClick(null, 2, 2);
		choice.dismiss();
		// Row 1 is the sound switch; a click turns it off, and the default of true in the check
		// below proves that false was written.
		list.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();

		SharedPreferences settings = app.getSharedPreferences("com.cy.wu.downsteps_preferences",
				Context.MODE_PRIVATE);
		assertEquals("3", settings.getString("difficulty", null));
		assertFalse(settings.getBoolean("sound", true));
	}

	@Test
	public void scoreButtonShowsTheStoredBests() {
		app.getSharedPreferences("my_preference", Context.MODE_PRIVATE).edit()
				.putInt("easy_score", 12).putInt("hard_score", 40).commit();

		ScoreDialogActivity scores = Robolectric.buildActivity(ScoreDialogActivity.class,
				click(R.id.score_button)).setup().get();

		// Each score is shown after a space; a difficulty with nothing stored shows " 0".
		assertEquals(" 12", ((TextView) scores.findViewById(R.id.easy_score)).getText().toString());
		assertEquals(" 0", ((TextView) scores.findViewById(R.id.middle_score)).getText().toString());
		assertEquals(" 40", ((TextView) scores.findViewById(R.id.hard_score)).getText().toString());
	}

	/** From Android 7 on, a file opened world-readable throws; the bests and the game open theirs. */
	@Test
	public void scoresAndTheGameOpenOnPlatformsThatRefuseWorldReadableFiles() {
		// Setting the target SDK to 34 makes Robolectric apply the newer file-mode rules.
		app.getApplicationInfo().targetSdkVersion = 34;
		// Nothing is stored in this test, so the score intent carries 0 for "hard".
		assertEquals(0, click(R.id.score_button).getIntExtra("hard", -1));
		// Creating the game must not throw under these rules either.
		Robolectric.buildActivity(GameActivity.class, click(R.id.start_button)).create();
	}
}
