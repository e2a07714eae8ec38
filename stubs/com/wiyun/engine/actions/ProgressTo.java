/* Stand-in for the WiEngine game engine (not available here): moves a ProgressTimer's percentage from one value to another. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.ProgressTimer;

public class ProgressTo extends IntervalAction {
	private final float from, to;

	private ProgressTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ProgressTo make(float duration, float from, float to) {
		return new ProgressTo(duration, from, to);
	}

	@Override
	protected void update(float time) {
		((ProgressTimer) target).setPercentage(from + (to - from) * time);
	}
}
