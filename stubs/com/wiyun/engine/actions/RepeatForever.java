// Stand-in for the WiEngine 2D engine (not served by any registry): runs its inner action again each time it ends; the inner action's callbacks fire.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {

	private final Action inner;

	private RepeatForever(Action inner) {
		super(0);
		this.inner = inner;
	}

	public static RepeatForever make(Action inner) {
		return new RepeatForever(inner);
	}

	@Override
	public void startWithTarget(Node node) {
		super.startWithTarget(node);
		inner.startWithTarget(node);
	}

	@Override
	protected boolean isEndless() {
		return true;
	}

	@Override
	public void step(float dt) {
		super.step(dt);
		if (isDone()) {
			return;
		}
		if (inner.isDone()) {
			inner.restart();
		}
		inner.step(dt);
	}

	@Override
	public void stop() {
		super.stop();
		inner.discard();
	}

	@Override
	public void discard() {
		super.discard();
		inner.discard();
	}

	@Override
	protected void update(float t) {
	}
}
