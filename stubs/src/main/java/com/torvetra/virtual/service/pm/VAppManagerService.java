// Stand-in for the virtual-app engine (not rebuilt here): the engine's package service: installs APKs into the
// space through VirtualCore and records the install notices it is given.
package com.torvetra.virtual.service.pm;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.ipc.VPackageManager;
import com.torvetra.virtual.helper.proto.InstallResult;

import java.util.ArrayList;
import java.util.List;

public class VAppManagerService {
    private static final VAppManagerService sService = new VAppManagerService();
    /** Notices given by the installer, as "installed:pkg", "updated:pkg", "uninstalled:pkg". */
    public final List<String> notices = new ArrayList<>();

    public static VAppManagerService getService() { return sService; }

    public InstallResult install(String apkPath, int flags, boolean dependSystem, boolean onlyScan) {
        InstallResult res = new InstallResult();
        android.content.pm.PackageInfo info = VirtualCore.get().getContext().getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            res.error = "bad apk " + apkPath;
            return res;
        }
        res.packageName = info.packageName;
        res.isUpdate = isAppInstalled(info.packageName);
        res.isFirst = !res.isUpdate;
        res.dependSystem = dependSystem;
        res.isSuccess = VirtualCore.get().installApp(apkPath, flags);
        return res;
    }

    public boolean isAppInstalled(String pkg) { return VPackageManager.get().getPackageInfo(pkg, 0, 0) != null; }

    public synchronized void notifyAppInstalled(String pkg, boolean first) { notices.add("installed:" + pkg); }

    public synchronized void notifyAppUpdated(String pkg) { notices.add("updated:" + pkg); }

    public synchronized void notifyAppUninstalled(String pkg) {
        VPackageManager.get().remove(pkg);
        notices.add("uninstalled:" + pkg);
    }
}
