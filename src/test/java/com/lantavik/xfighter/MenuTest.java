/*
 * Launches MainActivity and checks what the menu does to the running scene, the steps database,
 * the msc preferences, audio, SDK logs, the exit dialog and saved statics; pause persistence is
 * checked by resetting statics with newProcess() and launching again.
 */
package com.lantavik.xfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.MotionEvent;

import com.abc.arcade.arcadeLv;
import com.abc.db.MyDbHelper;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** The menu: launch, music and sound toggles, Arcade, More, exit, and what a pause keeps. */
public class MenuTest extends GameTestBase {

	private int[] rowAndState(int step) {
		MyDbHelper helper = new MyDbHelper(activity);
		Cursor c = helper.getAStep(step);
		// The row count comes first, then the state, or -2 when no row exists, which differs from
		// the -1, 0 and 1 states.
		int[] result = { c.getCount(), c.moveToFirst() ? c.getInt(2) : -2 };
		c.close();
		helper.closeDB();
		return result;
	}

	private SharedPreferences msc() {
		return activity.getSharedPreferences("msc", Context.MODE_PRIVATE);
	}

	@Test
	public void launchShowsTheMenuSeedsTheLevelsOnceAndPlaysMusic() {
		MainActivity main = launch();
		assertEquals(scene(), main.mLayer.getRoot());
		// A first launch seeds step 1 as current and steps 2 to 12 as locked, and starts with 100
		// coins.
		assertEquals(0, rowAndState(1)[1]);
		for (int step = 2; step <= 12; step++) {
			assertEquals(-1, rowAndState(step)[1]);
		}
		assertEquals(100, App.SCORE);
		assertTrue(AudioManager.isBackgroundPlaying());

		// Marks step 1 finished and launches again: each step still has exactly one row and step 1
		// keeps its state, so seeding neither repeats nor overwrites.
		new MyDbHelper(activity).updateValue(1, 1, App.TB_STATE);
		launch();
		for (int step = 1; step <= 12; step++) {
			assertEquals(1, rowAndState(step)[0]);
		}
		assertEquals(1, rowAndState(1)[1]);
	}

	@Test
	public void musicAndSoundIconsFlipTheirSettingAndFollowOnTheNextFrame() {
		MainActivity main = launch();
		MainActivity menu = main;
		// The music icon saves bgmsc as false, swaps its two sprites and stops the background
		// music; the sound icon at (132, 123) does the same for gmmsc and App.EN_SOUND.
		tap(59, 123);
		assertFalse(msc().getBoolean("bgmsc", true));
		assertFalse(menu.BGmscSprite.isVisible());
		assertTrue(menu.BGmscSprite01.isVisible());
		assertFalse(AudioManager.isBackgroundPlaying());

		frames(30);
		tap(132, 123);
		assertFalse(msc().getBoolean("gmmsc", true));
		assertFalse(App.EN_SOUND);
		assertTrue(menu.GMMscSprite01.isVisible());

		frames(30);
		tap(59, 123);
		assertTrue(menu.BGmscSprite.isVisible());
		assertTrue(AudioManager.isBackgroundPlaying());
	}

	@Test
	public void arcadeFliesTheFighterWithTwinFireOverAScrollingBackground() {
		launch();
		tap(240, 350);
		assertTrue(scene() instanceof arcadeLv);
		gameScene arcade = (gameScene) scene();
		// After nine frames, twin fire has four bullets up and the background layer has scrolled
		// below zero.
		frames(9);
		assertEquals(4, arcade.bulletSprites.size());
		assertTrue(arcade.mapColorLayer.getPositionY() < 0);

		float x = gameScene.fighterSprite.getPositionX();
		float y = gameScene.fighterSprite.getPositionY();
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Dragging from the fighter moves it by the drag's x offset, 100 here.
		touch(MotionEvent.ACTION_MOVE, x + 100, y + 50);
		touch(MotionEvent.ACTION_UP, x + 100, y + 50);
		assertEquals(x + 100, gameScene.fighterSprite.getPositionX(), 0.01f);

		back();
		assertEquals(scene(), ((MainActivity) activity).mLayer.getRoot());
	}

	@Test
	public void moreGamesReachesTheSdk() {
		launch();
		tap(240, 236);
		assertTrue(ShadowLog.getLogsForTag("SDK").stream()
				.anyMatch(log -> log.msg.equals("showMoreGames for MainActivity")));
	}

	@Test
	public void backOnTheMenuAsksToExitAndYesSavesTheWeapons() {
		launch();
		// A weapon count set just before exiting must reach the activity's preferences under
		// Data.M when yes is clicked, and the process is then killed.
		App.M_BOUGHT_NUMS = 7;
		back();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(scene(), ((MainActivity) activity).mLayer.getRoot());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frames(1);
		assertEquals(7, activity.getPreferences(Context.MODE_PRIVATE).getInt(Data.M, 0));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void pauseSavesCoinsAndWeaponsAndTheNextLaunchReadsThem() throws IllegalAccessException {
		launch();
		App.SCORE = 750;
		App.flag_bought_b2 = 5000;
		App.M_BOUGHT_NUMS = 3;
		controller.pause();
		// Resets every non-final static of the game classes to its first value, so 750 can come
		// back only from what the pause saved.
		newProcess();
		assertNotEquals(750, App.SCORE);
		launch();
		assertEquals(750, App.SCORE);
		assertEquals(5000, App.flag_bought_b2);
		assertEquals(3, App.M_BOUGHT_NUMS);
	}
}
