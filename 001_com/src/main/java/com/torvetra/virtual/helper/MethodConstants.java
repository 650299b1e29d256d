/*
 * Holds the string keys naming the process and service initialisation calls.
 */
package com.torvetra.virtual.helper;

public class MethodConstants {
	
	
	/**
	 * 初始化进程方法
	 */
	public final static String INIT_PROCESS = "VA|_initProcess_";
	
	
	/**
	 * 初始化服务进程方法
	 */
	public final static String INIT_SERVICE = "VA|_initService_";
	
	

}
