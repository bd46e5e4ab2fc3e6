/*
 * Test screen for the SDK. On creation it logs the default locale, then calls SDK.onCreate,
 * SDK.showFullScreen and SDK.init in that order and requests a bottom-left banner. Each lifecycle
 * callback is passed on to the matching SDK hook. The methods that take a View each call one SDK
 * feature. The back key and the exit method both call SDK.exit, but with different listeners.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lantavik.lib.ads.AdBannerType;

import java.util.Locale;

public class FeatureTestActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.featuretestlayout);

		String locale = Locale.getDefault().toString();
		System.out.println(locale);

		SDK.onCreate(this);
		SDK.showFullScreen(this);
		SDK.init(this);
		SDK.adRequestBanner(this, AdBannerType.LEFT_BOTTOM, true); // request
																	// banner
																	// ad
	}

	@Override
	public void onBackPressed() {
		SDK.exit(this, new BackExitListener(this));
	}

	public void banner(View v) {
		SDK.adRequestBanner(this, AdBannerType.LEFT_BOTTOM, true);
	}

	public void pausebanner(View v) {

		Button btn = (Button) v;
		// The button's own label holds the pause state. "GamePause", in any letter case, pauses
		// and relabels to "GameAgain"; any other label resumes and relabels back.
		if (btn.getText().toString().equalsIgnoreCase("GamePause")) {
			SDK.gamePause(this);
			btn.setText("GameAgain");
		} else {
			SDK.gameAgain(this);
			btn.setText("GamePause");
		}
	}

	public void exit(View v) {
		SDK.exit(this, new ExitListener(this));
	}

	public void gamead(View v) {
		SDK.showGameAd(this);
	}

	public void more(View v) {

		SDK.showMoreGames(this);
	}

	public void splash(View v) {
		SDK.showFullScreen(this); // 调出全屏方式的插屏

	}

	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		SDK.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		SDK.onResume(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		SDK.onStart(this);
	}
	
	public void share(View v){
		SDK.shareScoreInLevel(this, "65", "101leave", "zombie.png");
	}
	
	
	public void push(View v){
		// The shared push delay is 1000 only while this one item is sent; the previous value is
		// put back afterwards.
		int old=GameConfig.pushDelay;
		GameConfig.pushDelay=1000;
		GameApplication app=GameApplication.getInstance();
		PushItem nitem= app.getPushItem();
		// When getPushItem returns null, nothing is sent and only the delay is restored.
		if(null != nitem){
			nitem.statusIcon=3;
			nitem.style=0;
			System.out.println("nitem.style:"+nitem.style+",nitem.statusicon:"+nitem.statusIcon+",pname:"+nitem.name);
			new PushSender(app).send(nitem);	
		}
		GameConfig.pushDelay=old;
	}
	
}
