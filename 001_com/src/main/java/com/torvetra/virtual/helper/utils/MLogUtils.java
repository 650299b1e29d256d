/*
 * Logs through android.util.Log under one tag and walks objects by reflection, passing each
 * non-null field value or each declared method to a handler. Both walks climb from the object's
 * class through its superclasses and stop before Object. A handler can steer the current walk
 * through the shared static action: BREAK ends the current class's loop, and CONTINUE moves
 * straight to the next member; either is reset to NONE after one use. Deep field walks recurse
 * into values that Checkout lets through.
 */
package com.torvetra.virtual.helper.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class MLogUtils {

	public static final String TAG = "Torvetra";
	public static boolean debug = false;

	/**
	 * Shared by all threads and walks; it is read right after each handler call.
	 */
	public static Action action = Action.NONE;

	/**
	 * Objects on the current thread's deep logging path, compared by identity.
	 */
	private static final ThreadLocal<Set<Object>> VISITING = new ThreadLocal<Set<Object>>() {
		@Override
		protected Set<Object> initialValue() {
			return Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
		}
	};

	public enum Action {
		NONE, BREAK, CONTINUE
	}

	/**
	 * Writes only while debug is false: type "i" goes to Log.i, "e" goes to Log.e, and any other
	 * type is dropped.
	 */
	private static void log(String type, String msg) {
		if (!debug) {
			if (type.equals("i")) {
				Log.i(TAG, msg);
			} else if (type.equals("e")) {
				Log.e(TAG, msg);
			}
		}
	}

	public static void i(String msg) {
		log("i", msg);
	}

	/**
	 * Joins each argument's string form, or "null", each followed by two spaces, so i("a", null)
	 * logs "a  null  ".
	 */
	public static void i(Object... objs) {
		StringBuilder builder = new StringBuilder();
		for (Object obj : objs) {
			builder.append(obj != null ? obj.toString() : "null").append("  ");
		}
		log("i", builder.toString());
	}

	public static void e(String msg) {
		log("e", msg);
	}

	public static boolean isDEBUG() {
		return debug;
	}

	public static void setDEBUG(boolean dEBUG) {
		debug = dEBUG;
	}

	public static void Log(final Object obj, boolean deep,
			FieldHandler fieldHandler) {
		if (obj == null || !(obj instanceof Object)) {
			return;
		}
		Class<Object> currObj = (Class<Object>) obj.getClass();
		while (currObj != Object.class) {
			try {
				Field[] fields = currObj.getDeclaredFields();
				fieldLoop:
				for (Field field : fields) {
					try {
						field.setAccessible(true);
						Object value = field.get(obj);
						// A field named this$... or a field that refers to obj itself ends the
						// scan of this class's fields; the outer finally still moves on to the
						// superclass.
						if (field.getName().startsWith("this$")) {
							break;
						}
						if (value == obj) {
							break;
						}
						if (value == null) {
							continue;
						}
						if (fieldHandler != null) {
							fieldHandler.field(currObj, field, value);
						}
						switch (action) {
						case BREAK:
							noneAction();
							break fieldLoop;
						case CONTINUE:
							noneAction();
							continue;
						default:
							// Objects already on the current deep path are skipped, so a longer
							// cycle between objects does not recurse without end.
							if (Checkout(value.getClass()) && deep
									&& VISITING.get().add(value)) {
								try {
									Log(value, deep, fieldHandler);
								} finally {
									VISITING.get().remove(value);
								}
							}
							break;
						}
					} catch (IllegalAccessException ex) {
						ex.printStackTrace();
					} finally {
						// Access is switched back off for every field, even after a failed read.
						field.setAccessible(false);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// Runs even after an exception, so a failing class never stalls the climb.
				currObj = currObj.getSuperclass();
			}
		}
	}

	public static void Methods(final Object obj, boolean deep,
			MethodHandler methodHandler) {
		if (obj == null || !(obj instanceof Object)) {
			return;
		}
		Class<Object> currObj = (Class<Object>) obj.getClass();
		while (currObj != Object.class) {
			try {
				Method[] Methods = currObj.getDeclaredMethods();
				methodLoop:
				for (Method method : Methods) {
					try {
						method.setAccessible(true);
						// As in Log, a this$ name ends the scan of the current class's methods.
						if (method.getName().startsWith("this$")) {
							break;
						}
						if (methodHandler != null) {
							methodHandler.method(currObj, method);
						}
						switch (action) {
						case BREAK:
							noneAction();
							break methodLoop;
						case CONTINUE:
							noneAction();
							continue;
						default:
							break;
						}
					} finally {
						method.setAccessible(false);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				currObj = currObj.getSuperclass();
			}
		}
	}

	public static Field getDeclaredField(Object object, String fieldName) {
		Field field = null;
		Class<?> clazz = object.getClass();
		// Searches from the runtime class upward, excluding Object, and the first declaring class
		// wins; null means no class declared that name.
		while (clazz != Object.class) {
			try {
				field = clazz.getDeclaredField(fieldName);
				return field;
			} catch (Exception e) {
			}
			clazz = clazz.getSuperclass();
		}
		return null;
	}

	public static interface FieldHandler {
		void field(Class currObj, Field field, Object value);
	}

	public static interface MethodHandler {
		void method(Class currObj, Method method);
	}

	/**
	 * Returns false for int, boolean, long, float, double, their boxed forms and String, so deep
	 * walks stop there; for example, Integer gives false and a List gives true.
	 */
	public static <T> boolean Checkout(Class<T> objb) {
		return !(objb.equals(int.class) || objb.equals(boolean.class)
				|| objb.equals(long.class) || objb.equals(String.class)
				|| objb.equals(float.class) || objb.equals(double.class)
				|| objb.equals(Integer.class) || objb.equals(Long.class)
				|| objb.equals(Boolean.class) || objb.equals(Float.class) || objb
					.equals(Double.class));
	}

	/**
	 * Prints the caller's stack trace by throwing and catching an exception.
	 */
	public static void debug() {
		try {
			throw new Exception();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void breakAction() {
		action = Action.BREAK;
	}

	public static void continueAction() {
		action = Action.CONTINUE;
	}

	public static void noneAction() {
		action = Action.NONE;
	}

	/**
	 * A handler that logs each field's declaring class, name, value and value type, or each
	 * method's signature, through i.
	 */
	public static class LogValue implements FieldHandler, MethodHandler {

		@Override
		public void field(Class currObj, Field field, Object value) {
			i("obj: " + currObj.getName() + "    field: " + field.getName()
					+ "    Value: " + value.toString() + "    Type: "
					+ value.getClass());
		}

		@Override
		public void method(Class currObj, Method method) {
			i("obj: " + currObj.getName() + "    field: " + method.toString());
		}

	}

}
