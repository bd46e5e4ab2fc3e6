// Stand-in for the WiEngine 2D engine (not served by any registry): a button: a tap released inside it calls its selector while it is enabled.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {

	private Node normal, selected, disabled, focused;
	private TargetSelector selector;
	private boolean enabled = true;
	private float clickScale = 1;

	public static Button make(Node normal, Node selected, Node disabled, Node focused,
			TargetSelector selector) {
		Button button = new Button();
		button.normal = normal;
		button.selected = selected;
		button.disabled = disabled;
		button.focused = focused;
		button.selector = selector;
		button.setContentSize(normal.getWidth(), normal.getHeight());
		return button;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setClickScale(float scale) {
		clickScale = scale;
	}

	void click() {
		if (selector != null) {
			selector.invoke();
		}
	}
}
