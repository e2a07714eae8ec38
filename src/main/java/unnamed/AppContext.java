package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Looks resources up by name in the app's package, and holds the settings file that the settings
 * screen writes and the wallpaper reads.
 */
public class AppContext {
	final Context context;
	public final SharedPreferences preferences;

	public AppContext(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences(
				context.getString(getResourceId("string", "shared")), Context.MODE_PRIVATE);
	}

	public int getResourceId(String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public Toast makeToast(String text) {
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}
}
