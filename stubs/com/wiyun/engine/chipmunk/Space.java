/*
 * Stand-in for the WiEngine game engine's Chipmunk physics (not available here): a step moves
 * each body by gravity and its velocity. It solves no collisions, so it keeps no spatial hash and
 * needs no solver iterations.
 */
package com.wiyun.engine.chipmunk;

import java.util.ArrayList;
import java.util.List;

public class Space {
	public final List<Body> bodies = new ArrayList<Body>();
	public final List<Shape> shapes = new ArrayList<Shape>();
	public final List<Shape> staticShapes = new ArrayList<Shape>();
	public float gravityX, gravityY;

	public void resizeActiveHash(float dim, int count) {
	}

	public void setIterations(int iterations) {
	}

	public void setGravity(float x, float y) {
		gravityX = x;
		gravityY = y;
	}

	public void addBody(Body body) {
		bodies.add(body);
	}

	public void addShape(Shape shape) {
		shapes.add(shape);
	}

	public void addStaticShape(Shape shape) {
		staticShapes.add(shape);
	}

	public void step(float dt) {
		for (Body b : bodies) {
			b.velocityX += gravityX * dt;
			b.velocityY += gravityY * dt;
			b.x += b.velocityX * dt;
			b.y += b.velocityY * dt;
		}
	}
}
