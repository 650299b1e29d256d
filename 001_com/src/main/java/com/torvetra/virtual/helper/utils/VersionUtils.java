package com.torvetra.virtual.helper.utils;

public class VersionUtils {

	/**
	 * Sign of version - target (-1, 0, 1); 0 also when version is one of the excepted versions.
	 */
	public static int compareVersion(int version, int target, int[] except) {
		for (int v : except) {
			if (v == version) {
				return 0;
			}
		}
		return Integer.compare(version, target);
	}
}
