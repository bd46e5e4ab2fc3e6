/*
 * Sets App.LEVEL to 5 before help(); round 2 is the first to mix enemies, adding a pig before its
 * ducks in the same round, and round 3 adds two pigs; pigs use 200 and ducks 35.
 */
package com.abc.lv;

import com.lantavik.xfighter.App;
import com.lantavik.xfighter.ThisGameScene;

/**
 * Level 5: ducks and pigs.
 */
public class Scene005a extends ThisGameScene {

	public Scene005a() {
		App.LEVEL = 5;
		flag_setbulletFREQ = true;
		help();
	}

	@Override
	public void addEnemy_Round00() {
		addDucks(App.S2_1, 3, 35);
	}

	@Override
	public void addEnemy_Round01() {
		addDucks(App.S2_2, 4, 35);
	}

	@Override
	public void addEnemy_Round02() {
		addPigs(App.S3_3, App.S3_3_Hurt, 1, 200);
		addDucks(App.S2_3, 4, 35);
	}

	@Override
	public void addEnemy_Round03() {
		addPigs(App.S3_3, App.S3_3_Hurt, 2, 200);
	}
}
