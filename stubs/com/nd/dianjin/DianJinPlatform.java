/*
 * Stand-in for the DianJin points offer-wall SDK (a billing service, not available here). It
 * answers unpaid: the balance is 0 unless a test sets it, as nothing here can earn points.
 * Answers come at once, on the caller's thread: status 0 on success.
 */
package com.nd.dianjin;

import android.content.Context;
import android.util.Log;

import com.nd.dianjin.webservice.WebServiceListener;

public class DianJinPlatform {
	public enum Oriention {
		PORTRAIT
	}

	/** Status of a spend that the balance does not cover. */
	public static final int NOT_ENOUGH_BALANCE = 1;
	/** The balance in points; only a test sets it. */
	public static float balance;

	public static void initialize(Context context, int appId, String appKey) {
		Log.i("DianJinPlatform", "initialized, app " + appId);
	}

	public static void hideDianJinFloatView(Context context) {
	}

	public static void showOfferWall(Context context, Oriention orientation) {
		Log.i("DianJinPlatform", "offer wall shown");
	}

	/** Answers the balance as a Float. */
	public static void getBalance(Context context, WebServiceListener listener) {
		listener.onResponse(0, Float.valueOf(balance));
	}

	/** Takes the cost and answers the balance left as an Integer; takes nothing it does not cover. */
	public static void consume(Context context, int cost, WebServiceListener listener) {
		if (balance < cost) {
			listener.onResponse(NOT_ENOUGH_BALANCE, null);
			return;
		}
		balance -= cost;
		listener.onResponse(0, Integer.valueOf((int) balance));
	}

	public static void destroy() {
		Log.i("DianJinPlatform", "destroyed");
	}
}
