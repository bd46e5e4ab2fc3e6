/*
 * Checks level select after the database is set up the way a finished first level leaves it: the
 * button image for each state, entering a playable level, refusing a locked one, and the back key.
 */
package com.lantavik.xfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.abc.db.MyDbHelper;
import com.abc.lv.Scene002a;

import org.junit.Test;

/**
 * Level select after level 1 is finished: level 1 finished, level 2 current, level 3 locked.
 * Buttons sit in rows of three, level n at column (n-1)%3 and row (n-1)/3.
 */
public class LevelSelectTest extends GameTestBase {

	/**
	 * For level 5, column 1 and row 1 give (190, 540); level 12 gives column 2 and row 3, so (300,
	 * 300).
	 */
	private static float x(int level) {
		return 80 + 110 * ((level - 1) % 3);
	}

	private static float y(int level) {
		return 660 - 120 * ((level - 1) / 3);
	}

	private void openLevelSelect() {
		launch();
		MyDbHelper helper = new MyDbHelper(activity);
		helper.updateValue(1, 1, App.TB_STATE);
		helper.updateValue(2, 0, App.TB_STATE);
		// The rows are set before the two taps that lead from the menu to level select.
		helper.closeDB();
		tap(240, 465);
		tap(377, 130);
		assertTrue(scene() instanceof LevelScene);
	}

	@Test
	public void buttonsShowEachLevelsStateFromTheDatabase() throws ReflectiveOperationException {
		openLevelSelect();
		assertEquals(R.drawable.xjjpfinished, imageOf(buttonAt(x(1), y(1))));
		assertEquals(R.drawable.c2013urrent, imageOf(buttonAt(x(2), y(2))));
		assertEquals(R.drawable.unfinisdfdsfshed, imageOf(buttonAt(x(3), y(3))));
		assertEquals(R.drawable.unfinisdfdsfshed, imageOf(buttonAt(x(12), y(12))));
	}

	@Test
	public void aPlayableLevelGoesThroughLoadingToItsScene() {
		openLevelSelect();
		// Down and up with no frame between them show the loading scene before the next frame
		// replaces it with level 2.
		touch(MotionEvent.ACTION_DOWN, x(2), y(2));
		touch(MotionEvent.ACTION_UP, x(2), y(2));
		assertTrue(scene() instanceof loginScene);
		frames(1);
		assertTrue(scene() instanceof Scene002a);
		assertEquals(2, App.LEVEL);
	}

	@Test
	public void aLockedLevelCannotBeEntered() {
		openLevelSelect();
		tap(x(3), y(3));
		frames(5);
		assertTrue(scene() instanceof LevelScene);
	}

	@Test
	public void backGoesToTheShop() {
		openLevelSelect();
		back();
		assertTrue(scene() instanceof upgradeScene);
	}
}
