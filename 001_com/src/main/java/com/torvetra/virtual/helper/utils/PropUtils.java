/*
 * Reads Android system properties as plain strings, split lists or longs, each with its own
 * fallback when the property is unset.
 */
package com.torvetra.virtual.helper.utils;

import android.os.SystemProperties;

public class PropUtils {

	public static final String UNKNOWN = "unknown";
	public static String CpuAbi = null;

	public static String[] getABI() {
		return getStringList("ro.product.cpu.abilist", ",");
	}
	
	public static String getString(String key) {
		return SystemProperties.get(key, UNKNOWN);
	}
	
	public static String[] getStringList(String key, String delim) {
		String value = SystemProperties.get(key);
		// An unset property comes back empty and gives an empty array; otherwise "a,b" with
		// delimiter "," gives two entries.
		return value.isEmpty() ? new String[0] : value.split(delim);
	}

	public static long getLong(String key) {
		long value = -1;
		try {
			// Unset or non-numeric values leave the result at -1.
			value = Long.parseLong(SystemProperties.get(key));
		} catch (NumberFormatException ignore) {
		}
		return value;
	}

}
