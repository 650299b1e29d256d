package com.torvetra.virtual.helper.utils;

public class ArrayUtils {

	/**
	 * Index of the first element that is an instance of the type, or -1.
	 */
	public static int indexOfFirst(Object[] array, Class<?> type) {
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				if (type.isInstance(array[i])) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Index of the last element that is an instance of the type, or -1.
	 */
	public static int indexOfLast(Object[] array, Class<?> type) {
		if (array != null) {
			for (int i = array.length - 1; i >= 0; i--) {
				if (type.isInstance(array[i])) {
					return i;
				}
			}
		}
		return -1;
	}
}
