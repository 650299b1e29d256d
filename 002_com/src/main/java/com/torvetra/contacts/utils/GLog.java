/*
 * Writes tagged messages to android.util.Log at a chosen level, prefixing each tag with
 * "GLauncher_". A master switch and one switch per level decide whether anything is written. The
 * public wrapper methods differ only in the level they pass to printLog.
 */
package com.torvetra.contacts.utils;

import android.util.Log;

public class GLog {
	/**
	 * 日志开关
	 */
	private static boolean loggingEnabled = false;
	/**
	 * 日志verbose开关
	 */
	private static boolean verboseEnabled = true;
	/**
	 * 日志Debug开关
	 */
	private static boolean debugEnabled = true;
	/**
	 * 日志info开关
	 */
	private static boolean infoEnabled = true;
	/**
	 * 日志warn开关
	 */
	private static boolean warnEnabled = true;
	/**
	 * 日志error开关
	 */
	private static boolean errorEnabled = true;

	/**
	 * verbose级别日志输出
	 * 
	 * @param tag
	 *            日志tag
	 * @param msg
	 *            日志内容
	 */
	public static void verbose(String tag, String msg) {
		printLog(tag, msg, Log.VERBOSE);
	}

	/**
	 * 具体的日志输出
	 * 
	 * @param tag
	 *            日志tag
	 * @param msg
	 *            日志内容
	 * @param level
	 *            日志级别
	 */
	public static void printLog(String tag, String msg, int level) {
		// The master switch is false as declared, so every call returns here without writing; the
		// per-level switches only matter once it is true.
		if (!loggingEnabled)
			return;
		switch (level) {
		case Log.VERBOSE:
			if (verboseEnabled)
				Log.v("GLauncher_" + tag, msg);
			break;
		case Log.DEBUG:
			if (debugEnabled)
				Log.d("GLauncher_" + tag, msg);
			break;
		case Log.INFO:
			if (infoEnabled)
				Log.i("GLauncher_" + tag, msg);
			break;
		case Log.WARN:
			if (warnEnabled)
				Log.w("GLauncher_" + tag, msg);
			break;
		case Log.ERROR:
			if (errorEnabled)
				Log.e("GLauncher_" + tag, msg);
			break;
		// Levels outside VERBOSE to ERROR, such as Log.ASSERT, are dropped without output.
		default:
			break;
		}
	}

	public static void info(String tag, String msg) {
		printLog(tag, msg, Log.INFO);
	}

	public static void debug(String tag, String msg) {
		printLog(tag, msg, Log.DEBUG);
	}

	public static void error(String tag, String msg) {
		printLog(tag, msg, Log.ERROR);
	}
}
