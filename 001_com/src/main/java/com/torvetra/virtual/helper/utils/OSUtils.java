/*
 * Tells whether Build.MANUFACTURER equals the literal maker name, ignoring case.
 */
package com.torvetra.virtual.helper.utils;

import android.os.Build;

public class OSUtils {

	public static boolean isXiaomi() {
		return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
