/*
 * Stand-in for the WiEngine game engine (not available here): something a node runs over time.
 * The scheduler starts it, steps it each frame and, once it is done, stops it, which tells its
 * callback.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class Action {
	public interface Callback {
		void onStart(int id);

		void onStop(int id);

		void onUpdate(int id, float time);
	}

	private static int nextId;
	private final int id = ++nextId;
	protected Node target;
	Callback callback;

	public Object autoRelease() {
		return this;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void start(Node target) {
		this.target = target;
		if (callback != null)
			callback.onStart(id);
	}

	/** Moves the action on by dt seconds; true once it is done. */
	public abstract boolean step(float dt);

	void updated(float time) {
		if (callback != null)
			callback.onUpdate(id, time);
	}

	public void stop() {
		if (callback != null)
			callback.onStop(id);
	}
}
