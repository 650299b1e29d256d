/*
 * Holds one process-wide activity lifecycle callbacks object in a static field, null until set and
 * replaced by each later set call.
 */
package com.torvetra.virtual.helper.callback;

import android.app.Application;

public class ActivityCallBack {
    public static Application.ActivityLifecycleCallbacks callback = null;

    public static void setCallBack(Application.ActivityLifecycleCallbacks callBack) {
        callback = callBack;
    }

    public static Application.ActivityLifecycleCallbacks getCallback() {
        return callback;
    }
}
