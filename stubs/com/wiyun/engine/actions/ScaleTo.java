// Stand-in for the WiEngine 2D engine (not served by any registry): scales a node from one factor to another.
package com.wiyun.engine.actions;

public class ScaleTo extends Action {

	private final float from, to;

	private ScaleTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, to);
	}

	@Override
	protected void update(float t) {
		target.setScale(from + (to - from) * t);
	}
}
