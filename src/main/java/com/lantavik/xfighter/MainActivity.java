/*
 * Builds the game's start menu: an activity whose layer draws a background, three menu buttons and
 * two sound toggles, and seeds level rows in a database. Button taps reach onButtonClick with a
 * tag that picks the upgrade scene, the arcade scene or the more-games page. Taps on a toggle flip
 * a boolean in the "msc" preferences and set App.flag_Changed; the scheduled update sees that
 * flag, reloads both preferences, swaps the toggle sprites and starts or stops menu music.
 * Lifecycle methods forward to SDK, and onPause saves the score and weapon data.
 */
package com.lantavik.xfighter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.abc.arcade.arcadeLv;
import com.abc.db.MyDbHelper;
import com.lantavik.lib.SDK;
import com.lantavik.lib.ads.AdBannerType;
import com.lantavik.lib.ads.dialog.listener.OnExitListener;
import com.wiyun.engine.events.IKeyHandler;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;

public class MainActivity extends ComActivity {

    /**
     * Cursor shared with the constructor's seeding loop; each cursor is closed before the next
     * level is queried.
     */
    Cursor c = null;
    /**
     * Each toggle is a pair drawn at the same spot: the plain sprite shows the enabled state and
     * the 01 sprite the disabled state, with only one of each pair visible.
     */
    Sprite BGmscSprite, BGmscSprite01, GMMscSprite, GMMscSprite01;
    /**
     * Static handle, reassigned to the "msc" preferences file before every read or write in this
     * class.
     */
    public static SharedPreferences preference;
    MyDbHelper mHelper;
    private String appID = "YOUR_APP_ID";
    private String appSecret = "YOUR_APP_SECRET";
    protected boolean flag_home = false;

    class MyLayer extends Layer implements IKeyHandler {

        /**
         * Toasts are Android UI, so the message is posted to the UI thread; this assumes the
         * Director's context is an Activity.
         */
        public void toast_my(final String s) {
            final Context context = Director.getInstance().getContext();
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            toast_my("Double Touch!");
            return super.onDoubleTap(e);
        }

