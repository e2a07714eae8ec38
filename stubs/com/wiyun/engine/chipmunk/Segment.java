/* Stand-in for the WiEngine game engine's Chipmunk physics (not available here): a line segment shape. */
package com.wiyun.engine.chipmunk;

public class Segment extends Shape {
	public final float ax, ay, bx, by, radius;

	private Segment(Body body, float ax, float ay, float bx, float by, float radius) {
		super(body);
		this.ax = ax;
		this.ay = ay;
		this.bx = bx;
		this.by = by;
		this.radius = radius;
	}

	public static Segment make(Body body, float ax, float ay, float bx, float by, float radius) {
		return new Segment(body, ax, ay, bx, by, radius);
	}
}
