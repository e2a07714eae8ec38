/* Stand-in for the WiEngine game engine's Chipmunk physics (not available here): a line segment shape of the given thickness. */
package com.wiyun.engine.chipmunk;

import static com.wiyun.engine.chipmunk.Space.SCALE;

import org.jbox2d.collision.shapes.EdgeShape;
import org.jbox2d.common.Vec2;

public class Segment extends Shape {
	private Segment(Body body, EdgeShape edge) {
		super(body, edge);
	}

	public static Segment make(Body body, float ax, float ay, float bx, float by, float radius) {
		EdgeShape edge = new EdgeShape();
		edge.set(new Vec2(ax / SCALE, ay / SCALE), new Vec2(bx / SCALE, by / SCALE));
		edge.m_radius = radius / SCALE;
		return new Segment(body, edge);
	}
}
