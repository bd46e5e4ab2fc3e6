// Stand-in for the ad/share SDK (ad, cross-promotion and push services are not rebuilt): leaves the activity when the player confirms the exit
// asked by the back key.
package com.lantavik.lib;

import android.app.Activity;

public class BackExitListener extends ExitListener {

	public BackExitListener(Activity activity) {
		super(activity);
	}
}
