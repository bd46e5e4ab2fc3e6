// Stand-in for the WiEngine 2D engine (not served by any registry): the director runs a scene stack with a frame loop on the main looper and routes touches and
// the back key to the running scene.
package com.wiyun.engine.nodes;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Director {

	private static final Director INSTANCE = new Director();
	private static final long FRAME_MS = 16;
	private static final long DOUBLE_TAP_MS = 300;

	private Activity activity;
	private Handler handler;
	private final ArrayList<Scene> scenes = new ArrayList<Scene>();
	private boolean running;
	private long lastFrame;
	private long lastDown;
	private Button pressed;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			handler.postDelayed(this, FRAME_MS);
			tick(dt);
		}
	};

	public static Director getInstance() {
		return INSTANCE;
	}

	/** Binds the engine to the activity that shows its view. */
	public void attachInView(View view) {
		pause();
		activity = (Activity) view.getContext();
		handler = new Handler(Looper.getMainLooper());
		scenes.clear();
		pressed = null;
	}

	public Context getContext() {
		return activity;
	}

	public WYSize getWindowSize() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return WYSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	/** From view coordinates (y down) to the engine's (y up). */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}

	public void runWithScene(Scene scene) {
		scenes.clear();
		scenes.add(scene);
		resume();
	}

	public void pushScene(Scene scene) {
		scenes.add(scene);
	}

	public void replaceScene(Scene scene) {
		if (!scenes.isEmpty()) {
			scenes.remove(scenes.size() - 1);
		}
		scenes.add(scene);
	}

	/** Goes back to the scene under the running one, if there is one, and tells whether it did. */
	public boolean popScene() {
		if (scenes.size() > 1) {
			scenes.remove(scenes.size() - 1);
			return true;
		}
		return false;
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public void pause() {
		running = false;
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
	}

	public void resume() {
		if (running || handler == null || scenes.isEmpty()) {
			return;
		}
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	public void end() {
		pause();
		scenes.clear();
	}

	/** One frame: the actions, then the scheduled selectors, of the running scene's nodes. */
	private void tick(float dt) {
		Scene scene = getRunningScene();
		if (scene == null) {
			return;
		}
		List<Node> nodes = nodesOf(scene);
		for (Node node : nodes) {
			if (node.getRoot() == scene) {
				node.stepActions(dt);
			}
		}
		for (Node node : nodes) {
			if (getRunningScene() != scene) {
				return;
			}
			if (node.getRoot() == scene) {
				node.runSelectors(dt);
			}
		}
	}

	/**
	 * A touch goes to the topmost shown, enabled button under it (which fires on release inside
	 * it), else to the touch-enabled layers by priority until one takes it. Two downs within 300
	 * ms off the buttons are also a double tap.
	 */
	public void dispatchTouch(MotionEvent event) {
		Scene scene = getRunningScene();
		if (scene == null) {
			return;
		}
		WYPoint point = convertToGL(event.getX(), event.getY());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pressed = buttonAt(scene, point);
			if (pressed != null) {
				lastDown = 0;
				return;
			}
			long now = SystemClock.uptimeMillis();
			boolean doubleTap = lastDown != 0 && now - lastDown <= DOUBLE_TAP_MS;
			lastDown = doubleTap ? 0 : now;
			for (Layer layer : layers(scene, false)) {
				if (layer.wyTouchesBegan(event)) {
					break;
				}
			}
			if (doubleTap) {
				for (Layer layer : layers(scene, true)) {
					if (layer.onDoubleTap(event)) {
						break;
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressed == null) {
				for (Layer layer : layers(scene, false)) {
					if (layer.wyTouchesMoved(event)) {
						break;
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Button button = pressed;
			pressed = null;
			if (button == null) {
				for (Layer layer : layers(scene, false)) {
					if (layer.wyTouchesEnded(event)) {
						break;
					}
				}
			} else if (button.isEnabled() && button.isShown() && button.getRoot() == scene
					&& button.containsWorldPoint(point)) {
				button.click();
			}
			break;
		default:
			break;
		}
	}

	/** The scene and all its descendants, in drawing order. */
	private static List<Node> nodesOf(Scene scene) {
		List<Node> nodes = new ArrayList<Node>();
		scene.collect(nodes);
		return nodes;
	}

	private static Button buttonAt(Scene scene, WYPoint point) {
		List<Node> nodes = nodesOf(scene);
		for (int i = nodes.size() - 1; i >= 0; i--) {
			Node node = nodes.get(i);
			if (node instanceof Button && ((Button) node).isEnabled() && node.isShown()
					&& node.containsWorldPoint(point)) {
				return (Button) node;
			}
		}
		return null;
	}

	private static List<Layer> layers(Scene scene, final boolean doubleTap) {
		List<Node> nodes = nodesOf(scene);
		List<Layer> layers = new ArrayList<Layer>();
		for (Node node : nodes) {
			if (node instanceof Layer && node.isShown()) {
				Layer layer = (Layer) node;
				if (doubleTap ? layer.doubleTapEnabled : layer.touchEnabled) {
					layers.add(layer);
				}
			}
		}
		Collections.sort(layers, new Comparator<Layer>() {
			@Override
			public int compare(Layer a, Layer b) {
				return doubleTap ? b.doubleTapPriority - a.doubleTapPriority
						: b.touchPriority - a.touchPriority;
			}
		});
		return layers;
	}

	/** The back key: the running scene's onBackButton, then its key-enabled layers'. */
	public void dispatchBackKey() {
		Scene scene = getRunningScene();
		if (scene == null || scene.onBackButton()) {
			return;
		}
		List<Node> nodes = nodesOf(scene);
		for (Node node : nodes) {
			if (node != scene && node instanceof Layer && ((Layer) node).keyEnabled
					&& ((Layer) node).onBackButton()) {
				return;
			}
		}
	}
}
