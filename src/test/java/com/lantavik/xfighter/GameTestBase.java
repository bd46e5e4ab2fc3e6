package com.lantavik.xfighter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the game's activities under Robolectric and plays them as a player does: taps and drags
 * on the engine's view, the back key and the frame loop. The game's static state is put back to
 * its first values before each test, as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	private static final Map<Field, Object> FIRST_VALUES = snapshot(App.class, ThisGameScene.class,
			gameScene.class, upgradeScene.class, LevelScene.class);

	protected ActivityController<? extends Activity> controller;
	protected Activity activity;

	private static Map<Field, Object> snapshot(Class<?>... types) {
		Map<Field, Object> values = new HashMap<Field, Object>();
		try {
			for (Class<?> type : types) {
				for (Field field : type.getDeclaredFields()) {
					int mod = field.getModifiers();
					if (Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
						field.setAccessible(true);
						values.put(field, field.get(null));
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	@Before
	public void newProcess() throws IllegalAccessException {
		for (Map.Entry<Field, Object> entry : FIRST_VALUES.entrySet()) {
			entry.getKey().set(null, entry.getValue());
		}
		AudioManager.stopBackgroundMusic();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.lantavik.xfighter/"
				+ R.raw.a_supergun), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	protected MainActivity launch() {
		return (MainActivity) launch(MainActivity.class);
	}

	protected Activity launch(Class<? extends Activity> type) {
		controller = Robolectric.buildActivity(type).setup();
		activity = controller.get();
		frames(2);
		return activity;
	}

	/** Runs n frames of the engine's loop. */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	protected Scene scene() {
		return Director.getInstance().getRunningScene();
	}

	private View engineView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A touch at a point of the engine's space (y up from the bottom edge). */
	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		float height = Director.getInstance().getWindowSize().height;
		MotionEvent event = MotionEvent.obtain(now, now, action, x, height - y, 0);
		engineView().dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** Taps the middle of a node as it shows on the screen. */
	protected void tap(Node node) {
		WYRect box = node.getWorldBox();
		tap(box.origin.x + box.size.width / 2, box.origin.y + box.size.height / 2);
	}

	/** The shown, enabled button at a point of the engine's space, as the engine finds it. */
	protected Node buttonAt(float x, float y) throws ReflectiveOperationException {
		Method find = Director.class.getDeclaredMethod("buttonAt", Scene.class, WYPoint.class);
		find.setAccessible(true);
		return (Node) find.invoke(null, scene(), WYPoint.make(x, y));
	}

	/** The drawable a button shows in its normal state. */
	protected static int imageOf(Node button) throws ReflectiveOperationException {
		Object sprite = read(button, "normal");
		return (Integer) read(read(sprite, "texture"), "resId");
	}

	private static Object read(Object owner, String name) throws ReflectiveOperationException {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	protected void back() {
		activity.onBackPressed();
		frames(1);
	}
}
