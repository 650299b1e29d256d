/*
 * Defines a Binder interface for a future held in another process: cancel it, ask whether it is
 * done or cancelled, and fetch its FutureResponse with a timeout. ParcelableFutureStub is the
 * receiving side: onTransact reads each call's arguments from a Parcel, runs the matching method
 * and writes the result back. ParcelableFutureProxy is the calling side: each method writes the
 * interface token and arguments, calls transact with the matching code and reads the reply.
 * asInterface picks between them, returning the local object in the same process and a proxy
 * otherwise.
 */
package torvetra;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ParcelableFuture extends IInterface {

	public boolean cancel(boolean canInterrupt) throws RemoteException;

	public boolean isDone() throws RemoteException;

	public boolean isCancelled() throws RemoteException;

	public FutureResponse getFuture(long timeoutMs) throws RemoteException;

	public static abstract class ParcelableFutureStub extends Binder implements ParcelableFuture {
		/**
		 * Both sides must use this same descriptor: the proxy writes it as the interface token and
		 * enforceInterface on the stub checks it; the methods repeat the literal, so changing it
		 * means changing every copy below too.
		 */
		private static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableFuture";
		/**
		 * Transaction codes shared by stub and proxy; each number must map to the same method on
		 * both ends.
		 */
		static final int TRANSACTION_cancel = 1;
		static final int TRANSACTION_isDone = 2;
		static final int TRANSACTION_isCancelled = 3;
		static final int TRANSACTION_getFuture = 4;

		public ParcelableFutureStub() {
			this.attachInterface(this, "anetwork.channel.aidl.ParcelableFuture");
		}

		/**
		 * Returns null for a null binder; queryLocalInterface yields the stub itself when it lives
		 * in this process, which skips parceling, and otherwise the binder is wrapped in a new
		 * proxy.
		 */
		public static ParcelableFuture asInterface(IBinder obj) {
			if (obj == null)
				return null;
			IInterface iin = obj.queryLocalInterface("anetwork.channel.aidl.ParcelableFuture");
			return (iin != null && iin instanceof ParcelableFuture) ? (ParcelableFuture) iin : new ParcelableFutureProxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString("anetwork.channel.aidl.ParcelableFuture");
				return true;
			case TRANSACTION_cancel:
				data.enforceInterface("anetwork.channel.aidl.ParcelableFuture");
				// Booleans travel as ints: the proxy writes 1 or 0 and any non-zero value reads as
				// true.
				boolean result = this.cancel(data.readInt() != 0);
				reply.writeNoException();
				reply.writeInt(result ? 1 : 0);
				return true;
			case TRANSACTION_isDone:
				data.enforceInterface("anetwork.channel.aidl.ParcelableFuture");
				boolean result2 = this.isDone();
				reply.writeNoException();
				reply.writeInt(result2 ? 1 : 0);
				return true;
			case TRANSACTION_isCancelled:
				data.enforceInterface("anetwork.channel.aidl.ParcelableFuture");
				boolean result3 = this.isCancelled();
				reply.writeNoException();
				reply.writeInt(result3 ? 1 : 0);
				return true;
			case TRANSACTION_getFuture:
				data.enforceInterface("anetwork.channel.aidl.ParcelableFuture");
				long arg0 = data.readLong();
				FutureResponse result4 = this.getFuture(arg0);
				reply.writeNoException();
				// A leading 1 or 0 marks whether a FutureResponse follows, so a null result
				// crosses as just 0; the proxy's getFuture reads the same marker before creating
				// the object.
				if (result4 != null) {
					reply.writeInt(1);
					result4.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			// Unknown codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class ParcelableFutureProxy implements ParcelableFuture {
			private IBinder binder;

			ParcelableFutureProxy(IBinder remote) {
				this.binder = remote;
			}

			public IBinder asBinder() {
				return this.binder;
			}

			public String getInterfaceDescriptor() {
				return "anetwork.channel.aidl.ParcelableFuture";
			}

			public boolean cancel(boolean canInterrupt) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result;
				try {
					data.writeInterfaceToken("anetwork.channel.aidl.ParcelableFuture");
					data.writeInt(canInterrupt ? 1 : 0);
					this.binder.transact(ParcelableFutureStub.TRANSACTION_cancel, data, reply, 0);
					// readException rethrows an exception the remote side wrote in place of
					// writeNoException, before any result is read.
					reply.readException();
					result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}

				return result;
			}

			public boolean isDone() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result;
				try {
					data.writeInterfaceToken("anetwork.channel.aidl.ParcelableFuture");
					this.binder.transact(ParcelableFutureStub.TRANSACTION_isDone, data, reply, 0);
					reply.readException();
					result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}

				return result;
			}

			public boolean isCancelled() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result;
				try {
					data.writeInterfaceToken("anetwork.channel.aidl.ParcelableFuture");
					this.binder.transact(ParcelableFutureStub.TRANSACTION_isCancelled, data, reply, 0);
					reply.readException();
					result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}

				return result;
			}

			public FutureResponse getFuture(long timeoutMs) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				FutureResponse result;
				try {
					data.writeInterfaceToken("anetwork.channel.aidl.ParcelableFuture");
					data.writeLong(timeoutMs);
					this.binder.transact(ParcelableFutureStub.TRANSACTION_getFuture, data, reply, 0);
					reply.readException();
					if (reply.readInt() != 0)
						result = FutureResponse.CREATOR.createFromParcel(reply);
					else
						result = null;
				} finally {
					reply.recycle();
					data.recycle();
				}

				return result;
			}
		}
	}
}
