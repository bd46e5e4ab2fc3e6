/*
 * Plays levels with the touches a player makes: play() unlocks a level in the database and taps
 * through to it, start() clears the help, and fly, shootDown and fightUntil move and fire the
 * fighter while frames advance. Tests then read the scene's enemy, bullet and credit lists and
 * App's statics, or set those statics to force a win, a loss or a weapon state.
 */
package com.lantavik.xfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.MotionEvent;

import com.abc.db.MyDbHelper;
import com.abc.lv.Scene001a;
import com.abc.lv.Scene002a;
import com.abc.lv.Scene012a;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Playing a level: start, fire, rounds, weapons, pause, win and lose layers, credit drops. */
public class PlayTest extends GameTestBase {

	private ThisGameScene game;

	/** Opens a level from level select, unlocked as a played game would have left it. */
	private ThisGameScene play(int level) {
		launch();
		MyDbHelper helper = new MyDbHelper(activity);
		// State 0 makes the level's button playable, whatever its stored state was.
		helper.updateValue(level, 0, App.TB_STATE);
		helper.closeDB();
		tap(240, 465);
		tap(377, 130);
		// Same grid as level select, so level 12 is at (300, 300).
		tap(80 + 110 * ((level - 1) % 3), 660 - 120 * ((level - 1) / 3));
		game = (ThisGameScene) scene();
		return game;
	}

	/** The first touch takes the help away; play starts after ready and go. */
	private void start() {
		tap(240, 700);
		frames(130);
		// 130 frames are waited before expecting state 2, active play.
		assertEquals(App.GAME_STATE, 2);
	}

	private float fighterX() {
		return game.carSprite.getPositionX();
	}

	private float fighterY() {
		return game.carSprite.getPositionY();
	}

	/** Takes the fighter to a point and lets go. */
	private void fly(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, fighterX(), fighterY());
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void doubleTapFighter() {
		// The first tap runs a frame; the second down and up follow with none, and 30 frames let
		// the weapon ring show.
		tap(fighterX(), fighterY());
		touch(MotionEvent.ACTION_DOWN, fighterX(), fighterY());
		touch(MotionEvent.ACTION_UP, fighterX(), fighterY());
		frames(30);
	}

	private List<Sprite> liveEnemies() {
		// Ducks are listed before pigs, so fightUntil shoots every live duck before any pig.
		List<Sprite> live = new ArrayList<Sprite>();
		for (HashMap<String, Object> duck : game.duckArrayList) {
			if ((Boolean) duck.get("live")) {
				live.add((Sprite) duck.get("duck"));
			}
		}
		for (HashMap<String, Object> pig : game.pigArrayList) {
			if ((Boolean) pig.get("live")) {
				live.add((Sprite) pig.get("pig"));
			}
		}
		return live;
	}

	/** Holds fire under the first live enemy until it is down, or for at most max frames. */
	private void shootDown(Sprite enemy, int max) {
		touch(MotionEvent.ACTION_DOWN, fighterX(), fighterY());
		// Holds the touch and moves the fighter to the enemy's x at y 400; the loop stops when the
		// enemy hides, play leaves state 2, or max frames pass.
		touch(MotionEvent.ACTION_MOVE, enemy.getPositionX(), 400);
		for (int i = 0; i < max && enemy.isVisible() && App.GAME_STATE == 2; i++) {
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, fighterX(), fighterY());
	}

	/** Shoots the enemies down one by one until done or the level is over. */
	private void fightUntil(BooleanSupplier done) {
		// At most 2000 passes; when no enemy is live it waits a frame for the next round to spawn.
		for (int i = 0; i < 2000 && App.GAME_STATE == 2 && !done.getAsBoolean(); i++) {
			List<Sprite> live = liveEnemies();
			if (live.isEmpty()) {
				frames(1);
			} else {
				shootDown(live.get(0), 300);
			}
		}
	}

	private int state(int step) {
		MyDbHelper helper = new MyDbHelper(activity);
		Cursor c = helper.getAStep(step);
		c.moveToFirst();
		int state = c.getInt(2);
		c.close();
		helper.closeDB();
		return state;
	}

	@Test
	public void levelOneIsWonByShootingEveryRoundDown() {
		play(1);
		assertTrue(game instanceof Scene001a);
		assertNotNull(game.helpColorLayer);
		assertEquals(0, App.GAME_STATE);
		// While the help shows, the state stays 0 and 30 frames spawn no ducks.
		frames(30);
		assertTrue(game.duckArrayList.isEmpty());

		start();
		frames(2);
		// Two ducks, as Scene001a's round 0 asks for.
		assertEquals(2, game.duckArrayList.size());
		int score = App.SCORE;
		int missiles = App.M_BOUGHT_NUMS;
		fightUntil(() -> false);
		assertNotNull(game.winBK);
		assertTrue(App.SCORE > score);
		// Winning level 1 adds two missiles, finishes step 1 and makes step 2 current.
		assertEquals(missiles + 2, App.M_BOUGHT_NUMS);
		assertEquals(1, state(1));
		assertEquals(0, state(2));
	}

