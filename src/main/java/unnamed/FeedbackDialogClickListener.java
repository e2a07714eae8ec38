/*
 * When a dialog button is clicked, opens the feedback screen for the main activity by calling
 * UMFeedbackService directly rather than going through an ad manager.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.MainActivity;

import com.feedback.UMFeedbackService;

/**
 * 提交反馈
 * 
 */
public class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	public FeedbackDialogClickListener(MainActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		UMFeedbackService.openUmengFeedbackSDK(activity);	
	}
}
