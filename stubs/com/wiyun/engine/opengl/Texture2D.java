// Stand-in for the WiEngine 2D engine (not served by any registry): a texture, known by its resource's pixel size.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.nodes.Director;

import java.util.HashMap;

/**
 * Reads only each resource's pixel size and holds no pixels, unlike the engine's texture, which
 * loads the image to draw it.
 */
public class Texture2D extends EngineObject {

	private static final HashMap<Integer, int[]> SIZES = new HashMap<Integer, int[]>();
	private final int resId;
	private final int width;
	private final int height;

	private Texture2D(int resId, int width, int height) {
		this.resId = resId;
		this.width = width;
		this.height = height;
	}

	public static Texture2D make(int resId) {
		int[] size = SIZES.get(resId);
		if (size == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inScaled = false;
			BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, options);
			if (options.outWidth <= 0) {
				throw new IllegalArgumentException("no image for resource " + Integer.toHexString(resId));
			}
			size = new int[] { options.outWidth, options.outHeight };
			SIZES.put(resId, size);
		}
		return new Texture2D(resId, size[0], size[1]);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
