// Stand-in for the virtual-app engine (not rebuilt here): the engine's older package manager client, over the
// packages recorded in the space; a receiver's intent filters are read from its APK's manifest.
package com.torvetra.virtual.client.local;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;

import com.torvetra.virtual.helper.proto.ReceiverInfo;
import com.torvetra.virtual.helper.proto.VParceledListSlice;

import java.io.File;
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
            List<PackageParser.Activity> parsed = parseReceivers(info.applicationInfo.sourceDir);
            for (ActivityInfo r : info.receivers) {
                if (!processName.equals(r.processName)) continue;
                ReceiverInfo receiver = new ReceiverInfo(r);
                for (PackageParser.Activity a : parsed) {
                    if (a.className.equals(r.name)) receiver.filters = a.intents.toArray(new IntentFilter[0]);
                }
                result.add(receiver);
            }
        }
        return result;
    }

    private static List<PackageParser.Activity> parseReceivers(String apk) {
        try {
            return new PackageParser().parsePackage(new File(apk), 0).receivers;
        } catch (PackageParser.PackageParserException e) {
            return new ArrayList<>();
        }
    }
}
