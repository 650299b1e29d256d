// Stand-in for the virtual-app engine (not rebuilt here): the engine's older package manager client, over the
// packages recorded in the space.
package com.torvetra.virtual.client.local;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.torvetra.virtual.helper.proto.ReceiverInfo;
import com.torvetra.virtual.helper.proto.VParceledListSlice;

import java.util.ArrayList;
import java.util.List;

public class VPackageManager {
    private static final VPackageManager sInstance = new VPackageManager();

    public static VPackageManager getInstance() { return sInstance; }

    private static com.torvetra.virtual.client.ipc.VPackageManager space() { return com.torvetra.virtual.client.ipc.VPackageManager.get(); }

    public VParceledListSlice<PackageInfo> getInstalledPackages(int flags) {
        return new VParceledListSlice<>(space().getInstalledPackages(flags, 0));
    }

    public ApplicationInfo getApplicationInfo(String pkg, int flags) {
        PackageInfo info = space().getPackageInfo(pkg, flags, 0);
        return info == null ? null : info.applicationInfo;
    }

    public List<ReceiverInfo> queryReceivers(String processName, int flags) {
        List<ReceiverInfo> result = new ArrayList<>();
        for (PackageInfo info : space().getInstalledPackages(flags, 0)) {
            if (info.receivers == null) continue;
            for (ActivityInfo r : info.receivers) {
                if (processName.equals(r.processName)) result.add(new ReceiverInfo(r));
            }
        }
        return result;
    }
}
