// Stand-in for the ad/share SDK (ad, cross-promotion and push services are not rebuilt): the application class;
// with no push server there is no pushed item.
package com.lantavik.lib;

import android.app.Application;

public class GameApplication extends Application {

	private static GameApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static GameApplication getInstance() {
		return instance;
	}

	/** The item the push server would have sent: none here. */
	public PushItem getPushItem() {
		return null;
	}
}
