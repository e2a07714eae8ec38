/*
 * Stand-in for the WiEngine game engine (not available here): an action that lasts its duration
 * and then leaves its target in its end state.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class FiniteTimeAction extends Action {
	protected final float duration;
	float elapsed;

	protected FiniteTimeAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	public boolean step(float dt) {
		elapsed += dt;
		float time = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		update(time);
		updated(time);
		return elapsed >= duration;
	}

	/** Sets the target as it stands at this fraction of the duration. */
	protected void update(float time) {
	}
}
