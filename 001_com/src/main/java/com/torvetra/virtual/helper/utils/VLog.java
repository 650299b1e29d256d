/*
 * Static log wrappers; every text message passes through format before it reaches
 * android.util.Log.
 */
package com.torvetra.virtual.helper.utils;

import android.util.Log;

/**
 * Log with format arguments (String.format), over android.util.Log.
 */
public class VLog {

	public static void d(String tag, String msg, Object... args) {
		Log.d(tag, format(msg, args));
	}

	public static void i(String tag, String msg, Object... args) {
		Log.i(tag, format(msg, args));
	}

	public static void e(String tag, String msg, Object... args) {
		Log.e(tag, format(msg, args));
	}

	public static void e(String tag, Throwable e) {
		// Logs the whole stack trace as the message body.
		Log.e(tag, Log.getStackTraceString(e));
	}

	private static String format(String msg, Object... args) {
		// With no arguments the text is logged as given, so a literal % is not parsed and null
		// becomes "null". With arguments, ("id %d", 5) logs "id 5".
		return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
	}
}
