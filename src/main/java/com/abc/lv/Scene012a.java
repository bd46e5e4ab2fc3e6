/*
 * Sets App.LEVEL to 12 before help(); ducks use 70 and pigs 340, and the last round, 5, adds one
 * pig built from the S3_Boss images with 800, more than twice a normal pig's 340, alongside four
 * ducks.
 */
package com.abc.lv;

import com.lantavik.xfighter.App;
import com.lantavik.xfighter.ThisGameScene;

/**
 * Level 12: ducks and pigs, then the boss.
 */
public class Scene012a extends ThisGameScene {

	public Scene012a() {
		App.LEVEL = 12;
		flag_setbulletFREQ = true;
		help();
	}

	@Override
	public void addEnemy_Round00() {
		addDucks(App.S3_1, 5, 70);
	}

	@Override
	public void addEnemy_Round01() {
		addDucks(App.S3_2, 5, 70);
	}

	@Override
	public void addEnemy_Round02() {
		addDucks(App.S3_4, 5, 70);
	}

	@Override
	public void addEnemy_Round03() {
		addPigs(App.S3_3, App.S3_3_Hurt, 3, 340);
		addDucks(App.S3_5, 5, 70);
	}

	@Override
	public void addEnemy_Round04() {
		addPigs(App.S3_3, App.S3_3_Hurt, 4, 340);
	}

	@Override
	public void addEnemy_Round05() {
		addPigs(App.S3_Boss, App.S3_Boss_hurt, 1, 800);
		addDucks(App.S3_5, 4, 70);
	}
}
