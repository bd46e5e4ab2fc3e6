// Stand-in for the WiEngine 2D engine (not served by any registry): a layer whose scrollable children hang from its top edge (y below it is negative).
package com.wiyun.engine.nodes;

public class ScrollableLayer extends ColorLayer {

	private final Node content = new Node();
	private boolean vertical, horizontal;
	private float leftMargin, rightMargin, topMargin, bottomMargin;

	private ScrollableLayer() {
		addChild(content);
		content.setPosition(0, getHeight());
	}

	public static ScrollableLayer make() {
		return new ScrollableLayer();
	}

	@Override
	public void setContentSize(float width, float height) {
		super.setContentSize(width, height);
		if (content != null) {
			content.setPosition(0, height);
		}
	}

	public void addScrollableChild(Node child) {
		content.addChild(child);
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public void setLeftMargin(float margin) {
		leftMargin = margin;
	}

	public void setRightMargin(float margin) {
		rightMargin = margin;
	}

	public void setTopMargin(float margin) {
		topMargin = margin;
	}

	public void setBottomMargin(float margin) {
		bottomMargin = margin;
	}
}
