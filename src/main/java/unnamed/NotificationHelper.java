/*
 * Puts a Service into the foreground once per request. A static flag set elsewhere marks the
 * request, and startForegroundIfRequested then creates a silent channel, posts a fixed
 * notification and clears the flag. Requires API level 26, where notification channels exist.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

/**
 * 创建一个notification
 * 1. 创建一个可显示在通栏的notification
 * 2. 灯光、振动等的设置为无
 *
 */
@TargetApi(value = Build.VERSION_CODES.O)
public class NotificationHelper {

    public static boolean foregroundRequested = false;
    public static String CHANNEL_ID = "com.daltedex.lamech";

    public static void createChannel(Service context) {
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Default importance with lights and vibration turned off; this runs on every request
            // but always uses the same channel ID.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "default_channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void startForegroundIfRequested(Service service) {
        if (foregroundRequested) {
            createChannel(service);
            Notification notification = new Notification.Builder(service.getApplicationContext(), CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_notification_overlay)
                    .setContentTitle("New Message")
                    .setContentText("You have received new messages.")
                    .build();

            // Notification ID 1 is fixed; clearing the flag afterwards makes later calls do
            // nothing until something sets foregroundRequested again.
            service.startForeground(1, notification);
            foregroundRequested = false;
        }
    }
}
