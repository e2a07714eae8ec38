/* Stand-in for the WiEngine game engine (not available here): the node that hosts a physics space. */
package com.wiyun.engine.chipmunk;

import com.wiyun.engine.nodes.Node;

public class Chipmunk extends Node {
	private final Space space = new Space();

	public static Chipmunk make() {
		return new Chipmunk();
	}

	public Space getSpace() {
		return space;
	}
}