        /**
         * Tags 0, 1 and 2 come from the TargetSelectors built in the constructor; any other tag
         * does nothing but the click sound.
         */
        public void onButtonClick(int tag) {
            System.out.println("onButtonClick---" + tag);
            switch (tag) {
                case 0:
                    // The new scene is pushed over this menu, so popping it returns here; the
                    // shared flag is set after the push.
                    upgradeScene c = new upgradeScene();
                    c.autoRelease(true);
                    Director.getInstance().pushScene(c);
                    App.flag_from_step2buy = true;

                    break;
                case 1:
                    arcadeLv arcadeScene = new arcadeLv();
                    arcadeScene.autoRelease(true);
                    Director.getInstance().pushScene(arcadeScene);

                    break;
                // The more-games page is Android UI, so it is shown from the UI thread rather than
                // the engine callback.
                case 2:
                    ((Activity) Director.getInstance().getContext()).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            SDK.showMoreGames(MainActivity.this);
                        }

                    });
                    break;
            }

            // Plays after every tag, and only while sound effects are enabled.
            if (App.EN_SOUND) {
                AudioManager.playEffect(R.raw.a_btn);
            }

        }

        /**
         * Sets flag_Changed so the first scheduled update applies the stored toggle states and
         * starts or stops the menu music.
         */
        public MyLayer() {
            Log.e("enter", "i am MyLayer");
            App.flagOfMain = true;
            App.flag_Changed = true;
            System.out.println("MainActivity");

            setTouchEnabled(true);

            WYSize s = Director.getInstance().getWindowSize();


            Texture2D tex = Texture2D.make(R.drawable.dsffstartsdfbg);
            tex.autoRelease();
            Sprite sprite = Sprite.make(tex);
            this.addChild(sprite);

            sprite.setPosition(s.width / 2.0f, s.height / 2.0f);
            // The background is sized to the full window whatever its aspect ratio.
            sprite.setContentSize(s.width, s.height);
            sprite.setAutoFit(true);

            // Button positions are fractions of an 800-high layout: on a 1280-high window the
            // classic button sits at 1280 * 465 / 800 = 744.
            float scale_btn = 0.7f;
            //放置按钮
            Sprite classicSprite = Sprite.make(R.drawable.classic1),
                    classicSprite_click = Sprite.make(R.drawable.classic2);
            classicSprite.autoRelease();
            classicSprite_click.autoRelease();
            // The engine calls the method by this signature string with the boxed tag, so the
            // string must match onButtonClick(int) exactly.
            TargetSelector ts_classic = new TargetSelector(this,
                    "onButtonClick(int)", new Object[]{Integer.valueOf(0)});
            Button btn_classic = Button.make(classicSprite, classicSprite_click,
                    null, null, ts_classic);

            this.addChild(btn_classic);
            btn_classic.setPosition(s.width / 2.0f, s.height * 465 / 800.0f);
            btn_classic.setScale(scale_btn);


            Sprite arcadeSprite = Sprite.make(R.drawable.arcade1),
                    arcadeSprite_click = Sprite.make(R.drawable.arcade2);
            arcadeSprite.autoRelease();
            arcadeSprite_click.autoRelease();
            TargetSelector ts_arcade = new TargetSelector(this,
                    "onButtonClick(int)", new Object[]{Integer.valueOf(1)});
            Button btn_arcade = Button.make(arcadeSprite, arcadeSprite_click,
                    null, null, ts_arcade);

            this.addChild(btn_arcade);
            btn_arcade.setPosition(s.width / 2f, s.height * 350 / 800.0f);
            btn_arcade.setScale(scale_btn);

            Sprite moreSprite = Sprite.make(R.drawable.more1),
                    moreSprite_click = Sprite.make(R.drawable.more2);
            moreSprite.autoRelease();
            moreSprite_click.autoRelease();
            TargetSelector ts_more = new TargetSelector(this,
                    "onButtonClick(int)", new Object[]{Integer.valueOf(2)});
            Button btn_more = Button.make(moreSprite, moreSprite_click,
                    null, null, ts_more);

            this.addChild(btn_more);
            btn_more.setPosition(s.width / 2.0f, s.height * 236 / 800.0f);
            btn_more.setScale(scale_btn);


            //SET BACKGROUND MUSIC BUTTON!
            BGmscSprite = Sprite.make(R.drawable.sound_1);
            // Positions scale from a 480x800 layout; on a 480x800 window this toggle lands at (59,
            // 123).
            this.addChild(BGmscSprite);
            BGmscSprite.setScale(0.7f);
            BGmscSprite.setPosition(s.width * 59 / 480.0f, s.height * 123
                    / 800.0f);
            BGmscSprite01 = Sprite.make(R.drawable.sound_2);
            this.addChild(BGmscSprite01);
            BGmscSprite01.setScale(0.7f);
            BGmscSprite01.setPosition(s.width * 59 / 480.0f, s.height * 123
                    / 800.0f);
            BGmscSprite01.setVisible(false);

            preference = getSharedPreferences("msc", MODE_PRIVATE);
            // A missing "bgmsc" key counts as music on.
            App.EN_MUSIC = preference.getBoolean("bgmsc", true);
            if (App.EN_MUSIC) {
                BGmscSprite.setVisible(true);
                BGmscSprite01.setVisible(false);
            } else {
                BGmscSprite.setVisible(false);
                BGmscSprite01.setVisible(true);
            }
            //SET GAME MUSIC BUTTON!
            GMMscSprite = Sprite.make(R.drawable.msc_1);
            this.addChild(GMMscSprite);
            GMMscSprite.setScale(0.7f);
            GMMscSprite.setPosition(s.width * 132 / 480.f, s.height * 123 / 800.f);
            GMMscSprite01 = Sprite.make(R.drawable.msc_2);
            this.addChild(GMMscSprite01);
            GMMscSprite01.setScale(0.7f);
            GMMscSprite01.setPosition(s.width * 132 / 480.0f, s.height * 123 / 800.0f);
            GMMscSprite01.setVisible(false);

            preference = getSharedPreferences("msc", MODE_PRIVATE);
            App.EN_SOUND = preference.getBoolean("gmmsc", true);
            if (App.EN_SOUND) {
                GMMscSprite.setVisible(true);
                GMMscSprite01.setVisible(false);
            } else {
                GMMscSprite.setVisible(false);
                GMMscSprite01.setVisible(true);
            }

            // For levels 1 to 12, a row is inserted only when getAStep finds none, so reruns add
            // no duplicates; on a fresh database level 1 gets 0 and levels 2 to 12 get -1.
            mHelper = new MyDbHelper(MainActivity.this);

            for (int i = 1; i <= 12; i++) {
                c = mHelper.getAStep(i);
                if (!c.moveToFirst()) {
                    if (i == 1) {
                        mHelper.insertValue(i, 0, "state");
                    } else {
                        mHelper.insertValue(i, -1, "state");
                    }
                }
                c.close();

            }
            // The helper is closed once seeding is done; nothing else in this class queries it.
            mHelper.closeDB();

            // Schedules update(float) on the engine; the 0.0f is the argument the selector is
            // built with.
            TargetSelector ts = new TargetSelector(this, "update(float)",
                    new Object[]{Float.valueOf(0.0f)});
            schedule(ts);
            // Enables key events so onBackButton is called.
            setKeyEnabled(true);
            setTouchEnabled(true);
        }

        /**
         * Hit tests use a box centred on the sprite's position with half its width and height each
         * way; the bounds are strict, so a touch exactly on an edge misses. Only the plain sprite
         * of each pair is tested, which works because both sprites share a position.
         */
        public boolean wyTouchesBegan(MotionEvent event) {
            System.out.println("yes touched");
            WYPoint touchXY = Director.getInstance().convertToGL(event.getX(),
                    event.getY());
            float touchX = touchXY.x, touchY = touchXY.y;
            float x, y, w, h;
            x = BGmscSprite.getPositionX();
            y = BGmscSprite.getPositionY();
            w = BGmscSprite.getWidth();
            h = BGmscSprite.getHeight();
            if (touchX > x - w / 2 && touchX < w / 2 + x && touchY > y - h / 2
                    && touchY < h / 2 + y) {
                // The sprites are not changed here; flipping the stored value and setting
                // flag_Changed leaves the visual update and music change to update.
                App.flag_Changed = true;
                System.out.println("gamemscSprite is clicked");
                preference = getSharedPreferences("msc", MODE_PRIVATE);
                preference.edit().putBoolean("bgmsc",
                        !preference.getBoolean("bgmsc", true)).commit();
                // App.EN_SOUND still holds the value from before this tap, so switching effects
                // off still plays this click.
                if (App.EN_SOUND) {
                    AudioManager.playEffect(R.raw.a_btn);
                }
            }
            // Checked separately from the music toggle, so a touch inside both boxes would flip
            // both values.
            x = GMMscSprite.getPositionX();
            y = GMMscSprite.getPositionY();
            w = GMMscSprite.getWidth();
            h = GMMscSprite.getHeight();
            if (touchX > x - w / 2 && touchX < w / 2 + x && touchY > y - h / 2
                    && touchY < h / 2 + y) {
                App.flag_Changed = true;
                System.out.println("bkmscSprite is clicked");
                preference = getSharedPreferences("msc", MODE_PRIVATE);
                preference.edit().putBoolean("gmmsc",
                        !preference.getBoolean("gmmsc", true)).commit();
                if (App.EN_SOUND) {
                    AudioManager.playEffect(R.raw.a_btn);
                }
            }

            // Defers to the base layer after the hit tests, whether or not a toggle was hit.
            return super.wyTouchesBegan(event);

        }

        public void update(float d) {
            // The ad view is changed on the UI thread, while the flag is cleared here at once, so
            // the request is posted only once per time the flag is set.
            if (App.flag_ADset_En) {
                ((Activity) Director.getInstance().getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (App.MyGoogleView!=null&&App.MyGoogleView.getVisibility() == View.GONE) {
                            App.MyGoogleView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                App.flag_ADset_En = false;
            }
            // The preferences are reloaded instead of trusting the in-memory flags, so changes
            // written by any screen take effect here.
            if (App.flag_Changed) {
                System.out.println("UI changed");
                App.flag_game_in = false;
                preference = getSharedPreferences("msc", MODE_PRIVATE);
                App.EN_MUSIC = preference.getBoolean("bgmsc", true);
                if (App.EN_MUSIC) {
                    BGmscSprite.setVisible(true);
                    BGmscSprite01.setVisible(false);
                    // Music starts or stops on every change, including one made only to the
                    // effects toggle.
                    play_BGMsc_menu(1);
                } else {
                    BGmscSprite.setVisible(false);
                    BGmscSprite01.setVisible(true);
                    play_BGMsc_menu(3);
                }
                preference = getSharedPreferences("msc", MODE_PRIVATE);
                App.EN_SOUND = preference.getBoolean("gmmsc", true);
                if (App.EN_SOUND) {
                    GMMscSprite.setVisible(true);
                    GMMscSprite01.setVisible(false);

                } else {
                    GMMscSprite.setVisible(false);
                    GMMscSprite01.setVisible(true);
                }
                // Cleared last so the reload runs once per change.
                App.flag_Changed = false;
            }
        }

        /**
         * Shows the SDK exit dialog from the UI thread; only when the user confirms are the weapon
         * data saved and the process killed. Returning false reports the key as not consumed.
         */
        @Override
        protected boolean onBackButton() {
            System.out.println("back");
            ((Activity) Director.getInstance().getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDK.exit(MainActivity.this, new OnExitListener() {
                        @Override
                        public void onExitEvent() {
                            Data.saveData_Weapon();
                            android.os.Process.killProcess(android.os.Process.myPid()); // 关闭当前进程
                        }
                    });
                }
            });
            return false;
        }

    }

    Layer mLayer;

    @Override
    protected Layer createLayer() {
        // The layer is also kept in mLayer.
        mLayer = new MyLayer();
        return mLayer;
    }

    /**
     * The platform handling runs first, then the SDK is told.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SDK.onBackPressed();
    }

    /**
     * 1 starts the menu music and 3 stops it; any other value is ignored.
     */
    public void play_BGMsc_menu(int control) {
        switch (control) {
            case 1:
                AudioManager.playBackgroundMusic(R.raw.msc_bg);
                break;
            case 3:
                AudioManager.stopBackgroundMusic();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SDK is created, set full screen and initialised before the bottom banner is
        // requested.
        super.onCreate(savedInstanceState);
        SDK.onCreate(this);
        SDK.showFullScreen(this);
        SDK.init(this);
        SDK.adRequestBanner(this, AdBannerType.CENTER_BOTTOM, true);
        // Load the saved score
        App.PREF_SCORE = getSharedPreferences("score", Context.MODE_PRIVATE);
        // The score is read from the "score" preferences, with App.START_COINS when absent, and
        // then from PrefUtil, which keeps the first value only if it holds no score of its own.
        App.SCORE = App.PREF_SCORE.getInt("score", App.START_COINS);
        App.SCORE = PrefUtil.getIntPref("score", App.SCORE);
        Data.getData_Weapon();

        Log.e("enter", "i am onCreate");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDK.onPause(this);
        // commit writes the score synchronously before weapon data are saved, so both are stored
        // whenever the activity pauses.
        App.PREF_SCORE.edit().putInt("score", App.SCORE).commit();
        Data.saveData_Weapon();
        Log.e("PAUSED", "i am paused");
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDK.onResume(this);

    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.e("PAUSED", "i am stopped");
        SDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDK.onDestroy(this);
        // The shared player is released only if it was created.
        if (App.mpSuperGun != null) {
            App.mpSuperGun.release();
        }
        GLog.e("onDestroy");
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDK.onStart(this);
    }


}
