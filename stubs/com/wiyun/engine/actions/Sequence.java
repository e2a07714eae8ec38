/* Stand-in for the WiEngine game engine (not available here): runs its actions one after another. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {
	private final FiniteTimeAction[] actions;
	private int index;

	private Sequence(float duration, FiniteTimeAction[] actions) {
		super(duration);
		this.actions = actions;
	}

	public static Sequence make(FiniteTimeAction... actions) {
		float duration = 0;
		for (FiniteTimeAction action : actions)
			duration += action.duration;
		return new Sequence(duration, actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		index = 0;
		actions[0].start(target);
	}

	/** Time left over when one action ends goes to the next. */
	@Override
	public boolean step(float dt) {
		elapsed += dt;
		while (actions[index].step(dt)) {
			dt = actions[index].elapsed - actions[index].duration;
			if (++index == actions.length)
				return true;
			actions[index].start(target);
		}
		return false;
	}
}
