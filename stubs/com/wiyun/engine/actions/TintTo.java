/* Stand-in for the WiEngine game engine (not available here): tints the target from one colour to another. */
package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYColor3B;

public class TintTo extends IntervalAction {
	private final int[] from, to;

	private TintTo(float duration, int[] from, int[] to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static TintTo make(float duration, int fromR, int fromG, int fromB, int toR, int toG, int toB) {
		return new TintTo(duration, new int[] { fromR, fromG, fromB }, new int[] { toR, toG, toB });
	}

	@Override
	protected void update(float time) {
		int[] c = new int[3];
		for (int i = 0; i < 3; i++)
			c[i] = Math.round(from[i] + (to[i] - from[i]) * time);
		target.setColor(WYColor3B.make(c[0], c[1], c[2]));
	}
}
