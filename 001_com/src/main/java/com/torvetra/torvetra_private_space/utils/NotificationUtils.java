/*
 * Clears the notifications posted by the app that owns VirtualCore's context, logging the call
 * first at error level.
 */
package com.torvetra.torvetra_private_space.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.VLog;

public class NotificationUtils {
    private static final String TAG = NotificationUtils.class.getSimpleName();
    public static void removeAllNotification() {
        VLog.e(TAG, "removeAllNotification");
        final NotificationManager mgr = (NotificationManager) VirtualCore.getCore().getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);  
        // cancelAll removes only the notifications this app posted, not those of other apps.
        mgr.cancelAll();
    }
}
