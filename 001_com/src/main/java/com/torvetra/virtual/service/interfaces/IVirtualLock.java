/*
 * Declares the binder interface for the virtual lock switch: turn on, turn off and query, plus
 * basicTypes, which takes one value of each basic type. Its Stub attaches itself under DESCRIPTOR
 * so asInterface can return it in the same process.
 */
package com.torvetra.virtual.service.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the service "virtual lock"; its Stub is served in the engine's process.
 */
public interface IVirtualLock extends IInterface {

	void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

	void setVirtualLockOn() throws RemoteException;

	void setVirtualLockOff() throws RemoteException;

	boolean isVirtualLockOn() throws RemoteException;

	abstract class Stub extends Binder implements IVirtualLock {
		/**
		 * This descriptor differs from IVirutalLockManager's, so a binder attached as one of them
		 * is never returned by the other's asInterface.
		 */
		private static final String DESCRIPTOR = "com.torvetra.virtual.service.interfaces.IVirtualLock";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IVirtualLock asInterface(IBinder obj) {
			// Yields null for a null binder or one from another process, else the Stub attached
			// under DESCRIPTOR.
			return obj == null ? null : (IVirtualLock) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
