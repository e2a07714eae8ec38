/* Stand-in for the WiEngine game engine (not available here): the grid effect of this name; see GridAction. */
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.types.WYGridSize;

public class RightLineShrinkOut extends GridAction {
	private RightLineShrinkOut(float duration, WYGridSize gridSize) {
		super(duration, gridSize);
	}

	public static RightLineShrinkOut make(float duration, WYGridSize gridSize) {
		return new RightLineShrinkOut(duration, gridSize);
	}
}
