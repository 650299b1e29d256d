/*
 * Wraps a List created by reflection from a given class. The constructor is private, so the
 * builder is the only way to make an instance.
 */
package com.torvetra.virtual.helper.cache;

import java.util.ArrayList;
import java.util.List;

public class ListCache<TYPE> implements ICache{
	
	private ListCache(){
		
	}
	
	public List<TYPE> cache = null;
	
	public static class Builder{
		
		/**
		 * Only instantiation and access failures are caught and fall back to an ArrayList. The
		 * cast to List assumes clz is a List type.
		 */
		public static <T> ICache<T> initInstance(Class clz){
			
			ListCache<T> instance = new ListCache<T>();
			
			try {
				
				instance.cache = (List) clz.newInstance();
				
			} catch (InstantiationException e) {
				
				e.printStackTrace();
				
			} catch (IllegalAccessException e) {
				
				e.printStackTrace();
				
			}
			
			// fall back to an ArrayList if the given class could not be instantiated
			if(instance.cache == null){
				
				instance.cache = new ArrayList<T>();
				
			}
			
			return instance;
		}
		
	}

	@Override
	public List<TYPE> getCache() {
		return this.cache;
	}

}
