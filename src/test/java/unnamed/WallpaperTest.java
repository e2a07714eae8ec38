/*
 * Runs the live wallpaper as the system would. start() destroys any previous engine, writes the
 * given settings into the shared file, binds a new service and returns the layer its engine built.
 * Time passes only through run(), which advances the main looper clock, so motion, tints and
 * background cycles are checked at exact seconds. Body coordinates have their origin at the
 * surface centre with y upward, so on the 480x800 surface the walls lie at x ±240 and y ±400.
 */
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
import android.view.WindowManager;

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
import org.robolectric.util.ReflectionHelpers;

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
		// Every test calls start(), so the engine is set by the time this runs.
		engine.onDestroy();
	}

	static void settings(Object... keyValues) {
		android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
				.getSharedPreferences("wallpaper_settings", 0).edit();
		// Arguments come in key and value pairs. An Integer is saved with putInt, a Boolean with
		// putBoolean and anything else as a String, so a colour such as 0xff336699 is an int; an
		// odd count throws on the missing value.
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
		// Destroying the old engine first stops its layer's updates and ends the director, so only
		// the new layer's frames run.
		if (engine != null)
			engine.onDestroy();
		settings(keyValues);
		// The layer's constructor stores itself in service.layer when newEngine's surface change
		// builds it.
		service = Robolectric.setupService(ActiveWallpaperService.class);
		engine = newEngine();
		return service.layer;
	}

	/** An engine of the service with a visible 480x800 surface. */
	WallpaperService.Engine newEngine() {
		WallpaperService.Engine e = service.onCreateEngine();
		e.onCreate(e.getSurfaceHolder());
		e.onSurfaceCreated(e.getSurfaceHolder());
		e.onSurfaceChanged(e.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		e.onVisibilityChanged(true);
		return e;
	}

	static void run(double seconds) {
		// Seconds become whole milliseconds, so 5.2 advances 5200 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static Sprite sprite(Body b) {
		// Each body carries the sprite drawn for it as its data.
		return (Sprite) b.getData();
	}

	/** The system hands touches only to an engine whose window takes them. */
	void touch(float x, float y) {
		// The engine's window flags are private, so they are read by reflection.
		// setTouchEventsEnabled(true) clears FLAG_NOT_TOUCHABLE, and without it the touch is
		// dropped here.
		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0)
			engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void buildsBallsAndWallsFromTheSettings() {
		// Five balls and four static walls. A size rate of 50 gives each circle a radius of 60 and
		// a sprite 120 wide.
		BouncingBodiesLayer layer = start("bodyNum", 5, "bodySizeRate", 50);
		assertEquals(5, layer.bodies.size());
		assertEquals(4, layer.space.staticShapes.size());
		for (Shape s : layer.space.shapes)
			assertEquals(60, ((Circle) s).radius, 0.01);
		WYRect box = sprite((Body) layer.bodies.get(0)).getBoundingBoxRelativeToWorld();
		assertEquals(120, box.width, 0.01);
		assertEquals("点击小球让它们动起来吧!", ShadowToast.getTextOfLatestToast());

		// With random sizes, each circle's radius still equals half its sprite's width.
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
			// Sprites hold only red, green and blue, so the saved colour is compared without its
			// alpha.
			assertEquals(0x336699, Color.rgb(c.r, c.g, c.b) & 0xffffff);
		}

		// Mode 1 tints all balls alike, with green near 192 after 2 s, within 3. Mode 2 tints them
		// apart, so ten balls show more than one green.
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
		// A single background in mode 0 stays opaque with no children and is scaled to cover the
		// surface: half its height is 400, so it is 800 tall.
		BouncingBodiesLayer layer = start("bg", "3", "bgMode", "0");
		run(20);
		assertEquals(255, layer.background.alpha);
		assertTrue(layer.background.children.isEmpty());
		assertEquals(400, layer.background.getBoundingBoxRelativeToWorld().height / 2, 0.01);

		// Three backgrounds at speed 2 start at alpha 0. At 5.2 s the first has faded out and the
		// second is full, and after 10 s more every one is back at 255.
		layer = start("bg", "0,,1,,2", "bgMode", "0", "bgSpeed", 2);
		assertEquals(0, layer.background.alpha);
		run(5.2);
		assertEquals(0, ((Sprite) layer.bgSprites.get(0)).alpha);
		assertEquals(255, ((Sprite) layer.bgSprites.get(1)).alpha);
		run(10);
		for (Object s : layer.bgSprites)
			assertEquals(255, ((Sprite) s).alpha);

		// Mode 3 shows the backgrounds through progress timers of style 3, which go from 100
		// percent at 3.2 s to 0 three seconds later.
		layer = start("bg", "1,,4", "bgMode", "3", "bgSpeed", 2);
		run(3.2);
		assertEquals(3, ((ProgressTimer) layer.bgTimers.get(0)).style);
		assertEquals(100, ((ProgressTimer) layer.bgTimers.get(0)).percentage, 0);
		run(3);
		assertEquals(0, ((ProgressTimer) layer.bgTimers.get(0)).percentage, 0);

		// Mode 8 switches visibility: at 4.2 s the first is hidden and the second shown, and 4 s
		// later the first shows again.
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
		// The ball sits at the centre. The touch at screen (250, 400) is 10 px right of the
		// centre, so the ball is pushed left to x -20 within 0.5 s, and y stays 0 as gravity is
		// off.
		b.setPosition(0, 0);
		run(0.1);
		touch(250, 400);
		assertTrue(layer.particles.active);
		assertEquals(250, layer.particles.x, 0.01);
		assertEquals(400, layer.particles.y, 0.01);
		run(0.5);
		assertEquals(-20, b.getPositionX(), 1);
		assertEquals(0, b.getPositionY(), 0.01);

		layer = start("bodyNum", 1, "click", "6");
		// Screen y 700 on the 800-tall surface becomes 100, so the click sprite sits at (100,
		// 100), 128 wide. It is near alpha 128 at 2.5 s and gone by 5.5 s.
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
	public void framesMoveBallsWhileVisibleAndBallsCollide() {
		BouncingBodiesLayer layer = start("bodyNum", 2, "bodyGravity", "0");
		Body a = (Body) layer.bodies.get(0), b = (Body) layer.bodies.get(1);
		// b moves at (30, -20) px/s, so after 1 s it is near (130, 280), and its sprite's box x
		// plus the radius of 60 equals 240 plus its x.
		a.setPosition(-100, 0);
		b.setPosition(100, 300);
		b.setVelocity(30, -20);
		run(1);
		assertEquals(130, b.getPositionX(), 1.5);
		assertEquals(280, b.getPositionY(), 1);
		assertEquals(240 + b.getPositionX(), sprite(b).getBoundingBoxRelativeToWorld().x + 60, 0.01);

		// Hiding pauses the director, so x is frozen for the second that passes; showing resumes
		// from the same x.
		engine.onVisibilityChanged(false);
		float x = b.getPositionX();
		run(1);
		assertEquals(x, b.getPositionX(), 0);
		engine.onVisibilityChanged(true);
		run(1);
		assertEquals(x + 30, b.getPositionX(), 1.5);

		// Pushed straight at the other, a stops it and the other moves on.
		b.setPosition(100, 0);
		b.setVelocity(0, 0);
		// a, moving at 100 px/s, meets b at rest. After 1.5 s b is past 150 and a is back left of
		// 0.
		a.setVelocity(100, 0);
		run(1.5);
		assertTrue(b.getPositionX() > 150);
		assertTrue(a.getPositionX() < 0);
	}

	@Test
	public void gravityFollowsItsMode() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Adds an accelerometer so readings can be sent to the registered listeners.
		shadowOf(sensors).addSensor(accelerometer);
		// Upright: the reading points up, so gravity pulls down.
		float[] upright = { 0, SensorManager.GRAVITY_EARTH, 0 };

		// A ball at rest falls 10 pixels in the first second under gravity 20.
		Body b = atRest(start("bodyGravity", "1", "bodyNum", 1));
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, upright).build());
		run(1);
		assertEquals(0, b.getPositionX(), 0.01);
		assertEquals(-10, b.getPositionY(), 1);

		// Mode 0 ignores the sensor, so after 10.1 s the ball has not moved.
		b = atRest(start("bodyGravity", "0", "bodyNum", 1));
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, upright).build());
		run(10.1);
		assertEquals(0, b.getPositionY(), 0);

		// Mode 2 turns gravity without the sensor. After each further 10 s, the ball is put at
		// rest and must move 10 px in a second along the next listed direction: down, right, up,
		// left. The 0.5 s start keeps each check clear of the change.
		BouncingBodiesLayer layer = start("bodyGravity", "2", "bodyNum", 1);
		float[][] turns = { { 0, -10 }, { 10, 0 }, { 0, 10 }, { -10, 0 } };
		run(0.5);
		for (float[] g : turns) {
			run(10);
			b = atRest(layer);
			run(1);
			assertEquals(g[0], b.getPositionX(), 1);
			assertEquals(g[1], b.getPositionY(), 1);
		}

		// Six balls of radius 60 turned about for 40 s stay inside the walls.
		layer = start("bodyGravity", "2", "bodyNum", 6);
		run(40.5);
		for (Object o : layer.bodies) {
			// Half the width less the radius of 60, with 2 px to spare; 1038 applies the same
			// bound to the height.
			assertTrue(Math.abs(((Body) o).getPositionX()) < 240 - 60 + 2);
			assertTrue(Math.abs(((Body) o).getPositionY()) < 400 - 60 + 2);
		}
	}

	/**
	 * Puts the first ball at the centre with no speed, so the next second's motion comes from
	 * gravity or the given velocity alone.
	 */
	static Body atRest(BouncingBodiesLayer layer) {
		Body b = (Body) layer.bodies.get(0);
		b.setPosition(0, 0);
		b.setVelocity(0, 0);
		return b;
	}

	@Test
	public void settingsReachTheRunningWallpaperAndDestroyStopsIt() {
		BouncingBodiesLayer layer = start("bodyNum", 3);
		// Opening the settings screen raises settingMode, so hiding and then showing the engine
		// rebuilds the layer with 6 balls and clears the flag.
		Robolectric.buildActivity(WallpaperActivity.class).setup();
		settings("bodyNum", 6);
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertNotSame(layer, service.layer);
		assertEquals(6, service.layer.bodies.size());
		assertFalse(service.helper.preferences.getBoolean("settingMode", true));

		// The home screen's engine comes, built from the saved settings, then the preview's goes.
		settings("bodyNum", 1);
		WallpaperService.Engine preview = engine;
		// The new engine has no layer of its own, so its surface change builds one with a single
		// ball. The preview, no longer shown, neither pauses nor ends the director when hidden and
		// destroyed, so the ball keeps moving at 50 px/s.
		engine = newEngine();
		preview.onVisibilityChanged(false);
		preview.onDestroy();
		assertEquals(1, service.layer.bodies.size());
		Body b = atRest(service.layer);
		b.setVelocity(50, 0);
		run(1);
		assertEquals(50, b.getPositionX(), 1.5);

		// Destroying the engine that is shown stops the layer and ends the director, so the ball
		// stays where it is.
		engine.onDestroy();
		float x = b.getPositionX();
		run(1);
		assertEquals(x, b.getPositionX(), 0);
	}
}
