/*
 * When a dialog button is clicked, asks the wallpaper activity's integralManager to open the
 * feedback screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.WallpaperActivity;

public class FeedbackWallpaperClickListener implements DialogInterface.OnClickListener {
	final WallpaperActivity activity;

	public FeedbackWallpaperClickListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.integralManager.openFeedback();
	}
}
