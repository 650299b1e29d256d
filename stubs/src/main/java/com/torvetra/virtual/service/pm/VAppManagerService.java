// Stand-in for the virtual-app engine (not rebuilt here): the engine's package service: installs APKs into the
// space (the package is read from the APK and recorded), hands install requests to the installer registered
// with it, records the install notices it is given and broadcasts them to the host as the virtual package actions,
// and tells the listener set on it of each package it records as installed or removes.
package com.torvetra.virtual.service.pm;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.ipc.VPackageManager;
import com.torvetra.virtual.helper.proto.InstallResult;

import java.util.ArrayList;
import java.util.List;

public class VAppManagerService {
    /** The worker that runs install requests (none: they run at once). */
    public interface Installer {
        void installApp(String apk);

        void uninstallApp(String pkg);
    }

    /** Told of each package recorded as installed in the space, and of each removed from it. */
    public interface PackageListener {
        void onInstalled(PackageInfo info);

        void onUninstalled(String pkg);
    }

    private static final VAppManagerService sService = new VAppManagerService();
    /** Notices given by the installer, as "installed:pkg", "updated:pkg", "uninstalled:pkg". */
    public final List<String> notices = new ArrayList<>();
    private Installer installer;
    private PackageListener packageListener;

    public static VAppManagerService getService() { return sService; }

    public void setInstaller(Installer installer) { this.installer = installer; }

    public void setPackageListener(PackageListener listener) { packageListener = listener; }

    /** An install request, as the host's installer screen makes it. */
    public void installPackage(String apkPath) {
        if (installer != null) installer.installApp(apkPath); else install(apkPath, 0, false, false);
    }

    public void uninstallPackage(String pkg) {
        if (installer != null) installer.uninstallApp(pkg); else notifyAppUninstalled(pkg);
    }

    public InstallResult install(String apkPath, int flags, boolean dependSystem, boolean onlyScan) {
        InstallResult res = new InstallResult();
        PackageInfo info = VirtualCore.get().getContext().getPackageManager().getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
        if (info == null) {
            res.error = "bad apk " + apkPath;
            return res;
        }
        if (info.applicationInfo != null) {
            info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apkPath;
        }
        res.packageName = info.packageName;
        res.isUpdate = isAppInstalled(info.packageName);
        res.isFirst = !res.isUpdate;
        res.dependSystem = dependSystem;
        VPackageManager.get().add(info);
        FirstInstallerCache.packages.add(info.packageName);
        if (packageListener != null) packageListener.onInstalled(info);
        res.isSuccess = true;
        return res;
    }

    public boolean isAppInstalled(String pkg) { return VPackageManager.get().getPackageInfo(pkg, 0, 0) != null; }

    public synchronized void notifyAppInstalled(String pkg, boolean first) {
        notices.add("installed:" + pkg);
        broadcast("virtual.android.intent.action.PACKAGE_ADDED", pkg);
    }

    public synchronized void notifyAppUpdated(String pkg) {
        notices.add("updated:" + pkg);
        broadcast("virtual.android.intent.action.PACKAGE_REPLACED", pkg);
    }

    private static void broadcast(String action, String pkg) {
        VirtualCore.get().getContext().sendBroadcast(new Intent(action, Uri.fromParts("package", pkg, null)));
    }

    public synchronized void notifyAppUninstalled(String pkg) {
        VPackageManager.get().remove(pkg);
        notices.add("uninstalled:" + pkg);
        if (packageListener != null) packageListener.onUninstalled(pkg);
    }
}
