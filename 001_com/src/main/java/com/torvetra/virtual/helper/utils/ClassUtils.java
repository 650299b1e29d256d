/*
 * Reports whether Class.forName can load the named class; a successful load also initializes that
 * class.
 */
package com.torvetra.virtual.helper.utils;

public class ClassUtils {
	public static boolean isClassExist(String className) {
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException ex) {
			return false;
		}
	}
	
}
