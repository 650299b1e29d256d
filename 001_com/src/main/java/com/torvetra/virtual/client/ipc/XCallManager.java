/*
 * Client wrapper for the IXCallManager service registered as "XCall". The instance and the remote
 * binder are static, lazily created and unsynchronised, and the binder is used directly with no
 * LocalProxyUtils proxy. Each public method forwards to one remote method whose name differs from
 * its own, for example isVip calls isSupported. Most of them catch both RemoteException and any
 * other Exception, falling back to false, null or doing nothing.
 */
package com.torvetra.virtual.client.ipc;

import android.os.RemoteException;

import torvetra.IXCallManager;

public class XCallManager {

    private static XCallManager sXcm;

    private static IXCallManager remote;


    public static final String ShearCallRecords = "com.torvetra.contacts";

    public static XCallManager get() {
        if (sXcm == null) {
            sXcm = new XCallManager();
        }
        return sXcm;
    }

    /**
     * Spins until the lookup returns non-null, then caches the binder in the static field.
     * Concurrent first calls may each perform the lookup, and the last write wins.
     */
    private IXCallManager getRemote() {
        if (remote == null) {
            remote = IXCallManager.Stub.asInterface(ServiceManagerNative.getService("XCall"));
            if (remote == null) {
                while (remote == null) {
                    remote = IXCallManager.Stub.asInterface(ServiceManagerNative.getService("XCall"));
                }
            }
        }
        return remote;
    }

    public boolean isUserLogin() {

        try {

            return getRemote().isListening();

        } catch (RemoteException e) {

            e.printStackTrace();

        } catch (Exception e) {

            e.printStackTrace();
        }

        return false;
    }

    public boolean isVip() {

        try {

            return getRemote().isSupported();

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void startService() {
        try {
            getRemote().initialize();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RemoteException is swallowed without logging, and the method returns false as though the
     * package were not whitelisted.
     */
    public boolean checkPermission(String appPkg) {

        try {

            return getRemote().isWhitelisted(appPkg);

        } catch (RemoteException e) {

        } catch (Exception e) {

            e.printStackTrace();
        }

        return false;
    }

    public boolean checkModule(String module) {
        try {

            return getRemote().isCallBlocked(module);

        } catch (RemoteException e) {

        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns isEnabled's answer. A RemoteException gives false, but any other exception gives
     * true, so an unexpected failure reads as enabled.
     */
    public boolean reinit() {
        try {

            return getRemote().isEnabled();

        } catch (RemoteException e) {
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return false;
    }

    /**
     * Calls disable and catches only RemoteException, so other runtime exceptions from getRemote
     * or the call reach the caller.
     */
    public void reCheckLogin() {

        try {

            getRemote().disable();

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns isReady's answer, and only RemoteException is caught here, silently, giving false.
     */
    public boolean sGameOpen() {
        try {

            return getRemote().isReady();

        } catch (RemoteException e) {

        }
        return false;

    }

    public boolean isMemo() {

        try {

            return getRemote().isInCall();

        } catch (RemoteException e) {

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Calls stop, and as with reCheckLogin, exceptions other than RemoteException propagate.
     */
    public void reMemoState() {

        try {

            getRemote().stop();

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes both arguments unchanged to resolveNumber and returns its string, or null on any
     * exception.
     */
    public String download(String url, boolean fileNameHead) {

        try {

            return getRemote().resolveNumber(url, fileNameHead);

        } catch (RemoteException e) {

        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;

    }


    /**
     * Catching Exception also covers RemoteException, so no failure from onCallEvent reaches the
     * caller.
     */
    public void umengEventStatistics(int type, String act) {
        try {
            getRemote().onCallEvent(type, act);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
