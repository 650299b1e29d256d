/*
 * Cancels every notification this app has posted, using the context from AppCore.getInstance(). It
 * does nothing if the notification service is unavailable.
 */
package torvetra;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {
    private static final String TAG = NotificationUtils.class.getSimpleName();

    public static void cancelAllNotifications() {
        Context context = AppCore.getInstance().getContext();
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
