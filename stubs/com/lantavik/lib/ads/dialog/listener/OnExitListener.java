// Stand-in for the ad/share SDK (ad, cross-promotion and push services are not rebuilt): called when the player confirms the exit.
package com.lantavik.lib.ads.dialog.listener;

public interface OnExitListener {
	void onExitEvent();
}
