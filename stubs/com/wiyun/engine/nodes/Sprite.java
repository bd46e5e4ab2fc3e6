// Stand-in for the WiEngine 2D engine (not served by any registry): an image node, sized from its texture or texture rect.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {

	private Texture2D texture;
	private Object frame;
	private boolean autoFit;

	public static Sprite make(int resId) {
		return make(Texture2D.make(resId));
	}

	public static Sprite make(Texture2D texture) {
		Sprite sprite = new Sprite();
		sprite.texture = texture;
		sprite.setContentSize(texture.getWidth(), texture.getHeight());
		return sprite;
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		Sprite sprite = new Sprite();
		sprite.texture = texture;
		sprite.frame = rect;
		sprite.setContentSize(rect.size.width, rect.size.height);
		return sprite;
	}

	/** With auto-fit the texture is stretched over the content size. */
	public void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}

	/** Shows an animation frame: a resource id or a rect of the texture. */
	public void setDisplayFrame(Object frame) {
		this.frame = frame;
	}
}
