/*
 * Stand-in for the WiEngine game engine (not available here): a node that the director hands
 * touches and accelerometer readings to, once they are enabled.
 */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

public class Layer extends Node {
	boolean touchEnabled, accelerometerEnabled;

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setAccelerometerEnabled(boolean enabled) {
		accelerometerEnabled = enabled;
	}

	/** Acceleration in units of g, pointing the way gravity pulls. */
	public void wyAccelerometerChanged(float accelX, float accelY, float accelZ) {
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}
}
