/*
 * Exposes the list backing a cache, so callers read and change it directly.
 */
package com.torvetra.virtual.helper.cache;

import java.util.List;

public interface ICache<TYPE> {
	
	public List<TYPE> getCache();

}
