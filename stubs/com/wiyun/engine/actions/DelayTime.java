// Stand-in for the WiEngine 2D engine (not served by any registry): waits.
package com.wiyun.engine.actions;

public class DelayTime extends Action {

	private DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}

	@Override
	protected void update(float t) {
	}
}
