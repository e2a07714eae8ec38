/*
 * Stand-in for the WiEngine game engine's Chipmunk physics (not available here): a collision
 * shape, a fixture of its body in JBox2D's world once its space adds it. Two shapes collide when
 * their layer masks share a bit.
 */
package com.wiyun.engine.chipmunk;

import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class Shape {
	private static int nextId;
	public final int id = nextId++;
	public final Body body;
	final FixtureDef def = new FixtureDef();

	Shape(Body body, org.jbox2d.collision.shapes.Shape shape) {
		this.body = body;
		def.shape = shape;
		setFriction(0);
		setLayerMask(-1);
	}

	void addTo(World world) {
		body.addTo(world);
		body.add(this);
	}

	public static void resetShapeIdCounter() {
		nextId = 0;
	}

	public void setRestitution(float restitution) {
		def.restitution = restitution;
	}

	public void setFriction(float friction) {
		def.friction = friction;
	}

	public void setLayerMask(int layerMask) {
		def.filter.categoryBits = def.filter.maskBits = layerMask;
	}
}
