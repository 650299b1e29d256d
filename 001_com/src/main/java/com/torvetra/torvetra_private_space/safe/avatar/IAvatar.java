/*
 * Binder IPC contract with two boolean calls, on and off. Stub is the receiving side: its
 * onTransact checks the interface token, calls on or off and writes the result as an int. Proxy is
 * the calling side: it writes the token, sends the matching code through the remote binder and
 * reads the int back as a boolean. asInterface returns the local object when one is registered in
 * this process, and otherwise wraps the binder in a Proxy.
 */
package com.torvetra.torvetra_private_space.safe.avatar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAvatar extends IInterface{


    abstract class Stub extends Binder implements IAvatar {
        /**
         * Both sides must use this same string, because it is the token written at the start of
         * each call and the key for queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.torvetra.torvetra_private_space.safe.avatar.IAvatar";
        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION, so on is sent as
         * FIRST_CALL_TRANSACTION and off as one more. Swapping them on only one side makes each
         * call run the other method.
         */
        static final int TRANSACTION_on = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_off = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public Stub() {
            // Registering this object under the descriptor lets asInterface return it directly,
            // without marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }
        public static IAvatar asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IAvatar))) {
                return ((IAvatar) iin);
            }
            // Any other binder is wrapped in a Proxy that marshals every call through transact.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_on: {
                    // enforceInterface throws a SecurityException when the incoming token does not
                    // match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.on();
                    reply.writeNoException();
                    // The boolean travels as an int, true as 1 and false as 0. The proxy reads any
                    // nonzero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_off: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.off();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAvatar {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean on() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_on, _data, _reply, 0);
                    // The reply must be read in the order the server wrote it: the exception
                    // marker first, then the result int.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean off() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Follows the same steps as on and differs only in the transaction code.
                    mRemote.transact(TRANSACTION_off, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    boolean on() throws RemoteException;
    boolean off() throws RemoteException;
}
