/*
 * Builds notifications that, when tapped, start the activity named by PACKAGE_NAME and
 * MAIN_ACTIVITY_NAME in a fresh task. createNotification uses the standard title-and-text layout,
 * while createCustomNotification puts the same title, text and icon into a custom RemoteViews
 * layout. Both share the small-icon choice, the optional large icon, max priority, the default
 * notification sound and the same content PendingIntent. Each call makes a new builder and stores
 * it in the shared field, replacing the previous one.
 */
package torvetra;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.torvetra.virtual.R;

/**
 * 构建备忘录提醒的notification实例
 *
 */
public class MemorandumNotifier {

    private static MemorandumNotifier instance;
    private static final String TITLE = "备忘录";
    private static final String CONTENT = "您有新的备忘录提醒";
    private static final String PACKAGE_NAME = "com.torvetra.memorandum";
    private static final String MAIN_ACTIVITY_NAME = PACKAGE_NAME + ".ui.MainActivity";
    private NotificationCompat.Builder builder;

    /**
     * Singleton Pattern
     *
     * @return the instance of MemorandumNotifier
     */
    public static MemorandumNotifier getInstance() {
        if (instance == null) {
            instance = new MemorandumNotifier();
        }
        return instance;
    }

    public Notification createNotification(Context context) {
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(getSmallIconResource());
        // decodeResource returns null when the drawable cannot be decoded as a bitmap, so the
        // large icon is set only on success. The resource is decoded twice, once for the check and
        // once for the value.
        if (loadLargeIcon(context) != null) {
            builder.setLargeIcon(loadLargeIcon(context));
        }
        builder.setAutoCancel(true);
        builder.setContentTitle(TITLE);
        builder.setContentText(CONTENT);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentIntent(createContentIntent(context));
        return builder.build();
    }

    /**
     * The explicit ComponentName makes the intent target only that activity. Together with
     * NEW_TASK, CLEAR_TASK clears any existing task of that activity before it starts. Request
     * code 0 with FLAG_UPDATE_CURRENT means both notification kinds share one PendingIntent, which
     * later calls update rather than duplicate.
     */
    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(
                PACKAGE_NAME,
                MAIN_ACTIVITY_NAME));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // addFlags keeps the flags set just above, so both FLAG_ACTIVITY_NEW_TASK and
        // FLAG_ACTIVITY_CLEAR_TASK stay on the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 加载notification图标
     */
    private Bitmap loadLargeIcon(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.memorandum);
    }


    /**
     * Chosen by SDK level: on an API 19 device this returns R.drawable.memorandum, and on API 21
     * or later R.drawable.qianbi.
     */
    private int getSmallIconResource() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return R.drawable.memorandum;
        } else {
            return R.drawable.qianbi;
        }
    }

    /**
     * The layout is inflated from this app's own package, so tv_title, tv_content and iv_icon must
     * exist in notification_memorandum. Title text is 16sp and content text is 13sp.
     */
    public RemoteViews createRemoteViews(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_memorandum);
        remoteViews.setTextViewText(R.id.tv_title, TITLE);
        remoteViews.setTextViewText(R.id.tv_content, CONTENT);
        remoteViews.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP, 16);
        remoteViews.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_SP, 13);
        remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.memorandum);
        return remoteViews;
    }

    /**
     * No content title or text is set here; the RemoteViews passed to setContent supply them.
     */
    public Notification createCustomNotification(Context context) {
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(getSmallIconResource());
        if (loadLargeIcon(context) != null) {
            builder.setLargeIcon(loadLargeIcon(context));
        }
        builder.setContent(createRemoteViews(context));
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentIntent(createContentIntent(context));
        return builder.build();
    }


}
