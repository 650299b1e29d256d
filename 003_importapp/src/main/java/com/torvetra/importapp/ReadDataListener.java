/*
 * Callbacks reporting a data read's completion, cancellation and byte progress.
 */
package com.torvetra.importapp;

public interface ReadDataListener {

	public void onComplete();

	public void onCancle();

	public void notifyByteProgress(int index, int total);

}
