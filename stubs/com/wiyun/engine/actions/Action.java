// Stand-in for the WiEngine 2D engine (not served by any registry): a timed change of a node, stepped by the Director's frame loop.
package com.wiyun.engine.actions;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.nodes.Node;

import java.util.HashMap;

public abstract class Action extends EngineObject {

	public interface Callback {
		void onStart(int id);

		void onStop(int id);

		void onUpdate(int id, float progress);
	}

	private static final HashMap<Integer, Action> LIVE = new HashMap<Integer, Action>();
	private static int nextId = 1;

	private final int id = nextId++;
	private Callback callback;
	protected Node target;
	protected float duration;
	private float elapsed;
	private boolean started;
	private boolean done;
	private boolean paused;

	protected Action(float duration) {
		this.duration = duration;
	}

	public static Action from(int id) {
		return LIVE.get(id);
	}

	public Node getTarget() {
		return target;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** Binds the action to the node that runs it. */
	public void startWithTarget(Node node) {
		target = node;
		LIVE.put(id, this);
	}

	public boolean isDone() {
		return done;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isPaused() {
		return paused;
	}

	/** Advances the action by dt seconds; it starts on its first step and stops at its end. */
	public void step(float dt) {
		if (done) {
			return;
		}
		if (!started) {
			started = true;
			elapsed = 0;
			begin();
			if (callback != null) {
				callback.onStart(id);
			}
			if (done) {
				return;
			}
		}
		elapsed += dt;
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		update(t);
		if (callback != null) {
			callback.onUpdate(id, t);
		}
		if (t >= 1 && !isEndless()) {
			stop();
		}
	}

	/** Ends the action and calls its onStop. */
	public void stop() {
		if (done) {
			return;
		}
		done = true;
		if (target != null) {
			target.removeAction(this);
		}
		if (callback != null) {
			callback.onStop(id);
		}
		LIVE.remove(id);
	}

	/** Drops the action without callbacks, as a node's cleanup does. */
	public void discard() {
		done = true;
		LIVE.remove(id);
	}

	/** Makes the action run again from its start. */
	protected void restart() {
		started = false;
		done = false;
		LIVE.put(id, this);
	}

	protected boolean isEndless() {
		return false;
	}

	/** Reads the target's starting state. */
	protected void begin() {
	}

	/** Applies progress t, from 0 to 1. */
	protected abstract void update(float t);
}
