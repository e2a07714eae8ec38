/*
 * When a dialog button is clicked, calls onLoadCheck on the wallpaper activity's integralManager.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.WallpaperActivity;

public class RefreshAdClickListener implements DialogInterface.OnClickListener {
	final WallpaperActivity activity;

	public RefreshAdClickListener(WallpaperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.integralManager.onLoadCheck();
	}

}
