/*
 * Maps each share kind to a string resource used as a format, and fills it with the app label
 * wrapped in '#', the device model, a Play Store link built from the package name, a description
 * and mode text.
 */
package com.lantavik.lib.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lantavik.xfighter.R;

public enum ShareType {

	/**
	 * Each constant keeps the string resource used as its share-text format.
	 */
	Empty(R.string.share_content), Score(R.string.share_content_score), ScoreMode(
			R.string.share_content_score_mode), Level(R.string.share_content_level), LevelMode(
			R.string.share_content_level_mode), MiracleCity(R.string.share_mcity);
	private int textResId;

	private ShareType(int txtId) {
		textResId = txtId;
	}

	/**
	 * Arguments go to the format in fixed order: app name, model, link, desc, modeInfo, so each
	 * resource must use those positions. A null desc or modeInfo becomes "". The result is null
	 * when the package lookup throws NameNotFoundException.
	 */
	public String buildShareText(Context context, String desc, String modeInfo) {

		if (desc == null) {
			desc = "";
		}

		if (modeInfo == null) {
			modeInfo = "";
		}

		String shareText = null;
		PackageManager pm = context.getPackageManager();
		try {
			String appName = "#"
					+ pm.getApplicationLabel(
							pm.getApplicationInfo(context.getPackageName(),
									PackageManager.GET_META_DATA))
					+ "#";
			String modelInfo = Build.MODEL;

			String packageId = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).packageName;
			String suffix = "https://play.google.com/store/apps/details?id="
					+ packageId;
			shareText = context.getString(textResId, appName, modelInfo,
					suffix, desc, modeInfo);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return shareText;
	}

}
