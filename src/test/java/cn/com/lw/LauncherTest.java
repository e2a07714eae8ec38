/*
 * Tests the launcher screen under Robolectric, with the activity built through its whole start-up
 * lifecycle for each test. Buttons are found by resource name in the app's package, and dialogs
 * are read back as the latest AlertDialog shown. Each button click is followed by idling the main
 * looper, so that posted work such as dialog dismissal and started activities has happened before
 * the assertions.
 */
package cn.com.lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The launcher screen, as the launcher starts it. MainActivity is never destroyed: that exits. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	/**
	 * Built in a field initializer, so each test method gets a fresh activity, because JUnit makes
	 * a new test object for every method.
	 */
	final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	Button button(String name) {
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", "cn.com.lw"));
	}

	/**
	 * The dialog's buttons post their dismiss message, so isShowing and started intents are
	 * checked only after this idle.
	 */
	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Calls onOptionsItemSelected with the real item from the shadow's options menu, as a menu tap
	 * does, and returns whatever dialog that shows.
	 */
	AlertDialog menu(int id) {
		activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(id));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void opensFullScreenWithItsTwoButtons() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("设置动态壁纸", button("button1").getText().toString());
		assertEquals("壁纸设置", button("button2").getText().toString());
	}

	@Test
	public void tipDialogShowsOnceAndEntersTheWallpaperPreview() {
		button("button1").performClick();
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		button("button1").performClick();
		// A second click gives back the same dialog, so the tip is made once and kept in
		// infoDialog.
		assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());
		assertSame(tip, activity.infoDialog);
		click(tip, DialogInterface.BUTTON_POSITIVE);
		Intent preview = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(activity, ActiveWallpaperService.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		// After the positive button has opened the preview, the next click must show a new dialog
		// rather than the kept one.
		button("button1").performClick();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotEquals(tip, again);
		click(again, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(again.isShowing());
		// The neutral button only closes the tip, and no activity is started.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void settingsButtonOpensTheSettingsScreen() {
		button("button2").performClick();
		assertEquals(new ComponentName(activity, WallpaperActivity.class),
				shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void infoMenuShowsTheInfoDialog() {
		assertEquals("应用说明", shadowOf(activity).getOptionsMenu().findItem(1).getTitle());
		AlertDialog info = menu(1);
		assertEquals(activity.getResources().getIdentifier("wiengine", "drawable", "cn.com.lw"),
				shadowOf(info).getIconId());
		assertTrue(shadowOf(info).getMessage().toString().contains("可以触摸小球让其动起来"));
		click(info, DialogInterface.BUTTON_POSITIVE);
		// The positive button opens feedback, which logs once under the feedback tag.
		assertEquals(1, ShadowLog.getLogsForTag("UMFeedbackService").size());

		info = menu(1);
		click(info, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(info.isShowing());
		// The negative button closes the dialog without opening feedback, so the count stays at
		// one.
		assertEquals(1, ShadowLog.getLogsForTag("UMFeedbackService").size());
	}

	@Test
	public void feedbackMenuOpensFeedback() {
		assertEquals("意见反馈", shadowOf(activity).getOptionsMenu().findItem(2).getTitle());
		// Menu item 2 opens feedback at once, with no dialog in between.
		activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(2));
		assertEquals(1, ShadowLog.getLogsForTag("UMFeedbackService").size());
	}
}
