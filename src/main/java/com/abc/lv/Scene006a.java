/*
 * Sets App.LEVEL to 6 before help() and gives five rounds, one more than level 5: three of ducks
 * only, then a pig with ducks, then two pigs; ducks use 40 and pigs 220.
 */
package com.abc.lv;

import com.lantavik.xfighter.App;
import com.lantavik.xfighter.ThisGameScene;

/**
 * Level 6: ducks and pigs.
 */
public class Scene006a extends ThisGameScene {

	public Scene006a() {
		App.LEVEL = 6;
		flag_setbulletFREQ = true;
		help();
	}

	@Override
	public void addEnemy_Round00() {
		addDucks(App.S2_2, 4, 40);
	}

	@Override
	public void addEnemy_Round01() {
		addDucks(App.S2_3, 4, 40);
	}

	@Override
	public void addEnemy_Round02() {
		addDucks(App.S2_4, 5, 40);
	}

	@Override
	public void addEnemy_Round03() {
		addPigs(App.S3_3, App.S3_3_Hurt, 1, 220);
		addDucks(App.S2_5, 3, 40);
	}

	@Override
	public void addEnemy_Round04() {
		addPigs(App.S3_3, App.S3_3_Hurt, 2, 220);
	}
}
