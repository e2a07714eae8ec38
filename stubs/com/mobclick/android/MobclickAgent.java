/*
 * Stand-in for the Umeng analytics SDK (a network service, not available here): sends nothing.
 * A custom event logs a line.
 */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void update(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void onError(Context context) {
	}

	public static void onEvent(Context context, String event) {
		Log.i("MobclickAgent", "event " + event);
	}
}
