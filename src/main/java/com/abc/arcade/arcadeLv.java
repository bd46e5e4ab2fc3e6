package com.abc.arcade;

import com.lantavik.xfighter.gameScene;
import com.wiyun.engine.nodes.Director;

/**
 * The Arcade mode: the free-flight scene; back returns to the menu.
 */
public class arcadeLv extends gameScene {

	@Override
	protected boolean onBackButton() {
		Director.getInstance().popScene();
		return true;
	}
}
