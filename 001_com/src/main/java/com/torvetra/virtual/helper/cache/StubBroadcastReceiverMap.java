/*
 * A lazily created singleton that maps package names to proxy broadcast receivers, so each package
 * has at most one. The first put for a package wins, so a receiver must be removed before another
 * can be stored under that name. Looking up an absent name returns null.
 */
package com.torvetra.virtual.helper.cache;

import android.content.BroadcastReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存代理BroadcastReceiver的Map
 */

public class StubBroadcastReceiverMap {
	
	private Map<String, BroadcastReceiver> stubBroadcastReceiverMap = new HashMap<String, BroadcastReceiver>();
	
	private static StubBroadcastReceiverMap instance;
	
	public static StubBroadcastReceiverMap getInstance(){
		
		if(instance == null){
			
			instance = new StubBroadcastReceiverMap();
			
		}
		
		return instance;
		
	}
	
	public void putBroadcastReceiver(String pkgName, BroadcastReceiver broadcastReceiver){
		
		if(stubBroadcastReceiverMap == null){
			
			stubBroadcastReceiverMap = new HashMap<String, BroadcastReceiver>();
			
		}
		
		// Keeps any existing entry. Putting receiver B for a package that already holds A leaves A
		// in place.
		if(!stubBroadcastReceiverMap.containsKey(pkgName)){
			
			stubBroadcastReceiverMap.put(pkgName, broadcastReceiver);
			
		}
		
	}
	
	public void removeBroadcastReceiver(String pkgName){
		
		if(stubBroadcastReceiverMap == null){
			
			stubBroadcastReceiverMap = new HashMap<String, BroadcastReceiver>();
			
		}
		
		if(stubBroadcastReceiverMap.containsKey(pkgName)){
			
			stubBroadcastReceiverMap.remove(pkgName);
			
		}
		
	}
	
	/**
	 * Clears only the map; receivers stay registered with whatever context registered them.
	 */
	public void removeAllBroadcastReceiver(){
		
		if(stubBroadcastReceiverMap != null){
			
			stubBroadcastReceiverMap.clear();
			
		}
		
	}
	
	public BroadcastReceiver getBroadcastReceiver(String pkgName){
		
		// The null check only guards the field, which is initialised at construction and never set
		// to null by shown code.
		if(stubBroadcastReceiverMap != null){
			
			return stubBroadcastReceiverMap.get(pkgName);
			
		}
		
		return null;
		
	}

}
