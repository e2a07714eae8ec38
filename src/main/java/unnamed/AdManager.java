/*
 * Connects the wallpaper activity to its banner, points-wall and analytics SDKs. The constructor
 * reads the channel name, sets mode to 1 and calls initSdks. initSdks sets up DianJinPlatform and
 * calls checkProbation, which can add the bottom banner and then call startMediaAd. Each of those
 * two ad steps waits on its own minute stamp in shared preferences. Points queries and spends run
 * asynchronously and finish in PointsQueryListener and PointsConsumeListener, which reach back
 * through this object's activity and resources fields. The remaining methods pass lifecycle and
 * dialog actions on to the SDKs.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import cn.com.lw.WallpaperActivity;
import cn.com.lw.adk.KAM;
import cn.com.lw.km.MediaManager;

import com.adsmogo.adview.AdsMogoLayout;
import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;
import com.nd.dianjin.DianJinPlatform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * AdManager是用来增加积分墙的主要类
 * 
 *
 */
public class AdManager {
	/**
	 * Owning activity; the points listeners go through this field to update points, pointsMessage
	 * and pointsPreference.
	 */
	WallpaperActivity activity;
	/**
	 * Resource helper taken from activity.resHelper; supplies resource ids, toasts and the
	 * preferences that hold the ad stamps.
	 */
	AppContext resources;
	public String defaultText = "";
	/**
	 * Nonzero enables the points and ad SDK calls; any value other than 0 counts as enabled.
	 */
	int mode;
	/**
	 * Channel name; chooses the banner wait in initSdks and the unlock in unlockFeatures.
	 */
	public String market;
	public int pointsLimit = 25;
	public int pointsCeiling = 99;
	/**
	 * Stays null unless checkProbation decides to show the banner, so onDestroy checks it before
	 * clearing its thread.
	 */
	AdsMogoLayout adView;

	/**
	 * @param activity
	 */
	public AdManager(WallpaperActivity activity) {
		this.activity = activity;
		resources = activity.resHelper;
		
		// Must be read before initSdks, which compares it against the channel list.
		market = activity.getString(resources.getResourceId("string", "market"));
		// Set before initSdks because initSdks skips all DianJinPlatform and ad setup when mode is
		// 0.
		mode = 1;

		initSdks();

	}

