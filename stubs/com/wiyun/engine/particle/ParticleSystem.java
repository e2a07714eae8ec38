/*
 * Stand-in for the WiEngine game engine (not available here): a particle emitter. It keeps its
 * settings and whether it is emitting; it draws no particles.
 */
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

public abstract class ParticleSystem extends Node {
	private final int maxParticleCount;
	public boolean active = true;
	public float duration, life, lifeVariance, emissionRate;
	public float angle, angleVariance, speed, speedVariance;
	public float radialAcceleration, radialAccelerationVariance;
	public float tangentialAcceleration, tangentialAccelerationVariance;
	public float startSize, startSizeVariance, endSize, endSizeVariance, endSpin, endSpinVariance;
	public float[] startColor, endColor;
	public Texture2D texture;
	public boolean blendAdditive;

	protected ParticleSystem(int maxParticleCount) {
		this.maxParticleCount = maxParticleCount;
	}

	public int getMaxParticleCount() {
		return maxParticleCount;
	}

	public float getLife() {
		return life;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setLifeVariance(float life, float variance) {
		this.life = life;
		lifeVariance = variance;
	}

	public void setEmissionRate(float rate) {
		emissionRate = rate;
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		this.angle = angle;
		angleVariance = variance;
	}

	public void setSpeedVariance(float speed, float variance) {
		this.speed = speed;
		speedVariance = variance;
	}

	public void setRadialAccelerationVariance(float acceleration, float variance) {
		radialAcceleration = acceleration;
		radialAccelerationVariance = variance;
	}

	public void setTangentialAccelerationVariance(float acceleration, float variance) {
		tangentialAcceleration = acceleration;
		tangentialAccelerationVariance = variance;
	}

	public void setStartSizeVariance(float size, float variance) {
		startSize = size;
		startSizeVariance = variance;
	}

	public void setEndSizeVariance(float size, float variance) {
		endSize = size;
		endSizeVariance = variance;
	}

	public void setEndSpinVariance(float spin, float variance) {
		endSpin = spin;
		endSpinVariance = variance;
	}

	/** Red, green, blue and alpha, then the variance of each. */
	public void setStartColorVariance(float... colorAndVariance) {
		startColor = colorAndVariance;
	}

	public void setEndColorVariance(float... colorAndVariance) {
		endColor = colorAndVariance;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public void setBlendAdditive(boolean additive) {
		blendAdditive = additive;
	}

	/**
	 * Only clears the active flag, as this stub emits no particles; the engine's system stops
	 * spawning new particles and lets those alive finish.
	 */
	public void stopSystem() {
		active = false;
	}

	/** Starts emitting afresh. */
	public void resetSystem() {
		active = true;
	}
}
