/*
 * Returns a server address from a system property, picking the property name and fallback by
 * isOnline; unset properties yield the fallback.
 */
package com.torvetra.importapp;

/**
 * FileAccessor
 */
public class FileAccessor {
    
	/**
     * get server address
     */
	public static String getServerAddress(boolean isOnline) {
		String address = "";
		if (isOnline) {
			address = System.getProperty("importapp.server", "203.0.113.1:8888");
		} else {
			address = System.getProperty("importapp.server.offline", "203.0.113.2");
		}

		return address;
	}
	
}
