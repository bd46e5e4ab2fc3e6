// Stand-in for the WiEngine 2D engine (not served by any registry): a layer, the size of the window, that can take touches and keys.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.events.IKeyHandler;
import com.wiyun.engine.types.WYSize;

public class Layer extends Node implements IKeyHandler {

	boolean touchEnabled;
	boolean keyEnabled;
	boolean doubleTapEnabled;
	int touchPriority;
	int doubleTapPriority;

	public Layer() {
		relativeAnchorPoint = false;
		WYSize size = Director.getInstance().getWindowSize();
		setContentSize(size.width, size.height);
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setTouchPriority(int priority) {
		touchPriority = priority;
	}

	public void setDoubleTapEnabled(boolean enabled) {
		doubleTapEnabled = enabled;
	}

	public void setDoubleTapPriority(int priority) {
		doubleTapPriority = priority;
	}

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	/** There is no accelerometer here. */
	public void setAccelerometerEnabled(boolean enabled) {
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean onDoubleTap(MotionEvent event) {
		return false;
	}

	/** Returns true when the back key was handled. */
	protected boolean onBackButton() {
		return false;
	}
}
