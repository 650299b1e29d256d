// Stand-in for the virtual-app engine (not rebuilt here): the engine's older activity manager client: starts
// the process of a virtual app (recorded as running), tells the listener set on it when a process started for the
// host client is recorded, and when that process dies.
package com.torvetra.virtual.client.local;

import android.content.pm.ApplicationInfo;
import android.os.IInterface;

import com.torvetra.virtual.service.am.ProcessRecord;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VActivityManager {
    /** Told of each virtual app process that died. */
    public interface ProcessDeathListener {
        void onProcessDied(ProcessRecord record);
    }

    /** Told of each process started for the host client, once it is recorded as running. */
    public interface ProcessStartListener {
        void onProcessStarted(IInterface hostClient, String packageName);
    }

    private static final VActivityManager sInstance = new VActivityManager();
    private final Map<String, ApplicationInfo> running = new ConcurrentHashMap<>();
    private ProcessDeathListener deathListener;
    private ProcessStartListener startListener;

    public static VActivityManager getInstance() { return sInstance; }

    public boolean isAppRunning(String processName) { return running.containsKey(processName); }

    public void startProcess(IInterface hostClient, String processName, ApplicationInfo info) {
        running.put(processName, info);
        if (startListener != null) startListener.onProcessStarted(hostClient, info.packageName);
    }

    public void startProcessByProcesName(String processName, ApplicationInfo info) { running.put(processName, info); }

    public void setProcessDeathListener(ProcessDeathListener listener) { deathListener = listener; }

    public void setProcessStartListener(ProcessStartListener listener) { startListener = listener; }

    public void processDied(String processName) {
        ApplicationInfo info = running.remove(processName);
        if (info != null && deathListener != null) deathListener.onProcessDied(new ProcessRecord(info, processName));
    }
}
