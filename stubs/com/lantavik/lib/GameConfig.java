// Stand-in for the ad/share SDK (ad, cross-promotion and push services are not rebuilt): settings of the push service.
package com.lantavik.lib;

public class GameConfig {

	/** Milliseconds before a push notice is shown. */
	public static int pushDelay = 60000;
}
