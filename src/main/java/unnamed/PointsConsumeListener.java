/*
 * Handles the reply to a spend started by AdManager.consumePoints. Status 0 sets the feature flag,
 * charges the points, refreshes the summary and logs an analytics event named by the key; any
 * other status shows a failure toast.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mobclick.android.MobclickAgent;
import com.nd.dianjin.webservice.WebServiceListener;

class PointsConsumeListener extends WebServiceListener
{
	final AdManager manager;
	final SharedPreferences prefs;
	final String key;
	final int cost;

	PointsConsumeListener(AdManager adManager, SharedPreferences prefs, String key, int cost)
	{
		super();
		this.manager = adManager;
		this.prefs = prefs;
		this.key = key;
		this.cost = cost;
	}

	public void handleConsumeResult(int statusCode, Integer result)
	{
		switch (statusCode)
		{
		case 0:
			prefs.edit().putBoolean(key, true).commit();
			
			manager.resources.makeToast("恭喜！激活成功。您现在可以使用全部功能了，赶快试一下吧！O(∩_∩)O").show();
			// points is kept in tenths: with points 125 and cost 5, 50 is subtracted, leaving 75,
			// and the summary shows 7.
			manager.activity.points -= cost * 10;
			manager.activity.pointsPreference.setSummary("当前积分:"+ manager.activity.points / 10);
			MobclickAgent.onEvent(manager.activity,key);
			break;
		default:
			manager.resources.makeToast("激活失败,请重试！").show();
			break;
		}
	}

	@Override
	public void onResponse(int statusCode, Object result)
	{
		handleConsumeResult(statusCode, (Integer) result);
	}
}
