/*
 * Declares the binder interface served under "hongbao": paired open/close switches, time settings,
 * a shield-word list, running money and package counters, and a grab-in-progress flag. Its Stub
 * attaches itself under DESCRIPTOR on construction. Because of that, asInterface finds the object
 * only in the process where the Stub was created.
 */
package com.torvetra.virtual.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the service "hongbao"; its Stub is served in the engine's process.
 */
public interface IRedPackageManager extends IInterface {

	boolean setCloseScreenTime(int time) throws RemoteException;

	int getCloseScreenTime() throws RemoteException;

	boolean openRedPackage() throws RemoteException;

	boolean closeRedPackage() throws RemoteException;

	boolean openDelayedDo() throws RemoteException;

	boolean closeDelayedDo() throws RemoteException;

	boolean openShield() throws RemoteException;

	boolean closeShield() throws RemoteException;

	boolean openCloseScreen() throws RemoteException;

	boolean closeCloseScreen() throws RemoteException;

	boolean isOpen() throws RemoteException;

	boolean isDelayedDo() throws RemoteException;

	boolean isShield() throws RemoteException;

	boolean setDelayedTime(int time) throws RemoteException;

	int getDelayedTime() throws RemoteException;

	boolean setShieldFont(String shieldFont) throws RemoteException;

	/**
	 * Returns the shield words as an array, while setShieldFont above takes them as one String.
	 */
	String[] getShieldFont() throws RemoteException;

	boolean isClosedScreen() throws RemoteException;

	float getMoneyNum() throws RemoteException;

	boolean addMoneyNum(float money) throws RemoteException;

	boolean clearMoneyNum() throws RemoteException;

	int getRedPackageNum() throws RemoteException;

	boolean addRedPackageNum(int num) throws RemoteException;

	boolean clearRedPackageNum() throws RemoteException;

	boolean isRedPackageGrabing() throws RemoteException;

	void setRedPackageGrab(boolean grabing) throws RemoteException;

	abstract class Stub extends Binder implements IRedPackageManager {
		private static final String DESCRIPTOR = "com.torvetra.virtual.service.IRedPackageManager";

		public Stub() {
			// Registers this object under DESCRIPTOR, so that queryLocalInterface with the same
			// descriptor returns it in this process.
			attachInterface(this, DESCRIPTOR);
		}

		public static IRedPackageManager asInterface(IBinder obj) {
			// A null binder gives null. Otherwise the cast relies on queryLocalInterface, which
			// returns the Stub attached under DESCRIPTOR or null; a binder from another process
			// always answers null.
			return obj == null ? null : (IRedPackageManager) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			// The Stub is its own binder, so passing asBinder to asInterface returns this same
			// object.
			return this;
		}
	}
}
