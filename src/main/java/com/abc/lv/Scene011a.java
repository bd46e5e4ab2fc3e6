/*
 * Sets App.LEVEL to 11 before help(); six rounds with ducks at 65 and pigs at 320, three pigs in
 * the mixed round 3, four in round 4, and five ducks in every addDucks call.
 */
package com.abc.lv;

import com.lantavik.xfighter.App;
import com.lantavik.xfighter.ThisGameScene;

/**
 * Level 11: ducks and pigs.
 */
public class Scene011a extends ThisGameScene {

	public Scene011a() {
		App.LEVEL = 11;
		flag_setbulletFREQ = true;
		help();
	}

	@Override
	public void addEnemy_Round00() {
		addDucks(App.S3_1, 5, 65);
	}

	@Override
	public void addEnemy_Round01() {
		addDucks(App.S3_4, 5, 65);
	}

	@Override
	public void addEnemy_Round02() {
		addDucks(App.S3_5, 5, 65);
	}

	@Override
	public void addEnemy_Round03() {
		addPigs(App.S3_3, App.S3_3_Hurt, 3, 320);
		addDucks(App.S3_2, 5, 65);
	}

	@Override
	public void addEnemy_Round04() {
		addPigs(App.S3_3, App.S3_3_Hurt, 4, 320);
	}

	@Override
	public void addEnemy_Round05() {
		addDucks(App.S3_4, 5, 65);
	}
}
