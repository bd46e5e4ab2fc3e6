// Stand-in for the WiEngine 2D engine (not served by any registry): a text node; its size is estimated from the text.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

public class Label extends Node {

	private String text;
	private float fontSize;
	private int style;
	private WYColor3B color;

	public static Label make(String text) {
		return make(text, 16, 0);
	}

	public static Label make(String text, float fontSize, int style) {
		Label label = new Label();
		label.fontSize = fontSize;
		label.style = style;
		label.setText(text);
		return label;
	}

	public void setText(String text) {
		this.text = text;
		setContentSize(text.length() * fontSize * 0.6f, fontSize * 1.2f);
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
		setText(text);
	}

	public void setFontStyle(int style) {
		this.style = style;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}
}
