// Stand-in for the Umeng push SDK's PushAgent (not rebuilt here): the message channel is the
// UMENG_CHANNEL meta-data of the app's manifest, null when it has none.
package com.umeng.message;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PushAgent {
    private final Context context;

    private PushAgent(Context context) { this.context = context; }

    public static PushAgent getInstance(Context context) { return new PushAgent(context); }

    public String getMessageChannel() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
