/*
 * Stand-in for the WiEngine game engine (not available here): a method of a target named as
 * "name(type,...)", called with its arguments, the first of which is replaced by the frame's dt.
 */
package com.wiyun.engine.utils;

import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final Method method;
	private final Object[] arguments;

	public TargetSelector(Object target, String selector, Object[] arguments) {
		this.target = target;
		this.arguments = arguments;
		int open = selector.indexOf('(');
		String[] names = selector.substring(open + 1, selector.length() - 1).split(",");
		Class<?>[] types = new Class<?>[names.length];
		try {
			for (int i = 0; i < names.length; i++)
				types[i] = names[i].equals("float") ? float.class
						: names[i].equals("int") ? int.class : Class.forName(names[i]);
			method = target.getClass().getMethod(selector.substring(0, open), types);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(selector, e);
		}
	}

	public void setArgument(int index, Object value) {
		arguments[index] = value;
	}

	public void invoke(float dt) {
		arguments[0] = dt;
		try {
			method.invoke(target, arguments);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
