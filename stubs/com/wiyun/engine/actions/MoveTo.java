// Stand-in for the WiEngine 2D engine (not served by any registry): moves a node between two points.
package com.wiyun.engine.actions;

public class MoveTo extends Action {

	private final float startX, startY, endX, endY;

	private MoveTo(float duration, float startX, float startY, float endX, float endY) {
		super(duration);
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}

	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		return new MoveTo(duration, startX, startY, endX, endY);
	}

	public Action reverse() {
		return new MoveTo(duration, endX, endY, startX, startY);
	}

	@Override
	protected void update(float t) {
		target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
	}
}
