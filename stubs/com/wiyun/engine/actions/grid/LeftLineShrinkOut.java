/* Stand-in for the WiEngine game engine (not available here): the grid effect of this name; see GridAction. */
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.types.WYGridSize;

public class LeftLineShrinkOut extends GridAction {
	private LeftLineShrinkOut(float duration, WYGridSize gridSize) {
		super(duration, gridSize);
	}

	public static LeftLineShrinkOut make(float duration, WYGridSize gridSize) {
		return new LeftLineShrinkOut(duration, gridSize);
	}
}
