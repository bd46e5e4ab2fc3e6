/*
 * Runs one level of a vertical shooter on the WiEngine scene graph: the constructor lays out two
 * scrolling backdrops, the fighter with its hurt, shield and shadow children, a ring of weapon
 * icons and a HUD panel, then schedules update(float) every frame. update advances the static
 * frame counter mStepCount and uses it modulo various periods to pace healing, enemy fire and
 * player volleys. When no enemy is live it starts the next round, and each tick it runs collision
 * passes that change per-enemy HashMaps and shared App statics such as lifeScale and SCORE. Touch
 * and button handlers mostly set flags or App.GAME_STATE, and update acts on them at its next
 * tick, so pause, win and loss overlays are built inside update. Bullets, bombs and explosions
 * remove themselves from the scene in their action's onStop callback, which also drops bullets and
 * bombs from their tracking lists; level progress goes to a database through MyDbHelper and the
 * score to App.PREF_SCORE.
 */
package com.lantavik.xfighter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.abc.db.MyDbHelper;
import com.abc.lv.Scene001a;
import com.abc.lv.Scene002a;
import com.abc.lv.Scene003a;
import com.abc.lv.Scene004a;
import com.abc.lv.Scene005a;
import com.abc.lv.Scene006a;
import com.abc.lv.Scene007a;
import com.abc.lv.Scene008a;
import com.abc.lv.Scene009a;
import com.abc.lv.Scene010a;
import com.abc.lv.Scene011a;
import com.abc.lv.Scene012a;
import com.lantavik.lib.SDK;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveByAngle;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.box2d.CDResult;
import com.wiyun.engine.box2d.CollisionDetector;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Game scene for one level. It builds the scrolling backdrop, the fighter, the HUD and the weapon
 * menu. A per-frame update drives a state machine on App.GAME_STATE: GAME_ONGOING playing,
 * GAME_PAUSED pause requested, GAME_RESUME resume requested, GAME_WIN level won, GAME_LOOSE level
 * lost, GAME_FREE idle behind an overlay.
 */
public class ThisGameScene extends Scene implements Action.Callback {

	/**
	 * Frame counter shared by every cadence in update: auto-heal every 1000 frames, duck fire
	 * every FEQ_Duck, pig fire every FEQ_Pig, player volleys every App.FREQ_BULLET_MY and the loss
	 * check every 10. It is static, the constructor does not reset it, and update increments it on
	 * every tick in every state, so the phase of these cadences carries over from earlier scenes.
	 */
	public static int mStepCount;
	static int collision_count;
	/**
	 * Node tags given to falling credits by create_Life_Missile, one for a life credit and one for
	 * a missile credit, so they can be told apart in the scene graph.
	 */
	public static final int Tag_hpCreditSprite = 1000;
	public static final int Tag_weaponCreditSprite = 1001;
	/**
	 * Cursor reused by saveLevelData and getLevelState; each call replaces it with a fresh query
	 * and closes it before returning.
	 */
	public Cursor c = null;
	public Context context = Director.getInstance().getContext();
	public ArrayList<Integer> ccList = new ArrayList<Integer>();

	/**
	 * The player's fighter. The collision passes remove it from the scene when life reaches zero,
	 * but this field keeps pointing at the removed node, which the loss branch of update still
	 * reads for the explosion position.
	 */
	public Sprite carSprite;
	/**
	 * Window size captured once at construction; nearly all layout, spawn points and travel
	 * distances below are fractions or multiples of its width and height.
	 */
	public WYSize s = Director.getInstance().getWindowSize();
	/**
	 * Shield overlay added as a child of the fighter; shown when invincibility starts and hidden
	 * by update when CREDIT_TIME_INVINCIBLE counts down to zero.
	 */
	public Sprite carSprite_wudi = null;
	public float m_X = 0.0f;
	public float m_Y = 0.0f;
	/**
	 * Player projectiles in flight. The shoot methods append them, each projectile's MoveTo or
	 * MoveByAngle onStop removes it, and the bullet-versus-enemy passes iterate it every tick.
	 */
	public ArrayList<Sprite> bulletSprites = new ArrayList<Sprite>();
	/**
	 * Missiles launched by _make_Bomb; removed in their move's onStop and read by the two bomb
	 * collision passes.
	 */
	public ArrayList<Sprite> bombSprites = new ArrayList<Sprite>();
	/**
	 * One HashMap per duck with keys "duck" (the Sprite), "live" (Boolean), "hp" (Integer damage
	 * needed to kill) and "num" (damage taken so far). Killed ducks stay in the list with live set
	 * false and the sprite hidden until clearBattleField empties it.
	 */
	public ArrayList<HashMap<String, Object>> duckArrayList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Same layout as duckArrayList but keyed "pig"; each pig sprite also carries a hurt overlay
	 * child at tag 101 that run_Pig_Action flashes.
	 */
	public ArrayList<HashMap<String, Object>> pigArrayList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Falling credits the fighter can pick up; entries map "hp" or "bullet" to the Sprite plus
	 * "live". collision_HP_M marks a collected entry live=false and hides it rather than removing
	 * it.
	 */
	public ArrayList<HashMap<String, Object>> HpArrayList = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> WeaponArrayList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Further credit kinds read by collision_HP_M under the keys "invincible", "super" and
	 * "double", each with a "live" flag.
	 */
	public ArrayList<HashMap<String, Object>> InvincibleArrayList = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> supergunArrayList = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> doublegunArrayList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Hit-flash sprites created by makeBulletBoom_Yellow; the flash removes itself from the scene
	 * when its animation ends.
	 */
	public ArrayList<Sprite> bulletBoomSprites = new ArrayList<Sprite>();
	/**
	 * Enemy projectiles, read by _Duckbullet_I_collision and _Pigbullet_I_collision against the
	 * fighter and dropped in each bullet's onStop.
	 */
	public ArrayList<Sprite> bulletOfDuckSprites = new ArrayList<Sprite>();
	public ArrayList<Sprite> bulletOfPigSprites = new ArrayList<Sprite>();
	public Sprite bombcreditSprite;
	public Sprite bulletOfDuckSprite;
	public Sprite bulletOfPigSprite;
	public float hduck;
	public float hpig;
	/**
	 * Frame periods between enemy volleys, set per level by setZidanPinLv. update uses them as
	 * modulo divisors, so they must be non-zero before any duck or pig is live; a zero value would
	 * make the modulo throw ArithmeticException.
	 */
	public static int FEQ_Duck = 0;
	public static int FEQ_Pig = 0;
	/**
	 * Index of the current round. Starting at -1 makes the first empty-field check in update
	 * increment it to 0 and call addEnemy_Round00; it is static, so the constructor resets it
	 * again.
	 */
	public static int RoundTimes = -1;
	public static int DUCKTIMES = 0;
	public static int PIGTIMES = 0;
	public static int HIT_CAR_DEAD = 111112;
	/**
	 * Counts showPopAd calls; its parity picks which SDK call runs, alternating between the two on
	 * successive pauses, wins and losses.
	 */
	public static int GAME_PAUSED_TIMES = 0;
	/**
	 * A credit drops whenever a kill leaves SCORE at an exact multiple of this value, and the
	 * quotient's parity picks the kind: SCORE 400 gives 400/200 = 2, even, a life credit; SCORE
	 * 600 gives 3, odd, a missile credit.
	 */
	public static final int CREDIT_TIMES = 200;
	public boolean flag_credit = false;
	/**
	 * Pause overlay, built lazily by the first pause and afterwards only shown or hidden. Its
	 * visibility is what wyTouchesBegan and wyTouchesEnded test before handling the music and
	 * effects toggles.
	 */
	public ColorLayer pausedBK = null;
	public ColorLayer winBK = null;
	public ColorLayer buyBK = null;
	public Sprite gameoverBK = null;
	public Sprite gameCompleteBK = null;
	public ColorLayer helpColorLayer = null;
	/**
	 * Slope of the diamond-shaped hit zone used by the fighter-hit checks: a point counts when
	 * |dx| <= w/2 and |dy| <= Tan*(w/2 - |dx|). With Tan 1.0 and a fighter 100 wide, dy may reach
	 * 50 at dx 0 but only 10 at dx 40.
	 */
	public double Tan = 1.0;

	/**
	 * Preferences file "msc" with keys "bgmsc" for background music and "gmmsc" for sound effects,
	 * both defaulting to true. Sound_SuperGun reads through this static field, so the constructor
	 * must have assigned it first.
	 */
	public static SharedPreferences preference;
	public Sprite BGmscSprite;
	public Sprite BGmscSprite01;
	public Sprite GMMscSprite;
	public Sprite GMMscSprite01;
    /**
     * The beam sprite while weapon type 4 is firing, null otherwise; update, touch handlers and
     * the collision passes test it for null to decide whether a beam exists.
     */
    public Sprite supergunSprite = null;
	ColorLayer mapColorLayer = null;
	ColorLayer mapColorLayer_new = null;
	public static boolean flag_Once = true; 
	public static boolean flag_Twice = false; 
	public static boolean flag_Third = false; 
	/**
	 * True only between a touch that lands on the fighter and the next touch end; update fires
	 * volleys only while it is set, so the player shoots by holding the fighter.
	 */
	public boolean flag_fire_enabled = false;
	/**
	 * Seven weapon and item icons that doIconsAction fans out around the fighter and
	 * doIconsAction_reverse pulls back in; the touch handler hit-tests them to choose a weapon or
	 * use an item.
	 */
	public Sprite i_s2_Sprite = null;
	public Sprite i_s3_Sprite = null;
	public Sprite i_s4_Sprite = null;
	public Sprite i_s5_Sprite = null;
	public Sprite i_s6_Sprite = null;
	/**
	 * Greyed overlays drawn over the weapon icons; setIconsVisible shows one whenever the matching
	 * App.flag_bought_bN count is 0.
	 */
	public Sprite i_s2_disable_Sprite = null;
	public Sprite i_s3_disable_Sprite = null;
	public Sprite i_s4_disable_Sprite = null;
	public Sprite i_s5_disable_Sprite = null;
	public Sprite i_s6_disable_Sprite = null;
	public Sprite i_hp_Sprite = null;
	public Sprite i_in_Sprite = null;
	/**
	 * Count labels: hLabel and iLabel sit on buttons the constructor hides, hpLabel and inLabel on
	 * the hp and invincible icons, mLabel on the missile button. flush_DataDisplay rewrites all of
	 * them.
	 */
	public Label hLabel = null;
	public Label iLabel = null;
	public Label mLabel = null;
	public Label hpLabel = null;
	public Label inLabel = null;
	/**
	 * When set, the next ongoing tick calls setZidanPinLv once and clears it, loading this level's
	 * fire periods and damage values.
	 */
	public boolean flag_setbulletFREQ = false;
	/**
	 * Values used only as ratios in setZidanPinLv, for example N_1000/N_100 = 10 frames and
	 * N_300/N_100 = 3 frames.
	 */
	public final int N_100 = 100;
	public final int N_200 = 200;
	public final int N_300 = 300;
	public final int N_500 = 500;
	public final int N_1000 = 1000;
	public final int N_2000 = 2000;
	public final int N_4000 = 4000;
	public final int N_8000 = 8000;
    /**
     * Set by doIconsAction so that the next ongoing tick refreshes the greyed overlays through
     * setIconsVisible, then cleared; each opening of the icon ring therefore shows current counts.
     */
    public boolean flag_disp_icons = true;
	/**
	 * Becomes true when the first icon finishes its fan-out move and false when an icon is chosen
	 * or the ring closes. While true, touches are hit-tested against the icons and the icons
	 * follow the fighter during drags.
	 */
	public  boolean flag_select_icon_en = false;
    Sprite gameBkSprite01;
    Sprite gameBkSprite02;
    Sprite gameBkSprite03;
    Sprite map1_1Sprite = null;
    Sprite map1_2Sprite = null;
    Sprite map1_3Sprite = null;
    Sprite map1_4Sprite = null;
    Sprite map1_5Sprite = null;    
    Sprite map3_1Sprite = null;
    Sprite map3_2Sprite = null;
    Sprite map3_3Sprite = null;
    Sprite map3_4Sprite = null;
    Sprite map3_5Sprite = null;    
	/**
	 * Raised by back presses, the pause button, help and the win or loss branch; while above 0
	 * setPause and onButtonClick_my ignore input. Only the resume button and dismissing the help
	 * layer set it back to 0.
	 */
	public int backtimes = 0;
	/**
	 * Database helper for per-level state; saveLevelData and getLevelState open it through a query
	 * and close it again after each call.
	 */
	public MyDbHelper mHelper = new MyDbHelper(Director.getInstance()
			.getContext());
	/**
	 * Engine collision detectors, each with a result object. Every pass runs only when its
	 * result's pointCount is 0 and clears the result at the end. mCdResult is shared by the bullet
	 * and body-contact passes and mCdResult_bomb by the bomb, enemy-bullet and beam passes.
	 */
	public CollisionDetector mDetector;
	public CDResult mCdResult;
	public CollisionDetector mDetector_01;
	public CDResult mCdResult_01;
	public CollisionDetector mDetector_02;
	public CDResult mCdResult_02;
	public CollisionDetector mDetector_03;
	public CDResult mCdResult_03;
	public CollisionDetector mDetector_credit;
	public CDResult mCdResult_credit;
	public CollisionDetector mDetector_bomb;
	public CDResult mCdResult_bomb;
	/**
	 * Cell size of the texture sheet frameAt slices. Each sprite-sheet method overwrites it before
	 * calling frameAt, so frameAt's result depends on whichever method ran last.
	 */
	public float ITEM_WIDTH;
	public float ITEM_HEIGHT;
	public Button btn_setPaused;
	public Label label_LV;
	public Label label_M;
	public Label label_S;
	public Sprite sprite_life;
	public Sprite sprite_loselife;
	/**
	 * True while a drag that started on the fighter is in progress; wyTouchesMoved moves the
	 * fighter only then. It is static, so it is shared across scene instances.
	 */
	static boolean flag_setposition_enable = false;

