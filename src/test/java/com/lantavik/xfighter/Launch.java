/*
 * Runs a scripted session: it opens the named activity, waits 30 frames, then replays each step
 * and, 60 frames after it, prints the running scene with coins and level for engine activities, or
 * the button labels otherwise, plus whether a dialog is open or the activity is finishing.
 */
package com.lantavik.xfighter;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game under Robolectric, the stand-in for an Android host: -Dactivity names the
 * activity (MainActivity by default), -Dtaps lists screen points "x,y" from the top-left corner,
 * or "back", separated by ";". It prints what runs at the start and after each step.
 */
public class Launch extends GameTestBase {

	@Test
	public void run() throws ClassNotFoundException {
		String name = System.getProperty("activity", "");
		// An empty name picks MainActivity; otherwise the name must be a fully qualified Activity
		// class, or forName or asSubclass throws.
		launch(name.isEmpty() ? MainActivity.class : Class.forName(name).asSubclass(Activity.class));
		frames(30);
		print("start");
		for (String step : System.getProperty("taps", "").split(";")) {
			step = step.trim();
			// Blank steps, such as those from an empty property or a trailing semicolon, are
			// skipped.
			if (step.isEmpty()) {
				continue;
			}
			if (step.equals("back")) {
				back();
			} else {
				String[] xy = step.split(",");
				float x = Float.parseFloat(xy[0].trim());
				float y = Float.parseFloat(xy[1].trim());
				if (activity instanceof ComActivity) {
					// Steps count y down from the top, but tap() counts it up from the bottom, so
					// y is flipped: with a window height of 800, a step at 100 taps at 700.
					tap(x, Director.getInstance().getWindowSize().height - y);
				} else {
					// Other activities get a raw down and up on the decor view at the step's own
					// point.
					long now = SystemClock.uptimeMillis();
					View root = activity.getWindow().getDecorView();
					root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
					root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
				}
			}
			frames(60);
			print(step);
		}
	}

	private void print(String step) {
		StringBuilder out = new StringBuilder(step).append(" -> ");
		if (activity instanceof ComActivity) {
			Scene scene = scene();
			out.append("running scene: ").append(scene == null ? "none" : scene.getClass().getName());
			if (activity instanceof MainActivity && ((MainActivity) activity).mLayer.getRoot() == scene) {
				out.append(" (the menu)");
			}
			out.append(", coins ").append(App.SCORE).append(", level ").append(App.LEVEL);
		} else {
			out.append(activity.getClass().getSimpleName()).append(" buttons:");
			ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			for (int i = 0; i < buttons.getChildCount(); i++) {
				out.append(" [").append(((Button) buttons.getChildAt(i)).getText()).append(']');
			}
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		out.append(dialog != null && dialog.isShowing() ? ", a dialog is open" : "");
		out.append(activity.isFinishing() ? ", finishing" : "");
		System.out.println(out);
	}
}
