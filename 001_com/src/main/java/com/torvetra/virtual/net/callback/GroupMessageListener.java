/*
 * Signals, without data, that message, reply or user loading finished or failed.
 */
package com.torvetra.virtual.net.callback;

public interface GroupMessageListener {
	public void loadMessageComplate();
	
	public void loadReplyComplate();
	
	public void loadUserComplate();
	
	public void loadFailed();
}
