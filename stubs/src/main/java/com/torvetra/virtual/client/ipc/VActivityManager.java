// Stand-in for the virtual-app engine (not rebuilt here): the engine's activity manager client.
package com.torvetra.virtual.client.ipc;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.IBinder;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.hook.secondary.ServiceConnectionDelegate;

import java.util.ArrayList;
import java.util.List;

public class VActivityManager {
    /** Says whether the engine must hold back a broadcast of a virtual app (by action or receiver class). */
    public interface BroadcastFilter {
        boolean filterBroadcast(String name);
    }

    private static final VActivityManager sInstance = new VActivityManager();
    private volatile boolean shareOutSide;
    private BroadcastFilter broadcastFilter;
    /** Apps the stand-in was asked to stop, as "pkg:userId". */
    public final List<String> killed = new ArrayList<>();
    /** Services bound through the engine. */
    public final List<Intent> boundServices = new ArrayList<>();
    /** Activities the engine started in the space. */
    public final List<Intent> startedActivities = new ArrayList<>();

    public static VActivityManager get() { return sInstance; }

    /** Whether a share started in the space goes to the real apps outside it. */
    public boolean isShareOutSide() { return shareOutSide; }

    public void setShareOutSide(boolean shareOutSide) { this.shareOutSide = shareOutSide; }

    public int bindService(IBinder caller, IBinder token, Intent service, String resolvedType,
                           ServiceConnectionDelegate connection, int flags, int userId) {
        if (VirtualCore.get().resolveServiceInfo(service, userId) == null) return 0;
        boundServices.add(service);
        return 1;
    }

    /** Records the activity as started in the space; the hook hands over only what the space holds. */
    public int startActivity(Intent intent, int userId) {
        startedActivities.add(intent);
        return ActivityManager.START_SUCCESS;
    }

    public void setBroadcastFilter(BroadcastFilter filter) { broadcastFilter = filter; }

    /** Delivers a virtual app's broadcast through the host, unless the filter holds it back. */
    public boolean sendBroadcast(Intent intent) {
        BroadcastFilter filter = broadcastFilter;
        if (filter != null && (filter.filterBroadcast(intent.getAction())
                || intent.getComponent() != null && filter.filterBroadcast(intent.getComponent().getClassName()))) {
            return false;
        }
        VirtualCore.get().getContext().sendBroadcast(intent);
        return true;
    }

    public void killAppByPkg(String pkg, int userId) { killed.add(pkg + ":" + userId); }
}
