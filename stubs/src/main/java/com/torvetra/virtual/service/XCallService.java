// Stand-in for the product's sign-in and membership service that the engine serves as "XCall" (not rebuilt
// here): it answers the IXCallManager calls from the state it keeps: signed out, not a member (only a test's own
// call sets these), memo mode as last set; it downloads nothing.
package com.torvetra.virtual.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class XCallService extends Binder {
    private static final String DESCRIPTOR = "com.torvetra.virtual.service.IXCallManager";
    private static final XCallService sService = new XCallService();
    private volatile boolean login, vip, memo;

    public static XCallService get() { return sService; }

    public void setLogin(boolean login) { this.login = login; }

    public void setVip(boolean vip) { this.vip = vip; }

    public void setMemo(boolean memo) { this.memo = memo; }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || code > 12) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        switch (code) {
            case 1: // isUserLogin
                reply.writeInt(login ? 1 : 0);
                break;
            case 5: // isVip
                reply.writeInt(vip ? 1 : 0);
                break;
            case 9: // isMemo
                reply.writeInt(memo ? 1 : 0);
                break;
            case 3: // checkPermission
            case 4: // checkModule
            case 7: // reinit
            case 8: // sGameOpen
                reply.writeInt(0);
                break;
            case 11: // download: nothing is fetched
                reply.writeString(null);
                break;
            default: // startService, reCheckLogin, reMemoState, umengEventStatistics
                break;
        }
        return true;
    }
}
