/* Stand-in for the WiEngine game engine's Chipmunk physics (not available here): a collision shape. */
package com.wiyun.engine.chipmunk;

public class Shape {
	private static int nextId;
	public final int id = nextId++;
	public final Body body;
	public float restitution, friction;
	public int layerMask = -1;

	Shape(Body body) {
		this.body = body;
	}

	public static void resetShapeIdCounter() {
		nextId = 0;
	}

	public void setRestitution(float restitution) {
		this.restitution = restitution;
	}

	public void setFriction(float friction) {
		this.friction = friction;
	}

	public void setLayerMask(int layerMask) {
		this.layerMask = layerMask;
	}
}
