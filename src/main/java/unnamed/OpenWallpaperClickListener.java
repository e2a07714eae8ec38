/*
 * On a view click, starts WallpaperActivity from the main activity with an explicit intent and no
 * extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.lw.MainActivity;
import cn.com.lw.WallpaperActivity;

/**
 * 设置中Wallpaper相关的OnClick回调函数
 * 
 */
public class OpenWallpaperClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	public OpenWallpaperClickListener(MainActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WallpaperActivity.class);
		activity.startActivity(intent);
	}
}
