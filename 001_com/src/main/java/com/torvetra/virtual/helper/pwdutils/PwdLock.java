/*
 * Two-constant enum; no behavior is attached to either value here.
 */
package com.torvetra.virtual.helper.pwdutils;

public enum PwdLock {
	REAL, FAKE
}
