/* Stand-in for the WiEngine game engine's Chipmunk physics (not available here): a circle shape. */
package com.wiyun.engine.chipmunk;

public class Circle extends Shape {
	public final float radius, offsetX, offsetY;

	private Circle(Body body, float radius, float offsetX, float offsetY) {
		super(body);
		this.radius = radius;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public static Circle make(Body body, float radius, float offsetX, float offsetY) {
		return new Circle(body, radius, offsetX, offsetY);
	}
}
