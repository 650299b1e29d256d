/*
 * A thin generic wrapper around a HashMap. It also defines string constants for the contacts, call
 * log and telephony authorities and their substitute names, and CPConvertCacheHelper fills an
 * instance with pairs of them.
 */
package com.torvetra.virtual.helper.cache;

import java.util.HashMap;

public class CPConvertCache<TYPE,VALUE>{
	
	public static final String TORVETRA_CONTACTS_AUTHORITY = "com.torvetra.contacts";

	public static final String ANDROID_CONTACTS_AUTHORITY = "com.android.contacts";
	
	public static final String CONTACTS_TORVETRA_CONVERT = "com.torvetra.convert.android.contacts";
	
	public static final String ANDROID_CALL_LOG = "call_log";
	
	public static final String TORVETRA_CALL_LOG = "com.torvetra.call_log";
	
	public static final String TORVETRA_CONVERT_CALL_LOG = "com.torvetra.convert.call_log";
	
	
	public static final String ANDROID_TELEPHONY_AUTHORITY = "telephony";

	public static final String TORVETRA_TELEPHONY_AUTHORITY = "telephony_launcher";
	
	public CPConvertCache(){}
	
	private HashMap<TYPE, VALUE> convert = new HashMap<TYPE, VALUE>();
	
	/**
	 * Declares Exception, though the body only calls the no-argument constructor.
	 */
	public static <T, V> CPConvertCache<T, V> newInstance() throws Exception{
		
		return new CPConvertCache<T, V>();
		
	}

	public VALUE get(TYPE key) {
		return convert.get(key);
	}
	
	/**
	 * Returns the value previously stored under the key, or null. A duplicate key replaces the old
	 * value.
	 */
	public VALUE put(TYPE key, VALUE value) {
		
		return convert.put(key, value);
	}

}
