/*
 * Drives FeatureTestActivity by clicking its Android buttons and checks the results through button
 * labels, log lines under tag SDK, the exit dialog and started intents; the last test calls the
 * share text builder directly.
 */
package com.lantavik.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.Button;

import com.lantavik.lib.share.ShareType;
import com.lantavik.xfighter.GameTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The SDK feature screen, through its own buttons, and the share text. */
public class FeatureScreenTest extends GameTestBase {

	/**
	 * The store address that the share text must contain.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.lantavik.xfighter";

	/**
	 * Treats the content view's first child as the button row and matches the exact label; a
	 * missing label fails with an AssertionError naming it.
	 */
	private Button button(String label) {
		ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			Button button = (Button) buttons.getChildAt(i);
			if (button.getText().toString().equals(label)) {
				return button;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/**
	 * Counts SDK log entries equal to the message, so a test can compare the count before and
	 * after an action.
	 */
	private long count(String message) {
		return ShadowLog.getLogsForTag("SDK").stream().filter(log -> log.msg.equals(message)).count();
	}

	private boolean logged(String message) {
		return count(message) > 0;
	}

	/**
	 * Checks that the latest dialog is open, clicks its positive button, runs one frame and
	 * expects the activity to be finishing.
	 */
	private void confirmExit() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frames(1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void thePauseToggleFlipsBothWaysAndRelabelsItself() {
		launch(FeatureTestActivity.class);
		Button toggle = button("GamePause");
		toggle.performClick();
		assertEquals("GameAgain", toggle.getText().toString());
		assertTrue(logged("gamePause for FeatureTestActivity"));
		toggle.performClick();
		assertEquals("GamePause", toggle.getText().toString());
		assertTrue(logged("gameAgain for FeatureTestActivity"));
	}

	@Test
	public void bannerRequestsABanner() {
		launch(FeatureTestActivity.class);
		String request = "adRequestBanner LEFT_BOTTOM show=true for FeatureTestActivity";
		// The launch may already have logged this request, so only the one the click adds is
		// counted.
		long before = count(request);
		button("Banner").performClick();
		assertEquals(before + 1, count(request));
	}

	@Test
	public void exitAsksAndYesFinishes() {
		launch(FeatureTestActivity.class);
		button("Exit").performClick();
		confirmExit();
	}

	@Test
	public void backAsksToExit() {
		launch(FeatureTestActivity.class);
		back();
		confirmExit();
	}

	@Test
	public void shareSendsTheScreensLevelAndScoreThroughAChooser() {
		launch(FeatureTestActivity.class);
		button("Share").performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("#Shooter#"));
		assertTrue(text, text.contains("101leave"));
		assertTrue(text, text.contains("65"));
		assertTrue(text, text.contains(STORE));
	}

	@Test
	public void pushKeepsThePushDelay() {
		launch(FeatureTestActivity.class);
		// Clicking Push must leave GameConfig.pushDelay as it was.
		int delay = GameConfig.pushDelay;
		button("Push").performClick();
		assertEquals(delay, GameConfig.pushDelay);
	}

	@Test
	public void aNullDescriptionAndModeShareAsEmptyText() {
		launch(FeatureTestActivity.class);
		String text = ShareType.ScoreMode.buildShareText(activity, null, null);
		// Both nulls become empty strings in the last two format arguments, after the tag, the
		// device model and the store address.
		assertEquals(activity.getString(R.string.share_content_score_mode, "#Shooter#", Build.MODEL, STORE, "", ""),
				text);
	}
}
