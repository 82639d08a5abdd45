/*
 * Plays whole games of GameActivity on difficulty "3" and checks the drawing, the tilt control,
 * the surface's draw thread, the game-over screen and the best score kept under "hard_score".
 * Before each test, an accelerometer is registered with the shadowed SensorManager and the
 * difficulty is written to the settings preferences. Each game starts from the menu's start-button
 * intent. Tilt arrives as sensor events sent to whatever listeners the game registered. Frames are
 * counted on the shadowed surface across real sleeps, because drawing runs on the game's own
 * thread. Each test that starts a game ends it with leaveGame, so that thread stops before the
 * next test.
 */
package com.cy.downsteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.cy.man.Man;
import com.cy.man.ManManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Playing a game (J5) and its end (J6), started from the menu on the hard difficulty. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDisplaySurface.class, qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	/**
	 * Reset by Robolectric for every test, so preferences written here do not leak between tests.
	 */
	private Application app;
	private Sensor accelerometer;
	/**
	 * Kept from startGame so that leaveGame can drive the same activity's lifecycle.
	 */
	private ActivityController<GameActivity> controller;

	@Before
	public void chooseHard() {
		app = RuntimeEnvironment.getApplication();
		// A new accelerometer shadow for each test; tilt sends its events to this sensor.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors().addSensor(accelerometer);
		app.getSharedPreferences("com.cy.wu.downsteps_preferences", Context.MODE_PRIVATE).edit()
				.putString("difficulty", "3").commit();
	}

	private org.robolectric.shadows.ShadowSensorManager sensors() {
		return shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
	}

	/**
	 * Best scores live in a separate file from the settings, keyed by difficulty.
	 */
	private SharedPreferences bests() {
		return app.getSharedPreferences("my_preference", Context.MODE_PRIVATE);
	}

	/** Starts a game as the menu's start button does. */
	private GameActivity startGame() {
		// Builds the game from the intent the menu actually started, so any extras the menu adds
		// reach GameActivity.
		DownStepsActivity menu = Robolectric.setupActivity(DownStepsActivity.class);
		menu.findViewById(R.id.start_button).performClick();
		controller = Robolectric.buildActivity(GameActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup();
		return controller.get();
	}

	/** Takes the game through pause, stop and destroy as the system does; that ends its thread. */
	private void leaveGame() {
		controller.pause().stop().destroy();
	}

	private void tilt(float x) {
		// Gravity sits on z at 9.8; only x changes, which is the sideways tilt.
		sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).setTimestamp(1).build());
	}

	/** Lets the game run by itself until it starts the result screen. */
	private Intent playToTheEnd(GameActivity game) throws InterruptedException {
		// Polls up to 100 times at 200 ms, about 20 seconds, idling the main looper so posted work
		// such as starting the result screen runs.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(game).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		// fail throws, so the return after it only satisfies the method's type.
		fail("the game did not end");
		return null;
	}

	@Test
	public void gameDrawsRisesAtItsSpeedAndFollowsTheTilt() throws Exception {
		GameActivity game = startGame();
		ShadowDisplaySurface display = Shadow.extract(game.gameView);
		Thread.sleep(100);
		// The draw thread has posted at least one frame within 100 ms of setup.
		assertTrue(display.posted > 0);
		assertEquals(0xFF616161, display.shown.getPixel(5, 300));
		// Difficulty "3" is expected to give speed 8.
		assertEquals(8, MySurfaceView.SPEED);

		int x = Man.getManX();
		// A positive x tilt should move the man left, and a negative one right.
		tilt(3.7f);
		Thread.sleep(150);
		assertTrue(Man.getManX() < x);
		x = Man.getManX();
		tilt(-3.7f);
		Thread.sleep(150);
		assertTrue(Man.getManX() > x);

		// The surface goes and comes back: its draw thread has ended by then, and a new one draws.
		SurfaceHolder holder = game.gameView.getHolder();
		game.gameView.surfaceDestroyed(holder);
		// No MyThread may be alive once surfaceDestroyed returns, so destroying the surface has to
		// wait for its thread to end.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			assertFalse(thread instanceof MySurfaceView.MyThread);
		}
		int frames = display.posted;
		game.gameView.surfaceCreated(holder);
		Thread.sleep(100);
		// Recreating the surface must start a fresh thread that posts new frames.
		assertTrue(display.posted > frames);

		assertEquals(GameOverDialogActivity.class.getName(),
				playToTheEnd(game).getComponent().getClassName());
		leaveGame();
		// After destroy, no sensor listener is left, and no frame is posted in the next 100 ms.
		assertTrue(sensors().getListeners().isEmpty());
		frames = display.posted;
		Thread.sleep(100);
		assertEquals(frames, display.posted);
	}

	@Test
	public void withNoDifficultySavedTheGameAndTheSettingsTakeMiddle() {
		// With the key removed, both the game and the settings screen fall back to their defaults:
		// speed 6 and the value "2".
		app.getSharedPreferences("com.cy.wu.downsteps_preferences", Context.MODE_PRIVATE).edit()
				.clear().commit();
		startGame();
		leaveGame();
		assertEquals(6, MySurfaceView.SPEED);
		ListPreference difficulty = (ListPreference) Robolectric
				.setupActivity(MyPreferenceActivity.class).findPreference("difficulty");
		assertEquals("2", difficulty.getValue());
	}

	@Test
	public void gameOverStoresABeatenBestAndOffersAnotherGame() throws Exception {
		// Hands the result screen the score of the game just played, as the "score" extra.
		Intent over = playToTheEnd(startGame());
		int count = over.getIntExtra("score", -1);
		assertTrue(count > 0);
		// The best was 0 before this game, so any positive score beats it and is stored.
		assertEquals(count, bests().getInt("hard_score", 0));
		leaveGame();

		GameOverDialogActivity result = Robolectric.buildActivity(GameOverDialogActivity.class, over)
				.setup().get();
		// The result screen shows the final-score label, a space and the count.
		assertEquals(app.getString(R.string.final_score) + " " + count,
				((TextView) result.findViewById(R.id.over_score)).getText().toString());
		result.findViewById(R.id.over_again).performClick();
		assertEquals(GameActivity.class.getName(),
				shadowOf(result).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aBestIsKeptUntilBeatenAndLeavingMidwayStoresIt() throws Exception {
		// A best of 1000 is higher than this game reaches, so it stays unchanged.
		bests().edit().putInt("hard_score", 1000).commit();
		playToTheEnd(startGame());
		leaveGame();
		assertEquals(1000, bests().getInt("hard_score", 0));

		bests().edit().putInt("hard_score", 0).commit();
		startGame();
		// Waits up to 5 seconds (500 steps of 10 ms) for the first counted board, then leaves
		// without a game over.
		for (int i = 0; i < 500 && ManManager.BOARD_COUNT == 0; i++) {
			Thread.sleep(10);
		}
		leaveGame();
		// Leaving midway is still expected to store the positive count as the new best.
		assertTrue(bests().getInt("hard_score", 0) > 0);
	}
}
