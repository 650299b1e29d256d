/*
 * Builds notifications that open a fixed activity in another package when tapped. Both builder
 * methods create a fresh compat builder and store it in the shared builder field. Each sets the
 * same icons, default sound, maximum priority and auto-cancel, and attaches the same pending
 * intent. They differ in content: plain title and text in one, a custom RemoteViews layout in the
 * other. The instance is created lazily on the first getInstance call.
 */
package com.torvetra.virtual.helper.memorandum;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v7.app.NotificationCompat;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.torvetra.virtual.R;

/**
 * 获取备忘录通知栏
 */
public class NotesNotificationHandler {

    private static NotesNotificationHandler instance;
    /**
     * Overwritten by each build call, so it only reflects the most recently built notification.
     */
    private NotificationCompat.Builder builder;

    private static final String NOTIFICATION_CONTENT = "您有新的备忘录提醒";
    private static final String NOTIFICATION_TITLE = "备忘录";
    private static final String NOTES_CLASSNAME = "com.torvetra.memorandum.ui.MainActivity";
    private static final String NOTES_PACKAGENAME = "com.torvetra.memorandum";

    public static NotesNotificationHandler getInstance() {
        if (instance == null) {
            instance = new NotesNotificationHandler();
        }
        return instance;
    }

    public Notification getNotesNotification(Context context) {
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(getSmallIcon());
        // The large icon is set only when the resource decodes to a bitmap; a null result leaves
        // it unset.
        if (getLargeBitmap(context) != null) {
            builder.setLargeIcon(getLargeBitmap(context));
        }
        builder.setAutoCancel(true);
        builder.setContentTitle(NOTIFICATION_TITLE);
        builder.setContentText(NOTIFICATION_CONTENT);
        builder.setPriority(Notification.PRIORITY_MAX);
        // Uses the device's default notification sound.
        builder.setSound(RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentIntent(getNotesPendingIntent(context));
        return builder.build();
    }


    /**
     * 点击通知后启动备忘录
     *
     * @param context 上下文
     * @return PendingIntent
     */
    private PendingIntent getNotesPendingIntent(Context context) {
        Intent intent = new Intent();
        ComponentName componentName =
                new ComponentName(NOTES_PACKAGENAME, NOTES_CLASSNAME);
        intent.setComponent(componentName);
        // Request code 0 and an explicit component give both notification types the same
        // PendingIntent identity, so FLAG_UPDATE_CURRENT reuses it instead of creating another.
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private Bitmap getLargeBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.memorandum);
    }

    private int getSmallIcon() {
        // Below API 21 (Lollipop) the memorandum mipmap is used; from API 21 on, the qianbi mipmap
        // is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return R.mipmap.memorandum;
        }
        return R.mipmap.qianbi;
    }

    /**
     * 获取通知的样式
     */
    public RemoteViews getNotificationRemoteViews(Context context) {
        // Built against this app's own package name, so the layout and view ids must exist in its
        // resources.
        RemoteViews contentView= new RemoteViews(context.getPackageName(), R.layout.notification_memorandum);
        contentView.setTextViewText(R.id.tv_title,NOTIFICATION_TITLE);
        contentView.setTextViewText(R.id.tv_content,NOTIFICATION_CONTENT);
        // Sizes are in scaled pixels: 16sp for the title and 13sp for the body.
        contentView.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP,16);
        contentView.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_SP,13);
        contentView.setImageViewResource(R.id.iv_icon, R.mipmap.memorandum);
        return contentView;
    }

    /**
     * 获取备忘录消息
     */
    public Notification getMemorandumNotification(Context context) {
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(getSmallIcon());
        if (getLargeBitmap(context) != null) {
            builder.setLargeIcon(getLargeBitmap(context));
        }
        // A custom view takes the place of a plain title and text; its strings come from the same
        // constants that getNotesNotification uses.
        builder.setContent(getNotificationRemoteViews(context));
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setSound(RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentIntent(getNotesPendingIntent(context));
        return builder.build();
    }
}
