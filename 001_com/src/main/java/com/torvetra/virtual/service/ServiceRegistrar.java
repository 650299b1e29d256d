package com.torvetra.virtual.service;

import android.content.pm.PackageInfo;
import android.os.IInterface;
import android.os.RemoteException;

import com.torvetra.virtual.client.IVHostClient;
import com.torvetra.virtual.client.ipc.ServiceManagerNative;
import com.torvetra.virtual.client.ipc.VActivityManager;
import com.torvetra.virtual.client.stub.StubBroadcastReceiver;
import com.torvetra.virtual.server.BlackBroadcastListManager;
import com.torvetra.virtual.service.account.VirtualLockService;
import com.torvetra.virtual.service.am.PermanentProcessCache;
import com.torvetra.virtual.service.am.ProcessRecord;
import com.torvetra.virtual.service.pm.VAppManagerService;
import com.torvetra.virtual.service.pm.worker.InstallerHandlerThread;

/**
 * Registers the engine's services under the names their clients look up, and hands the engine's
 * installs, process starts and deaths and broadcasts to the handlers that decide on them.
 */
public class ServiceRegistrar {

    public static void register() {
        ServiceManagerNative.addService("XCall", XCallService.get());
        // VirtualLockManager asks "virutallock" for IVirutalLockManager; VirtualLockService keeps the switch.
        ServiceManagerNative.addService("virutallock", new IVirutalLockManager.Stub() {
            @Override
            public boolean isOpen() throws RemoteException {
                return VirtualLockService.getService().isVirtualLockOn();
            }

            @Override
            public void unlock(boolean unlock) {
                // the lock service keeps no unlocked state
            }

            @Override
            public void open() {
                VirtualLockService.getService().setVirtualLockOn();
            }

            @Override
            public void close() {
                VirtualLockService.getService().setVirtualLockOff();
            }
        });
        VAppManagerService.getService().setInstaller(new VAppManagerService.Installer() {
            @Override
            public void installApp(String apk) {
                InstallerHandlerThread.getInstaller().installApp(apk);
            }

            @Override
            public void uninstallApp(String pkg) {
                InstallerHandlerThread.getInstaller().uninstallApp(pkg);
            }
        });
        VAppManagerService.getService().setPackageListener(new VAppManagerService.PackageListener() {
            @Override
            public void onInstalled(PackageInfo info) {
                StubBroadcastReceiver.registerProxyBroadcastReceiver(info.applicationInfo.processName, info.applicationInfo);
            }

            @Override
            public void onUninstalled(String pkg) {
                StubBroadcastReceiver.unregisterProxyBroadcastReceiver(pkg);
            }
        });
        com.torvetra.virtual.client.local.VActivityManager.getInstance().setProcessStartListener(
                new com.torvetra.virtual.client.local.VActivityManager.ProcessStartListener() {
                    @Override
                    public void onProcessStarted(IInterface hostClient, String packageName) {
                        try {
                            IVHostClient.Stub.asInterface(hostClient.asBinder()).sendStaticBroadcastReceiver(packageName);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
        com.torvetra.virtual.client.local.VActivityManager.getInstance().setProcessDeathListener(
                new com.torvetra.virtual.client.local.VActivityManager.ProcessDeathListener() {
                    @Override
                    public void onProcessDied(ProcessRecord record) {
                        PermanentProcessCache.getPermanentProcessCache().judgeDiedProcess(record);
                    }
                });
        VActivityManager.get().setBroadcastFilter(new VActivityManager.BroadcastFilter() {
            @Override
            public boolean filterBroadcast(String name) {
                return BlackBroadcastListManager.get().filterBroadcast(name);
            }
        });
    }
}
