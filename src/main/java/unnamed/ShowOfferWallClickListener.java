/*
 * When a dialog button is clicked, asks the wallpaper activity's integralManager to show the offer
 * wall.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.WallpaperActivity;

public class ShowOfferWallClickListener implements DialogInterface.OnClickListener {
	final WallpaperActivity activity;

	public ShowOfferWallClickListener(WallpaperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.integralManager.showOfferWall();
	}

}
