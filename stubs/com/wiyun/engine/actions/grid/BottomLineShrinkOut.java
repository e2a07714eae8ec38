/* Stand-in for the WiEngine game engine (not available here): the grid effect of this name; see GridAction. */
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.types.WYGridSize;

public class BottomLineShrinkOut extends GridAction {
	private BottomLineShrinkOut(float duration, WYGridSize gridSize) {
		super(duration, gridSize);
	}

	public static BottomLineShrinkOut make(float duration, WYGridSize gridSize) {
		return new BottomLineShrinkOut(duration, gridSize);
	}
}
