// Stand-in for the virtual-app engine (not rebuilt here): the engine's rewriter of a virtual app's notification
// for the host. The stand-in has no rewriting: it posts the notification as given (code 0).
package com.torvetra.virtual.client.hook.patchs.notification.compat;

import android.app.Notification;
import android.content.Context;

public class NotificationHandler {
    private static final NotificationHandler sInstance = new NotificationHandler();

    public static class Result {
        /** 1 = post {@link #notification} instead, 3 = drop, other = post as given. */
        public int code;
        public Notification notification;

        Result(int code, Notification notification) {
            this.code = code;
            this.notification = notification;
        }
    }

    public static NotificationHandler getInstance() { return sInstance; }

    public Result dealNotification(Context context, Notification notification, String pkg) { return new Result(0, notification); }

    public Result dealNotificationWithoutRemoteView(Context context, Notification notification, String pkg) { return new Result(0, notification); }
}
