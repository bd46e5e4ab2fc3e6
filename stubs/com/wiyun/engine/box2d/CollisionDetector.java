// Stand-in for the WiEngine 2D engine (not served by any registry): box overlap of two nodes on screen.
package com.wiyun.engine.box2d;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class CollisionDetector extends EngineObject {

	public static CollisionDetector make() {
		return new CollisionDetector();
	}

	/**
	 * True when both nodes are in the running scene and their world boxes overlap; the result then
	 * holds the overlap's lower-left and upper-right corners.
	 */
	public boolean isCollided(Node a, Node b, CDResult result) {
		result.clear();
		Node scene = Director.getInstance().getRunningScene();
		if (a == null || b == null || a.getRoot() != scene || b.getRoot() != scene) {
			return false;
		}
		WYRect ra = a.getWorldBox();
		WYRect rb = b.getWorldBox();
		float left = Math.max(ra.origin.x, rb.origin.x);
		float right = Math.min(ra.origin.x + ra.size.width, rb.origin.x + rb.size.width);
		float bottom = Math.max(ra.origin.y, rb.origin.y);
		float top = Math.min(ra.origin.y + ra.size.height, rb.origin.y + rb.size.height);
		if (left >= right || bottom >= top) {
			return false;
		}
		result.pointCount = 2;
		result.points = new WYPoint[] { WYPoint.make(left, bottom), WYPoint.make(right, top) };
		return true;
	}
}
