package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import cn.com.lw.ActiveWallpaperService;
import cn.com.lw.WallpaperActivity;

import com.wiyun.engine.chipmunk.Body;
import com.wiyun.engine.chipmunk.Circle;
import com.wiyun.engine.chipmunk.Shape;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * The live wallpaper as the system runs it: the service is bound, and its engine gets a 480x800
 * surface, visibility and touches, with settings saved where the settings screen saves them.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	ActiveWallpaperService service;
	WallpaperService.Engine engine;

	@After
	public void destroy() {
		engine.onDestroy();
	}

	static void settings(Object... keyValues) {
		android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
				.getSharedPreferences("wallpaper_settings", 0).edit();
		for (int i = 0; i < keyValues.length; i += 2) {
			Object v = keyValues[i + 1];
			if (v instanceof Integer)
				e.putInt((String) keyValues[i], (Integer) v);
			else if (v instanceof Boolean)
				e.putBoolean((String) keyValues[i], (Boolean) v);
			else
				e.putString((String) keyValues[i], (String) v);
		}
		e.commit();
	}

	BouncingBodiesLayer start(Object... keyValues) {
		if (engine != null)
			engine.onDestroy();
		settings(keyValues);
		service = Robolectric.setupService(ActiveWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		return service.layer;
	}

	static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static Sprite sprite(Body b) {
		return (Sprite) b.getData();
	}

	void touch(float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void buildsBallsAndWallsFromTheSettings() {
		BouncingBodiesLayer layer = start("bodyNum", 5, "bodySizeRate", 50);
		assertEquals(5, layer.bodies.size());
		assertEquals(4, layer.space.staticShapes.size());
		for (Shape s : layer.space.shapes)
			assertEquals(60, ((Circle) s).radius, 0.01);
		WYRect box = sprite((Body) layer.bodies.get(0)).getBoundingBoxRelativeToWorld();
		assertEquals(120, box.width, 0.01);
		assertEquals("点击小球让它们动起来吧!", ShadowToast.getTextOfLatestToast());

		layer = start("bodySizeRandom", true);
		for (Shape s : layer.space.shapes)
			assertEquals(sprite(s.body).getBoundingBoxRelativeToWorld().width / 2, ((Circle) s).radius, 0.01);
	}

	@Test
	public void ballsTakeTheSavedColourOrCycleTints() {
		BouncingBodiesLayer layer = start("bodyColorMode", "0", "bodyColor", 0xff336699);
		run(3);
		for (Object b : layer.bodies) {
			WYColor3B c = sprite((Body) b).color;
			assertEquals(0x336699, Color.rgb(c.r, c.g, c.b) & 0xffffff);
		}

		layer = start("bodyColorMode", "1", "bodyNum", 3);
		run(2);
		for (Object b : layer.bodies)
			assertEquals(192, sprite((Body) b).color.g, 3);

		layer = start("bodyColorMode", "2", "bodyNum", 10);
		run(1.5);
		java.util.Set<Integer> greens = new java.util.HashSet<Integer>();
		for (Object b : layer.bodies)
			greens.add(sprite((Body) b).color.g);
		assertTrue(greens.size() > 1);
	}

	@Test
	public void backgroundsShowStillOrCycleWithTheirTransition() {
		BouncingBodiesLayer layer = start("bg", "3", "bgMode", "0");
		run(20);
		assertEquals(255, layer.background.alpha);
		assertTrue(layer.background.children.isEmpty());
		assertEquals(400, layer.background.getBoundingBoxRelativeToWorld().height / 2, 0.01);

		layer = start("bg", "0,,1,,2", "bgMode", "0", "bgSpeed", 2);
		assertEquals(0, layer.background.alpha);
		run(5.2);
		assertEquals(0, ((Sprite) layer.bgSprites.get(0)).alpha);
		assertEquals(255, ((Sprite) layer.bgSprites.get(1)).alpha);
		run(10);
		for (Object s : layer.bgSprites)
			assertEquals(255, ((Sprite) s).alpha);

		layer = start("bg", "1,,4", "bgMode", "3", "bgSpeed", 2);
		run(3.2);
		assertEquals(3, ((ProgressTimer) layer.bgTimers.get(0)).style);
		assertEquals(100, ((ProgressTimer) layer.bgTimers.get(0)).percentage, 0);
		run(3);
		assertEquals(0, ((ProgressTimer) layer.bgTimers.get(0)).percentage, 0);

		layer = start("bg", "0,,1", "bgMode", "8", "bgSpeed", 1);
		run(4.2);
		assertFalse(((Sprite) layer.bgSprites.get(0)).visible);
		assertTrue(((Sprite) layer.bgSprites.get(1)).visible);
		run(4);
		assertTrue(((Sprite) layer.bgSprites.get(0)).visible);
	}

	@Test
	public void touchPushesTheBallAndShowsTheClickEffect() {
		BouncingBodiesLayer layer = start("bodyNum", 1, "click", "0", "bodyGravity", "0");
		Body b = (Body) layer.bodies.get(0);
		float x = 240 + b.x + 10, y = 800 - (400 + b.y);
		touch(x, y);
		assertEquals(-40, b.velocityX, 0.01);
		assertEquals(0, b.velocityY, 0.01);
		assertTrue(layer.particles.active);
		assertEquals(x, layer.particles.x, 0.01);
		assertEquals(400 + b.y, layer.particles.y, 0.01);

		layer = start("bodyNum", 1, "click", "6");
		touch(100, 700);
		assertEquals(100, layer.clickSprite.x, 0.01);
		assertEquals(100, layer.clickSprite.y, 0.01);
		assertEquals(128, layer.clickSprite.getWidth(), 0);
		run(2.5);
		assertEquals(128, layer.clickSprite.alpha, 3);
		run(3);
		assertEquals(0, layer.clickSprite.alpha);
	}

	@Test
	public void framesMoveBallsOnlyWhileVisible() {
		BouncingBodiesLayer layer = start("bodyNum", 2, "bodyGravity", "0");
		Body b = (Body) layer.bodies.get(0);
		b.setVelocity(30, -20);
		float x = b.x, y = b.y;
		run(1);
		assertEquals(x + 30, b.x, 1.5);
		assertEquals(y - 20, b.y, 1);
		assertEquals(240 + b.x, sprite(b).getBoundingBoxRelativeToWorld().x + 60, 0.01);

		engine.onVisibilityChanged(false);
		x = b.x;
		run(1);
		assertEquals(x, b.x, 0);
		engine.onVisibilityChanged(true);
		run(1);
		assertEquals(x + 30, b.x, 1.5);
	}

	@Test
	public void gravityFollowsItsMode() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// Upright: the reading points up, so gravity pulls down.
		float[] upright = { 0, SensorManager.GRAVITY_EARTH, 0 };

		BouncingBodiesLayer layer = start("bodyGravity", "1");
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, upright).build());
		assertEquals(0, layer.space.gravityX, 0.01);
		assertEquals(-20, layer.space.gravityY, 0.01);

		layer = start("bodyGravity", "0");
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, upright).build());
		run(10.1);
		assertEquals(0, layer.space.gravityY, 0);

		layer = start("bodyGravity", "2");
		float[][] turns = { { 0, -20 }, { 20, 0 }, { 0, 20 }, { -20, 0 } };
		run(0.5);
		for (float[] g : turns) {
			run(10);
			assertEquals(g[0], layer.space.gravityX, 0);
			assertEquals(g[1], layer.space.gravityY, 0);
		}
	}

	@Test
	public void settingsReachTheRunningWallpaperAndDestroyStopsIt() {
		BouncingBodiesLayer layer = start("bodyNum", 3);
		Robolectric.buildActivity(WallpaperActivity.class).setup();
		settings("bodyNum", 6);
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertNotSame(layer, service.layer);
		assertEquals(6, service.layer.bodies.size());
		assertFalse(service.helper.preferences.getBoolean("settingMode", true));

		Body b = (Body) service.layer.bodies.get(0);
		b.setVelocity(50, 0);
		engine.onDestroy();
		float x = b.x;
		run(1);
		assertEquals(x, b.x, 0);
	}
}
