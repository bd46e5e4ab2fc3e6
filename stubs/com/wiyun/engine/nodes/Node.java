// Stand-in for the WiEngine 2D engine (not served by any registry): a scene-graph node, with no rendering.
package com.wiyun.engine.nodes;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * A node's position is in its parent's space, measured from the parent's lower-left corner and
 * scaled by the parent; its anchor is the point of its own box that sits at that position.
 */
public class Node extends EngineObject {

	private Node parent;
	private final ArrayList<Node> children = new ArrayList<Node>();
	private final ArrayList<Action> actions = new ArrayList<Action>();
	private final ArrayList<TargetSelector> selectors = new ArrayList<TargetSelector>();
	private int z;
	private int tag = -1;
	private float x, y, width, height;
	private float anchorX = 0.5f, anchorY = 0.5f;
	private float scaleX = 1, scaleY = 1;
	private float rotation;
	private boolean visible = true;
	protected boolean relativeAnchorPoint = true;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		addChild(child, z, child.tag);
	}

	public void addChild(Node child, int z, int tag) {
		child.parent = this;
		child.z = z;
		child.tag = tag;
		int i = children.size();
		while (i > 0 && children.get(i - 1).z > z) {
			i--;
		}
		children.add(i, child);
	}

	public Node getChild(int tag) {
		for (Node child : children) {
			if (child.tag == tag) {
				return child;
			}
		}
		return null;
	}

	/** Removes a child; a node that is not a child is left alone. */
	public void removeChild(Node child, boolean cleanup) {
		if (child == null || !children.remove(child)) {
			return;
		}
		child.parent = null;
		if (cleanup) {
			child.cleanup();
		}
	}

	private void cleanup() {
		for (Action action : actions) {
			action.discard();
		}
		actions.clear();
		selectors.clear();
		for (Node child : children) {
			child.cleanup();
		}
	}

	/** The topmost ancestor: the scene, for a node in one. */
	public Node getRoot() {
		Node node = this;
		while (node.parent != null) {
			node = node.parent;
		}
		return node;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint point) {
		setPosition(point.x, point.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setRelativeAnchorPoint(boolean relative) {
		relativeAnchorPoint = relative;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Visible along with all its ancestors. */
	public boolean isShown() {
		return visible && (parent == null || parent.isShown());
	}

	/** Maps a point of this node's box (from its lower-left corner) to the screen. */
	public WYPoint toWorld(float localX, float localY) {
		float ax = relativeAnchorPoint ? anchorX * width : 0;
		float ay = relativeAnchorPoint ? anchorY * height : 0;
		float px = x + (localX - ax) * scaleX;
		float py = y + (localY - ay) * scaleY;
		return parent == null ? WYPoint.make(px, py) : parent.toWorld(px, py);
	}

	/** The node's box on the screen (rotation is ignored). */
	public WYRect getWorldBox() {
		WYPoint a = toWorld(0, 0);
		WYPoint b = toWorld(width, height);
		return WYRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
	}

	public boolean containsWorldPoint(WYPoint p) {
		WYRect r = getWorldBox();
		return p.x >= r.origin.x && p.x <= r.origin.x + r.size.width && p.y >= r.origin.y
				&& p.y <= r.origin.y + r.size.height;
	}

	public void runAction(Action action) {
		action.startWithTarget(this);
		actions.add(action);
	}

	public void removeAction(Action action) {
		actions.remove(action);
	}

	/** Stops every action of this node; each one's onStop is called. */
	public void stopAllActions() {
		for (Action action : new ArrayList<Action>(actions)) {
			action.stop();
		}
	}

	public void pauseAllActions(boolean recursive) {
		setActionsPaused(true, recursive);
	}

	public void resumeAllActions(boolean recursive) {
		setActionsPaused(false, recursive);
	}

	private void setActionsPaused(boolean paused, boolean recursive) {
		for (Action action : actions) {
			action.setPaused(paused);
		}
		if (recursive) {
			for (Node child : children) {
				child.setActionsPaused(paused, true);
			}
		}
	}

	public void schedule(TargetSelector selector) {
		selectors.add(selector);
	}

	/** Adds this node and its descendants, in drawing order, to the list. */
	void collect(List<Node> out) {
		out.add(this);
		for (Node child : children) {
			child.collect(out);
		}
	}

	void stepActions(float dt) {
		for (Action action : new ArrayList<Action>(actions)) {
			if (!action.isPaused()) {
				action.step(dt);
			}
		}
	}

	void runSelectors(float dt) {
		for (TargetSelector selector : new ArrayList<TargetSelector>(selectors)) {
			selector.invoke(dt);
		}
	}
}
