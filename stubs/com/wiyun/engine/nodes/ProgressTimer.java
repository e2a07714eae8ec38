/*
 * Stand-in for the WiEngine game engine (not available here): a texture shown up to a percentage,
 * revealed in one of several styles.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class ProgressTimer extends Node {
	public int style;
	public float percentage;

	ProgressTimer(Texture2D texture) {
		super(texture);
	}

	public static ProgressTimer make(Texture2D texture) {
		return new ProgressTimer(texture);
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}
}
