/*
 * Stand-in for the WiEngine game engine (not available here): the timers and running actions
 * that each frame of the director moves on.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Scheduler {
	private static final Scheduler instance = new Scheduler();
	private final List<Timer> timers = new ArrayList<Timer>();
	private final List<Action> actions = new ArrayList<Action>();

	public static Scheduler getInstance() {
		return instance;
	}

	public void schedule(Timer timer) {
		timers.add(timer);
	}

	public void unschedule(Timer timer) {
		timers.remove(timer);
	}

	void unschedule(TargetSelector selector) {
		for (Timer timer : new ArrayList<Timer>(timers))
			if (timer.selector == selector)
				timers.remove(timer);
	}

	void runAction(Action action, Node target) {
		action.start(target);
		actions.add(action);
	}

	void tick(float dt) {
		for (Timer timer : new ArrayList<Timer>(timers))
			timer.tick(dt);
		for (Action action : new ArrayList<Action>(actions)) {
			if (action.step(dt)) {
				actions.remove(action);
				action.stop();
			}
		}
	}

	void clear() {
		timers.clear();
		actions.clear();
	}
}
