/* Stand-in for the media ad SDK (a network ad service, not available here): shows nothing; starting it logs a line. */
package cn.com.lw.km;

import android.app.Activity;
import android.util.Log;

public class MediaManager {
	public static void startAd(Activity activity, int type, String key, String channel, boolean test) {
		Log.i("MediaManager", "media ad started, type " + type + ", channel " + channel);
	}
}
