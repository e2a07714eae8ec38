/* Stand-in for the WiEngine game engine (not available here): hides the target at once. */
package com.wiyun.engine.actions;

public class Hide extends FiniteTimeAction {
	private Hide() {
		super(0);
	}

	public static Hide make() {
		return new Hide();
	}

	@Override
	protected void update(float time) {
		target.setVisible(false);
	}
}
