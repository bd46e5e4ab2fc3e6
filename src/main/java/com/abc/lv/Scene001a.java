/*
 * Level 1 scene: the constructor sets App.LEVEL to 1 and the bullet-frequency flag, then calls
 * help(); rounds 0 to 2 each add ducks.
 */
package com.abc.lv;

import com.lantavik.xfighter.App;
import com.lantavik.xfighter.ThisGameScene;

/**
 * Level 1: three rounds of ducks.
 */
public class Scene001a extends ThisGameScene {

	public Scene001a() {
		App.LEVEL = 1;
		flag_setbulletFREQ = true;
		help();
	}

	@Override
	public void addEnemy_Round00() {
		addDucks(App.S1_1, 2, 15);
	}

	@Override
	public void addEnemy_Round01() {
		addDucks(App.S1_2, 3, 15);
	}

	@Override
	public void addEnemy_Round02() {
		addDucks(App.S1_3, 3, 15);
	}
}
