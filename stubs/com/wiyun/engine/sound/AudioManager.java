// Stand-in for the WiEngine 2D engine (not served by any registry): sound, with no sound device here: it only keeps whether background music plays.
package com.wiyun.engine.sound;

public class AudioManager {

	private static boolean backgroundPlaying;

	public static void playEffect(int resId) {
	}

	public static void playBackgroundMusic(int resId) {
		backgroundPlaying = true;
	}

	public static void stopBackgroundMusic() {
		backgroundPlaying = false;
	}

	public static boolean isBackgroundPlaying() {
		return backgroundPlaying;
	}
}
