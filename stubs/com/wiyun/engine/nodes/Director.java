/*
 * Stand-in for the WiEngine game engine (not available here): runs one scene. While it runs,
 * frames on the main looper at the set frame rate move the scheduler on, and the layers of the
 * scene get the accelerometer's readings and, from the wallpaper, its touches. It draws nothing.
 */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

public class Director implements SensorEventListener {
	public interface IDirectorLifecycleListener {
		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();
	}

	private static final Director instance = new Director();
	private final List<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private Context context;
	private Handler handler;
	private Scene scene;
	private boolean running;
	private float width, height;
	private int maxFrameRate = 60;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			Scheduler.getInstance().tick((now - lastFrame) / 1000f);
			lastFrame = now;
			if (running)
				handler.postDelayed(this, 1000 / maxFrameRate);
		}
	};

	public static Director getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public WYSize getWindowSize() {
		return WYSize.make(width, height);
	}

	public void setMaxFrameRate(int maxFrameRate) {
		this.maxFrameRate = maxFrameRate;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	/** Screen coordinates, y down, to the scene's, y up. */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, height - y);
	}

	private List<IDirectorLifecycleListener> listeners() {
		return new ArrayList<IDirectorLifecycleListener>(listeners);
	}

	public void onSurfaceCreated() {
		for (IDirectorLifecycleListener l : listeners())
			l.onSurfaceCreated();
	}

	public void onSurfaceChanged(int width, int height) {
		this.width = width;
		this.height = height;
		for (IDirectorLifecycleListener l : listeners())
			l.onSurfaceChanged(width, height);
	}

	public void onSurfaceDestroyed() {
		for (IDirectorLifecycleListener l : listeners())
			l.onSurfaceDestroyed();
	}

	public void runWithScene(Scene scene) {
		this.scene = scene;
		resume();
	}

	public void resume() {
		if (scene == null || running)
			return;
		running = true;
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, 1000 / maxFrameRate);
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		for (IDirectorLifecycleListener l : listeners())
			l.onDirectorResumed();
	}

	public void pause() {
		if (!running)
			return;
		running = false;
		handler.removeCallbacks(frame);
		((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		for (IDirectorLifecycleListener l : listeners())
			l.onDirectorPaused();
	}

	/** Stops the scene and drops it, with all its timers, actions and listeners. */
	public void end() {
		pause();
		scene = null;
		Scheduler.getInstance().clear();
		for (IDirectorLifecycleListener l : listeners())
			l.onDirectorEnded();
		listeners.clear();
	}

	public void onTouchEvent(MotionEvent event) {
		if (scene == null)
			return;
		for (Node node : new ArrayList<Node>(scene.children)) {
			if (!(node instanceof Layer) || !((Layer) node).touchEnabled)
				continue;
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				((Layer) node).wyTouchesBegan(event);
			else if (event.getAction() == MotionEvent.ACTION_UP)
				((Layer) node).wyTouchesEnded(event);
		}
	}

	/** Hands the reading on in units of g, turned to point the way gravity pulls. */
	public void onSensorChanged(SensorEvent event) {
		float g = SensorManager.GRAVITY_EARTH;
		for (Node node : new ArrayList<Node>(scene.children))
			if (node instanceof Layer && ((Layer) node).accelerometerEnabled)
				((Layer) node).wyAccelerometerChanged(-event.values[0] / g, -event.values[1] / g,
						-event.values[2] / g);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
