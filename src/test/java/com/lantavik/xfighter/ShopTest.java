/*
 * Drives the shop scene through the test base's launch, tap and back helpers: each test opens the
 * shop from the menu by a screen tap, sets App.SCORE directly, then taps the scene's buttons and
 * checks coins, bought counts, gauge children and the preferences the activity saves.
 */
package com.lantavik.xfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

/** Classic opens the shop; selecting, buying, Play and back in it. */
public class ShopTest extends GameTestBase {

	private upgradeScene openShop() {
		launch();
		// The shop is reached by a tap at this fixed screen point, so moving that button breaks
		// every test here.
		tap(240, 465);
		assertTrue(scene() instanceof upgradeScene);
		return (upgradeScene) scene();
	}

	private SharedPreferences saved() {
		return activity.getPreferences(Context.MODE_PRIVATE);
	}

	@Test
	public void classicOpensTheShop() {
		openShop();
	}

	@Test
	public void selectingMovesTheFrameAndEnablesBuyOnlyWhenCoinsCoverThePrice() {
		upgradeScene shop = openShop();
		tap(shop.btn_b2);
		assertEquals(shop.btn_b2.getPositionX(), shop.b1_frameSprite.getPositionX(), 0.01f);
		assertFalse(shop.btn_buy.isEnabled());

		// Coins are set after the first selection, so b2 is tapped again for the buy button to be
		// checked anew; 500 exactly covers b2's price, as the next test shows.
		App.SCORE = 500;
		tap(shop.btn_b2);
		assertTrue(shop.btn_buy.isEnabled());
		tap(shop.btn_b1);
		assertEquals(shop.btn_b1.getPositionX(), shop.b1_frameSprite.getPositionX(), 0.01f);
		assertFalse(shop.btn_buy.isEnabled());
	}

	@Test
	public void buyingLowersCoinsRaisesTheCountAndLightsTheGauge() {
		upgradeScene shop = openShop();
		App.SCORE = 1200;
		tap(shop.btn_b2);
		tap(shop.btn_buy);
		assertEquals(700, App.SCORE);
		assertEquals(5000, App.flag_bought_b2);
		assertTrue(shop.fire2Sprite.getChild(upgradeScene.tag1).isVisible());
		assertFalse(shop.fire2Sprite.getChild(upgradeScene.tag2).isVisible());

		// The second purchase takes 700 - 500 = 200, and buy is then off.
		tap(shop.btn_buy);
		assertEquals(200, App.SCORE);
		assertTrue(shop.fire2Sprite.getChild(upgradeScene.tag2).isVisible());
		assertFalse(shop.btn_buy.isEnabled());

		int lives = App.HP_BOUGHT_NUMS;
		// b7 costs 200 here: 200 - 200 = 0, and it adds one to HP_BOUGHT_NUMS.
		tap(shop.btn_b7);
		tap(shop.btn_buy);
		assertEquals(0, App.SCORE);
		assertEquals(lives + 1, App.HP_BOUGHT_NUMS);
	}

	@Test
	public void playOpensLevelSelectAndSavesCoins() {
		openShop();
		App.SCORE = 321;
		tap(377, 130);
		assertTrue(scene() instanceof LevelScene);
		assertEquals(321, saved().getInt(Data.NAME_SCORE, 0));
	}

	@Test
	public void backSavesCoinsAndWeaponCountsAndReturnsToTheMenu() {
		upgradeScene shop = openShop();
		App.SCORE = 1500;
		tap(shop.btn_b3);
		tap(shop.btn_buy);
		back();
		// b3 costs 1000: 1500 - 1000 leaves 500, which back must have written to the preferences.
		assertEquals(500, saved().getInt(Data.NAME_SCORE, 0));
		assertEquals(3000, saved().getInt(Data.B3, 0));
		assertEquals(scene(), ((MainActivity) activity).mLayer.getRoot());
		assertFalse(App.flag_Changed);
		assertTrue(AudioManager.isBackgroundPlaying());
	}
}