	@Test
	public void pigsComeFromLevelThreeAndShowTheirHurtOverlayWhenHit() {
		play(3);
		start();
		// Level 3's pig only comes in round 3, after three rounds of ducks.
		fightUntil(() -> !game.pigArrayList.isEmpty());
		HashMap<String, Object> pig = game.pigArrayList.get(0);
		Sprite body = (Sprite) pig.get("pig");
		frames(60);
		touch(MotionEvent.ACTION_DOWN, fighterX(), fighterY());
		touch(MotionEvent.ACTION_MOVE, body.getPositionX(), 300);
		boolean hurtShown = false;
		for (int i = 0; i < 60; i++) {
			frames(1);
			// The hurt overlay, child 101, is checked on each of 60 frames, and any frame where it
			// shows counts.
			hurtShown |= body.getChild(101).isVisible();
		}
		assertTrue(hurtShown);
		assertTrue((Integer) pig.get("num") > 0);
		assertFalse(game.bulletOfPigSprites.isEmpty());
	}

	@Test
	public void holdingOnTheFighterFiresAndLosingAllLifeShowsTheFailLayer() {
		play(1);
		start();
		touch(MotionEvent.ACTION_DOWN, fighterX(), fighterY());
		frames(10);
		assertFalse(game.bulletSprites.isEmpty());
		touch(MotionEvent.ACTION_UP, fighterX(), fighterY());

		frames(60);
		Sprite duck = liveEnemies().get(0);
		// Flying into a duck and staying there must drain all life within 600 frames; the fail
		// layer then shows and the fighter is off the scene.
		fly(duck.getPositionX(), duck.getPositionY());
		for (int i = 0; i < 600 && game.gameoverBK == null; i++) {
			frames(1);
		}
		assertNotNull(game.gameoverBK);
		assertEquals(0f, App.lifeScale, 0f);
		assertTrue(game.carSprite.getRoot() != game);
	}

	@Test
	public void doubleTapOpensTheWeaponRingAndAnIconChangesTheWeapon() {
		play(1);
		start();
		doubleTapFighter();
		assertTrue(game.i_s3_Sprite.isVisible());
		// Tapping the third-weapon icon sets bullet type 3, and 20 frames later the ring has
		// closed.
		tap(game.i_s3_Sprite);
		assertEquals(3, App.BULLET_TYPE);
		frames(20);
		assertFalse(game.i_s3_Sprite.isVisible());
	}

	@Test
	public void theMissileButtonLaunchesFiveBombs() {
		play(1);
		App.M_BOUGHT_NUMS = 2;
		start();
		// The missile button costs one missile, 2 down to 1, and puts five bombs up.
		tap(432, 120);
		assertEquals(5, game.bombSprites.size());
		assertEquals(1, App.M_BOUGHT_NUMS);
	}

	@Test
	public void thePauseButtonAndTheBackKeyPauseAndResumeGoesOn() {
		play(1);
		start();
		// Pausing sets state 0, shows the pause layer and logs gamePause; (240, 485) resumes to
		// state 2, and back pauses the same way.
		tap(game.btn_setPaused);
		frames(1);
		assertTrue(game.pausedBK.isVisible());
		assertEquals(0, App.GAME_STATE);
		assertTrue(ShadowLog.getLogsForTag("SDK").stream()
				.anyMatch(log -> log.msg.equals("gamePause for MainActivity")));
		tap(240, 485);
		frames(1);
		assertFalse(game.pausedBK.isVisible());
		assertEquals(2, App.GAME_STATE);

		back();
		frames(1);
		assertTrue(game.pausedBK.isVisible());
		tap(240, 485);
		frames(1);
		assertEquals(2, App.GAME_STATE);
	}

	/** Ends the level as won, as clearing its last round does. */
	private void win() {
		// The scene reads state 1 on the next frame as a win.
		App.GAME_STATE = 1;
		frames(1);
	}

	@Test
	public void nextOpensTheNextLevelAndTheMenuButtonReturnsToLevelSelect() {
		play(1);
		start();
		win();
		// On the win layer, (240, 500) opens the next level and (240, 237) returns to level
		// select.
		tap(240, 500);
		assertTrue(scene() instanceof Scene002a);
		assertEquals(2, App.LEVEL);
		game = (ThisGameScene) scene();
		start();
		win();
		tap(240, 237);
		assertTrue(scene() instanceof LevelScene);
	}

	@Test
	public void theWinLayersShopButtonOpensTheShop() {
		play(1);
		start();
		win();
		tap(240, 368);
		assertTrue(scene() instanceof upgradeScene);
	}

	@Test
	public void replayInTheFailLayerReopensTheLevel() {
		play(2);
		start();
		// State -1 ends the level as lost; (240, 368) on the fail layer builds a new level 2
		// scene.
		App.GAME_STATE = -1;
		frames(1);
		assertNotNull(game.gameoverBK);
		tap(240, 368);
		assertTrue(scene() instanceof Scene002a);
		assertTrue(scene() != game);
		assertEquals(2, App.LEVEL);
	}

