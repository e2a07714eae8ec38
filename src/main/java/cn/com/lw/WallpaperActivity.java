/*
 * Settings screen for the live wallpaper that gates several options behind a trial period and a
 * point balance handled by AdManager. onCreate binds the preferences to a shared file named by a
 * string resource, then sets locked from a stored trial stamp. onPreferenceChange lets gated
 * options change only when isLocked returns true; otherwise it calls tryUnlock, which compares the
 * balance with pointsCeiling and shows either an activation or an unlock dialog. All dialogs share
 * one field, so only one is open at a time, and lifecycle and key events are forwarded to
 * integralManager.
 */
package cn.com.lw;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;

import cn.com.lw.util.ColorPickerPreference;
import cn.com.lw.util.MutiSelectListPreference;
import cn.com.lw.util.SeekBarPreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppContext;
import unnamed.AdManager;
import unnamed.ConsumePointsClickListener;
import unnamed.FeedbackWallpaperClickListener;
import unnamed.IgnoreWallpaperDialogClickListenerA;
import unnamed.IgnoreWallpaperDialogClickListenerB;
import unnamed.IgnoreWallpaperDialogClickListenerC;
import unnamed.PointsHandler;
import unnamed.RefreshAdClickListener;
import unnamed.ShowOfferWallClickListener;

public class WallpaperActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {
	/**
	 * Set only in onCreate: true when the stored stamp is 1, when reading it throws, or when the
	 * trial minutes have run out.
	 */
	public boolean locked;
	ColorPickerPreference colorPreference;
	public String pointsMessage;
	/**
	 * Counted in tenths of a displayed point: dialogs print points / 10, and tryUnlock compares it
	 * with pointsCeiling * 10. A ceiling of 50 therefore needs points of at least 500.
	 */
	public int points;
	public AdManager integralManager;
	public Preference pointsPreference;
	/**
	 * Shared by every dialog in this class. Each show path builds a new dialog only when this one
	 * is null or not showing, so a tap while a dialog is open does nothing.
	 */
	Dialog dialog;
	public AppContext resHelper;
	
	public Handler updateHandler = new PointsHandler(this);

	private void initIntegral() {
		integralManager = new AdManager(WallpaperActivity.this);
	}

