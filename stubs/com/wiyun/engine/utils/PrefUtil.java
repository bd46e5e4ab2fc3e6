// Stand-in for the WiEngine 2D engine (not served by any registry): int preferences, kept in the activity's SharedPreferences.
package com.wiyun.engine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.wiyun.engine.nodes.Director;

public class PrefUtil {

	private static SharedPreferences prefs() {
		return ((Activity) Director.getInstance().getContext()).getPreferences(Context.MODE_PRIVATE);
	}

	public static int getIntPref(String key, int defaultValue) {
		return prefs().getInt(key, defaultValue);
	}

	public static void setIntPref(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}
}
