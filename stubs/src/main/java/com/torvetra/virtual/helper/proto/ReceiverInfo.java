// Stand-in for the virtual-app engine (not rebuilt here): a manifest receiver of a virtual app with its filters.
package com.torvetra.virtual.helper.proto;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

public class ReceiverInfo {
    public ActivityInfo info;
    public IntentFilter[] filters = new IntentFilter[0];

    public ReceiverInfo(ActivityInfo info) { this.info = info; }
}