	public ThisGameScene() {
		// These App flags make the first update tick pick the backdrop, start the battle music and
		// refresh the HUD.
		App.flag_game_in = true;
		App.flag_change_bk = true;
		flag_Once = true;
		flag_Twice = false;
		flag_Third = false;
		flag_credit = false;
		App.flag_bgmsc_set_en = true;
		// Results start cleared so each collision pass's pointCount == 0 guard lets it run on the
		// first tick.
		mDetector = CollisionDetector.make();
		mCdResult = new CDResult();
		mCdResult.clear();
		mDetector_01 = CollisionDetector.make();
		mCdResult_01 = new CDResult();
		mCdResult_01.clear();
		mDetector_02 = CollisionDetector.make();
		mCdResult_02 = new CDResult();
		mCdResult_02.clear();
		mDetector_03 = CollisionDetector.make();
		mCdResult_03 = new CDResult();
		mCdResult_03.clear();
		mDetector_credit = CollisionDetector.make();
		mCdResult_credit = new CDResult();
		mCdResult_credit.clear();
		mDetector_bomb = CollisionDetector.make();
		mCdResult_bomb = new CDResult();
		mCdResult_bomb.clear();
		// RoundTimes is static, so it must be reset here or a new level would continue from the
		// previous level's round count.
		RoundTimes = -1;

		// 游戏背景
        mapColorLayer = ColorLayer.make_2();
        // Backdrop column five screens tall. setImage1 stacks five screen-sized tiles in it with
        // their top edges at h, 2h, 3h, 4h and 5h, covering 0 to 5h.
        mapColorLayer.setContentSize(s.width, s.height*5.0f);
        this.addChild(mapColorLayer);
        setImage1();
        // Slides the column down by 4h over 60 s; RepeatForever then restarts it at 0. After the
        // move the fifth tile, which reuses the first tile's drawable, sits exactly where the
        // first tile sits at restart, so the loop has no visible jump.
        MoveTo moveTo = MoveTo.make(60.0f, 0, 0, 0, -s.height*4.0f);
        moveTo.autoRelease();
        RepeatForever repeat = RepeatForever.make(moveTo);
        mapColorLayer.runAction(repeat);
        
        // Second backdrop column built the same way from the map3 tiles; set_Battle_Picture makes
        // only one of the two columns visible depending on the level.
        mapColorLayer_new = ColorLayer.make_2();
        mapColorLayer_new.setContentSize(s.width, s.height*5.0f);
        this.addChild(mapColorLayer_new);
        setImage3();
        moveTo = MoveTo.make(60.0f, 0, 0, 0, -s.height*4.0f);
        moveTo.autoRelease();
        repeat = RepeatForever.make(moveTo);
        mapColorLayer_new.runAction(repeat);

		// 主角精灵图
		Texture2D texture2d = Texture2D.make(R.drawable.fighter);
		texture2d.autoRelease();
		Texture2D texture2d_hurt = Texture2D.make(R.drawable.fighter_hurt);
		texture2d_hurt.autoRelease();
		Texture2D texture2d_shadow = Texture2D.make(R.drawable.fighter_shadow);
		texture2d_shadow.autoRelease();
		Texture2D texture2d_wudi = Texture2D.make(R.drawable.protect);
		texture2d_wudi.autoRelease();
		// The fighter texture holds two frames side by side, so a cell is half the width.
		// frameAt(0,0) is the left frame and frameAt(1,0) the right one, which the animation below
		// alternates between.
		ITEM_WIDTH = texture2d.getWidth() / 2;
		ITEM_HEIGHT = texture2d.getHeight();
		carSprite = Sprite.make(texture2d, frameAt(0, 0));
		carSprite.autoRelease(true);
		// 受击后的精灵图
		Sprite carSprite_hurt = Sprite.make(texture2d_hurt);
		carSprite_hurt.setScale(0.8f);
		// Shrinks the fighter to 80% of its frame size, which also makes every collision box and
		// icon offset derived from getWidth and getHeight 80% as large.
		carSprite.setContentSize(carSprite.getWidth()*0.8f, carSprite.getHeight()*0.8f);
		carSprite.setAutoFit(true);
		this.addChild(carSprite, App.Z_Fighter);
		// On level 1 the fighter stays hidden until go() finishes the ready/go countdown and shows
		// it.
		if (App.LEVEL == 1) {
			carSprite.setVisible(false);
		}
		carSprite_hurt.setAnchor(0, 0);
		carSprite_hurt.setVisible(false);
		// TAG_I is what run_I_Action looks up to flash this hurt overlay.
		carSprite.addChild(carSprite_hurt, 1, App.TAG_I);
		// The shield is centred on the fighter by placing it at half the fighter's width and
		// height in the fighter's local coordinates.
		carSprite_wudi = Sprite.make(texture2d_wudi);
		carSprite.addChild(carSprite_wudi, App.Z_Fighter);
		carSprite_wudi.setVisible(false);
		carSprite_wudi.setPosition(carSprite.getWidth() / 2,
				carSprite.getHeight() / 2);

		// Two frames, each 0.2 s, looped forever for a 0.4 s flicker cycle.
		Animation animation = new Animation(0);
		animation.addFrame(0.2f, frameAt(0, 0));
		animation.addFrame(0.2f, frameAt(1, 0));
		Animate animate = Animate.make(animation);
		RepeatForever repeatForever = RepeatForever.make(animate);
		carSprite.runAction(repeatForever);
		// The fighter starts at the centre of the window; every hit test in this class treats its
		// position as the centre of a box of getWidth by getHeight.
		carSprite.setPosition(s.width / 2, s.height / 2);

		// 主角阴影层
		Sprite carSprite_shadow = Sprite.make(texture2d_shadow);
		carSprite.addChild(carSprite_shadow);
		carSprite_shadow.setScale(0.7f);
		carSprite_shadow.setPosition(carSprite.getWidth() / 2,
				carSprite.getHeight() / 3);
        // The icons are created invisible and 500 units left of the fighter; doIconsAction later
        // moves them from the fighter's current position.
        makeEightIcons(carSprite.getPositionX()-500, carSprite.getPositionY());
        
		// 底部
		Sprite disSprite = Sprite.make(Texture2D.make(R.drawable.dis2013play));
		this.addChild(disSprite);
		disSprite.setAnchor(0, 1);
		disSprite.setPosition(0, s.height);
		disSprite.setScale(0.7f);
		// button暂停
    	Texture2D txt_set= Texture2D.make(R.drawable.seffyyy);
    	Sprite setSprite=Sprite.make(txt_set);
		// The pause button calls setPause(0) through a TargetSelector.
		btn_setPaused = Button.make(setSprite, setSprite, null, null,
				new TargetSelector(this, "setPause(int)", new Object[] { 0 }));
    	disSprite.addChild(btn_setPaused);
    	btn_setPaused.setAnchor(0.5f, 0.5f);
    	btn_setPaused.setPosition(disSprite.getWidth()*114.0f/153.0f,
    			disSprite.getHeight()*55.0f/147.0f);
    	btn_setPaused.setClickScale(1.1f);
		// Level, missile count and score labels on the panel; flush_DataDisplay rewrites their
		// text.
		label_LV = Label.make(App.LEVEL + "");
		label_LV.setFontStyle(1);
		label_LV.setFontSize(20);
		label_LV.setColor(WYColor3B.make(0, 228, 255));
		disSprite.addChild(label_LV);
		label_LV.setAnchor(0, 0.5f);
		label_LV.setPosition(disSprite.getWidth()*55.0f/153.0f,
						disSprite.getHeight()*55.0f/147.0f);
		label_M = Label.make(App.M_BOUGHT_NUMS + "");
		label_M.setFontStyle(1);
		label_M.setFontSize(20);
		label_M.setColor(WYColor3B.make(102,205,0));
		disSprite.addChild(label_M);
		label_M.setAnchor(0, 0.5f);
		label_M.setPosition(disSprite.getWidth()*51.0f/153.0f,
						disSprite.getHeight()*80.0f/147.0f);
		label_M.setVisible(false);
		label_S = Label.make(App.SCORE + "");
		label_S.setFontStyle(1);
		label_S.setFontSize(20);
		label_S.setColor(WYColor3B.make(255,210, 0));
		disSprite.addChild(label_S);
		label_S.setAnchor(0, 0.5f);
		label_S.setPosition(disSprite.getWidth()*51.0f/153.0f,
						disSprite.getHeight()*93.0f/147.0f);
		//生命条
		sprite_life = Sprite.make(R.drawable.life);
		sprite_loselife = Sprite.make(R.drawable.loselife);
		disSprite.addChild(sprite_loselife);
		disSprite.addChild(sprite_life);
		sprite_loselife.setAnchor(0, 0.5f);
		sprite_life.setAnchor(0, 0.5f);
		sprite_life.setContentSize(disSprite.getWidth()*78.0f/153.0f,
				disSprite.getHeight()* 6.0f/147.0f);
		sprite_loselife.setContentSize(disSprite.getWidth()*78.0f/153.0f,
				disSprite.getHeight()* 6.0f/147.0f);
		sprite_life.setPosition(disSprite.getWidth()*51.0f/153.0f,
				disSprite.getHeight()*113.0f/147.0f);
		sprite_loselife.setPosition(disSprite.getWidth()*51.0f/153.0f,
				disSprite.getHeight()*113.0f/147.0f);
		sprite_life.setScaleX(App.lifeScale);
		// Requests a HUD refresh on the first tick so labels and the life bar match the App values
		// carried in from earlier scenes.
		App.flag_flushdisplay_en = true;
		// 按钮
		float scale_btn = 0.7f;
		Sprite powerSprite = Sprite.make(R.drawable.power1);
		powerSprite.autoRelease();
		Sprite powerSprite_click = Sprite.make(R.drawable.power2);
		powerSprite_click.autoRelease();
		TargetSelector ts_power = new TargetSelector(this,
				"onButtonClick_my(int)", new Object[] { -1 });
		Button btn_power = Button.make(powerSprite, powerSprite_click, null,
				null, ts_power);
		this.addChild(btn_power);
		btn_power.setPosition(s.width * 142 / 480,
				s.height * 120 / 800);
		btn_power.setScale(scale_btn);
		btn_power.setVisible(false);
		// 加血数
		hLabel = Label.make("x" + App.HP_BOUGHT_NUMS, 13, 1);
		hLabel.setColor(WYColor3B.make(255, 215, 0));
		hLabel.autoRelease();
		btn_power.addChild(hLabel);
		hLabel.setAnchor(0.5f, 0.5f);
		hLabel.setPosition(btn_power.getWidth() / 2,
				btn_power.getHeight() * 0.5f / 2);
		// 无敌
		Sprite invincibleSprite = Sprite.make(R.drawable.invabcincible1);
		invincibleSprite.autoRelease();
		Sprite invincibleSprite_click = Sprite.make(R.drawable.invabcincible2);
		invincibleSprite_click.autoRelease();
		TargetSelector ts_invincible = new TargetSelector(this,
				"onButtonClick_my(int)", new Object[] { 0 });
		Button btn_invicible = Button.make(invincibleSprite,
				invincibleSprite_click, null, null, ts_invincible);
		this.addChild(btn_invicible);
		btn_invicible.setPosition(s.width * 240 / 480,
				s.height * 120 / 800);
		btn_invicible.setScale(scale_btn);
		btn_invicible.setVisible(false);
		// 无敌数
		iLabel = Label.make("x" + App.IN_BOUGHT_NUMS, 13, 1);
		iLabel.setColor(WYColor3B.make(255, 215, 0));
		iLabel.autoRelease();
		btn_invicible.addChild(iLabel);
		iLabel.setAnchor(0.5f, 0.5f);
		iLabel.setPosition(btn_invicible.getWidth() / 2,
				btn_invicible.getHeight() * 0.5f / 2);
		// 导弹
		Sprite missileSprite = Sprite.make(R.drawable.misaaaaasile1);
		missileSprite.autoRelease();
		Sprite missileSprite_click = Sprite.make(R.drawable.aaamisaaasile2);
		missileSprite_click.autoRelease();
		TargetSelector ts_missile = new TargetSelector(this,
				"onButtonClick_my(int)", new Object[] { 1 });
		// The missile button is the only one of the three left visible; a press launches a salvo
		// of five missiles if any remain.
		Button btn_missile = Button.make(missileSprite, missileSprite_click,
				null, null, ts_missile);
		this.addChild(btn_missile);
		btn_missile.setPosition(s.width *0.9f, s.height * 120
				/ 800);
		btn_missile.setScale(scale_btn);
		// 导弹数
		mLabel = Label.make("x" + App.M_BOUGHT_NUMS, 13, 1);
		mLabel.setColor(WYColor3B.make(255, 215, 0));
		mLabel.autoRelease();
		btn_missile.addChild(mLabel);
		mLabel.setAnchor(0.5f, 0.5f);
		mLabel.setPosition(btn_missile.getWidth() / 2,
				btn_missile.getHeight() * 0.5f / 2);
		// 音效开关
		preference = Director.getInstance().getContext()
				.getSharedPreferences("msc", 0);
		App.EN_SOUND = preference.getBoolean("gmmsc", true);
		// The scene takes accelerometer, touch and double-tap input; a double tap on the fighter
		// opens the icon ring.
		this.setAccelerometerEnabled(true);
		this.setTouchEnabled(true);
		this.setTouchPriority(3);
		this.setDoubleTapEnabled(true);
		this.setDoubleTapPriority(2);
		// Schedules update(float) every frame; it drives all game logic in this class.
		this.schedule(new TargetSelector(this, "update(float)",
				new Object[] { 0.0f }));
	}

	@Override
	public boolean onDoubleTap(MotionEvent event) {
		WYPoint touchXY = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		float touchX = touchXY.x;
		float touchY = touchXY.y;
		if (App.GAME_STATE == App.GAME_ONGOING) {
			float x = carSprite.getPositionX();
			float y = carSprite.getPositionY();
			float w = carSprite.getWidth();
			float h = carSprite.getHeight();
			if (touchX > x - w / 2 && touchX < (w / 2 + x)) {
				if (touchY > y - h / 2 && touchY < (h / 2 + y)) {
					System.out.println("double tap");
			        App.flag_doubleTap=true;
				}
			}
		}
		return true;

	}

	@Override
	protected boolean onBackButton() {
		if (backtimes == 0) {
			App.GAME_STATE = App.GAME_PAUSED;
		}
		backtimes++;
		return false;
	}

    /**
     * Returns cell (x, y) of a sprite sheet made of ITEM_WIDTH by ITEM_HEIGHT cells; with
     * ITEM_WIDTH 64, frameAt(1,0) is the rectangle starting at x 64, 64 wide. Callers set
     * ITEM_WIDTH and ITEM_HEIGHT for their texture first.
     */
    public WYRect frameAt(int x, int y) {
        return WYRect.make(x * ITEM_WIDTH, y * ITEM_HEIGHT, ITEM_WIDTH,
                ITEM_HEIGHT);
    }

    public float DP(float p) {
        return ResolutionIndependent.resolveDp(p);
    }

    /**
     * Builds the seven icons invisible at (x, y), each weapon icon with its greyed overlay as a
     * child anchored at its bottom-left corner so the overlay covers the icon exactly. The hp and
     * invincible icons get count labels near their lower edge.
     */
    public void makeEightIcons(float x,float y){
        // 设置精灵
        i_s2_Sprite = Sprite.make(R.drawable.i_s2);
        i_s2_Sprite.autoRelease();
        this.addChild(i_s2_Sprite);
        i_s2_Sprite.setVisible(false);
        i_s2_Sprite.setPosition(x, y);
        i_s2_disable_Sprite = Sprite.make(R.drawable.i_s2_disable);
        i_s2_disable_Sprite.autoRelease();
        i_s2_Sprite.addChild(i_s2_disable_Sprite);
        i_s2_disable_Sprite.setAnchor(0,0);
        i_s2_disable_Sprite.setPosition(0,0);
        i_s3_Sprite = Sprite.make(R.drawable.i_s3);
        i_s3_Sprite.autoRelease();
        this.addChild(i_s3_Sprite);
        i_s3_Sprite.setVisible(false);
        i_s3_Sprite.setPosition(x, y);
        i_s3_disable_Sprite = Sprite.make(R.drawable.i_s3_disable);
        i_s3_disable_Sprite.autoRelease();
        i_s3_Sprite.addChild(i_s3_disable_Sprite);
        i_s3_disable_Sprite.setAnchor(0,0);
        i_s3_disable_Sprite.setPosition(0,0);
        i_s4_Sprite = Sprite.make(R.drawable.i_s4);
        i_s4_Sprite.autoRelease();
        this.addChild(i_s4_Sprite);
        i_s4_Sprite.setVisible(false);
        i_s4_Sprite.setPosition(x, y);
        i_s4_disable_Sprite = Sprite.make(R.drawable.i_s4_disable);
        i_s4_disable_Sprite.autoRelease();
        i_s4_Sprite.addChild(i_s4_disable_Sprite);
        i_s4_disable_Sprite.setAnchor(0,0);
        i_s4_disable_Sprite.setPosition(0,0);
        i_s5_Sprite = Sprite.make(R.drawable.i_s5);
        i_s5_Sprite.autoRelease();
        this.addChild(i_s5_Sprite);
        i_s5_Sprite.setVisible(false);
        i_s5_Sprite.setPosition(x, y);
        i_s5_disable_Sprite = Sprite.make(R.drawable.i_s5_disable);
        i_s5_disable_Sprite.autoRelease();
        i_s5_Sprite.addChild(i_s5_disable_Sprite);
        i_s5_disable_Sprite.setAnchor(0,0);
        i_s5_disable_Sprite.setPosition(0,0);
        i_s6_Sprite = Sprite.make(R.drawable.i_s6);
        i_s6_Sprite.autoRelease();
        this.addChild(i_s6_Sprite);
        i_s6_Sprite.setVisible(false);
        i_s6_Sprite.setPosition(x, y);
        i_s6_disable_Sprite = Sprite.make(R.drawable.i_s6_disable);
        i_s6_disable_Sprite.autoRelease();
        i_s6_Sprite.addChild(i_s6_disable_Sprite);
        i_s6_disable_Sprite.setAnchor(0,0);
        i_s6_disable_Sprite.setPosition(0,0);
        i_hp_Sprite = Sprite.make(R.drawable.i_hp);
        i_hp_Sprite.autoRelease();
        this.addChild(i_hp_Sprite);
        i_hp_Sprite.setVisible(false);
        i_hp_Sprite.setPosition(x, y);
		// 加血数
		hpLabel = Label.make("x" + App.HP_BOUGHT_NUMS, 11, 1);
		hpLabel.setColor(WYColor3B.make(255, 215, 0));
		hpLabel.autoRelease();
		i_hp_Sprite.addChild(hpLabel);
		hpLabel.setAnchor(0.5f, 0.5f);
		hpLabel.setPosition(i_hp_Sprite.getWidth()*0.5f,
				i_hp_Sprite.getHeight()* 10.0f/54.0f);
        i_in_Sprite = Sprite.make(R.drawable.i_in);
        i_in_Sprite.autoRelease();
        this.addChild(i_in_Sprite);
        i_in_Sprite.setVisible(false);
        i_in_Sprite.setPosition(x, y);
		// 无敌数
		inLabel = Label.make("x" + App.IN_BOUGHT_NUMS, 11, 1);
		inLabel.setColor(WYColor3B.make(255, 215, 0));
		inLabel.autoRelease();
		i_in_Sprite.addChild(inLabel);
		inLabel.setAnchor(0.5f, 0.5f);
		inLabel.setPosition(i_in_Sprite.getWidth()*0.5f,
				i_in_Sprite.getHeight()* 10.0f/54.0f);
    }

    /**
     * Fans the icons out over 0.4 s from (x, y) to points at distance 0.7 times the fighter's
     * height: weapon icons left, lower-left, below, lower-right and right, hp upper-left,
     * invincible upper-right. Only the first icon's move carries a callback, and since all moves
     * share one duration its end marks the whole ring as selectable.
     */
    public void doIconsAction(float x,float y){
    	flag_disp_icons = true;
    	float t = 0.4f;
        float distance = carSprite.getHeight() * 0.7f;
        MoveTo m = MoveTo.make(t, x, y, x - distance, y);
        m.autoRelease();
        i_s2_Sprite.runAction(m);
        i_s2_Sprite.setVisible(true);
        m.setCallback(new Action.Callback() {
			@Override
			public void onUpdate(int arg0, float arg1) {
			}			
			@Override
	    	public void onStop(int arg0) {
				flag_select_icon_en = true;
			}
			@Override
	    	public void onStart(int arg0) {}
        });
        m = MoveTo.make(t, x, y, x - distance, y - distance);
        m.autoRelease();
        i_s3_Sprite.runAction(m);
        i_s3_Sprite.setVisible(true);
        m = MoveTo.make(t, x, y, x - distance, y + distance);
        m.autoRelease();
        i_hp_Sprite.runAction(m);
        i_hp_Sprite.setVisible(true);
        m = MoveTo.make(t, x, y, x + distance, y + distance);
        m.autoRelease();
        i_in_Sprite.runAction(m);
        i_in_Sprite.setVisible(true);
        m = MoveTo.make(t, x, y, x, y - distance);
        m.autoRelease();
        i_s4_Sprite.runAction(m);
        i_s4_Sprite.setVisible(true);
        m = MoveTo.make(t, x, y, x + distance, y - distance);
        m.autoRelease();
        i_s5_Sprite.runAction(m);
        i_s5_Sprite.setVisible(true);
        m = MoveTo.make(t, x, y, x + distance,y);
        m.autoRelease();
        i_s6_Sprite.runAction(m);
        i_s6_Sprite.setVisible(true);
    }

    /**
     * Closes the ring: each outward move is rebuilt and reversed, so every icon travels from its
     * slot back to (x, y) in 0.25 s. When the first icon's reverse move ends, all seven are hidden
     * and parked at (-200, 0), where touch hit tests cannot reach them.
     */
    public void doIconsAction_reverse(float x,float y){
    	float t=0.25f;
        float distance = carSprite.getHeight() * 0.7f;
        MoveTo m = MoveTo.make(t, x, y, x - distance, y);
        m.autoRelease();
        MoveTo m1 = (MoveTo) m.reverse();
        i_s2_Sprite.runAction(m1);
        m1.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int arg0, float arg1) {
			}
			
