/* Stand-in for the WiEngine game engine (not available here): the grid effect that draws the target into a point. */
package com.wiyun.engine.actions.grid;

import com.wiyun.engine.types.WYGridSize;
import com.wiyun.engine.types.WYPoint;

public class Suck extends GridAction {
	public final WYPoint point;

	private Suck(float duration, WYGridSize gridSize, WYPoint point) {
		super(duration, gridSize);
		this.point = point;
	}

	public static Suck make(float duration, WYGridSize gridSize, WYPoint point) {
		return new Suck(duration, gridSize, point);
	}
}
