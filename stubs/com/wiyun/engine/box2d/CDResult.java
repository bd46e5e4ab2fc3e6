// Stand-in for the WiEngine 2D engine (not served by any registry): the contact points of one collision test.
package com.wiyun.engine.box2d;

import com.wiyun.engine.types.WYPoint;

public class CDResult {
	public int pointCount;
	public WYPoint[] points = new WYPoint[0];

	public void clear() {
		pointCount = 0;
		points = new WYPoint[0];
	}
}