			@Override
	    	public void onStop(int arg0) {
				// 隐藏icon
				i_s2_Sprite.setVisible(false);
		        i_s3_Sprite.setVisible(false);
		        i_s4_Sprite.setVisible(false);
		        i_s5_Sprite.setVisible(false);
		        i_s6_Sprite.setVisible(false);
				i_hp_Sprite.setVisible(false);
				i_in_Sprite.setVisible(false);
				// 放到屏幕外
		        i_s2_Sprite.setPosition(-200, 0);
		        i_s3_Sprite.setPosition(-200, 0);
		        i_s4_Sprite.setPosition(-200, 0);
		        i_s5_Sprite.setPosition(-200, 0);
		        i_s6_Sprite.setPosition(-200, 0);
				i_hp_Sprite.setPosition(-200, 0);
				i_in_Sprite.setPosition(-200, 0);
			}
			@Override
	    	public void onStart(int arg0) {}
        });
        i_s3_Sprite.setVisible(true);
        m = MoveTo.make(t, x, y, x - distance, y - distance);
        m.autoRelease();
        MoveTo m11 = (MoveTo) m.reverse();
        i_s3_Sprite.runAction(m11);
        i_s4_Sprite.setVisible(true);
        m = MoveTo.make(t, x, y, x, y - distance);
        m.autoRelease();
        MoveTo m12 = (MoveTo) m.reverse();
        i_s4_Sprite.runAction(m12);
        i_s5_Sprite.setVisible(true);
        m = MoveTo.make(t, x, y, x + distance, y - distance);
        m.autoRelease();
        MoveTo m13 = (MoveTo) m.reverse();
        i_s5_Sprite.runAction(m13);
        i_s6_Sprite.setVisible(true);
        m = MoveTo.make(t, x, y, x + distance,y);
        m.autoRelease();
        MoveTo m14 = (MoveTo) m.reverse();
        i_s6_Sprite.runAction(m14);
		i_hp_Sprite.setVisible(true);
		m = MoveTo.make(t, x, y, x - distance, y + distance);
        m.autoRelease();
        MoveTo m15 = (MoveTo) m.reverse();
        i_hp_Sprite.runAction(m15);
		i_in_Sprite.setVisible(true);
		m = MoveTo.make(t, x, y, x + distance, y + distance);
        m.autoRelease();
        MoveTo m16 = (MoveTo) m.reverse();
        i_in_Sprite.runAction(m16);
    }

	/**
	 * Fills the first backdrop column with five screen-sized tiles, each anchored by its top-left
	 * corner at heights h to 5h; the fifth tile repeats the first drawable so the looping scroll
	 * in the constructor joins seamlessly.
	 */
	public void setImage1() {
        map1_1Sprite = Sprite.make(R.drawable.map1_1);
        map1_2Sprite = Sprite.make(R.drawable.map1_2);
        map1_3Sprite = Sprite.make(R.drawable.map1_3);
        map1_4Sprite = Sprite.make(R.drawable.map1_4);
        map1_5Sprite = Sprite.make(R.drawable.map1_1);
        map1_1Sprite.autoRelease();
        mapColorLayer.addChild(map1_1Sprite);
        map1_1Sprite.setContentSize(s.width, s.height);
        map1_1Sprite.setAutoFit(true);
        map1_1Sprite.setAnchor(0, 1);
        map1_1Sprite.setPosition(WYPoint.make(0, s.height));
        
        map1_2Sprite.autoRelease();
        mapColorLayer.addChild(map1_2Sprite);
        map1_2Sprite.setContentSize(s.width, s.height);
        map1_2Sprite.setAutoFit(true);
        map1_2Sprite.setAnchor(0, 1);
        map1_2Sprite.setPosition(WYPoint.make(0, s.height*2));

        map1_3Sprite.autoRelease();
        mapColorLayer.addChild(map1_3Sprite);
        map1_3Sprite.setContentSize(s.width, s.height);
        map1_3Sprite.setAutoFit(true);
        map1_3Sprite.setAnchor(0, 1);
        map1_3Sprite.setPosition(WYPoint.make(0, s.height*3));

        map1_4Sprite.autoRelease();
        mapColorLayer.addChild(map1_4Sprite);
        map1_4Sprite.setContentSize(s.width, s.height);
        map1_4Sprite.setAutoFit(true);
        map1_4Sprite.setAnchor(0, 1);
        map1_4Sprite.setPosition(WYPoint.make(0, s.height*4));

        map1_5Sprite.autoRelease();
        mapColorLayer.addChild(map1_5Sprite);
        map1_5Sprite.setContentSize(s.width, s.height);
        map1_5Sprite.setAutoFit(true);
        map1_5Sprite.setAnchor(0, 1);
        map1_5Sprite.setPosition(WYPoint.make(0, s.height*5));

	}
	/**
	 * Same tiling as setImage1 for the second backdrop column, again repeating the first tile as
	 * the fifth.
	 */
	public void setImage3() {
        map3_1Sprite = Sprite.make(R.drawable.map3_1);
        map3_2Sprite = Sprite.make(R.drawable.map3_2);
        map3_3Sprite = Sprite.make(R.drawable.map3_3);
        map3_4Sprite = Sprite.make(R.drawable.map3_4);
        map3_5Sprite = Sprite.make(R.drawable.map3_1);
        map3_1Sprite.autoRelease();
        mapColorLayer_new.addChild(map3_1Sprite);
        map3_1Sprite.setContentSize(s.width, s.height);
        map3_1Sprite.setAutoFit(true);
        map3_1Sprite.setAnchor(0, 1);
        map3_1Sprite.setPosition(WYPoint.make(0, s.height));

        map3_2Sprite.autoRelease();
        mapColorLayer_new.addChild(map3_2Sprite);
        map3_2Sprite.setContentSize(s.width, s.height);
        map3_2Sprite.setAutoFit(true);
        map3_2Sprite.setAnchor(0, 1);
        map3_2Sprite.setPosition(WYPoint.make(0, s.height*2));

        map3_3Sprite.autoRelease();
        mapColorLayer_new.addChild(map3_3Sprite);
        map3_3Sprite.setContentSize(s.width, s.height);
        map3_3Sprite.setAutoFit(true);
        map3_3Sprite.setAnchor(0, 1);
        map3_3Sprite.setPosition(WYPoint.make(0, s.height*3));

        map3_4Sprite.autoRelease();
        mapColorLayer_new.addChild(map3_4Sprite);
        map3_4Sprite.setContentSize(s.width, s.height);
        map3_4Sprite.setAutoFit(true);
        map3_4Sprite.setAnchor(0, 1);
        map3_4Sprite.setPosition(WYPoint.make(0, s.height*4));

        map3_5Sprite.autoRelease();
        mapColorLayer_new.addChild(map3_5Sprite);
        map3_5Sprite.setContentSize(s.width, s.height);
        map3_5Sprite.setAutoFit(true);
        map3_5Sprite.setAnchor(0, 1);
        map3_5Sprite.setPosition(WYPoint.make(0, s.height*5));
	}

	/**
	 * Loads per-level enemy fire periods and damage. Pigs fire every 10 frames except on level 3
	 * (20); ducks every 30 frames on levels 1 to 3, 15 on 4 and 5, 10 on 6 to 8, 5 on 9 and 10,
	 * and 3 on 11 and 12. Any other level changes only FEQ_Pig and leaves FEQ_Duck and the App
	 * damage values as they were.
	 */
	public void setZidanPinLv() {
		FEQ_Pig = N_1000/N_100;
		switch (App.LEVEL) {
		case 1:
			FEQ_Duck = 30;
			App.DUCK_BULLET_TIME = 6;
			App.HURT_DUCK_BULLET=0.05f;
			App.HURT_PIG_BULLET=0.1f;
			App.HURT_COLLISION=0.005f;
			break;
		case 2:
			FEQ_Duck = 30;
			App.DUCK_BULLET_TIME = 6;
			App.HURT_DUCK_BULLET=0.05f;
			App.HURT_PIG_BULLET=0.1f;
			App.HURT_COLLISION=0.005f;
			break;
		case 3:
			FEQ_Duck = 30;
			FEQ_Pig= N_2000/N_100;
			App.DUCK_BULLET_TIME = 6;
			App.HURT_DUCK_BULLET=0.05f;
			App.HURT_PIG_BULLET=0.1f;
			App.HURT_COLLISION=0.005f;
			break;
		case 4:
			FEQ_Duck = 15;
			App.DUCK_BULLET_TIME = 4;
			App.HURT_DUCK_BULLET=0.05f;
			App.HURT_PIG_BULLET=0.1f;
			App.HURT_COLLISION=0.005f;
			break;
		case 5:
			FEQ_Duck = 15;
			App.DUCK_BULLET_TIME = 4;
			App.HURT_DUCK_BULLET=0.05f;
			App.HURT_PIG_BULLET=0.1f;
			App.HURT_COLLISION=0.005f;
			break;
		case 6:
			FEQ_Duck = N_1000/N_100;
			App.DUCK_BULLET_TIME = 4;
			App.HURT_DUCK_BULLET=0.05f;
			App.HURT_PIG_BULLET=0.1f;
			App.HURT_COLLISION=0.005f;
			break;
		case 7:
			FEQ_Duck = N_1000/N_100;
			App.DUCK_BULLET_TIME = 4;
			App.HURT_DUCK_BULLET=0.05f;
			App.HURT_PIG_BULLET=0.1f;
			App.HURT_COLLISION=0.005f;
			break;
		case 8:
			FEQ_Duck = N_1000/N_100;
			App.DUCK_BULLET_TIME = 4;
			App.HURT_DUCK_BULLET=0.05f;
			App.HURT_PIG_BULLET=0.1f;
			App.HURT_COLLISION=0.005f;
			break;
		case 9:
			FEQ_Duck = N_500/N_100;
			App.DUCK_BULLET_TIME = 4;
			App.HURT_DUCK_BULLET=0.05f;
			App.HURT_PIG_BULLET=0.1f;
			App.HURT_COLLISION=0.005f;
			break;
		case 10:
			FEQ_Duck = N_500/N_100;
			App.DUCK_BULLET_TIME = 4;
			App.HURT_DUCK_BULLET=0.05f;
			App.HURT_PIG_BULLET=0.1f;
			App.HURT_COLLISION=0.005f;
			break;
		case 11:
			FEQ_Duck = N_300/N_100;
			App.DUCK_BULLET_TIME = 4;
			App.HURT_DUCK_BULLET=0.05f;
			App.HURT_PIG_BULLET=0.1f;
			App.HURT_COLLISION=0.005f;
			break;
		case 12:
			FEQ_Duck = N_300/N_100;
			FEQ_Pig= N_1000/N_100;
			App.DUCK_BULLET_TIME = 4;
			App.HURT_DUCK_BULLET=0.05f;
			App.HURT_PIG_BULLET=0.1f;
			App.HURT_COLLISION=0.005f;
			break;
		default:
			break;
		}
	}

	/**
	 * For each weapon type 2 to 6, shows the greyed overlay when its remaining volley count is 0
	 * and hides it otherwise; update decrements these counts one per volley.
	 */
	public void setIconsVisible() {
		if (App.flag_bought_b2 == 0) {
			i_s2_disable_Sprite.setVisible(true);
		} else {
			i_s2_disable_Sprite.setVisible(false);
		}
		if (App.flag_bought_b3 == 0) {
			i_s3_disable_Sprite.setVisible(true);
		} else {
			i_s3_disable_Sprite.setVisible(false);
		}
		if (App.flag_bought_b4 == 0) {
			i_s4_disable_Sprite.setVisible(true);
		} else {
			i_s4_disable_Sprite.setVisible(false);
		}
		if (App.flag_bought_b5 == 0) {
			i_s5_disable_Sprite.setVisible(true);
		} else {
			i_s5_disable_Sprite.setVisible(false);
		}
		if (App.flag_bought_b6 == 0) {
			i_s6_disable_Sprite.setVisible(true);
		} else {
			i_s6_disable_Sprite.setVisible(false);
		}
	}
	/**
	 * Raises the counter, then on the UI thread calls SDK.showGameAd when the count is even and
	 * SDK.gamePause when it is odd, in both cases only if NetUtils reports a connection. The first
	 * call (count 1) takes the gamePause path and the second the showGameAd path.
	 */
	public void showPopAd() {
		GAME_PAUSED_TIMES++;
		if ((GAME_PAUSED_TIMES % 2) == 0) {
				((Activity) Director.getInstance().getContext())
						.runOnUiThread(new Runnable() {
							public void run() {
								boolean isNetWorking = NetUtils
										.isConnectedToInternet(context);
								if (isNetWorking) {
									SDK.showGameAd((Activity) Director
											.getInstance().getContext());
								}
								System.out.println("<<<<<<<<pop ad>>>>>>>>");
							}
						});
		} else {
				((Activity) Director.getInstance().getContext())
						.runOnUiThread(new Runnable() {

							public void run() {
								boolean isNetWorking = NetUtils
										.isConnectedToInternet(context);
								if (isNetWorking) {
									SDK.gamePause((Activity) Director
											.getInstance().getContext());
								}
								System.out.println("<<<<<<<<mybanner>>>>>>>>");

							}
						});
		}
	}
	/**
	 * Per-frame driver. Steps run in a fixed order: beam upkeep, backdrop choice, resume, idle
	 * refresh, the ongoing block (healing, timers, enemy fire, wave advance, player fire,
	 * collisions), then pause, win and loss. Because pause, win and loss are checked after the
	 * ongoing block, a state change made there is handled in the same tick.
	 */
	public void update(float d) {
		// While shooting is allowed, the beam is stretched back to the top of the screen at the
		// start of every tick; the beam collision passes later in this tick shorten it to the
		// first enemy it touches. Once shooting is disabled after the fighter's death, the beam is
		// removed here.
		if(supergunSprite!=null){
			if(App.flag_shoot_collision_en){
				supergunSprite.setContentSize(
						(carSprite.getWidth()/2),
						1.0f*(s.height - supergunSprite.getPositionY()));
			}
			else
			{removeChild(supergunSprite, true);
			 supergunSprite = null;}
		}
		// 初始化
		if (App.flag_change_bk) {
			set_Battle_Picture();
			App.flag_change_bk = false;
		}
		// 回来游戏
		if (App.GAME_STATE == App.GAME_RESUME) {
			// Resume turns into GAME_ONGOING within the same tick, so play continues immediately.
			pausedBK.setVisible(false);
			resumeAllActions(true);
			App.GAME_STATE = App.GAME_ONGOING;
		}
		// While idle behind an overlay, a pending double tap is discarded so the icon ring does
		// not spring open after resume, and any requested HUD refresh is applied.
		if (App.GAME_STATE == App.GAME_FREE) {
			App.flag_doubleTap=false;
			if (App.flag_flushdisplay_en) {
				flush_DataDisplay();
				App.flag_flushdisplay_en = false;
			}
		}
		if (App.GAME_STATE == App.GAME_ONGOING) {
            // set icon
            if (flag_disp_icons) {
                setIconsVisible();
                flag_disp_icons = false;
            }
            // 子弹频率
            if (flag_setbulletFREQ) {
                setZidanPinLv();
                flag_setbulletFREQ = false;
            }
            // 自动加血
			if ((mStepCount % 1000 == 0)) {
				Log.i("plusHP", "自动加血0.01");
				if (App.EN_SOUND) {
					Sound(2);
				}
				App.lifeScale += 0.01;
				if (App.lifeScale >= 1.0f) {
					App.lifeScale = 1.0f;
				}
				App.flag_flushdisplay_en = true;
			}
			if(App.flag_doubleTap){
				doIconsAction(carSprite.getPositionX(),carSprite.getPositionY());
				App.flag_doubleTap=false;
			}
			// 飞机被撞死亡
			if ((App.flag_fighter_boom == true)) {
				if (mStepCount % 10 == 0) {
					App.GAME_STATE = App.GAME_LOOSE;
				}
			}
			// 获得无敌
			if (App.CREDIT_TIME_INVINCIBLE > 0) {
				App.CREDIT_TIME_INVINCIBLE--;
				if (App.CREDIT_TIME_INVINCIBLE <= 0) {
					App.flag_invincible = false;
					App.CREDIT_TIME_INVINCIBLE = 0;
					carSprite_wudi.setVisible(false);
				}
			} else {
				App.flag_invincible = false;
			}
			if (App.flag_flushdisplay_en) {
				flush_DataDisplay();
				App.flag_flushdisplay_en = false;
			}
			// 背景音乐
			if (App.flag_bgmsc_set_en) {
				set_Battle_Music();
				App.flag_bgmsc_set_en = false;
			}
			// 敌机出现
			int liveCount = 0;
            for (int i = 0; i < duckArrayList.size(); i++) {
                Sprite s_duck = (Sprite) duckArrayList.get(i).get("duck");
                // A fresh random index is drawn for every duck, and a duck fires only if the draw
                // equals its own position. At a firing frame each live duck therefore fires
                // independently with chance 1/size: with 4 ducks and FEQ_Duck 30, each has a 1 in
                // 4 chance every 30 frames.
                int index = new Random().nextInt(duckArrayList.size());
                if ((Boolean) duckArrayList.get(i).get("live")) {
                    liveCount++;
                    // 鸭子子弹
                    if ((mStepCount % FEQ_Duck == 0) && (i == index)) {
                        make_Bullet_Enemy(s_duck.getPositionX(),
                                s_duck.getPositionY() - s_duck.getHeight() * 3 / 8,
                                App.BULLET_TYPE_DUCK);
                    }
                }
            }
			for (int i = 0; i < pigArrayList.size(); i++) {
				Sprite s_pig = (Sprite) pigArrayList.get(i).get("pig");
				if ((Boolean) pigArrayList.get(i).get("live")) {
					liveCount++;
					// 猪子弹
					if (mStepCount % FEQ_Pig == 0) {
						if(App.LEVEL==12){
							make_Bullet_Pig(s_pig.getPositionX(), s_pig
									.getPositionY()
									- s_pig.getHeight() * 3 / 8,
									4);
							make_Bullet_Pig(s_pig.getPositionX()-s_pig.getWidth() *0.25f, s_pig
									.getPositionY()
									- s_pig.getHeight() * 3 / 8,
									4);
							make_Bullet_Pig(s_pig.getPositionX()+s_pig.getWidth() *0.25f, s_pig
									.getPositionY()
									- s_pig.getHeight() * 3 / 8,
									4);
						}
						else
						{
							make_Bullet_Pig(s_pig.getPositionX()-s_pig.getWidth() *0.2f, s_pig
									.getPositionY()
									- s_pig.getHeight() * 3 / 8,
									4);
							make_Bullet_Pig(s_pig.getPositionX()+s_pig.getWidth() *0.2f, s_pig
									.getPositionY()
									- s_pig.getHeight() * 3 / 8,
									4);
						}
					}
				}
			}
			// With no live enemy, the field is cleared and the next round hook runs. A hook that
			// adds nothing leaves the count at 0, so the next frame advances again; rounds 21 to
			// 49 dispatch nothing, and reaching 50 declares the win, which the win branch below
			// handles in the same tick.
			if (liveCount == 0) {
				clearBattleField();
				RoundTimes++;
				switch (RoundTimes) {
				case 0:
					addEnemy_Round00();
					break;
				case 1:
					addEnemy_Round01();
					break;
				case 2:
					addEnemy_Round02();
					break;
				case 3:
					addEnemy_Round03();
					break;
				case 4:
					addEnemy_Round04();
					break;
				case 5:
					addEnemy_Round05();
					break;
				case 6:
					addEnemy_Round06();
					break;
				case 7:
					addEnemy_Round07();
					break;
				case 8:
					addEnemy_Round08();
					break;
				case 9:
					addEnemy_Round09();
					break;
				case 10:
					addEnemy_Round10();
					break;
				case 11:
					addEnemy_Round11();
					break;
				case 12:
					addEnemy_Round12();
					break;
				case 13:
					addEnemy_Round13();
					break;
				case 14:
					addEnemy_Round14();
					break;
				case 15:
					addEnemy_Round15();
					break;
				case 16:
					addEnemy_Round16();
					break;
				case 17:
					addEnemy_Round17();
					break;
				case 18:
					addEnemy_Round18();
					break;
				case 19:
					addEnemy_Round19();
					break;
				case 20:
					addEnemy_Round20();
					break;
				
				default:
					if (RoundTimes == 50) {
						App.GAME_STATE = App.GAME_WIN;
					}
					break;
				}
			}
			
			//攻击
			if ((App.flag_shoot_collision_en)){							
				if ((mStepCount % App.FREQ_BULLET_MY == 0)) {					
				if(flag_fire_enabled){
					switch (App.BULLET_TYPE) {
						case 1:
							App.HP_BULLET = 5;
							shootBullet(0);
							StopSound_SuperGun();
							RemoveSuperGun();
							App.flag_flushdisplay_en = true;
							break;
						case 2:
							if(App.flag_bought_b2>0){
								App.flag_bought_b2--;
								App.HP_BULLET = 10;
									shootBullet_green_bullet(-1);
									shootBullet_green_bullet(1);
									StopSound_SuperGun();
									RemoveSuperGun();
								App.flag_flushdisplay_en = true;}
							else
								App.BULLET_TYPE = 1;
							break;
						case 3:
							if(App.flag_bought_b3>0){
								App.flag_bought_b3--;
								App.HP_BULLET = 12;
									shootBullet_red(-1);
									shootBullet_red(1);
									shootBullet_red(0);
									StopSound_SuperGun();
									RemoveSuperGun();
								App.flag_flushdisplay_en = true;}
							else
								App.BULLET_TYPE = 1;
							break;
						case 4:
							if(App.flag_bought_b4>0){
								App.flag_bought_b4--;
								// Type 4 keeps a single beam sprite alive and starts its looping
								// sound only when no player exists or the existing one has
								// stopped, so holding the fighter does not stack sounds or beams.
								App.HP_BULLET = 1;

									if (App.mpSuperGun == null) {
										Sound_SuperGun();
									} else if ((App.mpSuperGun != null)
											&& (!App.mpSuperGun.isPlaying())) {
										Sound_SuperGun();
									}
									if (supergunSprite == null) {
										shootSuperGun();
									}
								App.flag_flushdisplay_en = true;}
							else
								App.BULLET_TYPE = 1;
							break;
						case 5:
							if(App.flag_bought_b5>0){
								App.flag_bought_b5--;
								App.HP_BULLET = 30;

									shootBullet_yellowbanyue();

									StopSound_SuperGun();
									RemoveSuperGun();
								App.flag_flushdisplay_en = true;}
							else
								App.BULLET_TYPE = 1;
							break;
						case 6:
							if(App.flag_bought_b6>0){
								App.flag_bought_b6--;
								App.HP_BULLET = 20;

									shootBullet_greenbanyue(-1);
									shootBullet_greenbanyue(0);
									shootBullet_greenbanyue(1);
									StopSound_SuperGun();
									RemoveSuperGun();
								App.flag_flushdisplay_en = true;}
							else
								App.BULLET_TYPE = 1;
							break;
						default:
							shootBullet(0);
							StopSound_SuperGun();
							RemoveSuperGun();
							break;
					}}
					// The ordinary shot sound plays for every volley except the beam, which has
					// its own looping sound.
					if(flag_fire_enabled){
					if ((App.BULLET_TYPE != 4)) {
						Sound(0);
					}
					}
				}
			}
			// Player weapons are resolved before the fighter-hit passes, so an enemy killed this
			// tick is already live=false and cannot also damage the fighter by contact. The
			// fighter-side passes are skipped once shooting is disabled, which stops a destroyed
			// fighter from dying again.
			_Bullet_Duck_collision();
			_Bomb_Duck_collision();
			_Bullet_Pig_collision();
			_Bomb_Pig_collision();
			_SuperGun_Duck_collision();
			_SuperGun_Pig_collision();
			if (App.flag_shoot_collision_en) {
				_Duckbullet_I_collision();
				_Pigbullet_I_collision();
				_Duck_I_collision();
				_Pig_I_collision();
				collision_HP_M();
			}

		}
		// 暂停
		if (App.GAME_STATE == App.GAME_PAUSED) {
			if (pausedBK == null) {
				pauseLayer();
			} else {
				pausedBK.setVisible(true);
			}
			pauseAllActions(true);
			StopSound_SuperGun();
			showPopAd();
			App.GAME_STATE = App.GAME_FREE;
		}
		// 成功
		if (App.GAME_STATE == App.GAME_WIN) {
			backtimes++;
			StopSound_SuperGun();
			App.M_BOUGHT_NUMS += 2;
			clearBattleField();
			saveLevelData(App.LEVEL, 1, "state");
			if (getLevelState(App.LEVEL + 1) == -1) {
				saveLevelData(App.LEVEL + 1, 0, "state");
			}
			// Levels other than 12 get the screen with next, upgrade and menu buttons; level 12
			// gets the game-complete screen with only a menu button.
			if (App.LEVEL != 12) {
				winLayer();
			} else {
				gameSuccessLayer();
			}

			Sound(4);
			if (AudioManager.isBackgroundPlaying()) {
				AudioManager.stopBackgroundMusic();
			}
			showPopAd();
			App.GAME_STATE = App.GAME_FREE;
		}
		// 失败
		if (App.GAME_STATE == App.GAME_LOOSE) {
			App.flag_fighter_boom = false;
			backtimes++;
			Sound(7);
			failLayer();
			StopSound_SuperGun();

			if (AudioManager.isBackgroundPlaying()) {
				AudioManager.stopBackgroundMusic();
			}
			makeEnemyBoom_yellow(carSprite.getPositionX(),
			carSprite.getPositionY()+carSprite.getHeight()/2, 2);
			Sound(1);
			removeChild(carSprite, true);
			if(supergunSprite!=null){
				removeChild(supergunSprite, true);
				supergunSprite = null;
			}
			clearBattleField();
			showPopAd();
			App.GAME_STATE = App.GAME_FREE;
		}

		// Incremented on every tick whatever the state, which keeps all modulo cadences moving
		// even while paused.
		mStepCount++;

	}
    /**
     * Removes the beam and stops its sound; does nothing when no beam exists.
     */
    public void RemoveSuperGun(){
    	if(supergunSprite!=null){
			removeChild(supergunSprite, true);
    		supergunSprite = null;
    		StopSound_SuperGun();
    	}
    }
	/**
	 * Shows help over the scene with GAME_FREE and backtimes raised; the first touch removes it.
	 */
	public void help() {
		App.GAME_STATE = App.GAME_FREE;
		helpColorLayer = ColorLayer
				.make(WYColor4B.make(0, 0, 0, 100));
		helpColorLayer.autoRelease();
		helpColorLayer.setPosition(0, 0);
		helpColorLayer.setContentSize(s.width, s.height);
		// The help layer uses z App.Z_StartBK, and a second translucent black layer on top darkens
		// the scene further behind the help picture.
		this.addChild(helpColorLayer, App.Z_StartBK);
		ColorLayer cLayer0 = ColorLayer.make(WYColor4B.make(0, 0, 0,
				100));
		cLayer0.setPosition(0, 0);
		cLayer0.setContentSize(s.width, s.height);
		helpColorLayer.addChild(cLayer0);
		helpColorLayer.setVisible(true);
		Sprite helpSprite = Sprite.make(R.drawable.help);
		helpSprite.autoRelease();
		helpColorLayer.addChild(helpSprite);
		helpSprite.setContentSize(s.width, s.height);
		helpSprite.setAutoFit(true);
		helpSprite.setPosition(s.width / 2, s.height / 2);
		backtimes++;
	}

	/**
	 * Plays the ready graphic, scaled from 2.0 to 0.5 over one second, then removes it and chains
	 * into go(). Together the two steps put about two seconds between dismissing help and the
	 * start of play.
	 */
	public void ready() {
		Texture2D tt = Texture2D.make(R.drawable.ready);
		tt.autoRelease();
		Sprite readySprite = Sprite.make(tt);
		this.addChild(readySprite, App.Z_StartBK);
		readySprite.setPosition(s.width / 2, s.height / 2);
		ScaleTo scaleTo = ScaleTo.make(1.0f, 2.0f, 0.5f);
		readySprite.runAction(scaleTo);
		scaleTo.setCallback(new Action.Callback() {
			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				removeChild(node, true);
				go();
			}

			@Override
			public void onStart(int arg0) {
			}

			@Override
			public void onUpdate(int arg0, float arg1) {
			}
		});
	}

	/**
	 * Second half of the countdown: when the go graphic's scaling ends, the state becomes
	 * GAME_ONGOING and the fighter is shown, which is where the level 1 fighter hidden in the
	 * constructor first appears.
	 */
	public void go() {
		Sprite goSprite = Sprite.make(R.drawable.go);
		this.addChild(goSprite, App.Z_StartBK);
		goSprite.setPosition(s.width / 2, s.height / 2);
		ScaleTo scaleTo = ScaleTo.make(1.0f, 2.0f, 0.5f);
		goSprite.runAction(scaleTo);
		scaleTo.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStop(int arg0) {
				App.GAME_STATE = App.GAME_ONGOING;
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				removeChild(node, true);
				carSprite.setVisible(true);
			}

			@Override
			public void onStart(int arg0) {
			}

		});

	}

	/**
	 * Moves to the next level's scene, persisting the score first through putAndGet. The cost is
	 * set to 0 in every case, so the coin check passes whenever SCORE is non-negative and nothing
	 * is deducted. Level 12 only logs, and the flags set first make the new scene pick its
	 * backdrop and refresh its HUD.
	 */
	public void Goto_nextLevel(int thislevel) {
		App.flag_change_bk = true;
		App.flag_flushdisplay_en = true;
		switch (thislevel) {
		case 1:
			App.SCORE_COST = 0;
			if (App.SCORE >= App.SCORE_COST) {
				App.SCORE -= App.SCORE_COST;
				putAndGet();
				Scene002a level2 = new Scene002a();
				level2.autoRelease(true);
				Director.getInstance().replaceScene(level2);
			} else {
				toast("Coins is not enough. ");
			}

			break;
		case 2:
			App.SCORE_COST = 0;
			if (App.SCORE >= App.SCORE_COST) {
				App.SCORE -= App.SCORE_COST;
				putAndGet();
				Scene003a level3 = new Scene003a();
				level3.autoRelease(true);
				Director.getInstance().replaceScene(level3);
			} else {
				toast("Coins is not enough. ");
			}

			break;
		case 3:
			App.SCORE_COST = 0;
			if (App.SCORE >= App.SCORE_COST) {
				App.SCORE -= App.SCORE_COST;
				putAndGet();
				Scene004a level4 = new Scene004a();
				level4.autoRelease(true);
				Director.getInstance().replaceScene(level4);
			} else {
				toast("Coins is not enough. ");
			}

			break;
		case 4:
			App.SCORE_COST = 0;
			if (App.SCORE >= App.SCORE_COST) {
				App.SCORE -= App.SCORE_COST;
				putAndGet();
				Scene005a level5 = new Scene005a();
				level5.autoRelease(true);
				Director.getInstance().replaceScene(level5);
			} else {
				toast("Coins is not enough. ");
			}

			break;
		case 5:
			App.SCORE_COST = 0;
			if (App.SCORE >= App.SCORE_COST) {
				App.SCORE -= App.SCORE_COST;
				putAndGet();
				Scene006a level6 = new Scene006a();
				level6.autoRelease(true);
				Director.getInstance().replaceScene(level6);
			} else {
				toast("Coins is not enough. ");
			}

			break;
		case 6:
			App.SCORE_COST = 0;
			if (App.SCORE >= App.SCORE_COST) {
				App.SCORE -= App.SCORE_COST;
				putAndGet();
				Scene007a level7 = new Scene007a();
				level7.autoRelease(true);
				Director.getInstance().replaceScene(level7);
			} else {
				toast("Coins is not enough. ");
			}

			break;
		case 7:
			App.SCORE_COST = 0;
			if (App.SCORE >= App.SCORE_COST) {
				App.SCORE -= App.SCORE_COST;
				putAndGet();
				Scene008a level8 = new Scene008a();
				level8.autoRelease(true);
				Director.getInstance().replaceScene(level8);
			} else {
				toast("Coins is not enough. ");
			}

			break;
		case 8:
			App.SCORE_COST = 0;
			if (App.SCORE >= App.SCORE_COST) {
				App.SCORE -= App.SCORE_COST;
				putAndGet();
				Scene009a level9 = new Scene009a();
				level9.autoRelease(true);
				Director.getInstance().replaceScene(level9);
			} else {
				toast("Coins is not enough. ");
			}

			break;
		case 9:
			App.SCORE_COST = 0;
			if (App.SCORE >= App.SCORE_COST) {
				App.SCORE -= App.SCORE_COST;
				putAndGet();
				Scene010a level10 = new Scene010a();
				level10.autoRelease(true);
				Director.getInstance().replaceScene(level10);
			} else {
				toast("Coins is not enough. ");
			}

			break;
		case 10:
			App.SCORE_COST = 0;
			if (App.SCORE >= App.SCORE_COST) {
				App.SCORE -= App.SCORE_COST;
				putAndGet();
				Scene011a level11 = new Scene011a();
				level11.autoRelease(true);
				Director.getInstance().replaceScene(level11);
			} else {
				toast("Coins is not enough. ");
			}

			break;
		case 11:
			App.SCORE_COST = 0;
			if (App.SCORE >= App.SCORE_COST) {
				App.SCORE -= App.SCORE_COST;
				putAndGet();
				Scene012a level12 = new Scene012a();
				level12.autoRelease(true);
				Director.getInstance().replaceScene(level12);
			} else {
				toast("Coins is not enough. ");
			}

			break;
		case 12:
			System.out.println("game complete");
			break;
		default:
			break;
		}
	}
	/**
	 * Restarts the given level by replacing this scene with a new instance of that level's scene
	 * class; numbers outside 1 to 12 do nothing.
	 */
	public void replay(int thislevel) {
		App.flag_change_bk = true;
		switch (thislevel) {
		case 1:
			Scene001a level1 = new Scene001a();
			level1.autoRelease(true);
			Director.getInstance().replaceScene(level1);

			break;
		case 2:
			Scene002a level2 = new Scene002a();
			level2.autoRelease(true);
			Director.getInstance().replaceScene(level2);

			break;
		case 3:
			Scene003a level3 = new Scene003a();
			level3.autoRelease(true);
			Director.getInstance().replaceScene(level3);

			break;
		case 4:
			Scene004a level4 = new Scene004a();
			level4.autoRelease(true);
			Director.getInstance().replaceScene(level4);

			break;
		case 5:
			Scene005a level5 = new Scene005a();
			level5.autoRelease(true);
			Director.getInstance().replaceScene(level5);

			break;
		case 6:
			Scene006a level6 = new Scene006a();
			level6.autoRelease(true);
			Director.getInstance().replaceScene(level6);

			break;
		case 7:
			Scene007a level7 = new Scene007a();
			level7.autoRelease(true);
			Director.getInstance().replaceScene(level7);

			break;
		case 8:
			Scene008a level8 = new Scene008a();
			level8.autoRelease(true);
			Director.getInstance().replaceScene(level8);

			break;
		case 9:
			Scene009a level9 = new Scene009a();
			level9.autoRelease(true);
			Director.getInstance().replaceScene(level9);

			break;
		case 10:
			Scene010a level10 = new Scene010a();
			level10.autoRelease(true);
			Director.getInstance().replaceScene(level10);

			break;
		case 11:
			Scene011a level11 = new Scene011a();
			level11.autoRelease(true);
			Director.getInstance().replaceScene(level11);

			break;
		case 12:
			Scene012a level12 = new Scene012a();
			level12.autoRelease(true);
			Director.getInstance().replaceScene(level12);

			break;
		default:
			break;
		}
	}
    /**
     * Zeroes the invincibility, double-shot and beam timers; they live in App statics and would
     * otherwise carry into the next scene.
     */
    public void clearAllTime(){
    	App.CREDIT_TIME_DOUBLE=0;
    	App.CREDIT_TIME_INVINCIBLE=0;
    	App.CREDIT_TIME_SUPERGUN=0;
    }
    /**
     * Resets state that survives scene changes: timers, full life and shooting enabled, which the
     * death path turned off. Replay, menu and upgrade call it before leaving; next level does not,
     * so life carries over.
     */
    public void resumeMyData(){
        clearAllTime();
        App.lifeScale=1.0f;
        App.flag_shoot_collision_en=true;
    }
	/**
	 * Handler for the overlay buttons: 0 resume, 1 replay, 2 menu, 3 next level, 4 upgrade store.
	 * SDK.gameAgain runs on every press before the switch.
	 */
	public void onButtonClick(int x) {
		SDK.gameAgain((Activity) Director
				.getInstance().getContext());
		Sound(5);
		switch (x) {
		case 0:
			pausedBK.setVisible(false);
			// Clearing backtimes lets the pause button and item buttons work again once play
			// resumes.
			backtimes =0;
			// Resume is finished in update through GAME_RESUME, which also clears the pause layer and
			// resumes actions.
			App.GAME_STATE = App.GAME_RESUME;
			System.out.println("resume");
			break;
		case 1:
			System.out.println("replay");
			resumeMyData();
			replay(App.LEVEL);

			break;
		case 2:
			System.out.println("menu");
			resumeMyData();
			if (AudioManager.isBackgroundPlaying()) {
				AudioManager.stopBackgroundMusic();
			}
			App.flag_from_menu_step = true;
			LevelScene stepScene = new LevelScene();
			stepScene.autoRelease(true);
			Director.getInstance().replaceScene(stepScene);

			break;
		case 3:
			System.out.println("next level");
			clearAllTime();
			// Only the timers are cleared here, so the fighter enters the next level with the life
			// it finished this one with.
			Goto_nextLevel(App.LEVEL);
			break;
		case 4:
			System.out.println("upgrade");
			resumeMyData();
			if (AudioManager.isBackgroundPlaying()) {
				AudioManager.stopBackgroundMusic();
			}
			App.flag_from_menu_step = true;
			Director.getInstance().replaceScene(new upgradeScene());
			break;
		default:
			break;
		}
	}
	/**
	 * Handler for the on-screen item buttons; ignored while backtimes is above 0. The pickup sound
	 * plays for codes other than 1, because the missile launch plays its own sound in _make_Bomb.
	 */
	public void onButtonClick_my(int x) {
		if (backtimes <= 0) {
			if (App.EN_SOUND) {
				if (x != 1) {
					Sound(2);
				}
			}
			App.flag_flushdisplay_en = true;
			switch (x) {
			case -1:
				System.out.println("++hp");
				// Each heal spends one bought unit and adds 0.1 life, capped at 1.0; from 0.95 the
				// result is 1.0, not 1.05.
				if (App.HP_BOUGHT_NUMS > 0) {
					App.HP_BOUGHT_NUMS--;
					App.lifeScale = (float) (App.lifeScale + 0.1);
					if (App.lifeScale >= 1.0f) {
						App.lifeScale = 1.0f;
					}
					App.flag_flushdisplay_en = true;
				}
				break;
			case 0:
				System.out.println("invicible");
				// Invincibility time is added to whatever remains, so two uses in a row stack
				// their durations.
				if (App.IN_BOUGHT_NUMS > 0) {
					App.IN_BOUGHT_NUMS--;
					App.flag_invincible = true;
					App.CREDIT_TIME_INVINCIBLE += App.ONE_invincible_TIME;
					carSprite_wudi.setVisible(true);
				}
				break;
			case 1:
				// missile
				if (App.M_BOUGHT_NUMS > 0) {
					_make_Bomb(s.width * 0.1f, 0, false);
					_make_Bomb(s.width * 0.3f, 0, false);
					_make_Bomb(s.width * 0.5f, 0, false);
					_make_Bomb(s.width * 0.7f, 0, false);
					_make_Bomb(s.width * 0.9f, 0, false);

					App.M_BOUGHT_NUMS--;
					App.flag_flushdisplay_en = true;

				}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Rereads the effects preference first, since the pause menu may have changed it, then
	 * requests a pause; raising backtimes makes further presses ignored until resume resets it.
	 */
	public void setPause(int x) {
		if (backtimes <= 0) {
			preference = Director.getInstance().getContext()
					.getSharedPreferences("msc", 0);
			App.EN_SOUND = preference.getBoolean("gmmsc", true);
			if (App.EN_SOUND) {
				Sound(5);
			}
			System.out.println("set pause");
			App.GAME_STATE = App.GAME_PAUSED;
			backtimes++;
		}
	}


    @Override
    public boolean wyTouchesMoved(MotionEvent event) {
        float distance = carSprite.getHeight() * 0.7f;
        if (((App.GAME_STATE == App.GAME_ONGOING))) {
            if (App.flag_move) {
                WYPoint touchXY = Director.getInstance().convertToGL(
                        event.getX(), event.getY());
                float touchX = touchXY.x;
                float touchY = touchXY.y;
                if (flag_setposition_enable) {
                    carSprite.setPosition(touchX, touchY);
                    if(i_s2_Sprite!=null&&i_s2_Sprite.isVisible()
                    		&&flag_select_icon_en){
                        i_s2_Sprite.setPosition(touchX-distance, touchY);
                        i_s3_Sprite.setPosition(touchX - distance, touchY - distance);
                        i_s4_Sprite.setPosition(touchX, touchY - distance);
                        i_s5_Sprite.setPosition(touchX + distance, touchY - distance);
                        i_s6_Sprite.setPosition(touchX + distance,touchY);
                        i_hp_Sprite.setPosition(touchX - distance, touchY + distance);
                        i_in_Sprite.setPosition(touchX + distance, touchY + distance);
                    }
                    // While the ring is hidden the icons are kept far below the screen at y -3000,
                    // so hit tests in wyTouchesBegan cannot match them.
                    if(i_s2_Sprite!=null&&!i_s2_Sprite.isVisible()){
                    	 i_s2_Sprite.setPosition(touchX-distance, -3000);
                         i_s3_Sprite.setPosition(touchX - distance, -3000);
                         i_s4_Sprite.setPosition(touchX, -3000);
                         i_s5_Sprite.setPosition(touchX + distance, -3000);
                         i_s6_Sprite.setPosition(touchX + distance,-3000);
                         i_hp_Sprite.setPosition(touchX - distance, -3000);
                         i_in_Sprite.setPosition(touchX + distance, -3000);
                    }
					if (App.flag_shoot_collision_en) {
						if(supergunSprite!=null){
							supergunSprite.setPosition(
								touchX,
								carSprite.getPositionY()+
								0.0f* carSprite.getHeight() / 2);}
					}
				}
			}
		}
		return super.wyTouchesMoved(event);
	}
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
        if(helpColorLayer!=null) {
            removeChild(helpColorLayer, true);
            helpColorLayer = null;
            backtimes=0;
            // start
            ready();
            toast("Tips : \n" +
            	"You can buy weapons in the upgrade store.");
            
            toast("Tips : \n" +
                	"You can buy weapons in the upgrade store.");
        }
		App.flag_boomming = true;
		WYPoint touchXY = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		float touchX = touchXY.x;
		float touchY = touchXY.y;
		if (App.GAME_STATE == App.GAME_ONGOING) {
			float x = carSprite.getPositionX();
			float y = carSprite.getPositionY();
			float w = carSprite.getWidth();
			float h = carSprite.getHeight();
			if (touchX > x - w / 2 && touchX < (w / 2 + x)) {
				if (touchY > y - h / 2 && touchY < (h / 2 + y)) {
					System.out.println("car is clicked");
					flag_setposition_enable = true;
					flag_fire_enabled = true;
					return true;
				}
			} else {
				flag_setposition_enable = false;
			}
			// Icons are tested in a fixed order, weapons 2 to 6, then hp, then invincible, and the
			// first hit wins. Choosing a weapon only sets App.BULLET_TYPE; if its count is 0,
			// update switches back to type 1 at the next volley.
			if(flag_select_icon_en){
				//b2
				float x2 = i_s2_Sprite.getPositionX();
				float y2 = i_s2_Sprite.getPositionY();
				float w2 = i_s2_Sprite.getWidth();
				float h2 = i_s2_Sprite.getHeight();
				if (touchX > x2 - w2 / 2 && touchX < (w2 / 2 + x2)) {
					if (touchY > y2 - h2 / 2 && touchY < (h2 / 2 + y2)) {
						System.out.println("b2 is clicked");
						if (App.EN_SOUND) {
							Sound(5);
						}
						    doIconsAction_reverse(carSprite.getPositionX(),carSprite.getPositionY());
							flag_select_icon_en = false;
			        	    App.BULLET_TYPE = 2;
							return true;
						}
				}
				//b3
				float x3 = i_s3_Sprite.getPositionX();
				float y3 = i_s3_Sprite.getPositionY();
				float w3 = i_s3_Sprite.getWidth();
				float h3 = i_s3_Sprite.getHeight();
				if (touchX > x3 - w3 / 2 && touchX < (w3 / 2 + x3)) {
					if (touchY > y3 - h3 / 2 && touchY < (h3 / 2 + y3)) {
						System.out.println("b3 is clicked");
						if (App.EN_SOUND) {
							Sound(5);
						}
							doIconsAction_reverse(carSprite.getPositionX(),carSprite.getPositionY());
							flag_select_icon_en = false;
			        	    App.BULLET_TYPE = 3;
							return true;
						}
				}
				//b4
				float x4 = i_s4_Sprite.getPositionX();
				float y4 = i_s4_Sprite.getPositionY();
				float w4 = i_s4_Sprite.getWidth();
				float h4 = i_s4_Sprite.getHeight();
				if (touchX > x4 - w4 / 2 && touchX < (w4 / 2 + x4)) {
					if (touchY > y4 - h4 / 2 && touchY < (h4 / 2 + y4)) {
						System.out.println("b4 is clicked");
						if (App.EN_SOUND) {
							Sound(5);
						}
							doIconsAction_reverse(carSprite.getPositionX(),carSprite.getPositionY());
							flag_select_icon_en = false;
			        	    App.BULLET_TYPE = 4;
							App.flag_supergun_added =true;
							return true;
						}
				}
				//b5
				float x5 = i_s5_Sprite.getPositionX();
				float y5 = i_s5_Sprite.getPositionY();
				float w5 = i_s5_Sprite.getWidth();
				float h5 = i_s5_Sprite.getHeight();
				if (touchX > x5 - w5 / 2 && touchX < (w5 / 2 + x5)) {
					if (touchY > y5 - h5 / 2 && touchY < (h5 / 2 + y5)) {
						System.out.println("b5 is clicked");
						if (App.EN_SOUND) {
							Sound(5);
						}
						    doIconsAction_reverse(carSprite.getPositionX(),carSprite.getPositionY());
							flag_select_icon_en = false;
			        	    App.BULLET_TYPE = 5;
							return true;
						}
				}
				//b6
				float x6 = i_s6_Sprite.getPositionX();
				float y6 = i_s6_Sprite.getPositionY();
				float w6 = i_s6_Sprite.getWidth();
				float h6 = i_s6_Sprite.getHeight();
				if (touchX > x6 - w6 / 2 && touchX < (w6 / 2 + x6)) {
					if (touchY > y6 - h6 / 2 && touchY < (h6 / 2 + y6)) {
						System.out.println("b6 is clicked");
						if (App.EN_SOUND) {
							Sound(5);
						}
							doIconsAction_reverse(carSprite.getPositionX(),carSprite.getPositionY());
							flag_select_icon_en = false;
			        	    App.BULLET_TYPE = 6;
							return true;
						}
				}
				//hp
				float x_hp = i_hp_Sprite.getPositionX();
				float y_hp = i_hp_Sprite.getPositionY();
				float w_hp = i_hp_Sprite.getWidth();
				float h_hp = i_hp_Sprite.getHeight();
				if (touchX > x_hp - w_hp / 2 && touchX < (w_hp / 2 + x_hp)) {
					if (touchY > y_hp - h_hp / 2 && touchY < (h_hp / 2 + y_hp)) {
						System.out.println("_hp is clicked");
						if (App.EN_SOUND) {
							Sound(2);
						}
						  // The hp icon heals without closing the ring, so it can be tapped
						  // several times in a row; each tap spends one unit and adds 0.1 life up
						  // to 1.0.
						  if (App.HP_BOUGHT_NUMS > 0) {
							  App.HP_BOUGHT_NUMS--;
							  App.lifeScale = (float) (App.lifeScale + 0.1);
								if (App.lifeScale >= 1.0f) {
									App.lifeScale = 1.0f;
								}
								App.flag_flushdisplay_en = true;
							}
							return true;
						}
				}
				//i_in
				float x_in = i_in_Sprite.getPositionX();
				float y_in = i_in_Sprite.getPositionY();
				float w_in = i_in_Sprite.getWidth();
				float h_in = i_in_Sprite.getHeight();
				if (touchX > x_in - w_in / 2 && touchX < (w_in / 2 + x_in)) {
					if (touchY > y_in - h_in / 2 && touchY < (h_in / 2 + y_in)) {
						System.out.println("_in is clicked");
						if (App.EN_SOUND) {
							Sound(2);
						}
							if (App.IN_BOUGHT_NUMS > 0) {
								App.IN_BOUGHT_NUMS--;
								App.flag_invincible = true;
								App.CREDIT_TIME_INVINCIBLE += App.ONE_invincible_TIME;
								carSprite_wudi.setVisible(true);
								App.flag_flushdisplay_en = true;
							}
							doIconsAction_reverse(carSprite.getPositionX(),carSprite.getPositionY());
							flag_select_icon_en = false;
							return true;
						}
				}
			}
			// A touch that misses every icon while the ring is open just closes it.
			if(flag_select_icon_en){
				doIconsAction_reverse(carSprite.getPositionX(),carSprite.getPositionY());
				flag_select_icon_en = false;
				return true;
			}
		}
		// The music toggle flips "bgmsc" and applies it at once through set_Battle_Music; the
		// effects toggle only flips "gmmsc". The toggle pictures are refreshed when the touch
		// ends.
		if ((pausedBK != null) && (pausedBK.isVisible() == true)) {
			    // yinyue
		    	float x=BGmscSprite.getPositionX();
		    	float y=BGmscSprite.getPositionY();
		    	float w=BGmscSprite.getWidth();
		    	float h=BGmscSprite.getHeight();
				if ((touchX > x-w/2 && touchX < (w/2 + x))) {
					if ((touchY > y-h/2 && touchY < (h/2 + y))) {
							Sound(5);
							System.out.println("bg msc is clicked");
							preference = Director.getInstance().getContext()
									.getSharedPreferences("msc", 0);
							App.EN_MUSIC = !preference.getBoolean("bgmsc", true);
							preference.edit().putBoolean("bgmsc", App.EN_MUSIC)
									.commit();
							set_Battle_Music();
					}
				}
				x=GMMscSprite.getPositionX();
		    	y=GMMscSprite.getPositionY();
		    	w=GMMscSprite.getWidth();
		    	h=GMMscSprite.getHeight();
				if ((touchX > x-w/2 && touchX < (w/2 + x))) {
					if ((touchY > y-h/2 && touchY < (h/2 + y))) {
							Sound(5);
							System.out.println("gm msc is clicked");
							preference = Director.getInstance().getContext()
									.getSharedPreferences("msc", 0);
							preference.edit()
									.putBoolean("gmmsc",
											!preference.getBoolean("gmmsc",
													true)).commit();
					}
				}
		}
		return super.wyTouchesBegan(event);
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		flag_setposition_enable = false;
		flag_fire_enabled = false;
		if (supergunSprite != null) {
			StopSound_SuperGun();
			RemoveSuperGun();
		}
		if ((pausedBK != null) && (pausedBK.isVisible() == true)) {
			WYPoint touchXY = Director.getInstance().convertToGL(
					event.getX(), event.getY());
			float x = touchXY.x;
			float y = touchXY.y;
			preference = Director.getInstance().getContext()
					.getSharedPreferences("msc", 0);
			App.EN_MUSIC = preference.getBoolean("bgmsc", true);
			if (App.EN_MUSIC == true) {
				BGmscSprite.setVisible(true);
				BGmscSprite01.setVisible(false);
			} else {
				BGmscSprite.setVisible(false);
				BGmscSprite01.setVisible(true);
			}
			preference = Director.getInstance().getContext()
					.getSharedPreferences("msc", 0);
			App.EN_SOUND = preference.getBoolean("gmmsc", true);
			if (App.EN_SOUND == true) {
				GMMscSprite.setVisible(true);
				GMMscSprite01.setVisible(false);
			} else {
				GMMscSprite.setVisible(false);
				GMMscSprite01.setVisible(true);
			}
		}
		return super.wyTouchesEnded(event);
	}

	/**
	 * Spawns a duck bullet whose picture depends on flag; update passes App.BULLET_TYPE_DUCK. It
	 * falls straight down by 1.2 screen heights over App.DUCK_BULLET_TIME seconds: on an 800-high
	 * screen with 4 s that is 960 units at 240 per second, so it ends below the bottom edge before
	 * onStop removes it.
	 */
	public void make_Bullet_Enemy(float x, float y, int flag) {
		// 测试产生子弹
		float scale_bullet_duck = 1.0f;
		Texture2D tex_bullet = null;
		switch (flag) {
		case 1:
			tex_bullet = Texture2D.make(R.drawable.my1);
			break;
		case 2:
			tex_bullet = Texture2D.make(R.drawable.my2);
			break;
		case 3:
			tex_bullet = Texture2D.make(R.drawable.my3);
			break;
		case 4:
			tex_bullet = Texture2D.make(R.drawable.my7);
			break;
		case 5:
			tex_bullet = Texture2D.make(R.drawable.my8);
			break;
		case 6:
			tex_bullet = Texture2D.make(R.drawable.my9);
			break;
		default:
			tex_bullet = Texture2D.make(R.drawable.my9);
			break;
		}
		tex_bullet.autoRelease();
		Sprite bulletSprite = Sprite.make(tex_bullet);
		bulletSprite.setContentSize(bulletSprite.getWidth()*scale_bullet_duck,
				bulletSprite.getHeight()*scale_bullet_duck);
		bulletSprite.setAutoFit(true);
		bulletSprite.setAnchor(0.5f, 0);
		bulletSprite.setPosition(x, y);
		this.addChild(bulletSprite, App.Z_SuperGun);
		bulletOfDuckSprites.add(bulletSprite);
		MoveTo moveTo = MoveTo.make(App.DUCK_BULLET_TIME, x, y, x, y
				- s.height * 1.2f);
		moveTo.autoRelease();
		bulletSprite.runAction(moveTo);
		moveTo.setCallback(new Action.Callback() {
			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				bulletOfDuckSprites.remove(node);
				removeChild(node, true);
			}

			@Override
			public void onStart(int arg0) {
			}

			@Override
			public void onUpdate(int arg0, float arg1) {
			}
		});
	}

	// 猪
	public void make_Bullet_Pig(float x, float y, int flag) {
		// 测试产生子弹
		float scale_bullet_pig = 1.0f;
		Texture2D tex_bullet = null;
		switch (flag) {
		case 4:
			tex_bullet = Texture2D.make(R.drawable.my4);
			break;
		case 5:
			tex_bullet = Texture2D.make(R.drawable.my5);
			break;

		default:
			tex_bullet = Texture2D.make(R.drawable.my4);
			break;
		}
		tex_bullet.autoRelease();
		Sprite bulletSprite = Sprite.make(tex_bullet);
		bulletSprite.setContentSize(bulletSprite.getWidth()*scale_bullet_pig,
				bulletSprite.getHeight()*scale_bullet_pig);
		bulletSprite.setAutoFit(true);
		bulletSprite.setAnchor(0.5f, 0);
		bulletSprite.setPosition(x, y);
		this.addChild(bulletSprite, App.Z_SuperGun);
		
		bulletOfPigSprites.add(bulletSprite);

		MoveTo moveTo = MoveTo.make(App.PIG_BULLET_TIME, x, y, x, 0);
		moveTo.autoRelease();
		bulletSprite.runAction(moveTo);
		moveTo.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				bulletOfPigSprites.remove(node);
				removeChild(node, true);
			}

			@Override
			public void onStart(int arg0) {
			}

		});
	}

	/**
	 * Beam anchored bottom-centre at the fighter, half its width, reaching the top of the screen.
	 * Tagged TAG_SUPERGUN. update and the collision methods resize it each tick.
	 */
	public void shootSuperGun() {
		supergunSprite = Sprite.make(R.drawable.my6_new);
		supergunSprite.autoRelease();
		this.addChild(supergunSprite, App.Z_SuperGun, App.TAG_SUPERGUN);
		float carSprite_w=carSprite.getWidth();
		float carSprite_h=carSprite.getHeight();
		// The zero factor puts the beam's base at the fighter's centre height; on an 800-high
		// screen with the fighter at y 200 the beam starts 600 tall.
		float y0=carSprite.getPositionY()+0.0f*carSprite_h/2;
		supergunSprite.setAnchor(0.5f, 0);
		supergunSprite.setPosition(carSprite.getPositionX(),y0);
		supergunSprite.setContentSize(
				(carSprite_w*1.0f/2),
				1.0f*(s.height - y0));
		supergunSprite.setAutoFit(true);
	}

    /**
     * Toasts are posted to the UI thread through runOnUiThread, since the scene's callbacks run on
     * the engine's thread.
     */
    public void toast(final String x) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(context, x, Toast.LENGTH_SHORT).show();
			}
		});
	}
    
	/**
	 * flag -1, 0 or 1 puts the shot at the fighter's left quarter, nose or right quarter; other
	 * values leave it at (0, 0). The half-size shot is anchored at its top edge and flies straight
	 * up to 100 units above the screen in App.T_banyue seconds.
	 */
	public void shootBullet_green_bullet(int flag) {
		float x = 0;
		float y = 0;
		switch (flag) {
		case -1:
			x = carSprite.getPositionX() - carSprite.getWidth() / 4;
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.3f;
			break;
		case 0:
			x = carSprite.getPositionX();
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.5f;
			break;
		case 1:
			x = carSprite.getPositionX() + carSprite.getWidth() / 4;
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.3f;
			break;
		default:
			break;
		}
		float scale=0.5f;
		Sprite bulletSprite = Sprite.make(R.drawable.my12);
		bulletSprite.setContentSize(bulletSprite.getWidth()*scale,
				bulletSprite.getHeight()*scale);
		bulletSprite.setAutoFit(true);
		bulletSprite.autoRelease();
		bulletSprite.setPosition(x, y);
		bulletSprite.setAnchor(0.5f, 1.0f);
		addChild(bulletSprite);
		bulletSprites.add(bulletSprite);
		MoveTo moveTo = MoveTo.make(App.T_banyue, x, y, x,
				s.height + 100);
		moveTo.autoRelease();
		bulletSprite.runAction(moveTo);
		moveTo.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				bulletSprites.remove(node);
				removeChild(node, true);
			}

			@Override
			public void onStart(int arg0) {
			}

		});
	}
	/**
	 * Fanned shot: flag 0 travels at angle -90 and each step of flag turns the direction by 20
	 * degrees, with the sprite rotated by the same amount. It covers 750 units in 2 s whatever the
	 * screen size, and onStop removes it.
	 */
	public void shootBullet_red(int flag) {
		float x = 0;
		float y = 0;
		switch (flag) {
		case -1:
			x = carSprite.getPositionX() - carSprite.getWidth() / 4;
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.3f;
			break;
		case 0:
			x = carSprite.getPositionX();
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.5f;
			break;
		case 1:
			x = carSprite.getPositionX() + carSprite.getWidth() / 4;
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.3f;
			break;
		default:
			break;
		}
		Sprite bulletSprite = Sprite.make(R.drawable.my13);
		bulletSprite.setContentSize(bulletSprite.getWidth()*0.5f,
				bulletSprite.getHeight()*0.5f);
		bulletSprite.setAutoFit(true);
		bulletSprite.autoRelease();
		bulletSprite.setPosition(x, y);
		bulletSprite.setAnchor(0.5f, 1.0f);
		addChild(bulletSprite);
		bulletSprites.add(bulletSprite);
		float y0 = s.height + 100;
		// fan out by 20 degrees per side
		MoveByAngle moveByAngle = MoveByAngle.make(2.0f, flag*20-90, 750);
		moveByAngle.autoRelease();
		bulletSprite.setRotation(flag*20);
		bulletSprite.runAction(moveByAngle);
		moveByAngle.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {

			}

			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				bulletSprites.remove(node);
				removeChild(node, true);
			}

			@Override
			public void onStart(int arg0) {

			}

		});

	}

	// 普通子弹
	public void shootBullet(int flag) {
		float x = 0;
		float y = 0;
		switch (flag) {
		case -1:
			x = carSprite.getPositionX() - carSprite.getWidth() / 4;
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.3f;
			break;
		case 0:
			x = carSprite.getPositionX();
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.5f;
			break;
		case 1:
			x = carSprite.getPositionX() + carSprite.getWidth() / 4;
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.3f;
			break;
		default:
			break;
		}

		Sprite bulletSprite = Sprite.make(R.drawable.my0);
		bulletSprite.setContentSize(bulletSprite.getWidth()*0.5f,
				bulletSprite.getHeight()*0.5f);
		bulletSprite.setAutoFit(true);
		bulletSprite.autoRelease();
		bulletSprite.setPosition(x, y);
		bulletSprite.setAnchor(0.5f, 1.0f);
		addChild(bulletSprite);
		bulletSprites.add(bulletSprite);
		MoveTo moveTo = MoveTo.make(App.T_banyue, x, y, x,
				s.height + 100);
		moveTo.autoRelease();
		bulletSprite.runAction(moveTo);
		moveTo.setCallback(new Action.Callback() {
			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				bulletSprites.remove(node);
				removeChild(node, true);
			}

			@Override
			public void onStart(int arg0) {
			}

			@Override
			public void onUpdate(int arg0, float arg1) {
			}
		});
	}
	
	/**
	 * Single large shot from the fighter's nose, scaled to 40%, flying straight up off the screen
	 * in App.T_banyue seconds.
	 */
	public void shootBullet_yellowbanyue() {
		float x = 0;
		float y = 0;
		    x = carSprite.getPositionX(); 
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.5f;

		float scale=0.4f;
		Sprite bulletSprite = Sprite.make(R.drawable.my10);
		bulletSprite.setContentSize(bulletSprite.getWidth()*scale,
				bulletSprite.getHeight()*scale);
		bulletSprite.setAutoFit(true);
		bulletSprite.autoRelease();
		bulletSprite.setPosition(x, y);
		bulletSprite.setAnchor(0.5f, 1.0f);
		addChild(bulletSprite);
		bulletSprites.add(bulletSprite);
		MoveTo moveTo = MoveTo.make(App.T_banyue, x, y, x,
				s.height + 100);
		moveTo.autoRelease();
		bulletSprite.runAction(moveTo);
		moveTo.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {

			}

			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				bulletSprites.remove(node);
				removeChild(node, true);
			}

			@Override
			public void onStart(int arg0) {

			}

		});
	
	}
	/**
	 * Same fan as shootBullet_red, with the picture squeezed to 20% width and 40% height.
	 */
	public void shootBullet_greenbanyue(int flag) {
		float x = 0;
		float y = 0;
		switch (flag) {
		case -1:
			x = carSprite.getPositionX() - carSprite.getWidth() / 4;
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.3f;
			break;
		case 0:
			x = carSprite.getPositionX();
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.5f;
			break;
		case 1:
			x = carSprite.getPositionX() + carSprite.getWidth() / 4;
			y = carSprite.getPositionY() + carSprite.getHeight() * 0.3f;
			break;
		default:
			break;
		}
		float widthScale=0.2f;
		float heightScale=0.4f;
		Sprite bulletSprite = Sprite.make(R.drawable.my11);
		bulletSprite.setContentSize(bulletSprite.getWidth()*widthScale,
				bulletSprite.getHeight()*heightScale);
		bulletSprite.setAutoFit(true);
		bulletSprite.autoRelease();
		bulletSprite.setPosition(x, y);
		bulletSprite.setAnchor(0.5f, 1.0f);
		addChild(bulletSprite);
		bulletSprites.add(bulletSprite);
		float y0 = s.height + 100;
		// fan out by 20 degrees per side
		MoveByAngle moveByAngle = MoveByAngle.make(2.0f, flag*20-90, 750);
		moveByAngle.autoRelease();
		bulletSprite.setRotation(flag*20);
		bulletSprite.runAction(moveByAngle);
		moveByAngle.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {

			}

			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				bulletSprites.remove(node);
				removeChild(node, true);
			}

			@Override
			public void onStart(int arg0) {

			}

		});

	}

	/**
	 * Launches one missile unless life is already 0. The whole texture is one frame, so ITEM_WIDTH
	 * and ITEM_HEIGHT are set to its full size before frameAt. The missile climbs from (x, y) to
	 * 30 units above the screen in one second and removes itself in onStop.
	 */
	public void _make_Bomb(float x, float y, boolean flag) {
		if (!(App.lifeScale <= 0)) {
			if (App.EN_SOUND) {
				Sound(3);
			}
			WYSize s = Director.getInstance().getWindowSize();
			Texture2D txt2D = Texture2D.make(R.drawable.misaaasile_naaaew);
			ITEM_WIDTH = txt2D.getWidth();
			ITEM_HEIGHT = txt2D.getHeight();
			Sprite bullet02Sprite = Sprite.make(txt2D, frameAt(0, 0));
			bullet02Sprite.autoRelease();
			bullet02Sprite.setPosition(x, y);
			this.addChild(bullet02Sprite, App.Z_BOMB);
			bullet02Sprite.setScale(0.7f);
			bombSprites.add(bullet02Sprite);
			MoveTo moveTo = MoveTo
					.make(1.0f, x, y, x, s.height + 30.0f);
			bullet02Sprite.runAction(moveTo);
			moveTo.setCallback(new Action.Callback() {
				@Override
				public void onStop(int arg0) {
					Action action = Action.from(arg0);
					Node node = action.getTarget();
					removeChild(node, true);
					bombSprites.remove(node);
				}

				@Override
				public void onStart(int arg0) {
				}

				@Override
				public void onUpdate(int arg0, float arg1) {
				}
			});
		}
	}
	/**
	 * Rereads the music preference. When on, scene types 1 to 3 all start the same track and any
	 * other type leaves music as it is; when off, playing music is stopped.
	 */
	public void set_Battle_Music() {
		// 音效开关
		preference = context.getSharedPreferences("msc", 0);
		App.EN_MUSIC = preference.getBoolean("bgmsc", true);
		if (App.EN_MUSIC == true) {
			// 音乐开启
			switch (App.SCENE_TYPE) {
			case 1:
				AudioManager.playBackgroundMusic(R.raw.msc_s1_new);
				break;
			case 2:
				AudioManager.playBackgroundMusic(R.raw.msc_s1_new);
				break;
			case 3:
				AudioManager.playBackgroundMusic(R.raw.msc_s1_new);
				break;
			}
		} else {
			// 停止播放
			if (AudioManager.isBackgroundPlaying()) {
				AudioManager.stopBackgroundMusic();

			}
		}
	}

	/**
	 * Levels 1 to 3 show the first backdrop column and 4 to 6 the second; other levels leave both
	 * columns as they are.
	 */
	public void set_Battle_Picture() {
		// 背景图片
		switch (App.LEVEL) {
		case 1:
		case 2:
		case 3:
		    mapColorLayer.setVisible(true);
		    mapColorLayer_new.setVisible(false);
			break;
		case 4:
		case 5:
		case 6:
		    mapColorLayer.setVisible(false);
		    mapColorLayer_new.setVisible(true);
			break;
		default:
			break;
		}

	}

	/**
	 * Plays one effect by code when effects are enabled: 0 shot, 1 explosion, 2 pickup, 3 missile,
	 * 4 level complete, 5 button, 6 beam, 7 game over. Codes outside 0 to 7 play nothing.
	 */
	public void Sound(int x) {
		if (App.EN_SOUND) {
			switch (x) {
			case 0:
				AudioManager.playEffect(R.raw.player_shot_nomral);
				break;
			case 1:
				AudioManager.playEffect(R.raw.sfx_explosion_01);
				break;
			case 2:
				AudioManager.playEffect(R.raw.msc_pickup);
				break;
			case 3:
				AudioManager.playEffect(R.raw.msc_missile);
				break;
			case 4:
				AudioManager.playEffect(R.raw.msc_complete);
				break;
			case 5:
				AudioManager.playEffect(R.raw.a_btn);
				break;
			case 6:
				AudioManager.playEffect(R.raw.a_supergun);
				break;
			case 7:
				AudioManager.playEffect(R.raw.msc_gameover);
				break;
			}
		}
	}
	
	/**
	 * Rereads the effects preference, then creates a new MediaPlayer for the beam sound, starts it
	 * and sets it to loop. An IllegalStateException is printed and leaves the beam silent.
	 */
	public void Sound_SuperGun(){
		App.EN_SOUND = preference.getBoolean("gmmsc", true);
	    if (App.EN_SOUND) {
	      try {
	      App.mpSuperGun = MediaPlayer
	              .create(context,R.raw.a_supergun);
	      App.mpSuperGun.start();
	      App.mpSuperGun.setLooping(true);

	      }
	      catch (IllegalStateException e) {
	        e.printStackTrace();
	      }

	    }
	}

	/**
	 * Safe to call with no player: stops a playing sound, then releases the player, and exceptions
	 * from the player are printed rather than thrown.
	 */
	public void StopSound_SuperGun(){
	   try
	   {
	    if(App.mpSuperGun!=null){
	    if (App.mpSuperGun.isPlaying()) {
	    	App.mpSuperGun.stop();
	    }
     	// The player is released and dropped, so the next volley's null check starts a fresh
     	// player.
     	App.mpSuperGun.release();
     	App.mpSuperGun = null;
	    }
	  }
	 catch (IllegalStateException e) {
	   e.printStackTrace();
	 }

	}

	// 暂停界面
	public void pauseLayer() {
		// Pause overlay with resume, replay and a menu button wired to code 2, plus music and
		// effects toggles. The toggle icons follow the stored preferences.
		pausedBK = ColorLayer.make(
				WYColor4B.make(0, 0, 0, 100));
		pausedBK.autoRelease();
		pausedBK.setPosition(0, 0);
		pausedBK.setContentSize(s.width, s.height);
		this.addChild(pausedBK, App.Z_PauseBK);
		ColorLayer cLayer0 = ColorLayer.make(WYColor4B.make(0, 0, 0,
				100));
		cLayer0.setPosition(0, 0);
		cLayer0.setContentSize(s.width, s.height);
		pausedBK.addChild(cLayer0);
		float scale_btn = 0.7f;
		Sprite pausehead_Sprite = Sprite.make(R.drawable.pausex_xahead);
		pausedBK.addChild(pausehead_Sprite);
		pausehead_Sprite
				.setPosition(s.width / 2, s.height * 610 / 800);
		 pausehead_Sprite.setScale(0.8f);
		Sprite resumeSprite = Sprite.make(R.drawable.resume1);
		resumeSprite.autoRelease();
		Sprite resumeSprite_click = Sprite.make(R.drawable.resume2);
		resumeSprite_click.autoRelease();
		TargetSelector ts_resume = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { 0 });
		Button btn_resume = Button.make(resumeSprite, resumeSprite_click, null, null,
				ts_resume);
		pausedBK.addChild(btn_resume);
		btn_resume.setPosition(s.width / 2, s.height * 485 / 800);
	    btn_resume.setScale(scale_btn);

		Sprite replaySprite = Sprite.make(R.drawable.replay1);
		replaySprite.autoRelease();
		Sprite replaySprite_click = Sprite.make(R.drawable.replay2);
		replaySprite_click.autoRelease();
		TargetSelector ts_replay = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { 1 });
		Button btn_replay = Button.make(replaySprite, replaySprite_click, null, null,
				ts_replay);
		pausedBK.addChild(btn_replay);
		btn_replay.setPosition(s.width / 2, s.height * 371 / 800);
	    btn_replay.setScale(scale_btn);

		Sprite menuSprite = Sprite.make(R.drawable.menu1);
		menuSprite.autoRelease();
		Sprite menuSprite_click = Sprite.make(R.drawable.menu2);
		menuSprite_click.autoRelease();
		TargetSelector ts_menu = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { 2 });
		Button btn_menu = Button.make(menuSprite, menuSprite_click, null, null,
				ts_menu);
		pausedBK.addChild(btn_menu);
		btn_menu.setPosition(s.width / 2,
				s.height * 257 / 800);
		btn_menu.setScale(scale_btn);

		BGmscSprite = Sprite.make(R.drawable.sound_1);
		pausedBK.addChild(BGmscSprite);
		BGmscSprite.setScale(0.7f);
		BGmscSprite.setPosition(
				s.width / 2 - BGmscSprite.getWidth() * 0.5f,
				s.height * 143 / 800);
		BGmscSprite01 = Sprite.make(R.drawable.sound_2);
		pausedBK.addChild(BGmscSprite01);
		BGmscSprite01.setScale(0.7f);
		BGmscSprite01.setPosition(
				s.width / 2 - BGmscSprite.getWidth() * 0.5f,
				s.height * 143 / 800);
		BGmscSprite01.setVisible(false);
		// The music toggle pair sits at one spot, and exactly one of the two pictures is shown
		// according to the stored "bgmsc" value; the effects pair below follows "gmmsc" the same
		// way.
		preference = Director.getInstance().getContext()
				.getSharedPreferences("msc", 0);
		App.EN_MUSIC = preference.getBoolean("bgmsc", true);
		if (App.EN_MUSIC == true) {
			BGmscSprite.setVisible(true);
			BGmscSprite01.setVisible(false);
		} else {
			BGmscSprite.setVisible(false);
			BGmscSprite01.setVisible(true);
		}
		GMMscSprite = Sprite.make(R.drawable.msc_1);
		pausedBK.addChild(GMMscSprite);
		GMMscSprite.setScale(0.7f);
		GMMscSprite.setPosition(
				s.width / 2 + GMMscSprite.getWidth() * 0.5f,
				BGmscSprite.getPositionY());
		GMMscSprite01 = Sprite.make(R.drawable.msc_2);
		pausedBK.addChild(GMMscSprite01);
		GMMscSprite01.setScale(0.7f);
		GMMscSprite01.setPosition(
				s.width / 2 + GMMscSprite.getWidth() * 0.5f,
				BGmscSprite.getPositionY());
		GMMscSprite01.setVisible(false);
		preference = Director.getInstance().getContext()
				.getSharedPreferences("msc", 0);
		App.EN_SOUND = preference.getBoolean("gmmsc", true);
		if (App.EN_SOUND == true) {
			GMMscSprite.setVisible(true);
			GMMscSprite01.setVisible(false);
		} else {
			GMMscSprite.setVisible(false);
			GMMscSprite01.setVisible(true);
		}
	}

	/**
	 * Win overlay: a header scaled to the window's width, with next (code 3), upgrade (4) and menu
	 * (2) buttons routed to onButtonClick.
	 */
	public void winLayer() {
		winBK = ColorLayer.make(
				WYColor4B.make(0, 0, 0, 100));
		winBK.autoRelease();
		winBK.setPosition(0, 0);
		winBK.setContentSize(s.width, s.height);
		this.addChild(winBK, App.Z_WinBK);
		ColorLayer cLayer0 = ColorLayer.make(WYColor4B.make(0, 0, 0,
				100));
		cLayer0.setPosition(0, 0);
		cLayer0.setContentSize(s.width, s.height);
		winBK.addChild(cLayer0);
		Sprite completehead_Sprite = Sprite.make(R.drawable.lvcomplete_head);
		winBK.addChild(completehead_Sprite);
		// The scale factor is window width over header width, so a 240-wide header on a 480-wide
		// window is drawn at 2.0.
		completehead_Sprite.setScale(s.width
				/ completehead_Sprite.getWidth());
		completehead_Sprite
				.setPosition(s.width / 2, s.height * 633 / 800);
		Sprite nextSprite = Sprite.make(R.drawable.next1);
		nextSprite.autoRelease();
		Sprite nextSprite_click = Sprite.make(R.drawable.next2);
		nextSprite_click.autoRelease();
		TargetSelector ts_next = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { 3 });
		Button btn_next = Button.make(nextSprite, nextSprite_click, null, null,
				ts_next);
		winBK.addChild(btn_next);
		btn_next.setScale(0.7f);
		btn_next.setPosition(s.width / 2, s.height * 500 / 800);
		Sprite upgradeSprite = Sprite.make(R.drawable.upgrade1);
		upgradeSprite.autoRelease();
		Sprite upgradeSprite_click = Sprite.make(R.drawable.upgrade2);
		upgradeSprite_click.autoRelease();
		TargetSelector ts_up = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { 4 });
		Button btn_upgrade = Button.make(upgradeSprite, upgradeSprite_click, null, null,
				ts_up);
		winBK.addChild(btn_upgrade);
		btn_upgrade.setPosition(s.width / 2, s.height * 368 /800);
	    btn_upgrade.setScale(0.7f);
		Sprite menuSprite = Sprite.make(R.drawable.menu1);
		menuSprite.autoRelease();
		Sprite menuSprite_click = Sprite.make(R.drawable.menu2);
		menuSprite_click.autoRelease();
		TargetSelector ts_menu = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { 2 });
		Button btn_menu = Button.make(menuSprite, menuSprite_click, null,
				null, ts_menu);
		winBK.addChild(btn_menu);
		btn_menu.setScale(0.7f);
		btn_menu.setPosition(s.width / 2, s.height * 237 / 800);
	}

	/**
	 * Builds a full-screen translucent red overlay from two stacked layers at the win z-order.
	 */
	public void buyBK() {

		buyBK = ColorLayer
				.make(WYColor4B.make(255,0, 0, 100));
		buyBK.autoRelease();
		buyBK.setPosition(0, 0);
		buyBK.setContentSize(s.width, s.height);
		this.addChild(buyBK, App.Z_WinBK);
		ColorLayer cLayer0 = ColorLayer.make(WYColor4B.make(255, 0, 0,
				100));
		cLayer0.setPosition(0, 0);
		cLayer0.setContentSize(s.width, s.height);
		buyBK.addChild(cLayer0);

	}

	/**
	 * Loss overlay: a full-window background with a header scaled to the window width and upgrade
	 * (4), replay (1) and menu (2) buttons.
	 */
	public void failLayer() {
		Texture2D tex = Texture2D.make(R.drawable.gameover_bg);
		tex.autoRelease();
		gameoverBK = Sprite.make(tex);
		gameoverBK.autoRelease();
		gameoverBK.setPosition(s.width / 2, s.height / 2);
		gameoverBK.setContentSize(s.width, s.height);
		this.addChild(gameoverBK, App.Z_WinBK);
		Sprite gameoverhead_Sprite = Sprite.make(R.drawable.gameover);
		gameoverBK.addChild(gameoverhead_Sprite);
		gameoverhead_Sprite.setScale(s.width
				/ gameoverhead_Sprite.getWidth());
		gameoverhead_Sprite.setPosition(s.width / 2,
				s.height * 633 / 800);
		Sprite upgradeSprite = Sprite.make(R.drawable.upgrade1);
		upgradeSprite.autoRelease();
		Sprite upgradeSprite_click = Sprite.make(R.drawable.upgrade2);
		upgradeSprite_click.autoRelease();
		TargetSelector ts_up = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { 4 });
		Button btn_upgrade = Button.make(upgradeSprite, upgradeSprite_click, null,
				null, ts_up);
		gameoverBK.addChild(btn_upgrade);
		btn_upgrade.setPosition(s.width / 2,
				s.height * 500 / 800);
		btn_upgrade.setScale(0.7f);
		Sprite replaySprite = Sprite.make(R.drawable.replay1);
		replaySprite.autoRelease();
		Sprite replaySprite_click = Sprite.make(R.drawable.replay2);
		replaySprite_click.autoRelease();
		TargetSelector ts_replay = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { 1 });
		Button btn_replay = Button.make(replaySprite, replaySprite_click, null, null,
				ts_replay);
		gameoverBK.addChild(btn_replay);
		btn_replay.setPosition(s.width / 2, s.height * 368 /800);
	    btn_replay.setScale(0.7f);
		Sprite menuSprite = Sprite.make(R.drawable.menu1);
		menuSprite.autoRelease();
		Sprite menuSprite_click = Sprite.make(R.drawable.menu2);
		menuSprite_click.autoRelease();
		TargetSelector ts_menu = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { 2 });
		Button btn_menu = Button.make(menuSprite, menuSprite_click, null,
				null, ts_menu);
		gameoverBK.addChild(btn_menu);
		btn_menu.setPosition(s.width / 2,
				s.height * 237 / 800);
		btn_menu.setScale(0.7f);
	}

	/**
	 * Final screen after level 12: a full-window picture with only a menu button (code 2).
	 */
	public void gameSuccessLayer() {
		Texture2D tex = Texture2D.make(R.drawable.gamesuccesspic_bg);
		tex.autoRelease();
		gameCompleteBK = Sprite.make(tex);
		gameCompleteBK.setAnchor(0.5f, 0.5f);
		gameCompleteBK.setPosition(s.width / 2, s.height / 2);
		gameCompleteBK.setContentSize(s.width, s.height);
		gameCompleteBK.setAutoFit(true);
		this.addChild(gameCompleteBK, App.Z_WinBK);

		Sprite menuSprite = Sprite.make(R.drawable.menu1);
		menuSprite.autoRelease();
		Sprite menuSprite_click = Sprite.make(R.drawable.menu2);
		menuSprite_click.autoRelease();
		TargetSelector ts_menu = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { 2 });
		Button btn_menu = Button.make(menuSprite, menuSprite_click, null,
				null, ts_menu);
		gameCompleteBK.addChild(btn_menu);
		btn_menu.setPosition(s.width / 2,
				s.height * 149/ 800);
		btn_menu.setScale(0.7f);
	}

	/**
	 * Removes every enemy sprite, live or dead, and empties both enemy lists; falling credits and
	 * bullets in flight are left alone.
	 */
	public void clearBattleField() {
		for (int i = 0; i < duckArrayList.size(); i++) {
			Sprite s1 = (Sprite) duckArrayList.get(i).get("duck");
			removeChild(s1, true);
		}
		duckArrayList.clear();
		for (int i = 0; i < pigArrayList.size(); i++) {
			Sprite s1 = (Sprite) pigArrayList.get(i).get("pig");
			removeChild(s1, true);
		}
		pigArrayList.clear();
	}

	/**
	 * Plays the six-frame explosion sheet (ITEM_WIDTH is one sixth of the texture width), 0.2 s
	 * per frame, at the given scale, and removes the sprite when the animation ends.
	 */
	public void makeEnemyBoom_yellow(float x, float y, float scale) {
		Texture2D tex = Texture2D.make(R.drawable.baozha_abc2013);
		ITEM_WIDTH = tex.getWidth() / 6;
		ITEM_HEIGHT = tex.getHeight();
		Sprite boomSprite = Sprite.make(tex, frameAt(1, 0));
		boomSprite.autoRelease();
		boomSprite.setPosition(x, y);
		boomSprite.setScale(scale);
		this.addChild(boomSprite, App.Z_BOOM);
		Animation anim = new Animation(0);
		anim.addFrame(0.2f, frameAt(0, 0), frameAt(1, 0), frameAt(2, 0),
				frameAt(3, 0), frameAt(4, 0), frameAt(5, 0));
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		boomSprite.runAction(animate);
		animate.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				removeChild(node, true);
			}

			@Override
			public void onStart(int arg0) {
			}

		});
	}

	/**
	 * Same explosion as makeEnemyBoom_yellow, but when the animation ends it sets
	 * App.flag_fighter_boom, which is how the loss is delayed until the fighter's explosion has
	 * played.
	 */
	public void makeFighterBoom(float x, float y, float scale) {
		Texture2D tex = Texture2D.make(R.drawable.baozha_abc2013);
		ITEM_WIDTH = tex.getWidth() / 6;
		ITEM_HEIGHT = tex.getHeight();
		Sprite boomSprite = Sprite.make(tex, frameAt(1, 0));
		boomSprite.autoRelease();
		boomSprite.setPosition(x, y);
		boomSprite.setScale(scale);
		this.addChild(boomSprite, App.Z_BOOM);
		Animation anim = new Animation(0);
		anim.addFrame(0.2f, frameAt(0, 0), frameAt(1, 0), frameAt(2, 0),
				frameAt(3, 0), frameAt(4, 0), frameAt(5, 0));
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		boomSprite.runAction(animate);
		animate.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				removeChild(node, true);
				App.flag_fighter_boom = true;
			}

			@Override
			public void onStart(int arg0) {
			}

		});
	}
	/**
	 * Two-frame flash shown where the beam damages an enemy; the sheet's cell is half the texture
	 * width.
	 */
	public void makeGreenBoom(float x, float y, float scale) {
		Texture2D tex = Texture2D.make(R.drawable.hit_m6);
		ITEM_WIDTH = tex.getWidth() / 2;
		ITEM_HEIGHT = tex.getHeight();
		Sprite boomSprite = Sprite.make(tex, frameAt(1, 0));
		boomSprite.autoRelease();
		boomSprite.setPosition(x, y);
		boomSprite.setScale(scale);
		this.addChild(boomSprite, App.Z_SuperGun_BOOM);
		Animation anim = new Animation(0);
		anim.addFrame(0.2f, frameAt(0, 0), frameAt(1, 0));
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		boomSprite.runAction(animate);
		animate.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				removeChild(node, true);
			}

			@Override
			public void onStart(int arg0) {
			}

		});
	}

	/**
	 * Six-frame missile explosion at natural size, removed when its animation ends.
	 */
	public void makeBombBoom(float x, float y) {
		Texture2D tex = Texture2D.make(R.drawable.bombboom02);
		ITEM_WIDTH = tex.getWidth() / 6;
		ITEM_HEIGHT = tex.getHeight();
		Sprite boomSprite = Sprite.make(tex, frameAt(1, 0));
		boomSprite.autoRelease();
		boomSprite.setPosition(x, y);
		this.addChild(boomSprite, App.Z_BOOM);
		Animation anim = new Animation(0);
		anim.addFrame(0.2f, frameAt(0, 0), frameAt(1, 0), frameAt(2, 0),
				frameAt(3, 0), frameAt(4, 0), frameAt(5, 0));
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		boomSprite.runAction(animate);
		animate.setCallback(new Action.Callback() {
			@Override
			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				removeChild(node, true);
			}

			@Override
			public void onStart(int arg0) {
			}

		});
	}

	/**
	 * The hit flash's picture and scale follow App.BULLET_TYPE at the moment of the hit, not the
	 * type that fired the bullet. Every sheet is treated as two frames, each shown for 0.1 s.
	 */
	public void makeBulletBoom_Yellow(float x, float y) {
		float scale = 0.2f;
		Texture2D tex = null;
		switch (App.BULLET_TYPE) {
		case 1:
			tex = Texture2D.make(R.drawable.hit2);
			scale = 0.4f;
			break;
		case 2:
			tex = Texture2D.make(R.drawable.hit5);
			scale = 0.4f;
			break;
		case 3:
			tex = Texture2D.make(R.drawable.hit3);
			scale = 0.4f;
			break;
		case 4:
			tex = Texture2D.make(R.drawable.hit_m6);
			break;
		case 5:
			tex = Texture2D.make(R.drawable.hit2);
			scale = 0.6f;
			break;
		case 6:
			tex = Texture2D.make(R.drawable.hit4);
			scale = 0.6f;
			break;

		default:
			tex = Texture2D.make(R.drawable.hit2);
			scale = 0.4f;
			break;
		}
		ITEM_WIDTH = tex.getWidth() / 2;
		ITEM_HEIGHT = tex.getHeight();
		Sprite boomSprite = Sprite.make(tex, frameAt(1, 0));
		boomSprite.autoRelease();
		boomSprite.setPosition(x, y);
		boomSprite.setScale(scale);
		bulletBoomSprites.add(boomSprite);
		// The flash was just appended, so indexOf returns its own position, and the lookups below
		// reach the same sprite.
		int indexOfAction = bulletBoomSprites.indexOf(boomSprite);
		this.addChild(bulletBoomSprites.get(indexOfAction), App.Z_BOOM);
		Animation anim = new Animation(0);
		anim.addFrame(0.1f, frameAt(0, 0), frameAt(1, 0));
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		bulletBoomSprites.get(indexOfAction).runAction(animate);
		animate.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStop(int arg0) {
				Action action = Action.from(arg0);
				Node node = action.getTarget();
				removeChild(node, true);
			}

			@Override
			public void onStart(int arg0) {
			}
		});
	}

	/**
	 * Updates the level's row when a query finds one and inserts a new row otherwise, then closes
	 * the cursor and the database.
	 */
	public void saveLevelData(int step, int newValue, String keyWords) {
		c = mHelper.getAStep(step);
		if (c.moveToFirst()) {
			mHelper.updateValue(step, newValue, keyWords);
		} else {
			mHelper.insertValue(step, newValue, keyWords);
		}
		c.close();
		mHelper.closeDB();
	}

	/**
	 * Returns the stored "state" for a level, or 0 when no row exists, closing the cursor and the
	 * database before returning.
	 */
	public int getLevelState(int step) {
		int state = 0;
		c = mHelper.getAStep(step);
		int column01 = c.getColumnIndex("state");
		if (c.moveToFirst()) {
			state = c.getInt(column01);
		}
		c.close();
		mHelper.closeDB();
		return state;
	}

	public void addStepBoss(float x, float y) {

	}

	/**
	 * Drops a credit that drifts down and leaves the scene below the bottom edge: a life credit on
	 * even multiples of CREDIT_TIMES, a missile credit on odd ones.
	 */
	public void create_Life_Missile(float px, float py) {
		// The parity test gives a life credit for SCORE 400 (400/200 = 2) and a missile credit for
		// 600 (3).
		boolean life = (App.SCORE / CREDIT_TIMES) % 2 == 0;
		Sprite credit = Sprite.make(life ? R.drawable.credit_life : R.drawable.credit_missile);
		credit.autoRelease();
		credit.setPosition(px, py);
		this.addChild(credit, App.Z_CREDIT, life ? Tag_hpCreditSprite : Tag_weaponCreditSprite);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put(life ? "hp" : "bullet", credit);
		map.put("live", true);
		(life ? HpArrayList : WeaponArrayList).add(map);
		// The credit falls for 4 s to just below the bottom edge. The scene itself is the
		// callback, so onStop removes the sprite, while its list entry stays until collision_HP_M
		// marks it collected.
		MoveTo moveTo = MoveTo.make(4.0f, px, py, px, -credit.getHeight());
		moveTo.autoRelease();
		credit.runAction(moveTo);
		moveTo.setCallback(this);
	}

	/**
	 * Sends count ducks in from above the top edge to a row across the width, where they stay.
	 */
	public void addDucks(int image, int count, int hp) {
		addEnemies(image, 0, count, hp);
	}

	/**
	 * Sends count pigs in, to a row below the ducks', each with its hurt overlay at tag 101.
	 */
	public void addPigs(int image, int hurtImage, int count, int hp) {
		addEnemies(image, hurtImage, count, hp);
	}

	/**
	 * hurtImage 0 marks ducks, which settle at 82% of the screen height; pigs settle at 65%.
	 * Enemies are spaced evenly across the width: count 3 on a 480-wide screen gives x 120, 240
	 * and 360. Each drops from just above the top edge over one second, and its map starts with no
	 * damage ("num" 0).
	 */
	private void addEnemies(int image, int hurtImage, int count, int hp) {
		float y = s.height * (hurtImage == 0 ? 0.82f : 0.65f);
		for (int i = 0; i < count; i++) {
			Sprite enemy = Sprite.make(image);
			enemy.autoRelease();
			float x = s.width * (i + 1) / (count + 1);
			float y0 = s.height + enemy.getHeight();
			enemy.setPosition(x, y0);
			this.addChild(enemy, App.Z_Duck);
			MoveTo moveTo = MoveTo.make(1.0f, x, y0, x, y);
			moveTo.autoRelease();
			enemy.runAction(moveTo);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(hurtImage == 0 ? "duck" : "pig", enemy);
			map.put("live", true);
			map.put("hp", hp);
			map.put("num", 0);
			if (hurtImage == 0) {
				duckArrayList.add(map);
			} else {
				Sprite hurt = Sprite.make(hurtImage);
				hurt.setAnchor(0, 0);
				hurt.setVisible(false);
				enemy.addChild(hurt, 1, 101);
				pigArrayList.add(map);
			}
		}
	}
	/**
	 * Runs five pickup checks, one per credit kind, each only while the shared result is clear and
	 * clearing it after. A credit counts when the engine reports contact and it also lies inside
	 * the diamond around a point 46/120 of the fighter's height above its centre. Collected
	 * credits are hidden and marked live=false.
	 */
	public void collision_HP_M() {

		if (mCdResult_credit.pointCount == 0) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			for (int i = 0; i < HpArrayList.size(); i++) {
				map = HpArrayList.get(i);
				Sprite s0 = (Sprite) map.get("hp");
				if (((Boolean) map.get("live") == true)
						&& (mDetector_credit.isCollided(carSprite, s0,
								mCdResult_credit))) {
					float b_x = s0.getPositionX();
					float b_y = s0.getPositionY();
					float car_W = carSprite.getWidth();
					float car_H = carSprite.getHeight();
					float car_x = carSprite.getPositionX();
					float car_y = carSprite.getPositionY()+(46*car_H/120);

					float X_car_b = Math.abs(b_x - car_x);
					float Y_car_b = Math.abs(b_y - car_y);
					float HH = (float) (Tan * (car_W / 2 - X_car_b));
					if (X_car_b <= car_W / 2) {
						if (Y_car_b <= HH) {
							System.out.println("yes , HP GOT at the car");
							s0.stopAllActions();
							// A life credit adds 0.1 life capped at 1.0, and App.HP rises by one
							// up to a limit of 3.
							App.lifeScale += 0.1;
							if (App.lifeScale >= 1.0f) {
								App.lifeScale = 1.0f;
							}
							App.flag_flushdisplay_en = true;
							if (App.EN_SOUND) {
								Sound(2);
							}
							map.put("hp", s0);
							map.put("live", false);
							HpArrayList.set(i, map);
							
							s0.setVisible(false);
							System.out.println("HP pengzhuang la !");
							App.HP++;
							if (App.HP >= 3) {
								App.HP = 3;
							}
						}
					}
				}
			}
			mCdResult_credit.clear();
		}
		if (mCdResult_credit.pointCount == 0) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (int i = 0; i < WeaponArrayList.size(); i++) {
				map = WeaponArrayList.get(i);
				Sprite s0 = (Sprite) map.get("bullet");
				if (((Boolean) map.get("live") == true)
						&& (mDetector_credit.isCollided(carSprite, s0,
								mCdResult_credit))) {
					float b_x = s0.getPositionX();
					float b_y = s0.getPositionY();
					float car_W = carSprite.getWidth();
					float car_H = carSprite.getHeight();
					float car_x = carSprite.getPositionX();
					float car_y = carSprite.getPositionY()+(46*car_H/120);
					float X_car_b = Math.abs(b_x - car_x);
					float Y_car_b = Math.abs(b_y - car_y);
					float HH = (float) (Tan * (car_W / 2 - X_car_b));
					if (X_car_b <= car_W / 2) {
						if (Y_car_b <= HH) {
							System.out.println("yes , Weapon GOT at the car");
							s0.stopAllActions();
							if (App.EN_SOUND) {
								Sound(2);
							}
							map.put("bullet", s0);
							map.put("live", false);
							WeaponArrayList.set(i, map);
							
							s0.setVisible(false);
							System.out.println("Weapon pengzhuang la !");
							// A missile credit adds ten missiles.
							App.M_BOUGHT_NUMS += 10;
							App.flag_flushdisplay_en = true;
						}
					}
				}
			}
			mCdResult_credit.clear();
		}
		if (mCdResult_credit.pointCount == 0) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (int i = 0; i < InvincibleArrayList.size(); i++)
			{
				map = InvincibleArrayList.get(i);
				Sprite s0 = (Sprite) map.get("invincible");
				if (((Boolean) map.get("live") == true)
						&& (mDetector_credit.isCollided(carSprite, s0,
								mCdResult_credit))) {
					float b_x = s0.getPositionX();
					float b_y = s0.getPositionY();
					float car_W = carSprite.getWidth();
					float car_H = carSprite.getHeight();
					float car_x = carSprite.getPositionX();
					float car_y = carSprite.getPositionY()+(46*car_H/120);

					float X_car_b = Math.abs(b_x - car_x);
					float Y_car_b = Math.abs(b_y - car_y);
					float HH = (float) (Tan * (car_W / 2 - X_car_b));
					if (X_car_b <= car_W / 2) {
						if (Y_car_b <= HH) {
		                    System.out.println("yes , invincible GOT at the car");
		                    s0.stopAllActions();
		                    if (App.EN_SOUND) {
		                        Sound(2);
		                    }
							map.put("invincible", s0);
							map.put("live", false);
							InvincibleArrayList.set(i, map);
							
							s0.setVisible(false);

		                    System.out.println("Invincible pengzhuang la !");
		                    App.flag_invincible = true;
		                    App.CREDIT_TIME_INVINCIBLE += App.ONE_invincible_TIME;
		                    carSprite_wudi.setVisible(true);
						}
					}
				}
			}
			mCdResult_credit.clear();
		}
		if (mCdResult_credit.pointCount == 0) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (int i = 0; i < doublegunArrayList.size(); i++) {
				map = doublegunArrayList.get(i);
				Sprite s0 = (Sprite) map.get("double");
				if (((Boolean) map.get("live") == true)
						&& (mDetector_credit.isCollided(carSprite, s0,
								mCdResult_credit))) {
					float b_x = s0.getPositionX();
					float b_y = s0.getPositionY();
					float car_W = carSprite.getWidth();
					float car_H = carSprite.getHeight();
					float car_x = carSprite.getPositionX();
					float car_y = carSprite.getPositionY()+(46*car_H/120);

					float X_car_b = Math.abs(b_x - car_x);
					float Y_car_b = Math.abs(b_y - car_y);
					float HH = (float) (Tan * (car_W / 2 - X_car_b));
					if (X_car_b <= car_W / 2) {
						if (Y_car_b <= HH) {
		                    System.out.println("yes , doublegun GOT at the car");
		                    s0.stopAllActions();
		                    if (App.EN_SOUND) {
		                        Sound(2);
		                    }
							map.put("double", s0);
							map.put("live", false);
							doublegunArrayList.set(i, map);
							
							s0.setVisible(false);
		                    System.out.println("double pengzhuang la !");
							// The double credit switches to weapon type 1, adds double-shot time,
							// cancels beam time and removes any beam on screen.
							App.BULLET_TYPE = 1;
							App.CREDIT_TIME_DOUBLE += App.ONE_DOUBLE_TIME;
							App.CREDIT_TIME_SUPERGUN = 0;
							if (supergunSprite != null) {
								removeChild(supergunSprite, true);
								supergunSprite = null;
							}
						}
					}
				}
			}
			mCdResult_credit.clear();
		}

		if (mCdResult_credit.pointCount == 0) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (int i = 0; i < supergunArrayList.size(); i++) {
				map = supergunArrayList.get(i);
				Sprite s0 = (Sprite) map.get("super");
				if (((Boolean) map.get("live") == true)
						&& (mDetector_credit.isCollided(carSprite, s0,
								mCdResult_credit))) {
					float b_x = s0.getPositionX();
					float b_y = s0.getPositionY();
					float car_W = carSprite.getWidth();
					float car_H = carSprite.getHeight();
					float car_x = carSprite.getPositionX();
					float car_y = carSprite.getPositionY()+(46*car_H/120);
					float X_car_b = Math.abs(b_x - car_x);
					float Y_car_b = Math.abs(b_y - car_y);
					float HH = (float) (Tan * (car_W / 2 - X_car_b));
					if (X_car_b <= car_W / 2) {
						if (Y_car_b <= HH) {
		                    System.out.println("yes , supergun GOT at the car");
		                    s0.stopAllActions();
		                    if (App.EN_SOUND) {
		                        Sound(2);
		                    }
							map.put("super", s0);
							map.put("live", false);
							supergunArrayList.set(i, map);
							
							s0.setVisible(false);
		                    System.out.println("supergun pengzhuang la !");
							// The beam credit switches to weapon type 2, adds beam time and
							// cancels double-shot time.
							App.BULLET_TYPE = 2;
							App.flag_supergun_added = true;
							App.CREDIT_TIME_SUPERGUN += App.ONE_SUPERGUN_TIME;
							App.CREDIT_TIME_DOUBLE = 0;
						}
					}
				}
			}
			mCdResult_credit.clear();
		}
	}

	/**
	 * Writes SCORE to App.PREF_SCORE and reads it back, with App.START_COINS as the default; when
	 * no preference object exists it does nothing.
	 */
	public static void putAndGet(){
		if(App.PREF_SCORE!=null)
		{
			App.PREF_SCORE.edit().putInt("score", App.SCORE).commit();
			App.SCORE = App.PREF_SCORE.getInt("score", App.START_COINS);
		}
	}
    /**
     * Checks every live duck against every player bullet. A hit plays a flash at the bullet and
     * stops its movement; while "num" is below "hp" the shot adds App.HP_BULLET. Once "num"
     * reaches "hp" the duck explodes, is hidden and marked dead, and SCORE grows by a tenth of hp,
     * rounded down.
     */
    public void _Bullet_Duck_collision() {
    	if (mCdResult.pointCount == 0) {
    		HashMap<String, Object> map = new HashMap<String, Object>();
    		for (int j = 0; j < duckArrayList.size(); j++) {    			
    			map = duckArrayList.get(j);
    			Sprite s1 = (Sprite) map.get("duck");
    			int hp = (int) duckArrayList.get(j).get("hp");
    			if ((Boolean) map.get("live") == true) {
    				for (int i = 0; i < bulletSprites.size(); i++) {
    					Sprite bullet = bulletSprites.get(i);
    					float s1_w=s1.getWidth();
    					float s1_h=s1.getHeight();
    					float s1_x=s1.getPositionX();
    					float s1_y=s1.getPositionY();
    					// Hiding a killed duck makes this visibility test fail for the remaining
    					// bullets in this pass, so one kill is not scored twice.
    					if (s1.isVisible()) {
    						if (mDetector.isCollided(bullet, s1, mCdResult)) {	
    							float y1 = s1_y-s1_h/2;
    							float x0 = bullet.getPositionX();
    							float y0 = bullet.getPositionY();
    							//bullet boom
    							makeBulletBoom_Yellow(x0, y0);
    							bullet.stopAllActions();
    							// With hp 50 and type 3 shots (12 each), damage goes 12, 24, 36,
    							// 48, 60, so the fifth hit kills and adds 5 to SCORE.
    							if ((Integer) duckArrayList.get(j).get("num") < hp) {
    								int n = (Integer) map.get("num");
    								map.put("num", n + App.HP_BULLET);
    								map.put("hp", hp);
    								map.put("duck", s1);
    								map.put("live", true);
    								duckArrayList.set(j, map);
    							}
    							int hitTimes = (int) duckArrayList.get(j).get("num");
    							if (hitTimes >= hp) {
    								float x = s1.getPositionX();
    								float y = s1.getPositionY();
    								makeEnemyBoom_yellow(x,y, 1.0f);
    								Sound(1);
    								s1.setVisible(false);
    								map.put("num", hitTimes);
    								map.put("hp", hp);
    								map.put("duck", s1);
    								map.put("live", false);
    								duckArrayList.set(j, map);
    								App.SCORE = (int) (App.SCORE + hp *0.1f);
    								putAndGet();
    								App.flag_flushdisplay_en = true;
    								// A credit drops only when the score lands exactly on a
    								// multiple of CREDIT_TIMES; a kill that jumps past one drops
    								// nothing.
    								if (App.SCORE % CREDIT_TIMES == 0) {
    									flag_credit = true;
    									create_Life_Missile(x, y);
    								}
    							}
    						}
    					}
    				}
    			}
    		}
    		mCdResult.clear();
    	}
	}
    /**
     * Same scheme as _Bullet_Duck_collision for missiles: damage App.HP_BOMB per hit, and the
     * blast is drawn at the missile's x, a quarter of the duck's height below its centre.
     */
    public void _Bomb_Duck_collision() {
    	if (mCdResult_bomb.pointCount == 0) {
    		HashMap<String, Object> map = new HashMap<String, Object>();
    		for (int j = 0; j < duckArrayList.size(); j++) {
    			map = duckArrayList.get(j);
    			Sprite s1 = (Sprite) map.get("duck");
    			int hp = (int) duckArrayList.get(j).get("hp");
    			if ((Boolean) map.get("live") == true) {
    				for (int i = 0; i < bombSprites.size(); i++) {
    					Sprite bomb = bombSprites.get(i);
    					float s1_w=s1.getWidth();
    					float s1_h=s1.getHeight();
    					float s1_x=s1.getPositionX();
    					float s1_y=s1.getPositionY();
    					if (s1.isVisible()) {
    						if (mDetector_bomb.isCollided(bomb, s1, mCdResult_bomb)) {
    							float y1 = s1_y-s1_h/4;
    							float x0 = bomb.getPositionX();
    							makeBombBoom(x0, y1);
    							bomb.stopAllActions();
    							if ((Integer) duckArrayList.get(j).get("num") < hp) {
    								int n = (Integer) map.get("num");
    								map.put("num", n + App.HP_BOMB);
    								map.put("hp", hp);
    								map.put("duck", s1);
    								map.put("live", true);
    								duckArrayList.set(j, map);
    							}
    							int hitTimes = (int) duckArrayList.get(j).get("num");
    							if (hitTimes >= hp) {
    								float x = s1.getPositionX();
    								float y = s1.getPositionY();
    								makeEnemyBoom_yellow(x,y, 1.0f);
    								Sound(1);
    								s1.setVisible(false);
    								map.put("num", hitTimes);
    								map.put("hp", hp);
    								map.put("duck", s1);
    								map.put("live", false);
    								duckArrayList.set(j, map);
    								App.SCORE = (int) (App.SCORE + hp *0.1f); 
    								putAndGet();
    								App.flag_flushdisplay_en = true;
    								if (App.SCORE % CREDIT_TIMES == 0) {
    									flag_credit = true;
    									create_Life_Missile(x, y);
    								}
    							}
    						}
    					}
    				}
    			}
    		}
    		mCdResult_bomb.clear();
    	}
	}

	/**
	 * Bullet pass for pigs: each hit also flashes the pig's hurt overlay, and a kill uses a
	 * double-size explosion. The damage and scoring rules match the duck pass.
	 */
	public void _Bullet_Pig_collision() {
		if (mCdResult.pointCount == 0) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (int j = 0; j < pigArrayList.size(); j++) {
				map = pigArrayList.get(j);
				Sprite s1 = (Sprite) map.get("pig");
				int hp = (int) pigArrayList.get(j).get("hp");
				if ((Boolean) map.get("live") == true) {
					for (int i = 0; i < bulletSprites.size(); i++) {
						Sprite bullet = bulletSprites.get(i);
	    				float s1_w=s1.getWidth();
	    				float s1_h=s1.getHeight();
	    				float s1_x=s1.getPositionX();
	    				float s1_y=s1.getPositionY();
	    				if (s1.isVisible()) {
						if (mDetector.isCollided(bullet, s1, mCdResult)) {
							float y0 = s1_y;
					        float x0 = bullet.getPositionX();
					        float y1 = bullet.getPositionY();
					        //bullet boom
					        makeBulletBoom_Yellow(x0, y1);
					        run_Pig_Action(s1);  
							bullet.stopAllActions();
							if ((Integer) pigArrayList.get(j).get("num") < hp) {
								int n = (Integer) map.get("num");
								map.put("num", n + App.HP_BULLET);
								map.put("hp", hp);
								map.put("pig", s1);
								map.put("live", true);
								pigArrayList.set(j, map);
							}
							int hitTimes = (int) pigArrayList.get(j).get("num");
							if (hitTimes >= hp) {
								float x = s1.getPositionX();
								float y = s1.getPositionY();
								makeEnemyBoom_yellow(x,y, 2.0f);
								Sound(1);
								s1.setVisible(false);
								map.put("num", hitTimes);
								map.put("hp", hp);
								map.put("pig", s1);
								map.put("live", false);
								pigArrayList.set(j, map);
								App.SCORE = (int) (App.SCORE + hp *0.1f);
								putAndGet();
								App.flag_flushdisplay_en = true;
								if (App.SCORE % CREDIT_TIMES == 0) {
									flag_credit = true;
									create_Life_Missile(x, y);
								}
							}
						}
	    				}
					}
				}
			}
			mCdResult.clear();
		}
	}

	/**
	 * Missile pass for pigs, combining the bomb rules of _Bomb_Duck_collision with the hurt flash
	 * and large explosion of the pig pass.
	 */
	public void _Bomb_Pig_collision() {
		if (mCdResult_bomb.pointCount == 0) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (int j = 0; j < pigArrayList.size(); j++) {
				map = pigArrayList.get(j);
				Sprite s1 = (Sprite) map.get("pig");
				int hp = (int) pigArrayList.get(j).get("hp");
				if ((Boolean) map.get("live") == true) {
					for (int i = 0; i < bombSprites.size(); i++) {
						Sprite bomb = bombSprites.get(i);
	    				float s1_w=s1.getWidth();
	    				float s1_h=s1.getHeight();
	    				float s1_x=s1.getPositionX();
	    				float s1_y=s1.getPositionY();
	    				if (s1.isVisible()) {
						if (mDetector_bomb.isCollided(bomb, s1, mCdResult_bomb)) 
						{
							float y1 = s1_y;
							float x0 = bomb.getPositionX();
							makeBombBoom(x0, y1);
							run_Pig_Action(s1);
							bomb.stopAllActions();
							if ((Integer) pigArrayList.get(j).get("num") < hp) {
								int n = (Integer) map.get("num");
								map.put("num", n + App.HP_BOMB);
								map.put("hp", hp);
								map.put("pig", s1);
								map.put("live", true);
								pigArrayList.set(j, map);
							}
							int hitTimes = (int) pigArrayList.get(j).get("num");
							if (hitTimes >= hp) {
								float x = s1.getPositionX();
								float y = s1.getPositionY();
								makeEnemyBoom_yellow(x,y, 2.0f);
								Sound(1);
								s1.setVisible(false);
								map.put("num", hitTimes);
								map.put("hp", hp);
								map.put("pig", s1);
								map.put("live", false);
								pigArrayList.set(j, map);
								App.SCORE = (int) (App.SCORE + hp *0.1f);
								putAndGet();
								App.flag_flushdisplay_en = true;
								if (App.SCORE % CREDIT_TIMES == 0) {
									flag_credit = true;
									create_Life_Missile(x, y);
								}
							}
						}
	    				}
					}
				}
			}
			mCdResult_bomb.clear();
		}
	}

	/**
	 * Checks each duck bullet against the fighter with the engine detector and then the diamond
	 * zone. A bullet in the zone is stopped even while invincible, but only a vulnerable fighter
	 * flashes and loses App.HURT_DUCK_BULLET of life; at 0.05 a full bar lasts 20 such hits.
	 */
	public void _Duckbullet_I_collision() {

		if (mCdResult_bomb.pointCount == 0) {
			Sprite car = carSprite;
			for (int j = 0; j < bulletOfDuckSprites.size(); j++) {
				Sprite bullet = bulletOfDuckSprites.get(j);
				if (mDetector_bomb.isCollided(bullet, car, mCdResult_bomb)) {
					float b_x = bullet.getPositionX();
					float b_y = bullet.getPositionY();
					float car_W = car.getWidth();
					float car_H = car.getHeight();
					float car_x = car.getPositionX();
					float car_y = car.getPositionY()+(46*car_H/120);

					float X_car_b = Math.abs(b_x - car_x);
					float Y_car_b = Math.abs(b_y - car_y);
					float HH = (float) (Tan * (car_W / 2 - X_car_b));
					if (X_car_b <= car_W / 2) {
						if (Y_car_b <= HH) {
							bullet.stopAllActions();
							if (App.flag_invincible == false) {
								// car hp down
								run_I_Action(car);
								App.HURT = App.HURT_DUCK_BULLET;
								App.lifeScale -= App.HURT;
								// Life is clamped at 0. The explosion's end sets
								// flag_fighter_boom, which update turns into GAME_LOOSE.
								if (App.lifeScale <= 0) {
									App.lifeScale = 0;
									makeFighterBoom(carSprite.getPositionX(),
											carSprite.getPositionY()+car_H/4, 2);
									Sound(1);
									removeChild(car, true);
									App.flag_shoot_collision_en = false;
								}
								App.flag_flushdisplay_en = true;
							}
						}
					}
				}
			}
			mCdResult_bomb.clear();
		}
	}

	/**
	 * Same test for pig bullets, costing App.HURT_PIG_BULLET, which at 0.1 empties a full bar in
	 * 10 hits.
	 */
	public void _Pigbullet_I_collision() {
		if (mCdResult_bomb.pointCount == 0) {
			Sprite car = carSprite;
			for (int j = 0; j < bulletOfPigSprites.size(); j++) {
				Sprite bullet = bulletOfPigSprites.get(j);
				if (mDetector_bomb.isCollided(bullet, car, mCdResult_bomb)) {
					float b_x = bullet.getPositionX();
					float b_y = bullet.getPositionY();
					float car_W = car.getWidth();
					float car_H = car.getHeight();
					float car_x = car.getPositionX();
					float car_y = car.getPositionY()+(46*car_H/120);
					float X_car_b = Math.abs(b_x - car_x);
					float Y_car_b = Math.abs(b_y - car_y);
					float HH = (float) (Tan * (car_W / 2 - X_car_b));
					if (X_car_b <= car_W / 2) {
						if (Y_car_b <= HH) {
							System.out.println("yes , the bullet is shooting at the car");
							bullet.stopAllActions();
							if (App.flag_invincible == false) {
								// car hp down
								run_I_Action(car);
								App.HURT = App.HURT_PIG_BULLET;
								App.lifeScale -= App.HURT;
								if (App.lifeScale <= 0) {
									App.lifeScale = 0;
									makeFighterBoom(carSprite.getPositionX(),
											carSprite.getPositionY()+car_H/4, 2);
									Sound(1);
									removeChild(car, true);
									App.flag_shoot_collision_en = false;
								}
								App.flag_flushdisplay_en = true;
							}
						}
					}
				}
			}
			mCdResult_bomb.clear();
		}
	}

	/**
	 * Body contact with a duck costs App.HURT_COLLISION every frame the overlap lasts; at 0.005
	 * that is 200 frames from full life. The loop stops at the first overlapping duck, so at most
	 * one contact counts per tick.
	 */
	public void _Duck_I_collision() {

		if (mCdResult.pointCount == 0) {
			for (int j = 0; j < duckArrayList.size(); j++) {
				HashMap<String, Object> map = duckArrayList.get(j);
				Sprite s1 = (Sprite) map.get("duck");
				if ((Boolean) map.get("live") == true) {
					if (s1.isVisible()) {
						if (mDetector.isCollided(carSprite, s1, mCdResult)) {
							if (App.flag_invincible == false) {
								// car hp down
								run_I_Action(carSprite);
								App.HURT = App.HURT_COLLISION;
								App.lifeScale -= App.HURT;
								if (App.lifeScale <= 0) {
									App.lifeScale = 0;
									makeFighterBoom(carSprite.getPositionX(),
											carSprite.getPositionY()+carSprite.getHeight()/4, 2);
									Sound(1);
									removeChild(carSprite, true);
									App.flag_shoot_collision_en = false;
								}
								App.flag_flushdisplay_en = true;
							}
							break;
						}
					}
				}
			}
			mCdResult.clear();
		}
	}

	/**
	 * Body contact with pigs, with the same per-frame cost and the same one-enemy-per-tick limit
	 * as the duck version.
	 */
	public void _Pig_I_collision() {

		if (mCdResult.pointCount == 0) {
			for (int j = 0; j < pigArrayList.size(); j++) {
				HashMap<String, Object> map = pigArrayList.get(j);
				Sprite s1 = (Sprite) map.get("pig");
				if ((Boolean) map.get("live") == true) {
					if (s1.isVisible()) {
						if (mDetector.isCollided(carSprite, s1, mCdResult)) {
							if (App.flag_invincible == false) {
								// car hp down
								run_I_Action(carSprite);
								App.HURT = App.HURT_COLLISION;
								App.lifeScale -= App.HURT;
								if (App.lifeScale <= 0) {
									App.lifeScale = 0;
									makeFighterBoom(carSprite.getPositionX(),
											carSprite.getPositionY()+carSprite.getHeight()/4, 2);
									Sound(1);
									removeChild(carSprite, true);
									App.flag_shoot_collision_en = false;
								}
								App.flag_flushdisplay_en = true;
							}
							break;
						}
					}
				}
			}
			mCdResult.clear();
		}
	}

	// handles only the first (lowest) enemy hit by the beam
	public void _SuperGun_Duck_collision() {
		if ((supergunSprite != null) && (mCdResult_bomb.pointCount == 0)) {
			flush_DataList();
			for (int j = 0; j < duckArrayList.size(); j++) {
				HashMap<String, Object> map = duckArrayList.get(j);
				Sprite s1 = (Sprite) map.get("duck");
				int hp = (int) duckArrayList.get(j).get("hp");
				if ((Boolean) map.get("live") == true) {
		    		if (s1.isVisible()) {
					if (mDetector_bomb.isCollided(supergunSprite, s1,
							mCdResult_bomb)) 
					{
						supergunSprite.setContentSize(
								(carSprite.getWidth()/2),
								(s1.getPositionY() - supergunSprite.getPositionY()));
						supergunSprite.setAutoFit(true);
						if ((Integer) duckArrayList.get(j).get("num") < hp) {
							int n = (Integer) map.get("num");
							map.put("num", n + App.HP_SUPERGUN);
							map.put("hp", hp);
							map.put("duck", s1);
							map.put("live", true);
							duckArrayList.set(j, map);
							float x = supergunSprite.getPositionX();
							float y = s1.getPositionY();
				            makeGreenBoom(x, y, 0.5f);
						}
						int hitTimes = (int) duckArrayList.get(j).get("num");
						if (hitTimes >= hp) {
							float x = supergunSprite.getPositionX();
							float y = s1.getPositionY();
							makeEnemyBoom_yellow(x,y, 1.0f);
							Sound(1);
							s1.setVisible(false);
							map.put("num", hitTimes);
							map.put("hp", hp);
							map.put("duck", s1);
							map.put("live", false);
							duckArrayList.set(j, map);
							App.SCORE += hp *2;
							putAndGet();
							App.flag_flushdisplay_en = true;
							if (App.SCORE % CREDIT_TIMES == 0) {
								flag_credit = true;
								create_Life_Missile(x, y);
							}
						}
						break;
					}
	    			}
				}
			}
			mCdResult_bomb.clear();
		}
	}

	// handles only the first (lowest) enemy hit by the beam
	public void _SuperGun_Pig_collision() {
		if ((supergunSprite != null) && (mCdResult_bomb.pointCount == 0)) {
			flush_DataList();
			for (int j = 0; j < pigArrayList.size(); j++) {

				HashMap<String, Object> map = pigArrayList.get(j);
				Sprite s1 = (Sprite) map.get("pig");
				int hp = (int) pigArrayList.get(j).get("hp");
				if ((Boolean) map.get("live") == true) {
		    		if (s1.isVisible()) {
					if (mDetector_bomb.isCollided(supergunSprite, s1,
							mCdResult_bomb))
					{
						supergunSprite.setContentSize(
								(supergunSprite.getWidth()),
								(s1.getPositionY() - supergunSprite.getPositionY()));
						supergunSprite.setAutoFit(true);

						if ((Integer) pigArrayList.get(j).get("num") < hp) {
							int n = (Integer) map.get("num");
							map.put("num", n + App.HP_SUPERGUN);
							map.put("hp", hp);
							map.put("pig", s1);
							map.put("live", true);
							pigArrayList.set(j, map);
							run_Pig_Action(s1);
							float x = supergunSprite.getPositionX();
							float y = s1.getPositionY();
				            makeGreenBoom(x, y, 0.5f);

						}

						int hitTimes = (int) pigArrayList.get(j).get("num");
						if (hitTimes >= hp) {
							float x = s1.getPositionX();
							float y = s1.getPositionY();
							makeEnemyBoom_yellow(x,y, 1.0f);
							Sound(1);
							s1.setVisible(false);
							map.put("num", hitTimes);
							map.put("hp", hp);
							map.put("pig", s1);
							map.put("live", false);
							pigArrayList.set(j, map);
							App.SCORE += hp *2;
							putAndGet();
							App.flag_flushdisplay_en = true;
							if (App.SCORE % CREDIT_TIMES == 0) {
								flag_credit = true;
								create_Life_Missile(x, y);
							}
						}
						break;
					}
	    			}

				}
			}
			mCdResult_bomb.clear();
		}
	}

	/**
	 * Shows the hurt overlay at tag 101 for 0.2 s by running a DelayTime on the sprite itself. The
	 * sprite must have that child, which addEnemies adds only to pigs.
	 */
	public void run_Pig_Action(Sprite sprite) {
		sprite.getChild(101).setVisible(true);
		DelayTime delay = DelayTime.make(0.2f);
		delay.autoRelease();
		sprite.runAction(delay);
		delay.setCallback(new Action.Callback() {
			@Override
			public void onStop(int arg0) {
				sprite.getChild(101).setVisible(false);
			}

			@Override
			public void onStart(int arg0) {
			}

			@Override
			public void onUpdate(int arg0, float arg1) {

			}
		});
	}

	public void run_I_Action(Sprite sprite) {
		// TAG_I is the hurt overlay added to carSprite in the constructor. It is shown for 0.4 s
		// per hit.
		sprite.getChild(App.TAG_I).setVisible(true);
		// Each hit starts its own delay, so during rapid hits the overlay is hidden by the first
		// delay to end.
		DelayTime delay = DelayTime.make(0.4f);
		delay.autoRelease();
		sprite.runAction(delay);
		delay.setCallback(new Action.Callback() {
			@Override
			public void onStop(int arg0) {
				sprite.getChild(App.TAG_I).setVisible(false);
			}

			@Override
			public void onStart(int arg0) {
			}

			@Override
			public void onUpdate(int arg0, float arg1) {

			}
		});
	}

	// sorts enemies by height, lowest first
	public void flush_DataList() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, Object> map1 = new HashMap<String, Object>();
		for (int i = 0; i < duckArrayList.size() - 1; i++) {
			for (int j = 0; j < duckArrayList.size() - i - 1; j++) {
				map = duckArrayList.get(j);
				map1 = duckArrayList.get(j+1);
				Sprite d0 = (Sprite) map.get("duck");
				Sprite d0_map = (Sprite) map1.get("duck");
				float h0 = d0.getPositionY();
				float h0_map = d0_map.getPositionY();
				if (h0 > h0_map) {
					duckArrayList.set(j, map1);
					duckArrayList.set(j+1, map);
				}
			}
		}
		for (int i = 0; i < pigArrayList.size() - 1; i++) {
			for (int j = 0; j < pigArrayList.size() - i - 1; j++) {
				map = pigArrayList.get(j);
				map1 = pigArrayList.get(j+1);
				Sprite p0 = (Sprite) map.get("pig");
				Sprite p0_map = (Sprite) map1.get("pig");
				float h0 = p0.getPositionY();
				float h0_map = p0_map.getPositionY();
				if (h0 > h0_map) {
					pigArrayList.set(j, map1);
					pigArrayList.set(j+1, map);
				}
			}
		}
	}

	/**
	 * Copies level, score, missile and item counts and life from the App statics into the HUD;
	 * callers set App.flag_flushdisplay_en and update calls this once per request.
	 */
	public void flush_DataDisplay() {
		label_LV.setText(App.LEVEL + "");
		label_M.setText(App.M_BOUGHT_NUMS + "");
		label_S.setText(App.SCORE + "");
		sprite_life.setScaleX(App.lifeScale);
		hLabel.setText("x" + App.HP_BOUGHT_NUMS);
		iLabel.setText("x" + App.IN_BOUGHT_NUMS);
		mLabel.setText("x" + App.M_BOUGHT_NUMS);
		hpLabel.setText("x" + App.HP_BOUGHT_NUMS);
		inLabel.setText("x" + App.IN_BOUGHT_NUMS);
	}

	@Override
	public void onStart(int arg0) {
	}

	@Override
	public void onStop(int arg0) {

		Action action = Action.from(arg0);
		Node node = action.getTarget();
		removeChild(node, true);
	}

	@Override
	public void onUpdate(int arg0, float arg1) {

	}

	/**
	 * Round hooks dispatched by update as RoundTimes rises; here they only log, so to fill a round
	 * a hook must add enemies, for example with addDucks or addPigs.
	 */
	public void addEnemy_Round00() {

		System.out.println("addDuckRound_00@comscene");
	}

	public void addEnemy_Round01() {

		System.out.println("addDuckRound_01@comscene");
	}

	public void addEnemy_Round02() {

		System.out.println("addDuckRound_02@comscene");
	}

	public void addEnemy_Round03() {

		System.out.println("addDuckRound_03@comscene");
	}

	public void addEnemy_Round04() {

		System.out.println("addDuckRound_04@comscene");
	}

	public void addEnemy_Round05() {

		System.out.println("addDuckRound_05@comscene");
	}

	/**
	 * From round 6 on the hooks are empty here, so each of those rounds leaves the field empty and
	 * update moves to the next round on the following frame.
	 */
	public void addEnemy_Round06() {

	}

	public void addEnemy_Round07() {

	}

	public void addEnemy_Round08() {

	}

	public void addEnemy_Round09() {

	}

	public void addEnemy_Round10() {

	}

	public void addEnemy_Round11() {

	}

	public void addEnemy_Round12() {

	}

	public void addEnemy_Round13() {

	}

	public void addEnemy_Round14() {

	}

	public void addEnemy_Round15() {

	}

	public void addEnemy_Round16() {

	}

	public void addEnemy_Round17() {

	}

	public void addEnemy_Round18() {

	}

	public void addEnemy_Round19() {

	}

	public void addEnemy_Round20() {

	}

	public void addEnemy_Round21() {

	}

	public void addEnemy_Round22() {

	}

	public void addEnemy_Round23() {

	}

	public void addEnemy_Round24() {

	}

	public void addEnemy_Round25() {

	}

	public void addEnemy_Round26() {

	}

	public void addEnemy_Round27() {

	}

	public void addEnemy_Round28() {

	}

	public void addEnemy_Round29() {

	}

	public void addEnemy_Round30() {

	}
}
