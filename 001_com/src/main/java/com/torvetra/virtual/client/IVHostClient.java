/*
 * Binder interface with one call, sendStaticBroadcastReceiver(packageName). Stub is the receiving
 * side: it decodes incoming transactions and calls the subclass's implementation. Proxy is the
 * calling side: it packs the package name into a Parcel and sends it over the IBinder. asInterface
 * chooses between them, returning the local object when the binder lives in the same process and a
 * Proxy otherwise.
 */
package com.torvetra.virtual.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 可以被调用者
 */

public interface IVHostClient extends IInterface 
{
	public abstract class Stub
			extends Binder
			implements IVHostClient {
		private static final java.lang.String DESCRIPTOR = "com.torvetra.virtual.client.IVHostClient";

		public Stub() {
			// Registering the descriptor lets queryLocalInterface find this object for callers in
			// the same process.
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IVHostClient asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
			if (iInterface != null && iInterface instanceof IVHostClient) {
				return (IVHostClient) iInterface;
			}
			return new IVHostClient.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
			switch (code) {
			// INTERFACE_TRANSACTION is the framework's query for the descriptor.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_sendStaticBroadcastReceiver:
				// Rejects the call unless the Proxy's interface token matches; reads must follow
				// the Proxy's write order, token first and then the string.
				data.enforceInterface(DESCRIPTOR);
				java.lang.String packageName;
				packageName = data.readString();
				this.sendStaticBroadcastReceiver(packageName);
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}


		private static class Proxy implements IVHostClient {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void sendStaticBroadcastReceiver(java.lang.String packageName) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(packageName);
					// Flags 0 make a blocking two-way call, and readException rethrows an
					// exception the remote side reported through writeNoException's counterpart.
					mRemote.transact(Stub.TRANSACTION_sendStaticBroadcastReceiver, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		static final int TRANSACTION_sendStaticBroadcastReceiver = IBinder.FIRST_CALL_TRANSACTION;

	}

	public void sendStaticBroadcastReceiver(String packageName) throws RemoteException;
}
