/* Stand-in for the WiEngine game engine (not available here): an action that lasts a while. */
package com.wiyun.engine.actions;

public abstract class IntervalAction extends FiniteTimeAction {
	protected IntervalAction(float duration) {
		super(duration);
	}
}
