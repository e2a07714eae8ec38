/*
 * Stand-in for the WiEngine game engine's Chipmunk physics (not available here): a rigid body,
 * made in JBox2D's world when its space adds it or one of its shapes. A position or velocity set
 * before that is kept and passed on; afterwards they are read and set in the world, in pixels.
 */
package com.wiyun.engine.chipmunk;

import static com.wiyun.engine.chipmunk.Space.SCALE;

import com.wiyun.engine.types.WYPoint;

import org.jbox2d.collision.shapes.MassData;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;

public class Body {
	private final BodyDef def = new BodyDef();
	private final MassData massData = new MassData();
	private org.jbox2d.dynamics.Body body;
	private Object data;

	/** A moving body; a moment of Float.MAX_VALUE keeps it from turning. */
	public static Body make(float mass, float moment) {
		Body b = new Body();
		b.def.type = BodyType.DYNAMIC;
		b.def.fixedRotation = moment == Float.MAX_VALUE;
		b.massData.mass = mass;
		b.massData.I = moment / (SCALE * SCALE);
		return b;
	}

	public static Body makeStatic() {
		return new Body();
	}

	void addTo(World world) {
		if (body == null)
			body = world.createBody(def);
	}

	/** Adds the shape to this body, which keeps the mass it was made with (JBox2D leaves a static body without mass). */
	void add(Shape shape) {
		body.createFixture(shape.def);
		body.setMassData(massData);
	}

	public void setPosition(float x, float y) {
		def.position.set(x / SCALE, y / SCALE);
		if (body != null)
			body.setTransform(def.position, body.getAngle());
	}

	public WYPoint getPosition() {
		return WYPoint.make(getPositionX(), getPositionY());
	}

	public float getPositionX() {
		return (body == null ? def.position : body.getPosition()).x * SCALE;
	}

	public float getPositionY() {
		return (body == null ? def.position : body.getPosition()).y * SCALE;
	}

	public void setVelocity(float x, float y) {
		def.linearVelocity.set(x / SCALE, y / SCALE);
		if (body != null)
			body.setLinearVelocity(def.linearVelocity);
	}

	/** Sets the velocity that reaches the point in dt seconds. */
	public void slew(WYPoint p, float dt) {
		setVelocity((p.x - getPositionX()) / dt, (p.y - getPositionY()) / dt);
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}
}
