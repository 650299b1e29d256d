/*
 * Contract for hook filters: a check for running outside, and a post-processor for a hooked call's
 * result.
 */
package com.torvetra.virtual.client.hook.filter.base;

public interface FilterInterface<T> {
    boolean runningOutside(Object arg);
    T filter(T src, Object[] args);

}
