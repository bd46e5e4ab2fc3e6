// Stand-in for the WiEngine 2D engine (not served by any registry): calls a method, named as "name(types)", on its target.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {

	private final Object target;
	private final Method method;
	private final Object[] arguments;

	public TargetSelector(Object target, String signature, Object[] arguments) {
		this.target = target;
		this.arguments = arguments;
		String name = signature.substring(0, signature.indexOf('(')).trim();
		String list = signature.substring(signature.indexOf('(') + 1, signature.indexOf(')')).trim();
		String[] typeNames = list.isEmpty() ? new String[0] : list.split(",");
		Class<?>[] types = new Class<?>[typeNames.length];
		for (int i = 0; i < types.length; i++) {
			types[i] = typeOf(typeNames[i].trim());
		}
		method = find(target.getClass(), name, types);
		method.setAccessible(true);
	}

	private static Class<?> typeOf(String name) {
		switch (name) {
		case "int":
			return int.class;
		case "float":
			return float.class;
		case "boolean":
			return boolean.class;
		default:
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException(name, e);
			}
		}
	}

	private static Method find(Class<?> type, String name, Class<?>[] types) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredMethod(name, types);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new IllegalArgumentException("no method " + name + " on " + type.getName());
	}

	/** Calls the method with the arguments given at construction. */
	public void invoke() {
		call(arguments);
	}

	/** Calls a scheduled method: a single float parameter takes the frame's delta time. */
	public void invoke(float delta) {
		Class<?>[] types = method.getParameterTypes();
		call(types.length == 1 && types[0] == float.class ? new Object[] { delta } : arguments);
	}

	private void call(Object[] args) {
		try {
			method.invoke(target, args);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException(cause);
		}
	}
}
