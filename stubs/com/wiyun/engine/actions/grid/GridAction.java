/*
 * Stand-in for the WiEngine game engine (not available here): a grid effect, which redraws its
 * target through a grid of tiles for its duration. Nothing is drawn here, so it only lasts.
 */
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.types.WYGridSize;

public abstract class GridAction extends IntervalAction {
	public final WYGridSize gridSize;

	protected GridAction(float duration, WYGridSize gridSize) {
		super(duration);
		this.gridSize = gridSize;
	}
}
