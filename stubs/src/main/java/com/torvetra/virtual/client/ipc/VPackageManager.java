// Stand-in for the virtual-app engine's package manager: answers from the packages recorded by
// VirtualCore.installApp.
package com.torvetra.virtual.client.ipc;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VPackageManager {
    private static final VPackageManager sInstance = new VPackageManager();
    private final Map<String, PackageInfo> packages = new LinkedHashMap<>();

    public static VPackageManager get() { return sInstance; }

    public synchronized void add(PackageInfo info) { packages.put(info.packageName, info); }

    public synchronized void remove(String pkg) { packages.remove(pkg); }

    public synchronized PackageInfo getPackageInfo(String pkg, int flags, int userId) { return packages.get(pkg); }

    public synchronized android.content.pm.ApplicationInfo getApplicationInfo(String pkg, int flags, int userId) {
        PackageInfo info = packages.get(pkg);
        return info == null ? null : info.applicationInfo;
    }

    public synchronized List<PackageInfo> getInstalledPackages(int flags, int userId) { return new ArrayList<>(packages.values()); }

    public List<PackageInfo> getInstalledPackages(int flags) { return getInstalledPackages(flags, 0); }

    /** Activities of installed packages named by the intent's component, or matching its package. */
    public synchronized List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        List<ResolveInfo> result = new ArrayList<>();
        ComponentName cn = intent.getComponent();
        for (PackageInfo info : packages.values()) {
            if (info.activities == null) continue;
            for (ActivityInfo a : info.activities) {
                if (cn != null ? cn.getPackageName().equals(a.packageName) && cn.getClassName().equals(a.name)
                        : intent.getPackage() == null || intent.getPackage().equals(a.packageName)) {
                    ResolveInfo ri = new ResolveInfo();
                    ri.activityInfo = a;
                    result.add(ri);
                }
            }
        }
        return result;
    }
}
