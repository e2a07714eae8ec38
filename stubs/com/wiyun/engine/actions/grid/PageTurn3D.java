/* Stand-in for the WiEngine game engine (not available here): the grid effect of this name; see GridAction. */
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.types.WYGridSize;

public class PageTurn3D extends GridAction {
	private PageTurn3D(float duration, WYGridSize gridSize) {
		super(duration, gridSize);
	}

	public static PageTurn3D make(float duration, WYGridSize gridSize) {
		return new PageTurn3D(duration, gridSize);
	}
}
