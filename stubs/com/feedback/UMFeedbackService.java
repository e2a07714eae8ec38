/* Stand-in for the Umeng feedback SDK (a network service, not available here): opening it logs a line. */
package com.feedback;

import android.content.Context;
import android.util.Log;

public class UMFeedbackService {
	public static void openUmengFeedbackSDK(Context context) {
		Log.i("UMFeedbackService", "feedback opened");
	}

	public static void enableNewReplyNotification(Context context, NotificationType type) {
	}
}
