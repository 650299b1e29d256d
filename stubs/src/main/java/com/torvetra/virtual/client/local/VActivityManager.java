// Stand-in for the virtual-app engine (not rebuilt here): the engine's older activity manager client: starts
// the process of a virtual app (recorded as running).
package com.torvetra.virtual.client.local;

import android.content.pm.ApplicationInfo;
import android.os.IInterface;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VActivityManager {
    private static final VActivityManager sInstance = new VActivityManager();
    private final Set<String> running = Collections.synchronizedSet(new HashSet<String>());

    public static VActivityManager getInstance() { return sInstance; }

    public boolean isAppRunning(String processName) { return running.contains(processName); }

    public void startProcess(IInterface hostClient, String processName, ApplicationInfo info) { running.add(processName); }

    public void startProcessByProcesName(String processName, ApplicationInfo info) { running.add(processName); }

    public void processDied(String processName) { running.remove(processName); }
}