	@Test
	public void winningLevelTwelveShowsTheCompleteLayer() {
		play(12);
		assertTrue(game instanceof Scene012a);
		start();
		win();
		// Level 12's win shows the complete layer instead of the win layer; (240, 149) on it goes
		// to level select.
		assertNotNull(game.gameCompleteBK);
		assertTrue(game.winBK == null);
		tap(240, 149);
		assertTrue(scene() instanceof LevelScene);
	}

	/** Flies under the credit as it drifts down, until it is taken or gone. */
	private void catchCredit(Sprite credit) {
		for (int i = 0; i < 300 && credit.isVisible() && credit.getRoot() == game; i++) {
			// Flies 40 below the credit each frame, for up to 300 frames, until it hides or leaves
			// the scene.
			fly(credit.getPositionX(), credit.getPositionY() - 40);
			frames(1);
		}
	}

	@Test
	public void aKillLandingOnAMultipleOf200DropsACreditThatTheFighterTakes() {
		play(1);
		start();
		frames(60);
		// At level 1 one kill takes 199 to 200, a multiple of 200, which drops one missile credit
		// worth ten missiles.
		App.SCORE = 199;
		int missiles = App.M_BOUGHT_NUMS;
		shootDown(liveEnemies().get(0), 300);
		assertEquals(200, App.SCORE);
		assertEquals(1, game.WeaponArrayList.size());
		Sprite missile = (Sprite) game.WeaponArrayList.get(0).get("bullet");
		assertEquals(missile, game.getChild(ThisGameScene.Tag_weaponCreditSprite));
		catchCredit(missile);
		assertEquals(missiles + 10, App.M_BOUGHT_NUMS);
		assertFalse((Boolean) game.WeaponArrayList.get(0).get("live"));

		// 399 to 400 drops a life credit instead; invincibility is set so flying to it cannot cost
		// life, and taking it adds 0.1 to half life.
		App.SCORE = 399;
		App.lifeScale = 0.5f;
		App.flag_invincible = true;
		App.CREDIT_TIME_INVINCIBLE = 10000;
		shootDown(liveEnemies().get(0), 300);
		assertEquals(1, game.HpArrayList.size());
		catchCredit((Sprite) game.HpArrayList.get(0).get("hp"));
		assertEquals(0.6f, App.lifeScale, 0.001f);
	}

	@Test
	public void aShotInFlightStillHitsAfterTheSwitchToTheBeam() {
		play(1);
		start();
		frames(60);
		HashMap<String, Object> duck = game.duckArrayList.get(0);
		fly(((Sprite) duck.get("duck")).getPositionX(), 100);
		touch(MotionEvent.ACTION_DOWN, fighterX(), fighterY());
		frames(5);
		touch(MotionEvent.ACTION_UP, fighterX(), fighterY());
		assertFalse(game.bulletSprites.isEmpty());
		// The switch to type 4 comes after the shots are out, and the duck's hit count must still
		// rise.
		App.BULLET_TYPE = 4;
		frames(80);
		assertTrue((Integer) duck.get("num") > 0);
	}

	@Test
	public void eachVolleyUsesOneShotAndAnEmptyWeaponFallsBackToTheFirst() {
		play(1);
		start();
		App.BULLET_TYPE = 2;
		// Two type-2 shots: within 15 frames both volleys are fired, the type falls back to 1 and
		// four bullets are up; five frames later type 1 has added one.
		App.flag_bought_b2 = 2;
		touch(MotionEvent.ACTION_DOWN, fighterX(), fighterY());
		frames(15);
		assertEquals(0, App.flag_bought_b2);
		assertEquals(1, App.BULLET_TYPE);
		assertEquals(4, game.bulletSprites.size());
		frames(5);
		assertEquals(5, game.bulletSprites.size());
	}

	@Test
	public void invincibilityBlocksDamageUntilItRunsOut() {
		play(1);
		App.IN_BOUGHT_NUMS = 1;
		start();
		frames(60);
		doubleTapFighter();
		// The invincibility icon uses the one bought charge and shows the shield sprite; flying
		// into a duck then costs no life for 50 frames.
		tap(game.i_in_Sprite);
		assertTrue(App.flag_invincible);
		assertTrue(game.carSprite_wudi.isVisible());
		assertEquals(0, App.IN_BOUGHT_NUMS);

		Sprite duck = liveEnemies().get(0);
		fly(duck.getPositionX(), duck.getPositionY());
		frames(50);
		assertEquals(1f, App.lifeScale, 0f);

		// Cutting the time to 3 ends invincibility within 5 frames, after which contact with the
		// duck lowers life.
		App.CREDIT_TIME_INVINCIBLE = 3;
		frames(5);
		assertFalse(App.flag_invincible);
		assertFalse(game.carSprite_wudi.isVisible());
		frames(20);
		assertTrue(App.lifeScale < 1f);
	}
}
