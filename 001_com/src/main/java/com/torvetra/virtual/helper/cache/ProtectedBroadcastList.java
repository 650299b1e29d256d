/*
 * Holds one shared, fixed set of broadcast action names and answers exact-name lookups against it.
 */
package com.torvetra.virtual.helper.cache;

import android.content.Intent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Actions that only the system may broadcast.
 */
public class ProtectedBroadcastList {

	private static final ProtectedBroadcastList instance = new ProtectedBroadcastList();

	/**
	 * The set is filled once when the single instance is built and is never changed afterwards, so
	 * every caller reads the same contents.
	 */
	private final Set<String> actions = new HashSet<String>(Arrays.asList(
			Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF,
			Intent.ACTION_USER_PRESENT, Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED,
			Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED,
			Intent.ACTION_PACKAGE_REPLACED, Intent.ACTION_PACKAGE_CHANGED, Intent.ACTION_BATTERY_CHANGED,
			Intent.ACTION_BATTERY_LOW, Intent.ACTION_BATTERY_OKAY, Intent.ACTION_POWER_CONNECTED,
			Intent.ACTION_POWER_DISCONNECTED, Intent.ACTION_NEW_OUTGOING_CALL,
			"android.intent.action.PHONE_STATE", "android.net.conn.CONNECTIVITY_CHANGE"));

	public static ProtectedBroadcastList getInstance() {
		return instance;
	}

	/**
	 * Matching is exact and case-sensitive. A null action simply returns false, since the set
	 * holds no null entry.
	 */
	public boolean contains(String action) {
		return actions.contains(action);
	}
}
