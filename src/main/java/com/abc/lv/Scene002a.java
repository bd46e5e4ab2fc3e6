/*
 * Sets App.LEVEL to 2 before help(); its three rounds add ducks with a last argument of 20, five
 * above level 1's, and round 2 adds four.
 */
package com.abc.lv;

import com.lantavik.xfighter.App;
import com.lantavik.xfighter.ThisGameScene;

/**
 * Level 2: three rounds of ducks.
 */
public class Scene002a extends ThisGameScene {

	public Scene002a() {
		App.LEVEL = 2;
		flag_setbulletFREQ = true;
		help();
	}

	@Override
	public void addEnemy_Round00() {
		addDucks(App.S1_1, 3, 20);
	}

	@Override
	public void addEnemy_Round01() {
		addDucks(App.S1_2, 3, 20);
	}

	@Override
	public void addEnemy_Round02() {
		addDucks(App.S1_4, 4, 20);
	}
}
