/*
 * Stand-in for the Kuguo ad SDK (a network ad service, not available here): shows nothing;
 * showing and recycling log a line.
 */
package cn.com.lw.adk;

import android.app.Activity;
import android.util.Log;

public class KAM {
	private static final KAM instance = new KAM();

	public static KAM getInstance() {
		return instance;
	}

	public void showKuguoSprite(Activity activity, int type) {
		Log.i("KAM", "sprite ad shown, type " + type);
	}

	public void recycle(Activity activity) {
		Log.i("KAM", "recycled");
	}
}
