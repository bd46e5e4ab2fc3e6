/*
 * Level 4 keeps level 3's layout and sets App.LEVEL to 4; ducks use 30, and the fourth round adds
 * two pigs with 180 instead of one with 160.
 */
package com.abc.lv;

import com.lantavik.xfighter.App;
import com.lantavik.xfighter.ThisGameScene;

/**
 * Level 4: ducks, then two pigs.
 */
public class Scene004a extends ThisGameScene {

	public Scene004a() {
		App.LEVEL = 4;
		flag_setbulletFREQ = true;
		help();
	}

	@Override
	public void addEnemy_Round00() {
		addDucks(App.S1_3, 3, 30);
	}

	@Override
	public void addEnemy_Round01() {
		addDucks(App.S1_4, 4, 30);
	}

	@Override
	public void addEnemy_Round02() {
		addDucks(App.S1_5, 4, 30);
	}

	@Override
	public void addEnemy_Round03() {
		addPigs(App.S3_3, App.S3_3_Hurt, 2, 180);
	}
}
