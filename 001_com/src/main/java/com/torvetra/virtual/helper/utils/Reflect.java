/*
 * Every get or set repeats the field search from the object's runtime class upward, and checked
 * reflection failures come back as unchecked RuntimeExceptions.
 */
package com.torvetra.virtual.helper.utils;

import java.lang.reflect.Field;

/**
 * Reads and writes a field of an object by name, searching its class and superclasses.
 */
public class Reflect {

	private final Object object;

	private Reflect(Object object) {
		this.object = object;
	}

	public static Reflect on(Object object) {
		return new Reflect(object);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String name) {
		try {
			// The cast to T is unchecked, so a wrong type surfaces as a ClassCastException where
			// the caller assigns the result.
			return (T) field(name).get(object);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Reflect set(String name, Object value) {
		try {
			field(name).set(object, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Returning this lets several set calls chain.
		return this;
	}

	private Field field(String name) throws NoSuchFieldException {
		// The nearest declaration wins, so a subclass field hides a superclass field with the same
		// name.
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		// Reached only after Object itself has been searched.
		throw new NoSuchFieldException(name);
	}
}
