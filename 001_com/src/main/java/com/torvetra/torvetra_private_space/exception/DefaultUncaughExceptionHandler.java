/*
 * Uncaught-exception handler that holds its Context only through a SoftReference, so the handler
 * does not keep the Context strongly reachable.
 */
package com.torvetra.torvetra_private_space.exception;

import android.content.Context;

import java.lang.ref.SoftReference;

public class DefaultUncaughExceptionHandler implements Thread.UncaughtExceptionHandler{

	/**
	 * get() can return null once the Context has been collected.
	 */
	public SoftReference<Context> contextSoftReference;

	public DefaultUncaughExceptionHandler(Context c){
		contextSoftReference = new SoftReference<>(c);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
	}

}
