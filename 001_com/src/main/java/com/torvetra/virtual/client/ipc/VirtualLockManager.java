/*
 * Client wrapper for the IVirutalLockManager service registered as "virutallock". A shared
 * instance lazily resolves and proxies the binder, and isOpen, unlock, open and close each forward
 * one call. Every method ignores RemoteException silently, and isOpen then returns false.
 */
package com.torvetra.virtual.client.ipc;

import android.os.RemoteException;

import com.torvetra.virtual.service.IVirutalLockManager;

public class VirtualLockManager {

    private static VirtualLockManager sVLM = new VirtualLockManager();

    public static VirtualLockManager get() {

        return sVLM;
    }

    private IVirutalLockManager mRemote;

    /**
     * Double-checked initialisation locks on VActivityManager.class, so it shares that monitor
     * with any other code synchronising on it. The lookup spins without delay until it returns a
     * non-null binder.
     */
    public IVirutalLockManager getService() {
        if (mRemote == null) {
            synchronized (VActivityManager.class) {
                if (mRemote == null) {
                    IVirutalLockManager binder = IVirutalLockManager.Stub.asInterface(ServiceManagerNative.getService("virutallock"));
                    if (binder == null) {
                        while (binder == null) {
                            binder = IVirutalLockManager.Stub.asInterface(ServiceManagerNative.getService("virutallock"));
                        }
                    }
                    mRemote = LocalProxyUtils.genProxy(IVirutalLockManager.class, binder);
                }
            }
        }
        return mRemote;
    }

    /**
     * A failed call is indistinguishable from the service reporting closed, because both give
     * false.
     */
    public boolean isOpen() {

        try {
            return getService().isOpen();
        } catch (RemoteException e) {
        }

        return false;
    }

    public void unlock(boolean unlock) {
        try {
            getService().unlock(unlock);
        } catch (RemoteException e) {
        }
    }

    public void open() {
        try {
            getService().open();
        } catch (RemoteException e) {
        }
    }

    public void close() {
        try {
            getService().close();
        } catch (RemoteException e) {
        }
    }
}
