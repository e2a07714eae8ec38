/*
 * When a dialog button is clicked, passes the stored preferences, feature key and cost to the
 * activity's integralManager.consumePoints, whatever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import cn.com.lw.WallpaperActivity;

public class ConsumePointsClickListener implements DialogInterface.OnClickListener {
	final WallpaperActivity activity;
	final SharedPreferences prefs;
	final String key;
	final int cost;
	
	public ConsumePointsClickListener(WallpaperActivity act, SharedPreferences prefs, String key, int cost) {
		this.activity = act;
		this.prefs = prefs;
		this.key = key;
		this.cost = cost;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.integralManager.consumePoints(prefs, key, cost);
	}
}
