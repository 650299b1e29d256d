/*
 * Builds the notification shown when a call is blocked, through a single lazily created factory
 * instance. It has an icon, a title and a body from resources, and it disappears once tapped.
 */
package core;

import android.app.Notification;
import android.content.Context;
import android.support.v7.app.NotificationCompat;

import com.torvetra.torvetra_private_space.R;

/**
 * Builds the notification posted when a call from a private contact has been blocked.
 */
public class NotificationFactory {

    private static NotificationFactory instance;

    public static NotificationFactory getInstance() {
        // The instance is created on the first call and reused after that; the check is not
        // synchronized.
        if (instance == null) {
            instance = new NotificationFactory();
        }
        return instance;
    }

    public Notification createBlockedNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.shortcut_icon);
        builder.setContentTitle(context.getString(R.string.callIntercept_phone));
        builder.setContentText(context.getString(R.string.callIntercept_sum));
        // With auto-cancel set, tapping the notification removes it; no content intent is set
        // here.
        builder.setAutoCancel(true);
        return builder.build();
    }
}
