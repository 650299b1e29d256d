/*
 * Declares the binder interface looked up as "virutallock": a lock switch with isOpen, open and
 * close, plus an unlock call. Its Stub attaches itself in the constructor, so only a caller in the
 * same process gets it back.
 */
package com.torvetra.virtual.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the service "virutallock"; its Stub is served in the engine's process.
 */
public interface IVirutalLockManager extends IInterface {

	boolean isOpen() throws RemoteException;

	void unlock(boolean unlock) throws RemoteException;

	void open() throws RemoteException;

	void close() throws RemoteException;

	abstract class Stub extends Binder implements IVirutalLockManager {
		private static final String DESCRIPTOR = "com.torvetra.virtual.service.IVirutalLockManager";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IVirutalLockManager asInterface(IBinder obj) {
			// Null for a null binder, and also for a binder from another process, whose
			// queryLocalInterface returns null.
			return obj == null ? null : (IVirutalLockManager) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
