/*
 * Defines a Binder interface through which a client queries a call-handling service about its
 * state and about phone numbers, and sends it commands across process boundaries. A caller gets an
 * object from Stub.asInterface. In the service's own process that object is the service itself;
 * elsewhere it is a Proxy that wraps the remote IBinder. Each Proxy method writes the descriptor
 * token and its arguments into a Parcel, sends them under a numbered transaction, then reads back
 * an exception header and any result. Stub.onTransact on the service side checks the token, reads
 * the arguments in the same order, calls the concrete method and writes the reply, so both sides
 * must agree on every code, argument order and the descriptor string.
 */
package torvetra;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IXCallManager extends IInterface
{
    /**
     * Base class for the service-side implementation: a subclass supplies the abstract methods,
     * incoming transactions reach them through onTransact, and asInterface gives clients a typed
     * handle.
     */
    public static abstract class Stub extends Binder implements IXCallManager
    {
        private static class Proxy
            implements IXCallManager
        {

            public IBinder asBinder()
            {
                // Returns the wrapped remote handle, so passing this proxy on to another process
                // passes the original binder rather than a new one.
                return mRemote;
            }

            public void disable()
                throws RemoteException
            {
                Parcel _data;
                Parcel _reply;
                // Both parcels come from the shared pool and must be returned with recycle, which
                // the finally block does even when transact or readException throws.
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try
                {
                    // The token must come before any arguments so that enforceInterface on the
                    // receiving side can reject a transaction meant for a different interface.
                    _data.writeInterfaceToken("com.torvetra.virtual.service.IXCallManager");
                    // Code 6 must equal TRANSACTION_disable; flags 0 makes the call synchronous,
                    // so this thread waits until the service has run disable and replied.
                    mRemote.transact(6, _data, _reply, 0);
                    // Rethrows any exception the service recorded in the reply; after a normal
                    // return there is nothing more to read for this method.
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor()
            {
                // This is the same string that asInterface, the constructor and onTransact use;
                // changing it on one side only makes the service refuse every call.
                return "com.torvetra.virtual.service.IXCallManager";
            }

            public void initialize()
                throws RemoteException
            {
                Parcel _data;
                Parcel _reply;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.torvetra.virtual.service.IXCallManager");
                    mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isCallBlocked(String number)
                throws RemoteException
            {
                Parcel _data;
                Parcel _reply;
                boolean flag;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                // Starts false and becomes true only when the service wrote a non-zero int,
                // matching the 1/0 encoding that onTransact writes.
                flag = false;
                try
                {
                    _data.writeInterfaceToken("com.torvetra.virtual.service.IXCallManager");
                    // The number goes right after the token, where the stub reads it back as the
                    // method's single argument.
                    _data.writeString(number);
                    mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    // Example: the stub answers true by writing the no-exception header and then
                    // 1; readException consumes the header, readInt returns 1, and flag becomes
                    // true.
                    if(_reply.readInt() != 0)
                        flag = true;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return flag;
            }

            public boolean isEnabled()
                throws RemoteException
            {
                Parcel _data;
                Parcel _reply;
                boolean flag;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                flag = false;
                try
                {
                    _data.writeInterfaceToken("com.torvetra.virtual.service.IXCallManager");
                    mRemote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    if(_reply.readInt() != 0)
                        flag = true;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return flag;
            }

            public boolean isInCall()
                throws RemoteException
            {
                Parcel _data;
                Parcel _reply;
                boolean flag;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                flag = false;
                try
                {
                    _data.writeInterfaceToken("com.torvetra.virtual.service.IXCallManager");
                    mRemote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    if(_reply.readInt() != 0)
                        flag = true;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return flag;
            }

            public boolean isListening()
                throws RemoteException
            {
                Parcel _data;
                Parcel _reply;
                boolean flag;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                // Unlike the other queries, the flag starts true and is cleared when the int is 0,
                // which gives the same mapping: 0 means false, any other value true. If
                // readException throws, the flag is never returned.
                flag = true;
                try
                {
                    _data.writeInterfaceToken("com.torvetra.virtual.service.IXCallManager");
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    int i = _reply.readInt();
                    if(i == 0)
                        flag = false;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return flag;
            }

            public boolean isReady()
                throws RemoteException
            {
                Parcel _data;
                Parcel _reply;
                boolean flag;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                flag = false;
                try
                {
                    _data.writeInterfaceToken("com.torvetra.virtual.service.IXCallManager");
                    mRemote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    if(_reply.readInt() != 0)
                        flag = true;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return flag;
            }

            public boolean isSupported()
                throws RemoteException
            {
                Parcel _data;
                Parcel _reply;
                boolean flag;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                flag = false;
                try
                {
                    _data.writeInterfaceToken("com.torvetra.virtual.service.IXCallManager");
                    mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    if(_reply.readInt() != 0)
                        flag = true;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return flag;
            }

            public boolean isWhitelisted(String number)
                throws RemoteException
            {
                Parcel _data;
                Parcel _reply;
                boolean flag;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                flag = false;
                try
                {
                    _data.writeInterfaceToken("com.torvetra.virtual.service.IXCallManager");
                    _data.writeString(number);
                    // isWhitelisted uses code 3 and isCallBlocked uses code 4. Both send one
                    // string and get one int back, so swapping the codes would still parse cleanly
                    // but silently answer the wrong question.
                    mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    if(_reply.readInt() != 0)
                        flag = true;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return flag;
            }

            public void onCallEvent(int eventType, String number)
                throws RemoteException
            {
                Parcel _data;
                Parcel _reply;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.torvetra.virtual.service.IXCallManager");
                    // The order is the int and then the string; onTransact reads them in the same
                    // order, and changing the order on one side alone would misread the parcel.
                    _data.writeInt(eventType);
                    _data.writeString(number);
                    mRemote.transact(12, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String resolveNumber(String number, boolean strict)
                throws RemoteException
            {
                Parcel _data;
                Parcel _reply;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.torvetra.virtual.service.IXCallManager");
                    _data.writeString(number);
                    int flag;
                    // The boolean travels as 1 for true and 0 for false; the stub treats any
                    // non-zero int as true.
                    if(strict)
                        flag = 1;
                    else
                        flag = 0;
                    _data.writeInt(flag);
                    mRemote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    // The result is read only after readException, so it is never taken from a
                    // reply that carried an error. The return inside try still runs the finally
                    // block, so both parcels are recycled.
                    String s = _reply.readString();
                    return s;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void stop()
                throws RemoteException
            {
                Parcel _data;
                Parcel _reply;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.torvetra.virtual.service.IXCallManager");
                    // Code 10 matches TRANSACTION_stop; no result follows the exception header.
                    mRemote.transact(10, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Handle to the service's binder, set once in the constructor and used for every
             * transaction.
             */
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }
        }

		/**
		 * Codes shared by the Proxy literals and the onTransact cases, one per method and numbered
		 * 1 to 12. A code identifies the method on the wire, so renumbering one means changing
		 * both the proxy literal and this constant.
		 */
		static final int TRANSACTION_disable = 6;
        static final int TRANSACTION_initialize = 2;
        static final int TRANSACTION_isCallBlocked = 4;
        static final int TRANSACTION_isEnabled = 7;
        static final int TRANSACTION_isInCall = 9;
        static final int TRANSACTION_isListening = 1;
        static final int TRANSACTION_isReady = 8;
        static final int TRANSACTION_isSupported = 5;
        static final int TRANSACTION_isWhitelisted = 3;
        static final int TRANSACTION_onCallEvent = 12;
        static final int TRANSACTION_resolveNumber = 11;
        static final int TRANSACTION_stop = 10;
		private static final String DESCRIPTOR = "com.torvetra.virtual.service.IXCallManager";

        public Stub()
        {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface find it when client and service share a process.
            attachInterface(this, "com.torvetra.virtual.service.IXCallManager");
        }

        /**
         * Returns null for a null binder, the object itself when the binder is local and
         * implements this interface, and a new Proxy otherwise, so same-process callers skip
         * parceling entirely.
         */
        public static IXCallManager asInterface(IBinder obj)
        {
            Object obj1;
            if(obj == null)
            {
                obj1 = null;
            } else
            {
                IInterface iinterface = obj.queryLocalInterface("com.torvetra.virtual.service.IXCallManager");
                // The instanceof check covers a local object registered under this descriptor that
                // is not an IXCallManager; such a binder is wrapped in a Proxy instead of being
                // cast.
                if(iinterface != null && (iinterface instanceof IXCallManager))
                    obj1 = (IXCallManager)iinterface;
                else
                    obj1 = new Proxy(obj);
            }
            return ((IXCallManager) (obj1));
        }

        public IBinder asBinder()
        {
            // The Stub is its own binder, so handing it to another process exposes this object to
            // remote calls.
            return this;
        }

        /**
         * Runs in the service when a transaction arrives. Each case checks the token, reads the
         * arguments in the order the proxy wrote them, calls the implementation, then writes an
         * exception header followed by any result. Returning true tells Binder the code was
         * handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            switch(code)
            {
			default:
				// Codes not in this switch fall through to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
			// IBinder.INTERFACE_TRANSACTION: report the descriptor
			case 1598968902:
				// This case skips enforceInterface because the caller is asking which descriptor
				// the object has.
				reply.writeString("com.torvetra.virtual.service.IXCallManager");
				return true;
			case TRANSACTION_isListening:
				// enforceInterface throws if the token the caller wrote names a different
				// interface, before any argument is read.
				data.enforceInterface("com.torvetra.virtual.service.IXCallManager");
				boolean flag1 = isListening();
				// writeNoException must come before the result, because the proxy's readException
				// consumes that header before it reads the int.
				reply.writeNoException();
				// Booleans are written as 1 or 0, which the proxy turns back into a boolean with a
				// non-zero test.
				int j = flag1 ? 1 : 0;
				reply.writeInt(j);
				return true;

			case TRANSACTION_initialize:
				data.enforceInterface("com.torvetra.virtual.service.IXCallManager");
				initialize();
				reply.writeNoException();
				return true;

			case TRANSACTION_isWhitelisted:
				data.enforceInterface("com.torvetra.virtual.service.IXCallManager");
				
				// Reads the single string the proxy wrote after the token and passes it straight
				// to the implementation.
				boolean flag6 = isWhitelisted(data.readString());
				reply.writeNoException();
				int j5 = flag6 ? 1 : 0;
				reply.writeInt(j5);
				return true;

			case TRANSACTION_isCallBlocked:
				data.enforceInterface("com.torvetra.virtual.service.IXCallManager");
				
				boolean flag5 = isCallBlocked(data.readString());
				reply.writeNoException();
				int i5 = flag5 ? 1 : 0;
				reply.writeInt(i5);
				return true;

			case TRANSACTION_isSupported:
				data.enforceInterface("com.torvetra.virtual.service.IXCallManager");
				
				// Takes no arguments; only the token is checked before the implementation is
				// asked.
				boolean flag3 = isSupported();
				reply.writeNoException();
				int k2 = flag3 ? 1 : 0;
				reply.writeInt(k2);
				return true;

			case TRANSACTION_disable:
				data.enforceInterface("com.torvetra.virtual.service.IXCallManager");
				disable();
				reply.writeNoException();
				return true;

			case TRANSACTION_isEnabled:
				data.enforceInterface("com.torvetra.virtual.service.IXCallManager");
				
				boolean flag4 = isEnabled();
				reply.writeNoException();
				int l4 = flag4 ? 1 : 0;
				reply.writeInt(l4);
				return true;

			case TRANSACTION_isReady:
				data.enforceInterface("com.torvetra.virtual.service.IXCallManager");
				
				boolean flag2 = isReady();
				reply.writeNoException();
				int l2 = flag2 ? 1 : 0;
				reply.writeInt(l2);
				return true;

			case TRANSACTION_isInCall:
				data.enforceInterface("com.torvetra.virtual.service.IXCallManager");
				
				boolean flag7 = isInCall();
				reply.writeNoException();
				int j6 = flag7 ? 1 : 0;
				reply.writeInt(j6);
				return true;

			case TRANSACTION_stop:
				data.enforceInterface("com.torvetra.virtual.service.IXCallManager");
				stop();
				reply.writeNoException();
				return true;

			case TRANSACTION_resolveNumber:
				data.enforceInterface("com.torvetra.virtual.service.IXCallManager");
				
				// Java evaluates arguments left to right, so the string is read before the int,
				// matching the proxy's write order; any non-zero int becomes strict true.
				String s = resolveNumber(data.readString(), data.readInt() != 0 ? true : false);
				reply.writeNoException();
				// The result string follows the exception header, which is where the proxy's
				// resolveNumber reads it.
				reply.writeString(s);
				return true;

			case TRANSACTION_onCallEvent:
				data.enforceInterface("com.torvetra.virtual.service.IXCallManager");
				// Left-to-right evaluation reads eventType before number, matching the order in
				// which the proxy wrote them.
				onCallEvent(data.readInt(), data.readString());
				reply.writeNoException();
				return true;
			}
        }
    }

    /**
     * A Stub subclass implements the abstract methods below. Remote callers reach them through
     * onTransact, local callers call them directly, and through a Proxy any of them may throw
     * RemoteException.
     */
    public abstract void disable()
        throws RemoteException;

    public abstract void initialize()
        throws RemoteException;

    /**
     * Takes the number to check; across processes the boolean result travels as an int.
     */
    public abstract boolean isCallBlocked(String s)
        throws RemoteException;

    public abstract boolean isEnabled()
        throws RemoteException;

    public abstract boolean isInCall()
        throws RemoteException;

    public abstract boolean isListening()
        throws RemoteException;

    public abstract boolean isReady()
        throws RemoteException;

    public abstract boolean isSupported()
        throws RemoteException;

    public abstract boolean isWhitelisted(String s)
        throws RemoteException;

    /**
     * Through a Proxy, the int and the string are marshalled in this order on both sides.
     */
    public abstract void onCallEvent(int i, String s)
        throws RemoteException;

    /**
     * The flag is sent as an int and rebuilt as a boolean, and the returned string is written back
     * in the reply after the exception header.
     */
    public abstract String resolveNumber(String s, boolean flag)
        throws RemoteException;

    public abstract void stop()
        throws RemoteException;
}
