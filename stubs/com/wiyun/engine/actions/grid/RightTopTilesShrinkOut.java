/* Stand-in for the WiEngine game engine (not available here): the grid effect of this name; see GridAction. */
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.types.WYGridSize;

public class RightTopTilesShrinkOut extends GridAction {
	private RightTopTilesShrinkOut(float duration, WYGridSize gridSize) {
		super(duration, gridSize);
	}

	public static RightTopTilesShrinkOut make(float duration, WYGridSize gridSize) {
		return new RightTopTilesShrinkOut(duration, gridSize);
	}
}
