/*
 * Full-screen launcher screen: its two buttons are wired to listener objects, and its options menu
 * opens either an info dialog or the Umeng feedback screen. onCreate must create resHelper before
 * setContentView and initViews, because every layout, view, drawable and string id here is fetched
 * through it by type and name. The pause and resume hooks report to MobclickAgent, and destroying
 * the activity ends the process.
 */
package cn.com.lw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;

import unnamed.AppContext;
import unnamed.FeedbackDialogClickListener;
import unnamed.IgnoreMainDialogClickListener;
import unnamed.OpenWallpaperClickListener;
import unnamed.WallpaperTipClickListener;

public class MainActivity extends Activity {
	
	/**
	 * Starts as an empty Dialog from initViews, so it is non-null after onCreate. A shown info
	 * dialog replaces it, and the isShowing check keeps a second copy from opening.
	 */
	public Dialog infoDialog;
     AppContext resHelper; 
    
	private void initViews() {
	    
		findViewById(resHelper.getResourceId("id", "button1"))
				.setOnClickListener(new WallpaperTipClickListener(this));
		findViewById(resHelper.getResourceId("id", "button2"))
				.setOnClickListener(new OpenWallpaperClickListener(this));
		infoDialog = new Dialog(this);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 resHelper = new AppContext(this);
		 setContentView(resHelper.getResourceId("layout", "desktop"));
		 initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids 1 and 2 must match the cases in onOptionsItemSelected. The titles are the same
		// strings used as the info dialog title and for feedback.
		menu.add(0, 1, 0, "应用说明");
		menu.add(0, 2, 0, "意见反馈");
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// System.exit terminates the whole process right after teardown, so every other component
		// running in it stops as well.
		System.exit(0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			if (infoDialog != null && infoDialog.isShowing()) {
				break;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("应用说明");
			builder.setIcon(resHelper.getResourceId("drawable", "wiengine"));
			String name = getString( resHelper.getResourceId("string", "bodyName"));
			builder.setMessage("    1.本应用为一款动态壁纸，可以触摸"+name+"让其动起来,也可以设置"
					+ name
					+ "重力状态，颜色模式，数量等达到不同的效果，还有不同的点击效果和背景选择。\n\t   2.如果出现卡屏现象建议在设置壁纸选项只设置一张壁纸。\n    3.获取积分说明：详情见推荐列表中的免费获取积分说明。\n    4.注：本应用素材图片均来自互联网，版权归原作者所有，如无意中侵犯您的权益，请您与本人联系，本人将即刻删除。\n    5.有意见或建议可以使用反馈信息功能来联系，本人会在第一时间进行回复。\n    6.本应用使用了微云游戏引擎。");
			builder.setPositiveButton("提点意见", new FeedbackDialogClickListener(this))
					.setNegativeButton("返回",new IgnoreMainDialogClickListener(this));
			infoDialog = builder.create();
			infoDialog.show();
			break;
		case 2:
			UMFeedbackService.openUmengFeedbackSDK(this);
			break;
		default:
		}
		// Returns true for every id, unknown ones included, so the menu selection is always
		// reported as handled.
		return true;
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


}
