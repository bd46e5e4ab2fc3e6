// Stand-in for the ad/share SDK (ad, cross-promotion and push services are not rebuilt): leaves the activity when the player confirms the exit.
package com.lantavik.lib;

import android.app.Activity;

import com.lantavik.lib.ads.dialog.listener.OnExitListener;

public class ExitListener implements OnExitListener {

	private final Activity activity;

	public ExitListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onExitEvent() {
		activity.finish();
	}
}
