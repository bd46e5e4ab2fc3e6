/*
 * Copies purchase counts and bullet type between App's static fields and integer preferences
 * through PrefUtil, using the short key constants. The score is saved here but not read back here.
 */
package com.lantavik.xfighter;

import com.wiyun.engine.utils.PrefUtil;

public class Data {

	public final static String NAME_SCORE = "score";
	public final static String B2 = "b2";
	public final static String B3 = "b3";
	public final static String B4 = "b4";
	public final static String B5 = "b5";
	public final static String B6 = "b6";
	public final static String B_TYPE = "type"; 		
	public final static String HP = "h";
	public final static String I = "i";
	public final static String M = "m";
	
	
	/**
	 * Every key defaults to 0 when missing, so on a first run BULLET_TYPE changes from 1 to 0 and
	 * HP_BOUGHT_NUMS from 100 to 0.
	 */
	public static void getData_Weapon() {
		App.flag_bought_b2 = PrefUtil.getIntPref(B2, 0);
		App.flag_bought_b3 = PrefUtil.getIntPref(B3, 0);
		App.flag_bought_b4 = PrefUtil.getIntPref(B4, 0);
		App.flag_bought_b5 =PrefUtil.getIntPref(B5, 0);
		App.flag_bought_b6 =PrefUtil.getIntPref(B6, 0);
		App.HP_BOUGHT_NUMS=PrefUtil.getIntPref(HP, 0);
		App.IN_BOUGHT_NUMS=PrefUtil.getIntPref(I, 0);
		App.M_BOUGHT_NUMS=PrefUtil.getIntPref(M, 0);
		App.BULLET_TYPE=PrefUtil.getIntPref(B_TYPE, 0);	
	}


	/**
	 * Writes the same nine keys as getData_Weapon plus the score under NAME_SCORE. Call it after
	 * App's fields change so that a later load restores them.
	 */
	public static void saveData_Weapon() {
		PrefUtil.setIntPref(B2, App.flag_bought_b2);
		PrefUtil.setIntPref(B3, App.flag_bought_b3);
		PrefUtil.setIntPref(B4, App.flag_bought_b4);
		PrefUtil.setIntPref(B5, App.flag_bought_b5);
		PrefUtil.setIntPref(B6, App.flag_bought_b6);
		PrefUtil.setIntPref(HP, App.HP_BOUGHT_NUMS);
		PrefUtil.setIntPref(I, App.IN_BOUGHT_NUMS);
		PrefUtil.setIntPref(M, App.M_BOUGHT_NUMS);	
		PrefUtil.setIntPref(B_TYPE, App.BULLET_TYPE);
		PrefUtil.setIntPref(NAME_SCORE, App.SCORE);
	}
}
