/*
 * On click, shows a warning dialog about entering the wallpaper screen from here, at most one at a
 * time, and keeps it in the activity's infoDialog field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.com.lw.MainActivity;

/**
 * 设置中Wallpaper相关的OnClick回调函数
 * 
 */
public class WallpaperTipClickListener implements View.OnClickListener {
	/**
	 * Held only so the click can reach the activity's shared infoDialog field.
	 */
	final MainActivity activity;
	
	public WallpaperTipClickListener(MainActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		// This check stops a second tap from stacking another dialog while one is still showing.
		if(activity.infoDialog == null || !activity.infoDialog.isShowing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("如果您已将本壁纸设置为当前桌面动态壁纸后，请不要从此处进入，以免发生错误。您可以从【MENU】->【壁纸】->【动态壁纸】进入设置。");
			builder.setPositiveButton("未设置为当前动态壁纸点此进入", new EnterWallpaperDialogClickListener(this)).setNeutralButton("已设置为当前动态壁纸取消进入", new IgnoreMainDialogClickListener(activity));
			activity.infoDialog = builder.create();
			activity.infoDialog.show();
		}
	}
}
