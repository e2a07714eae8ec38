/*
 * Stand-in for the WiEngine game engine's Chipmunk physics (not available here): hands on to a
 * JBox2D world. A step moves the bodies by gravity and their velocities, and they collide with
 * the walls and each other, with their restitution and friction. Bodies never sleep, so a turned
 * gravity or a push moves balls at rest at once. Positions, velocities, gravity and sizes are in
 * pixels here and in JBox2D's units there, SCALE pixels to the unit, as JBox2D is tuned for
 * bodies about one unit across and limits how far a body moves in one step.
 */
package com.wiyun.engine.chipmunk;

import java.util.ArrayList;
import java.util.List;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

public class Space {
	/** Pixels to one JBox2D unit. */
	static final float SCALE = 50;
	final World world = new World(new Vec2(0, 0));
	public final List<Shape> shapes = new ArrayList<Shape>();
	public final List<Shape> staticShapes = new ArrayList<Shape>();
	private int iterations = 10;

	public Space() {
		world.setAllowSleep(false);
	}

	public void resizeActiveHash(float dim, int count) {
	}

	public void setIterations(int iterations) {
		this.iterations = iterations;
	}

	public void setGravity(float x, float y) {
		world.setGravity(new Vec2(x / SCALE, y / SCALE));
	}

	public void addBody(Body body) {
		body.addTo(world);
	}

	public void addShape(Shape shape) {
		shapes.add(shape);
		shape.addTo(world);
	}

	public void addStaticShape(Shape shape) {
		staticShapes.add(shape);
		shape.addTo(world);
	}

	public void step(float dt) {
		world.step(dt, iterations, iterations);
	}
}
