package core;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.torvetra.torvetra_private_space.R;

/**
 * Notifications the private space posts.
 */
public class NotificationFactory {

    private static final NotificationFactory instance = new NotificationFactory();

    public static NotificationFactory getInstance() {
        return instance;
    }

    /**
     * "A call was blocked" notice.
     */
    public Notification createBlockedNotification(Context context) {
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(context.getString(R.string.callIntercept_phone))
                .setContentText(context.getString(R.string.callIntercept_sum))
                .setAutoCancel(true)
                .build();
    }
}
