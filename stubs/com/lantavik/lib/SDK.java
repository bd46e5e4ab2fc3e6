// Stand-in for the ad/share SDK (ad, cross-promotion and push services are not rebuilt): each call logs what
// it was asked for; exit asks yes/no and share sends the text through a chooser.
package com.lantavik.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.lantavik.lib.ads.AdBannerType;
import com.lantavik.lib.ads.dialog.listener.OnExitListener;
import com.lantavik.lib.share.ShareType;

public class SDK {

	static final String TAG = "SDK";

	private static void log(String call, Activity activity) {
		Log.i(TAG, call + " for " + activity.getClass().getSimpleName());
	}

	public static void onCreate(Activity activity) {
		log("onCreate", activity);
	}

	public static void init(Activity activity) {
		log("init", activity);
	}

	public static void onStart(Activity activity) {
		log("onStart", activity);
	}

	public static void onResume(Activity activity) {
		log("onResume", activity);
	}

	public static void onPause(Activity activity) {
		log("onPause", activity);
	}

	public static void onStop(Activity activity) {
		log("onStop", activity);
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy", activity);
	}

	public static void onBackPressed() {
		Log.i(TAG, "onBackPressed");
	}

	public static void showFullScreen(Activity activity) {
		log("showFullScreen", activity);
	}

	public static void adRequestBanner(Activity activity, AdBannerType type, boolean show) {
		log("adRequestBanner " + type + " show=" + show, activity);
	}

	public static void showGameAd(Activity activity) {
		log("showGameAd", activity);
	}

	public static void showMoreGames(Activity activity) {
		log("showMoreGames", activity);
	}

	public static void gamePause(Activity activity) {
		log("gamePause", activity);
	}

	public static void gameAgain(Activity activity) {
		log("gameAgain", activity);
	}

	/** Asks whether to leave; yes calls the listener. */
	public static void exit(Activity activity, final OnExitListener listener) {
		log("exit", activity);
		new AlertDialog.Builder(activity).setMessage("Exit?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onExitEvent();
					}
				}).setNegativeButton("No", null).show();
	}

	/** Shares the score and level as text through the system's chooser. */
	public static void shareScoreInLevel(Activity activity, String score, String level, String image) {
		log("shareScoreInLevel " + image, activity);
		String text = ShareType.Level.buildShareText(activity, "level " + level + ", score " + score, null);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(send, "Share"));
	}
}
