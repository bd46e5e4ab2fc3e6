/*
 * Level 7 sets App.LEVEL to 7 and keeps level 6's five-round order with ducks at 45 and pigs at
 * 240; the mixed round 3 has two pigs and the last round three.
 */
package com.abc.lv;

import com.lantavik.xfighter.App;
import com.lantavik.xfighter.ThisGameScene;

/**
 * Level 7: ducks and pigs.
 */
public class Scene007a extends ThisGameScene {

	public Scene007a() {
		App.LEVEL = 7;
		flag_setbulletFREQ = true;
		help();
	}

	@Override
	public void addEnemy_Round00() {
		addDucks(App.S2_3, 4, 45);
	}

	@Override
	public void addEnemy_Round01() {
		addDucks(App.S2_4, 5, 45);
	}

	@Override
	public void addEnemy_Round02() {
		addDucks(App.S2_5, 5, 45);
	}

	@Override
	public void addEnemy_Round03() {
		addPigs(App.S3_3, App.S3_3_Hurt, 2, 240);
		addDucks(App.S2_1, 3, 45);
	}

	@Override
	public void addEnemy_Round04() {
		addPigs(App.S3_3, App.S3_3_Hurt, 3, 240);
	}
}
