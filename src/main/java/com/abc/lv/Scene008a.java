/*
 * Sets App.LEVEL to 8 before help(); five rounds in level 7's order, with ducks at 50, pigs at
 * 260, two pigs in the mixed round 3 and three in round 4.
 */
package com.abc.lv;

import com.lantavik.xfighter.App;
import com.lantavik.xfighter.ThisGameScene;

/**
 * Level 8: ducks and pigs.
 */
public class Scene008a extends ThisGameScene {

	public Scene008a() {
		App.LEVEL = 8;
		flag_setbulletFREQ = true;
		help();
	}

	@Override
	public void addEnemy_Round00() {
		addDucks(App.S2_1, 5, 50);
	}

	@Override
	public void addEnemy_Round01() {
		addDucks(App.S2_2, 5, 50);
	}

	@Override
	public void addEnemy_Round02() {
		addDucks(App.S2_5, 5, 50);
	}

	@Override
	public void addEnemy_Round03() {
		addPigs(App.S3_3, App.S3_3_Hurt, 2, 260);
		addDucks(App.S2_4, 4, 50);
	}

	@Override
	public void addEnemy_Round04() {
		addPigs(App.S3_3, App.S3_3_Hurt, 3, 260);
	}
}
