/*
 * Writes an error-level log line under the fixed tag "MYGAME".
 */
package com.lantavik.xfighter;

import android.util.Log;

public class GLog {

	public static void e(String message) {

		Log.e("MYGAME", message);
	}
}
