package com.torvetra.virtual.helper.utils;

import java.io.File;

public class FileIO {

	/**
	 * Deletes the file or the folder with all it holds.
	 */
	public static boolean deleteDir(File dir) {
		if (dir == null || !dir.exists()) {
			return false;
		}
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		return dir.delete();
	}
}
