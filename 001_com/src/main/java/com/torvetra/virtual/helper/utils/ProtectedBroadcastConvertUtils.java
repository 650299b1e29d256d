/*
 * Converts broadcast action names to and from a form that carries the "torvetra.protected."
 * prefix, and checks names against ProtectedBroadcastList. The shared instance is created lazily,
 * without locking.
 */
package com.torvetra.virtual.helper.utils;

import com.torvetra.virtual.helper.cache.ProtectedBroadcastList;

public class ProtectedBroadcastConvertUtils {
	public static final String TORVETRA = "torvetra.protected.";
	private static final String EMPTY = "";

	private static ProtectedBroadcastConvertUtils instance;

	public static ProtectedBroadcastConvertUtils getInstance() {
		if (instance == null) {
			instance = new ProtectedBroadcastConvertUtils();
		}
		return instance;
	}

	/**
	 * 将protectedAction转换为godinsecProtectedAction
	 */
	public String Protected2Torvetra(String flag) {
		StringBuffer sb = new StringBuffer(TORVETRA);
		return sb.append(flag).toString();
	}

	/**
	 * 将godinsecProtectedAction还原为protectedAction
	 */
	public String Torvetra2Protected(String flag) {
		// replace removes every occurrence of the prefix anywhere in the string, not only a
		// leading one; e.g. "torvetra.protected.a" becomes "a".
		return flag.replace(TORVETRA, EMPTY);
	}

	/**
	 * 判断action是否为protectedBroadcast
	 */
	public boolean isProtectedBroadcast(String flag) {
		return ProtectedBroadcastList.getInstance().contains(flag);
	}

	/**
	 * 是否在GODINSEC开头
	 */
	public boolean isTorvetraProtectedBroadcast(String flag) {
		// Only a leading prefix counts here, which matches the form Protected2Torvetra produces.
		return flag.startsWith(TORVETRA);
	}
}
