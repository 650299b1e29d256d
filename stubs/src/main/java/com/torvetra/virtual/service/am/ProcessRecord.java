// Stand-in for the virtual-app engine (not rebuilt here): a running virtual app's process.
package com.torvetra.virtual.service.am;

import android.content.pm.ApplicationInfo;

public class ProcessRecord {
    public final ApplicationInfo info;
    public final String processName;

    public ProcessRecord(ApplicationInfo info, String processName) {
        this.info = info;
        this.processName = processName;
    }
}
