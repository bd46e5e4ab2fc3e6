// Stand-in for the WiEngine 2D engine (not served by any registry): moves a node in a direction (degrees, -90 is straight up the screen) over a distance.
package com.wiyun.engine.actions;

public class MoveByAngle extends Action {

	private final float dx, dy;
	private float startX, startY;

	private MoveByAngle(float duration, float degree, float distance) {
		super(duration);
		double radians = Math.toRadians(degree);
		dx = (float) (Math.cos(radians) * distance);
		dy = (float) (-Math.sin(radians) * distance);
	}

	public static MoveByAngle make(float duration, float degree, float distance) {
		return new MoveByAngle(duration, degree, distance);
	}

	@Override
	protected void begin() {
		startX = target.getPositionX();
		startY = target.getPositionY();
	}

	@Override
	protected void update(float t) {
		target.setPosition(startX + dx * t, startY + dy * t);
	}
}
