/*
 * Decides whether a receiver registration argument is an IntentFilter that listens for any action
 * in a fixed list of system broadcast actions. Callers reach the single instance through
 * getRegisterReceiverFilter.
 */
package com.torvetra.virtual.client.hook.filter.am;

import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RegisterReceiver {
	
	private static RegisterReceiver registerReceiverFilter;
	
	private List<String> systemActions = new ArrayList<>();
	
	private RegisterReceiver() {
		init();
	}
	
	private void init() {
		systemActions.add("android.net.conn.CONNECTIVITY_CHANGE");
	}
	
	/**
	 * Returns false for a null or non-IntentFilter argument, and returns true as soon as one of
	 * the filter's actions is in systemActions.
	 */
	public boolean isSystemBroadcast(Object arg) {
    	boolean match = false;
		if(arg == null || !(arg instanceof IntentFilter))
			return match;

		IntentFilter filter = (IntentFilter) arg;
		if(filter != null) {
			Iterator<String> its = filter.actionsIterator();
			while(its.hasNext()) {
				String action = its.next();
				if(systemActions.contains(action)) {
					match = true;
					break;
				}
			}
		}
		return match;
    }
	
	public static RegisterReceiver getRegisterReceiverFilter() {
		if(registerReceiverFilter == null)
			registerReceiverFilter = new RegisterReceiver();
		return registerReceiverFilter;
	}
	
	
}
