/*
 * Created with the no-argument Handler constructor, so it runs on the looper of the thread that
 * builds it. Message 0 toasts pointsMessage and refreshes the summary; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.lw.WallpaperActivity;

public class PointsHandler extends Handler {
	final WallpaperActivity activity;
	
	public PointsHandler(WallpaperActivity act) {
		super();
		this.activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.resHelper.makeToast(activity.pointsMessage).show();
			activity.pointsPreference.setSummary("当前积分:"+ activity.points / 10);
			break;
		default:
			break;
		}
	}
}
