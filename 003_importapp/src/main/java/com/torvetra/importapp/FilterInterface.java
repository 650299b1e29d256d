package com.torvetra.importapp;

/**
 * Filter Interface
 */
public interface FilterInterface<T> {

    /**
     * filter function
     *
     * @param input  input parameter
     * @param params other parameters
     * @return filtered result
     */
    T filter(T input, Object... params);

    /**
     * 是否在当前线程内运行, 如果是，不用切到后台线程运行
     *
     * @param param input parameter
     * @return true 不用切到后台线程运行
     */
    boolean runningOutside(Object param);

}
