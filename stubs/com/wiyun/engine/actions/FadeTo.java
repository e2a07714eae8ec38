/* Stand-in for the WiEngine game engine (not available here): fades the target's alpha from one value to another. */
package com.wiyun.engine.actions;

public class FadeTo extends IntervalAction {
	int from, to;

	FadeTo(float duration, int from, int to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static FadeTo make(float duration, int from, int to) {
		return new FadeTo(duration, from, to);
	}

	@Override
	protected void update(float time) {
		target.setAlpha(Math.round(from + (to - from) * time));
	}
}
