/*
 * Stand-in for the AdsMogo banner ad SDK (a network ad service, not available here): a plain
 * banner view that shows no ad. Showing and clearing it logs a line.
 */
package com.adsmogo.adview;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

public class AdsMogoLayout extends TextView {
	public AdsMogoLayout(Activity activity, String key, boolean expressMode) {
		super(activity);
		setText("AD");
		Log.i("AdsMogoLayout", "banner shown, key " + key);
	}

	public static void clear() {
		Log.i("AdsMogoLayout", "cleared");
	}

	public void clearThread() {
		Log.i("AdsMogoLayout", "banner thread cleared");
	}
}
