/* Stand-in for the WiEngine game engine's Chipmunk physics (not available here): a circle shape. */
package com.wiyun.engine.chipmunk;

import static com.wiyun.engine.chipmunk.Space.SCALE;

import org.jbox2d.collision.shapes.CircleShape;

public class Circle extends Shape {
	public final float radius;

	private Circle(Body body, float radius, CircleShape circle) {
		super(body, circle);
		this.radius = radius;
	}

	public static Circle make(Body body, float radius, float offsetX, float offsetY) {
		CircleShape circle = new CircleShape();
		circle.m_radius = radius / SCALE;
		circle.m_p.set(offsetX / SCALE, offsetY / SCALE);
		return new Circle(body, radius, circle);
	}
}