	/**
	 * Used when the balance is below p, the requirement shown in the message. The positive button
	 * goes to the offer wall listener.
	 */
	public void showUnlockDialog(int p) {
		if (dialog == null || !dialog.isShowing()) {
			String sPoints = "当前积分：" + points / 10 + ",积分不足。需要激活才能使用此功能，此功能需要" + p
					+ "积分，您可以免费下载其它应用来获取积分。如果下载后积分没有显示正常请点击刷新积分。(注：点击应用下载安装完后必须等到自动打开一次才能增加积分!)";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(sPoints);
			builder.setPositiveButton("免费获取积分",
					new ShowOfferWallClickListener(this)).setNegativeButton(
					"返回", new IgnoreWallpaperDialogClickListenerB(this));
			dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * Offers to spend p points. The confirm listener gets prefs and key, which tryUnlock passes as
	 * "ym_lock", the same flag isLocked reads.
	 */
	public void showActivateDialog(final SharedPreferences prefs,
			final String key, final int p) {
		if (dialog == null || !dialog.isShowing()) {

			String sPoints = "当前积分：" + points / 10 + ","
					+ "激活需要" + p + "积分,是否激活？";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(sPoints);
			builder.setPositiveButton("确定",
					new ConsumePointsClickListener(this, prefs, key, p))
					.setNegativeButton("取消",
							new IgnoreWallpaperDialogClickListenerC(this));
			dialog = builder.create();
			dialog.show();
		}
	}

	// 未锁定（试用期内）或已激活时返回 true
	public boolean isLocked() {
		return !locked ? true : prefs.getBoolean("ym_lock", false);
	}

	public void tryUnlock() {
		refreshPoints();
		// With a ceiling of 50, a points value of 500 or more opens the activation dialog, and 499
		// opens the unlock dialog.
		if (points >= integralManager.pointsCeiling * 10)
			showActivateDialog(prefs, "ym_lock", integralManager.pointsCeiling);
		else
			showUnlockDialog(integralManager.pointsCeiling);
	}

	public void refreshPoints() {
		integralManager.queryPoints();
		
	}

	/**
	 * Opens the same named file that the PreferenceManager is pointed at, so values written here
	 * and values from the preference widgets go to one store.
	 */
	public SharedPreferences prefs;

	public void showAboutDialog() {
		if (dialog == null || !dialog.isShowing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("应用说明");
			String name = getString( resHelper.getResourceId("string", "bodyName"));
			
			builder.setMessage("    1.本应用为一款动态壁纸，可以触摸"+name+"让其动起来,也可以设置"
					+ name
					+ "重力状态，颜色模式，数量等达到不同的效果，还有不同的点击效果和背景选择。\n\t   2.如果出现卡屏现象建议在设置壁纸选项只设置一张壁纸，或者减少雨雪和火焰等填充率等。\n    3.获取积分说明：详情见推荐列表中的免费获取积分说明。\n    4.注：本应用素材图片均来自互联网，版权归原作者所有，如无意中侵犯您的权益，请您与本人联系，本人将即刻删除。\n    5.有意见或建议可以使用反馈信息功能来联系，本人会在第一时间进行回复。\n"
					+ integralManager.defaultText);
			
				builder.setPositiveButton("提点意见",
						new FeedbackWallpaperClickListener(this))
						.setNeutralButton("作者其他应用",
								new RefreshAdClickListener(this))
						.setNegativeButton("返回", new IgnoreWallpaperDialogClickListenerA(this));
			
			dialog = builder.create();
			dialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		 resHelper = new AppContext(this);
		// Must come before addPreferencesFromResource, so the inflated preferences read and write
		// this named file rather than the default one.
		getPreferenceManager().setSharedPreferencesName(
				getString(resHelper.getResourceId("string", "shared")));
		prefs = getSharedPreferences(getString(resHelper.getResourceId("string", "shared")),
				MODE_PRIVATE);
		addPreferencesFromResource(resHelper.getResourceId("xml", "wallpaper_settings"));
		pointsPreference = findPreference(getString(resHelper.getResourceId("string", "integral")));
		initIntegral();
		CheckBoxPreference mPreference = (CheckBoxPreference) findPreference(getString(resHelper.getResourceId("string", "mode")));
		mPreference.setOnPreferenceChangeListener(this);

		SeekBarPreference bodySizePreference = (SeekBarPreference) findPreference(getString(resHelper.getResourceId("string", "bodySizeRate")));
		// The custom SeekBar, color and multi-select preferences get the activity itself. The
		// checkbox and the ListPreferences report through onPreferenceChange instead.
		bodySizePreference.setActivity(this);

		SeekBarPreference bodyNumPreference = (SeekBarPreference) findPreference(getString(resHelper.getResourceId("string", "bodyNum")));
		bodyNumPreference.setActivity(this);

		ListPreference bodyColorPreference = (ListPreference) findPreference(getString(resHelper.getResourceId("string", "bodyColorMode")));
		bodyColorPreference.setOnPreferenceChangeListener(this);

		colorPreference = (ColorPickerPreference) findPreference(getString(resHelper.getResourceId("string", "bodyColor")));
		colorPreference.setActivity(this);

		ListPreference bodyGravityPreference = (ListPreference) findPreference(getString(resHelper.getResourceId("string", "bodyGravity")));
		bodyGravityPreference.setOnPreferenceChangeListener(this);

		MutiSelectListPreference bgPreference = (MutiSelectListPreference) findPreference(getString(resHelper.getResourceId("string", "bg")));
		bgPreference.setActivity(this);

		SeekBarPreference bgSpeedPreference = (SeekBarPreference) findPreference(getString(resHelper.getResourceId("string", "bgSpeed")));
		bgSpeedPreference.setActivity(this);

		ListPreference clickPreference = (ListPreference) findPreference(getString(resHelper.getResourceId("string", "click")));
		clickPreference.setOnPreferenceChangeListener(this);

		// Starts at 1, so if reading the stored value throws, the code below takes the locked
		// branch.
		long timeStamp = 1;
		try {
			// The stored value means three things: 0 (absent) is first use, 1 is a finished trial,
			// and any other value is the trial start written as a yyMMddHHmm number.
			timeStamp = prefs.getLong(getString(resHelper.getResourceId("string", "probation")), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm",
				Locale.SIMPLIFIED_CHINESE);
		String sDate = sdf.format(new Date());
		
		// 是否锁
		locked = false;
		// Runs on every launch, before the lock state is decided.
		integralManager.unlockFeatures();
		if (timeStamp == 0) {// 首次使用，记录试用开始时间
			prefs.edit().putLong(getString(resHelper.getResourceId("string", "probation")), Long.parseLong(sDate)).commit();
		}else if(timeStamp==1){ //锁定
			locked = true;
		} else {// 试用中，检查试用时间是否已到
			long minuteCount = 0;
			try {
				// Both stamps use the same minute-precision format, so dividing by 60000 gives
				// whole minutes; a start 90 minutes before now gives 90. If parsing fails,
				// minuteCount stays 0 and the trial continues.
				minuteCount = (sdf.parse(sDate).getTime() - sdf.parse(
						String.valueOf(timeStamp)).getTime())
						/ (1000 * 60);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// pointsLimit is compared as a number of minutes here.
			if (minuteCount >= integralManager.pointsLimit) {// 试用时间到了,锁定
				// Writing 1 sends later launches straight to the locked branch, with no further
				// date parsing.
				prefs.edit().putLong(getString(resHelper.getResourceId("string", "probation")), 1)
						.commit();

				// The gated settings go back to their defaults: mode unchecked, click, color mode
				// and gravity set to "0", and bodyNum set to 8.
				mPreference.setChecked(false);
				clickPreference.setValue("0");
				prefs.edit().putInt(getString(resHelper.getResourceId("string", "bodyNum")), 8).commit();
				bodyColorPreference.setValue("0");
				bodyGravityPreference.setValue("0");
				locked = true;

			}
		}
		// When locked, the balance is queried at startup. Otherwise, unless the market value is
		// "hiapk", the "other" entry is removed from the "wallpaper_settings" group.
		if (locked) {
			integralManager.onStartCheck();
			refreshPoints();
		}else if(!integralManager.market.equals("hiapk")){
			((PreferenceGroup)findPreference("wallpaper_settings")).removePreference(findPreference("other"));
		}
		prefs.edit().putBoolean("settingMode", true).commit();
	}

	@Override
	public void onDestroy() {
		// The manager is shut down before super.onDestroy runs.
		integralManager.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		integralManager.onKeyDown(keyCode, event);
		// The manager's handling does not affect the result; the return value always comes from
		// super.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		integralManager.onPause();
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The return value decides whether the new value is stored. The mode key always returns
		// true, gated keys return true only when isLocked() does, and any other key returns false.
		boolean show = false;
		if (preference.getKey().equals(getString(resHelper.getResourceId("string", "mode")))) {

			// The explanation dialog appears only while locked, yet the checkbox change is
			// accepted either way.
			if ((dialog == null || !dialog.isShowing())
					&& locked) {
				String statement = "1.以下部分功能需要获解锁才能使用，需要解锁的功能在您使用时都有相应的提示。解锁全部功能需要"
						+ integralManager.pointsCeiling
						+ "积分,您可以通过下载其他应用免费获取积分。该页倒数第二项为免费获取积分的入口，最后一项为显示当前积分。\n2.有任何问题欢迎使用反馈功能，本人会在第一时间对您提出的问题进行回复。\n3.如果有卡屏现象请在选择背景部分减少背景个数。\n4.如果退出后再进入时一直显示\"正在载入壁纸\"，请使用关闭进程工具关闭此进程再进入。(如果壁纸显示不正常建议退出后重新进入)";
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("说明");
				builder.setMessage(statement);
				builder.setPositiveButton("确定",	new IgnoreWallpaperDialogClickListenerA(this));
				dialog = builder.create();
				dialog.show();
			}
			show = true;
		} else if (preference.getKey().equals(
				getString(resHelper.getResourceId("string", "click")))) {
			// A true result accepts the change at once. Otherwise tryUnlock runs and show stays
			// false, so the previous value is kept.
			if (isLocked())
				return true;
			tryUnlock();

		} else if (preference.getKey().equals(
				getString(resHelper.getResourceId("string", "bodyColorMode")))) {
			if (isLocked())
				return true;
			tryUnlock();

		} else if (preference.getKey().equals(
				getString(resHelper.getResourceId("string", "bodyGravity")))) {
			if (isLocked())
				return true;
			tryUnlock();

		}
		return show;
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			final Preference preference) {
		// The integral entry refreshes points, the ad entry opens the offer wall, and the feedBack
		// entry opens the about dialog.
		if (preference.getKey().equals(getString(resHelper.getResourceId("string", "integral")))) {
			refreshPoints();
		} else if (preference.getKey().equals(getString(resHelper.getResourceId("string", "ad")))) {
			integralManager.showOfferWall();
		} else if (preference.getKey().equals(getString(resHelper.getResourceId("string", "feedBack")))) {
			showAboutDialog();
		}
		// Returning false leaves the default click handling of the preference in place.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		integralManager.onResume();
	}

}
