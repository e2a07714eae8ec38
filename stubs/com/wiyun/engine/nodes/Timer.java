/*
 * Stand-in for the WiEngine game engine (not available here): calls a selector each time its
 * interval has passed, with the time passed as dt; an interval of 0 calls it every frame.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class Timer {
	final TargetSelector selector;
	private final float interval;
	private float elapsed;

	public Timer(TargetSelector selector, float interval) {
		this.selector = selector;
		this.interval = interval;
	}

	void tick(float dt) {
		elapsed += dt;
		if (elapsed >= interval) {
			selector.invoke(elapsed);
			elapsed = 0;
		}
	}
}
