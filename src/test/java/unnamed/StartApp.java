/*
 * Runs the app end to end under Robolectric and prints what each part shows rather than asserting
 * it. The launcher is built from a MAIN/LAUNCHER intent, the settings screen from the intent its
 * second button started, and a wallpaper engine is driven through the calls the system makes.
 * ShadowLog is sent to standard output, so the app's log lines appear among the printed ones.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ListAdapter;

import cn.com.lw.ActiveWallpaperService;
import cn.com.lw.MainActivity;
import cn.com.lw.WallpaperActivity;

import com.wiyun.engine.chipmunk.Body;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as its users do, and prints what each part shows: the launcher,
 * the settings screen opened from its button2, and the live wallpaper on a 480x800 surface.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		System.out.println("== Launcher: " + launcher.getTitle());
		Button settingsButton = null;
		// After the loop, settingsButton holds button2, the last name, which is the button clicked
		// next.
		for (String name : new String[] { "button1", "button2" }) {
			settingsButton = launcher.findViewById(launcher.getResources().getIdentifier(name, "id", "cn.com.lw"));
			System.out.println("  [" + settingsButton.getText() + "]");
		}

		settingsButton.performClick();
		// Builds the settings screen from the intent the launcher actually started, so it receives
		// whatever that intent carried.
		WallpaperActivity settings = Robolectric
				.buildActivity(WallpaperActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		// Lets posted start-up work finish before the rows and summaries are read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== Settings: " + settings.getTitle());
		ListAdapter rows = settings.getListView().getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			Preference p = (Preference) rows.getItem(i);
			System.out.println("  " + p.getTitle() + (p.getSummary() == null ? "" : ": " + p.getSummary()));
		}

		ActiveWallpaperService service = Robolectric
				.buildService(ActiveWallpaperService.class, new Intent(WallpaperService.SERVICE_INTERFACE))
				.create().bind().get();
		// The calls come in the system's order. The surface change builds the layer and sets
		// service.layer, and becoming visible resumes the director; the toast printed is the one
		// the new layer shows.
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		System.out.println("== Wallpaper: " + ShadowToast.getTextOfLatestToast());
		List<?> bodies = service.layer.bodies;
		System.out.println("  balls: " + bodies.size());
		print("before", bodies);
		Body first = (Body) bodies.get(0);
		System.out.println("  touch beside ball 1");
		// Body positions have their origin at the surface centre with y upward, while touches are
		// screen pixels with y downward. The screen point is therefore (240 + x, 400 - y), and
		// this touch lands 40 px right of the first ball and 10 px below it.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240 + first.getPositionX() + 40,
				400 - first.getPositionY() + 10, 0));
		// Advances the looper clock by 10 s, running every frame scheduled in between.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		print("after 10 s", bodies);
		// This engine's layer is the one shown, so destroying it stops the layer's updates and
		// ends the director.
		engine.onDestroy();
	}

	static void print(String when, List<?> bodies) {
		StringBuilder line = new StringBuilder("  " + when + ":");
		for (Object o : bodies)
			line.append(String.format(" (%.0f, %.0f)", 240 + ((Body) o).getPositionX(), 400 + ((Body) o).getPositionY()));
		System.out.println(line);
	}
}
