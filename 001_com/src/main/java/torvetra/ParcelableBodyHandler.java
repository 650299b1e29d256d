/*
 * Defines an Android Binder interface with two calls: one passes a byte array across and gets back
 * an int plus the array's new contents, and the other returns a boolean. Stub is the receiving
 * side: onTransact checks the interface token, unpacks the request, calls the implementation and
 * writes the reply. Proxy is the calling side: it writes the token and arguments, runs a blocking
 * transact and reads the reply. asInterface chooses between them, returning the local object when
 * the binder lives in the same process and a new Proxy otherwise.
 */
package torvetra;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface ParcelableBodyHandler extends IInterface
{
  // Sends the buffer to the remote side; the reply's bytes are copied back into it
  public abstract int a(byte[] paramArrayOfByte)
    throws RemoteException;

  /**
   * Sent as transaction code 2; the reply carries the result as an int, 1 for true and 0 for
   * false.
   */
  public abstract boolean a()
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements ParcelableBodyHandler
  {
    private static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableBodyHandler";
    /**
     * Both sides must use the same codes: Proxy sends 1 and 2, and onTransact switches on those
     * same literal values.
     */
    static final int TRANSACTION_BYTES = 1;
    static final int TRANSACTION_BOOLEAN = 2;

    public Stub()
    {
      attachInterface(this, "anetwork.channel.aidl.ParcelableBodyHandler");
    }

    public static ParcelableBodyHandler asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface("anetwork.channel.aidl.ParcelableBodyHandler");
      if ((localIInterface != null) && ((localIInterface instanceof ParcelableBodyHandler)))
        return (ParcelableBodyHandler)localIInterface;
      return new Proxy(paramIBinder);
    }

    @Override
    public IBinder asBinder()
    {
      return this;
    }

    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      switch (paramInt1)
      {
      case 1:
      {
        paramParcel1.enforceInterface("anetwork.channel.aidl.ParcelableBodyHandler");
        byte[] arrayOfByte = paramParcel1.createByteArray();
        int i = a(arrayOfByte);
        paramParcel2.writeNoException();
        paramParcel2.writeInt(i);
        // Writing the array back after the call lets changes made by a(byte[]) reach the caller.
        paramParcel2.writeByteArray(arrayOfByte);
        return true;
      }
      case 2:
      {
        paramParcel1.enforceInterface("anetwork.channel.aidl.ParcelableBodyHandler");
        boolean bool = a();
        paramParcel2.writeNoException();
        paramParcel2.writeInt(bool ? 1 : 0);
        return true;
      }
      // This is IBinder.INTERFACE_TRANSACTION; answering it with the descriptor lets callers ask
      // which interface this binder implements.
      case 1598968902:
        paramParcel2.writeString("anetwork.channel.aidl.ParcelableBodyHandler");
        return true;
      default:
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      }
    }

    private static class Proxy
      implements ParcelableBodyHandler
    {
      private IBinder remote;

      Proxy(IBinder paramIBinder)
      {
        this.remote = paramIBinder;
      }

      @Override
      public IBinder asBinder()
      {
        return this.remote;
      }

      public String getInterfaceDescriptor()
      {
        return "anetwork.channel.aidl.ParcelableBodyHandler";
      }

      @Override
      public int a(byte[] paramArrayOfByte)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");
          localParcel1.writeByteArray(paramArrayOfByte);
          // Flag 0 makes this a two-way call that blocks until the remote side replies.
          this.remote.transact(1, localParcel1, localParcel2, 0);
          localParcel2.readException();
          int i = localParcel2.readInt();
          // readByteArray fills the caller's array in place, so the array in the reply must have
          // the same length as the one passed in.
          localParcel2.readByteArray(paramArrayOfByte);
          return i;
        }
        finally
        {
          // Both parcels are recycled in finally, so they go back to the pool even when transact
          // or readException throws.
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public boolean a()
        throws RemoteException
      {
        boolean bool = false;
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");
          this.remote.transact(2, localParcel1, localParcel2, 0);
          localParcel2.readException();
          int i = localParcel2.readInt();
          if (i != 0)
            bool = true;
          return bool;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
    }
  }
}
