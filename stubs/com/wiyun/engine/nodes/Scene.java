/* Stand-in for the WiEngine game engine (not available here): the root of what the director shows. */
package com.wiyun.engine.nodes;

public class Scene extends Node {
	public static Scene make() {
		return new Scene();
	}
}
