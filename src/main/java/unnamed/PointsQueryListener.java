/*
 * Handles the balance reply started by AdManager.queryPoints. It sets the activity's message and
 * points, then shows a toast and refreshes the summary on success and on failure alike.
 */
package unnamed;

import com.nd.dianjin.webservice.WebServiceListener;

// 查询积分的回调函数
class PointsQueryListener extends WebServiceListener
{
	final AdManager manager;

	PointsQueryListener(AdManager adManager)
	{
		super();
		this.manager = adManager;
	}

	public void handlePointsResult(int statusCode, Float result)
	{
		manager.activity.pointsMessage = "";
		switch (statusCode)
		{
		case 0:
			manager.activity.pointsMessage = "当前积分: " + result.intValue();
			// The balance is stored times ten and truncated: 12.57 gives points 125, and both the
			// message and the summary show 12.
			manager.activity.points = (int) (result*10);
			break;
		default:
			manager.activity.pointsMessage = "无法获取积分";
			manager.activity.points = 0;
			break;
		}

		// The short failure text is replaced by a longer retry hint before the toast is shown.
		if(manager.activity.pointsMessage.equals("")||manager.activity.pointsMessage.equals("无法获取积分"))
			manager.activity.pointsMessage="暂时无法获取积分,请过段时间在联网的情况下刷新重试"; 
		manager.resources.makeToast(manager.activity.pointsMessage).show();
		manager.activity.pointsPreference.setSummary("当前积分:"+ manager.activity.points / 10);
	}

	@Override
	public void onResponse(int statusCode, Object result)
	{
		handlePointsResult(statusCode, (Float) result);
	}
}
