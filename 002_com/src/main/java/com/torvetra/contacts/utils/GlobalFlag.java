/*
 * Holds one process-wide boolean that is false until setEnabled or a direct write changes it.
 */
package com.torvetra.contacts.utils;

public class GlobalFlag {
	public static void setEnabled(boolean enabled) {
		GlobalFlag.enabled = enabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean enabled = false;
}
