/*
 * Point state codes 0, 1 and 2, named normal, selected and wrong.
 */
package com.torvetra.virtual.virtuallock;

public class Constants {
	
	public static final int POINT_STATE_NORMAL = 0;
	public static final int POINT_STATE_SELECTED = 1;
	public static final int POINT_STATE_WRONG = 2;
	

}
