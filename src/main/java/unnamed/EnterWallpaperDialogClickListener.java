/*
 * Builds the system intent that opens the live-wallpaper preview for ActiveWallpaperService and
 * starts it from the activity held by the given WallpaperTipClickListener, so that activity must
 * be able to start activities when the button is pressed.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import cn.com.lw.ActiveWallpaperService;

/**
 * Opens the system's live-wallpaper preview of this app's wallpaper.
 */
public class EnterWallpaperDialogClickListener implements DialogInterface.OnClickListener {
	final WallpaperTipClickListener listener;

	public EnterWallpaperDialogClickListener(WallpaperTipClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// The component extra names this app's wallpaper service, so the preview opens on it
		// directly.
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				new ComponentName(listener.activity, ActiveWallpaperService.class));
		listener.activity.startActivity(intent);
	}
}
