// Stand-in for the virtual-app engine (not rebuilt here): a binder that stands for a system service: its local
// interface is the hook proxy; replaceService puts it in the service registry under a name.
package com.torvetra.virtual.client.hook.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.ShellCallback;

import java.io.FileDescriptor;

import mirror.android.os.ServiceManager;

/**
 * queryLocalInterface ignores the descriptor and always returns the hook proxy, unlike Android's
 * Binder, which returns its local interface only for a matching descriptor and otherwise null.
 */
public class HookBinderDelegate<T extends IInterface> extends HookDelegate<T> implements IBinder {
    private final IBinder baseBinder;

    public HookBinderDelegate(Class<T> type, T base) {
        super(type, base);
        baseBinder = getBaseInterface() == null ? null : getBaseInterface().asBinder();
    }

    public void replaceService(String name) { ServiceManager.addService(name, this); }

    @Override public String getInterfaceDescriptor() throws RemoteException { return baseBinder == null ? null : baseBinder.getInterfaceDescriptor(); }
    @Override public boolean pingBinder() { return baseBinder == null || baseBinder.pingBinder(); }
    @Override public boolean isBinderAlive() { return baseBinder == null || baseBinder.isBinderAlive(); }
    @Override public IInterface queryLocalInterface(String descriptor) { return getProxyInterface(); }
    @Override public void dump(FileDescriptor fd, String[] args) throws RemoteException { if (baseBinder != null) baseBinder.dump(fd, args); }
    @Override public void dumpAsync(FileDescriptor fd, String[] args) throws RemoteException { if (baseBinder != null) baseBinder.dumpAsync(fd, args); }
    @Override public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args, ShellCallback callback, ResultReceiver resultReceiver) { }
    @Override public boolean transact(int code, Parcel data, Parcel reply, int flags) throws RemoteException { return baseBinder != null && baseBinder.transact(code, data, reply, flags); }
    @Override public void linkToDeath(DeathRecipient recipient, int flags) throws RemoteException { if (baseBinder != null) baseBinder.linkToDeath(recipient, flags); }
    @Override public boolean unlinkToDeath(DeathRecipient recipient, int flags) { return baseBinder == null || baseBinder.unlinkToDeath(recipient, flags); }
}
