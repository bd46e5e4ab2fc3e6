// Stand-in for the WiEngine 2D engine (not served by any registry): a layer filled with one colour.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {

	private WYColor4B color;

	public static ColorLayer make(WYColor4B color) {
		ColorLayer layer = new ColorLayer();
		layer.color = color;
		return layer;
	}

	/** A clear layer. */
	public static ColorLayer make_2() {
		return make(WYColor4B.make(0, 0, 0, 0));
	}
}
