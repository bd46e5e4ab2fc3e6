/*
 * Sets App.LEVEL to 3 before help(); rounds 0 to 2 add ducks with last argument 25, and round 3
 * adds a single pig, with its hurt image, and 160.
 */
package com.abc.lv;

import com.lantavik.xfighter.App;
import com.lantavik.xfighter.ThisGameScene;

/**
 * Level 3: ducks, then the first pig.
 */
public class Scene003a extends ThisGameScene {

	public Scene003a() {
		App.LEVEL = 3;
		flag_setbulletFREQ = true;
		help();
	}

	@Override
	public void addEnemy_Round00() {
		addDucks(App.S1_2, 3, 25);
	}

	@Override
	public void addEnemy_Round01() {
		addDucks(App.S1_3, 4, 25);
	}

	@Override
	public void addEnemy_Round02() {
		addDucks(App.S1_5, 3, 25);
	}

	@Override
	public void addEnemy_Round03() {
		addPigs(App.S3_3, App.S3_3_Hurt, 1, 160);
	}
}
