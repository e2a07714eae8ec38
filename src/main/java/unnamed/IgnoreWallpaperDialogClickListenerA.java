/*
 * The click handler is empty, so a dialog button using it does only what the dialog itself does.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.WallpaperActivity;

public class IgnoreWallpaperDialogClickListenerA implements DialogInterface.OnClickListener {
	final WallpaperActivity activity;

	public IgnoreWallpaperDialogClickListenerA(WallpaperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
