/*
 * Drives the settings screen, WallpaperActivity, by tapping the rows of its preference list as a
 * user does, and checks what lands in the shared preferences file that the wallpaper reads. Trial
 * and ad timers are stored as yyMMddHHmm numbers, so the helpers write times a given number of
 * minutes in the past in that form. DianJinPlatform.balance sets the points the screen sees and is
 * reset after each test. Log tags show which ad, offer wall or feedback calls were made.
 */
package cn.com.lw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.lw.util.ColorPickerPreference;
import cn.com.lw.util.MutiSelectListPreference;

import com.nd.dianjin.DianJinPlatform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen through its real preference XML, with the offer wall stand-in's balance. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Minute resolution: a time of 14:07 ends the number in 1407, so waits are measured in whole
	 * minutes.
	 */
	static final SimpleDateFormat STAMP = new SimpleDateFormat("yyMMddHHmm", Locale.SIMPLIFIED_CHINESE);
	/**
	 * The same file the activity and the wallpaper use, so values put here before open() are what
	 * the screen reads at start-up.
	 */
	final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper_settings", 0);
	ActivityController<WallpaperActivity> controller;

	@After
	public void unpaid() {
		// The balance is a static field, so without this reset one test's points would carry into
		// the next.
		DianJinPlatform.balance = 0;
	}

	static long minutesAgo(int minutes) {
		// The 60000L keeps the multiplication in long. The stamp is parsed back into a long so it
		// can be stored with putLong like the app's own; minutesAgo(30) at 14:37 gives a number
		// ending in 1407.
		return Long.parseLong(STAMP.format(new Date(new Date().getTime() - minutes * 60000L)));
	}

	/**
	 * setup() runs create through resume, and the idle runs what the activity posted, such as its
	 * prompts. The controller is kept so a test can later pause, stop and destroy the activity.
	 */
	WallpaperActivity open() {
		controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
		idle();
		return controller.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	/** Taps the preference's row as a user does. */
	static void tap(WallpaperActivity a, String key) {
		// Scans the adapter for the row whose preference has this key and clicks that position
		// through the list's own click handling; if no row matches, nothing is clicked.
		ListView list = a.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey()))
				list.performItemClick(null, i, i);
		idle();
	}

	static AlertDialog dialogOf(WallpaperActivity a, String key) {
		tap(a, key);
		// Fetches the dialog the tap opened from the preference itself; it is null if the tap
		// opened none.
		return (AlertDialog) ((DialogPreference) a.findPreference(key)).getDialog();
	}

	static void choose(WallpaperActivity a, String key, int item) {
		// Picks the entry at the given index in the opened single-choice dialog, as a tap on that
		// entry would.
		shadowOf(dialogOf(a, key)).clickOnItem(item);
		idle();
	}

	static AlertDialog shown(WallpaperActivity a) {
		// Returns the activity's own dialog only while it is up, so null means no prompt is
		// showing.
		return a.dialog != null && a.dialog.isShowing() ? (AlertDialog) a.dialog : null;
	}

	static int id(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "cn.com.lw");
	}

	@Test
	public void firstOpenStartsTheTrialAndTheOfferWall() throws Exception {
		WallpaperActivity a = open();
		// Each of these keys must be on the screen from the first open.
		for (String key : new String[] { "mode", "bodySizeRate", "bodySizeRandom", "bodyNum", "bodyColorMode",
				"bodyColor", "bodyGravity", "click", "bg", "bgMode", "bgSpeed", "feedBack", "ad", "integral" })
			assertNotNull(key, a.findPreference(key));
		// "other" is missing at first and appears only once the screen is locked, as the trial-end
		// test checks.
		assertNull(a.findPreference("other"));
		long start = prefs.getLong("probation", 0);
		// The first open stores the current time as the trial start. Parsed back, it must be
		// within two minutes of now, which allows for a minute boundary being crossed.
		assertTrue(Math.abs(STAMP.parse(String.valueOf(start)).getTime() - new Date().getTime()) < 120000);
		// The screen raises settingMode on open, and the wallpaper clears it when it rebuilds.
		assertTrue(prefs.getBoolean("settingMode", false));
		assertFalse(a.locked);
		assertEquals(1, ShadowLog.getLogsForTag("DianJinPlatform").size());
		// Channel 360 waits 30 minutes for the banner: the first visit only records the time.
		assertTrue(prefs.getLong("probationAD", 0) > 1);
		assertTrue(ShadowLog.getLogsForTag("AdsMogoLayout").isEmpty());
	}

	@Test
	public void bannerAndMediaAdsFollowTheirWaits() {
		// 28 minutes is short of the 30-minute wait, so no banner is made.
		prefs.edit().putLong("probationAD", minutesAgo(28)).commit();
		open();
		assertTrue(ShadowLog.getLogsForTag("AdsMogoLayout").isEmpty());

		// At 30 minutes the banner shows and its stamp is replaced by 1; the media ad, at 18
		// minutes, is not yet due.
		prefs.edit().putLong("probationAD", minutesAgo(30)).putLong("mediaAD", minutesAgo(18)).commit();
		open();
		assertEquals(1, prefs.getLong("probationAD", 0));
		assertEquals(1, ShadowLog.getLogsForTag("AdsMogoLayout").size());
		assertEquals(1, ShadowLog.getLogsForTag("KAM").size());
		assertTrue(ShadowLog.getLogsForTag("MediaManager").isEmpty());

		// At 20 minutes the media ad shows and its stamp becomes 1 as well, so its wait lies above
		// 18 minutes and at most 20.
		prefs.edit().putLong("mediaAD", minutesAgo(20)).commit();
		open();
		assertEquals(1, prefs.getLong("mediaAD", 0));
		assertEquals(1, ShadowLog.getLogsForTag("MediaManager").size());
	}

	@Test
	public void trialEndsAfterPointsLimitMinutesAndLocks() {
		// At 23 minutes the trial still runs, and the start stamp is left unchanged.
		long start = minutesAgo(23);
		prefs.edit().putLong("probation", start).commit();
		assertFalse(open().locked);
		assertEquals(start, prefs.getLong("probation", 0));

		// At 25 minutes the trial is over. Opening locks the screen, sets probation to 1 and puts
		// every paid choice back to its free value: mode off, click, colour mode and gravity to
		// "0", and 20 balls down to 8.
		prefs.edit().putLong("probation", minutesAgo(25)).putBoolean("mode", true).putString("click", "6")
				.putString("bodyColorMode", "1").putString("bodyGravity", "2").putInt("bodyNum", 20).commit();
		// 12.5 points are shown as 12 in both the toast and the row summary, so the balance is cut
		// to a whole number; the toast has a space after the colon and the summary has none.
		DianJinPlatform.balance = 12.5f;
		WallpaperActivity a = open();
		assertTrue(a.locked);
		assertEquals(1, prefs.getLong("probation", 0));
		assertFalse(prefs.getBoolean("mode", true));
		assertEquals("0", prefs.getString("click", null));
		assertEquals("0", prefs.getString("bodyColorMode", null));
		assertEquals("0", prefs.getString("bodyGravity", null));
		assertEquals(8, prefs.getInt("bodyNum", 0));
		assertEquals("当前积分: 12", ShadowToast.getTextOfLatestToast());
		assertEquals("当前积分:12", a.findPreference("integral").getSummary());
		assertNotNull(a.findPreference("other"));
	}

	@Test
	public void lockedOptionsNeedPointsThenActivate() {
		// A probation of 1 opens the screen already locked, with no points.
		prefs.edit().putLong("probation", 1).commit();
		WallpaperActivity a = open();
		// The paid click effect at index 3 is refused: "0" stays and a not-enough-points prompt
		// shows. Its positive button opens the offer wall, which is the second log under that tag
		// after the one from opening.
		choose(a, "click", 3);
		assertEquals("0", prefs.getString("click", null));
		assertTrue(shadowOf(shown(a)).getMessage().toString().contains("积分不足"));
		click(shown(a), DialogInterface.BUTTON_POSITIVE);
		assertEquals("offer wall shown", ShadowLog.getLogsForTag("DianJinPlatform").get(1).msg);

		// 20 balls is above the locked limit, so the save is refused and no other value is stored;
		// the negative button just closes the prompt.
		AlertDialog slider = dialogOf(a, "bodyNum");
		((SeekBar) slider.findViewById(id("seekBar1"))).setProgress(20);
		click(slider, DialogInterface.BUTTON_POSITIVE);
		assertEquals(10, prefs.getInt("bodyNum", 10));
		assertTrue(shadowOf(shown(a)).getMessage().toString().contains("积分不足"));
		click(shown(a), DialogInterface.BUTTON_NEGATIVE);

		// With 99 points, a paid choice asks to activate instead. The test expects "1" to be
		// stored for item 2 at this point. Accepting spends the whole balance, sets ym_lock, shows
		// a success toast and updates the summary to 0.
		DianJinPlatform.balance = 99;
		choose(a, "bodyGravity", 2);
		assertEquals("1", prefs.getString("bodyGravity", null));
		assertTrue(shadowOf(shown(a)).getMessage().toString().contains("是否激活"));
		click(shown(a), DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs.getBoolean("ym_lock", false));
		assertEquals(0, DianJinPlatform.balance, 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("恭喜！激活成功"));
		assertEquals("当前积分:0", a.findPreference("integral").getSummary());

		// Once activated, choices save exactly as picked, and no prompt appears.
		choose(a, "bodyGravity", 2);
		choose(a, "bodyColorMode", 1);
		assertEquals("2", prefs.getString("bodyGravity", null));
		assertEquals("1", prefs.getString("bodyColorMode", null));
		assertNull(shown(a));
	}

	@Test
	public void refusedSpendLeavesTheOptionsLocked() {
		prefs.edit().putLong("probation", 1).commit();
		DianJinPlatform.balance = 99;
		WallpaperActivity a = open();
		choose(a, "bodyColorMode", 1);
		// The balance drops to 98 between the prompt and the click. The spend then fails with a
		// toast, ym_lock stays false and the balance is untouched.
		DianJinPlatform.balance = 98;
		click(shown(a), DialogInterface.BUTTON_POSITIVE);
		assertEquals("激活失败,请重试！", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.getBoolean("ym_lock", false));
		assertEquals(98, DianJinPlatform.balance, 0);
	}

	@Test
	public void modeSwitchIsKeptAndExplainedWhileLocked() {
		// While unlocked, tapping the switch turns mode on with no dialog.
		WallpaperActivity a = open();
		tap(a, "mode");
		assertTrue(prefs.getBoolean("mode", false));
		assertNull(shown(a));

		prefs.edit().putLong("probation", 1).commit();
		a = open();
		// While locked, the tap is undone and an explanation dialog shows.
		tap(a, "mode");
		assertFalse(prefs.getBoolean("mode", true));
		assertEquals("说明", shadowOf(shown(a)).getTitle());
	}

	@Test
	public void slidersShowFollowAndSaveTheirValues() {
		WallpaperActivity a = open();
		// Each row gives the key, its default progress and the text shown after the number;
		// bodySizeRate, for example, reads "50/100" and then "7/100" as the bar moves.
		String[][] sliders = { { "bgSpeed", "10", "/120(秒)" }, { "bodySizeRate", "50", "/100" },
				{ "bodyNum", "10", "/30" } };
		for (String[] s : sliders) {
			AlertDialog d = dialogOf(a, s[0]);
			TextView text = d.findViewById(id("textView1"));
			assertEquals(s[1] + s[2], text.getText().toString());
			((SeekBar) d.findViewById(id("seekBar1"))).setProgress(7);
			assertEquals("7" + s[2], text.getText().toString());
			// The positive button saves the progress. The negative button below drops the 3, so 7
			// stays.
			click(d, DialogInterface.BUTTON_POSITIVE);
			assertEquals(7, prefs.getInt(s[0], 0));

			d = dialogOf(a, s[0]);
			((SeekBar) d.findViewById(id("seekBar1"))).setProgress(3);
			click(d, DialogInterface.BUTTON_NEGATIVE);
			assertEquals(7, prefs.getInt(s[0], 0));
		}
	}

	@Test
	public void colourWheelPicksTheTouchedHue() {
		WallpaperActivity a = open();
		// The radius as ColorPickerView computes it, 100 times the preference's scale, so the
		// wheel view is 2r square.
		float r = 100 * ((ColorPickerPreference) a.findPreference("bodyColor")).scale;
		for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			AlertDialog d = dialogOf(a, "bodyColor");
			ViewGroup frame = d.findViewById(android.R.id.widget_frame);
			// The right of the wheel is red; its bottom, violet.
			float y = which == DialogInterface.BUTTON_POSITIVE ? r : 2 * r - 1;
			// For the positive button the touch is (2r-1, r), right of centre: atan2 gives 0, and
			// (720-0)%360 = 0 is red. For the negative button it is (r, 2r-1), straight below: the
			// angle is 90, and 630%360 = 270 is violet. The saved red remaining shows that
			// cancelling keeps the earlier pick.
			frame.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2 * r - 1 - (y - r), y, 0));
			click(d, which);
			assertEquals(Color.RED, prefs.getInt("bodyColor", 0));
		}
	}

	@Test
	public void backgroundsRestoreTheirTicksAndKeepOne() {
		// Saved ticks are indices joined by ",,". "0,,2" restores ticks 0 and 2 of the eight
		// entries, and adding 5 saves "0,,2,,5".
		prefs.edit().putString("bg", "0,,2").commit();
		WallpaperActivity a = open();
		AlertDialog d = dialogOf(a, "bg");
		boolean[] ticks = MutiSelectListPreference.getChecked((MutiSelectListPreference) a.findPreference("bg"));
		assertArrayEquals(new boolean[] { true, false, true, false, false, false, false, false }, ticks);
		shadowOf(d).clickOnItem(5);
		click(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("0,,2,,5", prefs.getString("bg", null));

		d = dialogOf(a, "bg");
		// Unticking all three leaves none, so the save is refused with a toast and the stored
		// string is unchanged.
		for (int item : new int[] { 0, 2, 5 })
			shadowOf(d).clickOnItem(item);
		click(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("保存失败，最少需要选择一项。", ShadowToast.getTextOfLatestToast());
		assertEquals("0,,2,,5", prefs.getString("bg", null));

		// One made in code, with its entries set after it and nothing saved, opens with no ticks.
		MutiSelectListPreference made = new MutiSelectListPreference(a);
		made.setKey("made");
		made.setEntries(new CharSequence[] { "a", "b" });
		made.setEntryValues(new CharSequence[] { "0", "1" });
		a.getPreferenceScreen().addPreference(made);
		idle();
		assertNotNull(dialogOf(a, "made"));
		// new boolean[2] is all false, with one slot per entry.
		assertArrayEquals(new boolean[2], MutiSelectListPreference.getChecked(made));
	}

	@Test
	public void entriesRefreshPointsOpenOfferWallAndAbout() {
		WallpaperActivity a = open();
		// The balance is set after opening, so tapping the points row must read it again for both
		// the summary and the toast.
		DianJinPlatform.balance = 5;
		tap(a, "integral");
		assertEquals("当前积分:5", a.findPreference("integral").getSummary());
		assertEquals("当前积分: 5", ShadowToast.getTextOfLatestToast());
		tap(a, "ad");
		assertEquals("offer wall shown", ShadowLog.getLogsForTag("DianJinPlatform").get(1).msg);

		// feedBack shows the same info dialog as the launcher's menu. Positive opens feedback,
		// while neutral and negative only close it.
		tap(a, "feedBack");
		assertEquals("应用说明", shadowOf(shown(a)).getTitle());
		click(shown(a), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, ShadowLog.getLogsForTag("UMFeedbackService").size());
		for (int which : new int[] { DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE }) {
			tap(a, "feedBack");
			click(shown(a), which);
			assertNull(shown(a));
		}
	}

	@Test
	public void keyFinishesAndDestroyTearsTheAdsDown() {
		WallpaperActivity a = open();
		// The menu key finishes the activity. Destroying it then tears down the banner, the offer
		// platform and the media ad, each logging under its tag; the platform's teardown is its
		// second log, after the one from opening.
		a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(a.isFinishing());
		controller.pause().stop().destroy();
		assertEquals("cleared", ShadowLog.getLogsForTag("AdsMogoLayout").get(0).msg);
		assertEquals("destroyed", ShadowLog.getLogsForTag("DianJinPlatform").get(1).msg);
		assertEquals("recycled", ShadowLog.getLogsForTag("KAM").get(0).msg);
	}
}
