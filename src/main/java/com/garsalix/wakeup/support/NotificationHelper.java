/*
 * Posts notifications built with NotificationCompat, either from a title, text and large icon or
 * from a custom RemoteViews layout. Both kinds share the small icon, the auto-cancel and the
 * content intent. On API 15 and earlier the builder's getNotification is used; later versions tag
 * the notification with channel "com.garsalix" and call build. Before Android O it is posted
 * through NotificationManager, and from O on through ChannelNotifier, whose constructor registers
 * that channel first. Exceptions are caught and logged, so callers get no sign of failure.
 */
package com.garsalix.wakeup.support;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.garsalix.wakeup.R;

public class NotificationHelper {

    public static void showNotification(Context context, Bitmap icon, String title, String content, PendingIntent intent, int nid) {
        try {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setSmallIcon(R.mipmap.icon_small_nofication);
            notificationBuilder.setLargeIcon(icon);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(content);
            notificationBuilder.setOngoing(false);
            notificationBuilder.setWhen(System.currentTimeMillis() + 1000);
            notificationBuilder.setContentIntent(intent);
            notificationBuilder.setAutoCancel(true);
            // Adds an action with no icon and an empty label that fires the same intent as tapping
            // the notification.
            notificationBuilder.addAction(0,"", intent);

            Notification notification;
            // ICE_CREAM_SANDWICH_MR1 is API 15.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                notification = notificationBuilder.getNotification();
            }else {
                // The ID has to match the channel that ChannelNotifier creates, because on Android
                // O and later a notification naming an unknown channel is not shown.
                notificationBuilder.setChannelId("com.garsalix");
                notification = notificationBuilder.build();
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // nid identifies the notification, so posting again with the same id replaces the
                // one already shown.
                notificationManager.notify(nid, notification);
            } else {
                ChannelNotifier noti = new ChannelNotifier(context);
                noti.notify(nid, notification);
            }

        } catch (Exception e) {
            WakeupLog.logError(e);
        }
    }

    public static void showCustomNotification(Context context, RemoteViews remoteViews, PendingIntent intent, int nid) {
        try {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setSmallIcon(R.mipmap.icon_small_nofication);
            notificationBuilder.setOngoing(false);
            notificationBuilder.setWhen(System.currentTimeMillis() + 1000);
            notificationBuilder.setContentIntent(intent);
            // The custom view replaces the standard collapsed layout; no title, text or large icon
            // is set on this path.
            notificationBuilder.setCustomContentView(remoteViews);
            notificationBuilder.setAutoCancel(true);

            Notification notification;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                notification = notificationBuilder.getNotification();
            }else {
                notificationBuilder.setChannelId("com.garsalix");
                notification = notificationBuilder.build();
            }

            // Posting follows the same version split as showNotification.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(nid, notification);
            } else {
                ChannelNotifier noti = new ChannelNotifier(context);
                noti.notify(nid, notification);
            }

        } catch (Exception e) {
            WakeupLog.logError(e);
        }
    }
}
