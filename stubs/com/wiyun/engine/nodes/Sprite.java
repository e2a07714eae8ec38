/* Stand-in for the WiEngine game engine (not available here): a node showing a texture. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	Sprite(Texture2D texture) {
		super(texture);
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}
}
