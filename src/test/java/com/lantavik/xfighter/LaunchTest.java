package com.lantavik.xfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.abc.db.MyDbHelper;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class LaunchTest extends GameTestBase {

	private int state(int step) {
		MyDbHelper helper = new MyDbHelper(activity);
		Cursor c = helper.getAStep(step);
		int state = c.moveToFirst() ? c.getInt(2) : -2;
		int rows = c.getCount();
		c.close();
		helper.closeDB();
		assertEquals(1, rows);
		return state;
	}

	@Test
	public void firstLaunchShowsTheMenuSeedsTheLevelsAndPlaysMusic() {
		MainActivity main = launch();
		assertEquals(scene(), main.mLayer.getRoot());
		assertEquals(0, state(1));
		for (int step = 2; step <= 12; step++) {
			assertEquals(-1, state(step));
		}
		assertEquals(100, App.SCORE);
		assertTrue(AudioManager.isBackgroundPlaying());
	}
}
