package com.torvetra.importapp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ordered key-value set used to build JSON, where the list fixes the output order and the map
 * holds the values.
 */
public class JsonParameters {
	// use the array to store the key, because when we build the json string, we need the key queue
	private List<String> list;
	// use the map to store key-value pairs
	private Map<String, Object> map;

	public JsonParameters() {
		list = new ArrayList<String>();
		map = new HashMap<String, Object>();
	}

	/**
	 * add the key-value pairs for building json string
	 * @param key the key
	 * @param value the value
	 */
	public void add(String key, Object value) {
		// Adding a key again moves it to the end of the order and replaces its value, so no key
		// appears twice.
		if(list.contains(key))
			list.remove(key);
		
		list.add(key);
		map.put(key, value);
	}

	/**
	 * get the key of the specified index
	 */
	public String getKey(int id) {
		return list.get(id);
	}

	/**
	 * get the value of the specified key
	 */
	public Object getValue(String key) {
		return map.get(key);
	}

	/**
	 * get the size of the key-value pair
	 */
	public int size() {
		return list.size();
	}
	
	/**
	 * to check if the parameters collection is valid
	 */
	public boolean validate() {
		// True when every listed key has one map entry. A null key or a null value stored under a
		// key does not break this count.
		return list.size() == map.size();
	}

	/**
	 * clear the key-value pairs
	 */
	public void clear() {
		list.clear();
		map.clear();
	}

}
