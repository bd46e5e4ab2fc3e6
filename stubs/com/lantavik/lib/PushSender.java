// Stand-in for the ad/share SDK (ad, cross-promotion and push services are not rebuilt): shows a pushed notice; here it logs it.
package com.lantavik.lib;

import android.content.Context;
import android.util.Log;

public class PushSender {

	public PushSender(Context context) {
	}

	public void send(PushItem item) {
		Log.i(SDK.TAG, "push " + item.name + " after " + GameConfig.pushDelay + " ms");
	}
}
