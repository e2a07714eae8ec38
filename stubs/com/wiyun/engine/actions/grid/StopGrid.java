/* Stand-in for the WiEngine game engine (not available here): ends the target's grid mode at once; with no grid drawn, it only ends. */
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.FiniteTimeAction;

public class StopGrid extends FiniteTimeAction {
	private StopGrid() {
		super(0);
	}

	public static StopGrid make() {
		return new StopGrid();
	}
}
