/*
 * Two-outcome listener: onSuccess gets the status code and body, and onError gets a Throwable.
 */
package com.torvetra.virtual.net.callback;

public interface CallbackListener<T> {
	void onSuccess(int code, T t);

	void onError(Throwable t);
}