	/**
	 * 广告页的策略：
	 * 指定渠道首次进入时先存下当前时间；
	 * 再次进入时判断与首次进入的时间差，相隔30分钟后才显示广告；
	 * 其它渠道直接显示广告
	 */
	private void checkProbation(Boolean isdklightmarket) {
		// "probationAD" holds one of three states: 0 for never seen, a yyMMddHHmm stamp stored as
		// a long while waiting, or 1 once the wait is over.
		boolean showbottomad = false;
		if(isdklightmarket){
			// Starts at 1, so if reading the preference throws, the banner is shown as if the wait
			// were over.
			Long startTime=(long)1;
			try{
				startTime=resources.preferences.getLong("probationAD", 0);
			}catch(Exception e){
				e.printStackTrace();
			}
			final SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm", Locale.SIMPLIFIED_CHINESE);
			String nowTimeString = sdf.format(new Date());
			// First launch on a listed channel stores the current minute stamp and shows nothing
			// this time.
			if(startTime==0){
				resources.preferences.edit().putLong("probationAD",Long.parseLong(nowTimeString)).commit();
			}else if(startTime==1){
				showbottomad=true;
			}else{
				try {
					// Both stamps are parsed with the same format, so the difference is in whole
					// minutes. A stamp written 31 minutes ago gives 31, which passes, and the
					// state becomes 1 so later launches skip the check. A parse failure leaves the
					// banner hidden.
					if(((sdf.parse(nowTimeString).getTime() - sdf.parse(String.valueOf(startTime))
							.getTime())/(1000 * 60))>=30){
						resources.preferences.edit().putLong("probationAD",1).commit();
						showbottomad=true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}else{
			showbottomad=true;
		}
		if(showbottomad){
			// The key resource is used without its first character.
			String mogoKey = activity.getString(resources.getResourceId("string", "ym_key1"))
			.substring(1);
			adView = new AdsMogoLayout(activity, mogoKey, false);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = 0;
			params.gravity = Gravity.BOTTOM;
			activity.addContentView(adView, params);
			KAM.getInstance().showKuguoSprite(activity, 0);
			
			// The media ad is reached only after the banner shows, so its 20-minute wait starts
			// from the first launch that shows a banner.
			startMediaAd();
		}
	}
	
	/**
	 * Uses the same three states as checkProbation under the "mediaAD" key, with a 20-minute wait.
	 * If the read throws, startTime stays 1 and the ad is shown.
	 */
	private void startMediaAd(){
		Long startTime=(long)1;
		try{
			startTime=resources.preferences.getLong("mediaAD", 0);
		}catch(Exception e){
			e.printStackTrace();
		}
		final SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm", Locale.SIMPLIFIED_CHINESE);
		String nowTimeString = sdf.format(new Date());
		boolean showAD=false;
		if(startTime==0){
			resources.preferences.edit().putLong("mediaAD",Long.parseLong(nowTimeString)).commit();
		}else if(startTime==1){
			showAD=true;
		}else{
			try {
				// A stamp 19 minutes old gives 19 and keeps waiting; 20 or more sets the state to
				// 1.
				if(((sdf.parse(nowTimeString).getTime() - sdf.parse(String.valueOf(startTime))
						.getTime())/(1000 * 60))>=20){
					resources.preferences.edit().putLong("mediaAD",1).commit();
					showAD=true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(showAD)
			MediaManager.startAd(activity,8,activity.getString(resources.getResourceId("string", "ym_key4")),activity.getString(resources.getResourceId("string", "market")),false);
	}

	/**
	 * 初始化SDK
	 */
	public void initSdks() {
		if (mode != 0){
			String keyid = activity.getString(resources.getResourceId("string", "ym_key2")).substring(1);
			String yxsdkid = activity.getString(resources.getResourceId("string", "ym_key3"));
			// Integer.valueOf throws NumberFormatException if ym_key3 is not a decimal integer.
			DianJinPlatform.initialize(activity.getApplicationContext(), Integer.valueOf(yxsdkid), keyid);
			DianJinPlatform.hideDianJinFloatView(activity.getApplicationContext());
			
			// On these five channels the banner waits 30 minutes after first launch; on any other
			// channel it shows at once.
			if(market.equals("hiapk")||market.equals("91")||market.equals("92")||market.equals("360")||market.equals("aliyun"))
				checkProbation(true);
			else
				checkProbation(false);
		}

		// 友盟
		MobclickAgent.update(activity);
		MobclickAgent.setUpdateOnlyWifi(false);
		MobclickAgent.onError(activity);
		UMFeedbackService.enableNewReplyNotification(activity,
				NotificationType.NotificationBar);
	}

	/**
	 * OnKeyDown
	 * 
	 * @param keyCode
	 * @param event
	 */
	public void onKeyDown(int keyCode, KeyEvent event) {
		// With a nonzero mode any key finishes the activity; with mode 0 only keys other than back
		// do.
		if (mode == 0) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {

			} else {
				activity.finish();
			}
		} else {
			activity.finish();
		}
	}

	/**
	 * 消费积分以购买功能,消费成功后在回调函数内再操作prefs
	 */
	public void consumePoints(SharedPreferences prefs ,String featureName, int cost) {
		if (mode != 0) {
			// The spend is asynchronous, and the feature flag is written only by
			// PointsConsumeListener when the SDK reports success.
			DianJinPlatform.consume(activity, cost,
					new PointsConsumeListener(this, prefs, featureName, cost));
		}
	}

	/**
	 * onPause
	 */
	public void onPause() {
		MobclickAgent.onPause(activity);
	}

	/**
	 * onResume
	 */
	public void onResume() {
		MobclickAgent.onResume(activity);
	}

	/**
	 * onStartCheck
	 */
	public void onStartCheck() {
		if (mode == 0)
			return;
	}

	/**
	 * 显示积分墙
	 */
	public void showOfferWall() {
		if (mode != 0)
			DianJinPlatform.showOfferWall(activity, DianJinPlatform.Oriention.PORTRAIT);

	}

	/**
	 * 查询当前积分
	 */
	public void queryPoints() {
		// The balance arrives in PointsQueryListener, which updates the activity's points, message
		// and summary.
		if (mode != 0)
			DianJinPlatform.getBalance(activity, new PointsQueryListener(this));

	}

	/**
	 * 打开反馈界面
	 */
	public void openFeedback() {
		UMFeedbackService.openUmengFeedbackSDK(activity);
	}

	/**
	 * onLoadCheck
	 */
	public void onLoadCheck() {
		if (mode == 0)
			return;
	}

	/**
	 * OnDestroy
	 */
	public void onDestroy() {
		// clear is static and runs even when no banner was created.
		AdsMogoLayout.clear();
		if (adView != null) {
			adView.clearThread();
		}
		if (mode == 0) {
		}else if (mode == 1)
		{
			// A failing destroy is only logged, so KAM recycle still runs.
			try {
				DianJinPlatform.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
			KAM.getInstance().recycle(activity);

		}
	}

	/**
	 * 92渠道直接解锁功能
	 */
	public void unlockFeatures() {
		// Only the "92" channel unlocks; on any other channel locked keeps its current value.
		if(market.equals("92"))
			activity.locked = false;
	}

}
