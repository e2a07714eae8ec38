/* Stand-in for the WiEngine game engine (not available here): fades the target from its alpha to 0. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class FadeOut extends FadeTo {
	private FadeOut(float duration) {
		super(duration, 255, 0);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = target.alpha;
	}
}
