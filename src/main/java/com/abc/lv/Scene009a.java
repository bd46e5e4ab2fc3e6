/*
 * Sets App.LEVEL to 9 before help() and adds a sixth round, of ducks only, after the pig rounds;
 * ducks here use the S3 constants and 55, pigs 280, with two pigs in round 3 and three in round 4.
 */
package com.abc.lv;

import com.lantavik.xfighter.App;
import com.lantavik.xfighter.ThisGameScene;

/**
 * Level 9: ducks and pigs.
 */
public class Scene009a extends ThisGameScene {

	public Scene009a() {
		App.LEVEL = 9;
		flag_setbulletFREQ = true;
		help();
	}

	@Override
	public void addEnemy_Round00() {
		addDucks(App.S3_1, 4, 55);
	}

	@Override
	public void addEnemy_Round01() {
		addDucks(App.S3_2, 5, 55);
	}

	@Override
	public void addEnemy_Round02() {
		addDucks(App.S3_4, 5, 55);
	}

	@Override
	public void addEnemy_Round03() {
		addPigs(App.S3_3, App.S3_3_Hurt, 2, 280);
		addDucks(App.S3_5, 4, 55);
	}

	@Override
	public void addEnemy_Round04() {
		addPigs(App.S3_3, App.S3_3_Hurt, 3, 280);
	}

	@Override
	public void addEnemy_Round05() {
		addDucks(App.S3_1, 5, 55);
	}
}
