/* Stand-in for the WiEngine game engine's Chipmunk physics (not available here): a rigid body. */
package com.wiyun.engine.chipmunk;

import com.wiyun.engine.types.WYPoint;

public class Body {
	public float x, y, velocityX, velocityY;
	private Object data;

	public static Body make(float mass, float moment) {
		return new Body();
	}

	public static Body makeStatic() {
		return new Body();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public WYPoint getPosition() {
		return WYPoint.make(x, y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setVelocity(float x, float y) {
		velocityX = x;
		velocityY = y;
	}

	/** Sets the velocity that reaches the point in dt seconds. */
	public void slew(WYPoint p, float dt) {
		setVelocity((p.x - x) / dt, (p.y - y) / dt);
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}
}
