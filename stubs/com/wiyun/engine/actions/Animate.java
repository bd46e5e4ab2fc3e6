// Stand-in for the WiEngine 2D engine (not served by any registry): shows the frames of an Animation in turn on a sprite.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;

public class Animate extends Action {

	private final Animation animation;

	private Animate(Animation animation) {
		super(animation.getDuration());
		this.animation = animation;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	protected void update(float t) {
		if (target instanceof Sprite) {
			((Sprite) target).setDisplayFrame(animation.frameAt(t));
		}
	}
}
