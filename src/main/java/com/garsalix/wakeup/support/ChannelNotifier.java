/*
 * Wraps a Context so that creating it registers the "com.garsalix" notification channel, and then
 * posts notifications through the system notification manager. The constructor calls
 * createChannel, which fetches the manager and caches it in the field. notify uses that cached
 * field, so it relies on the constructor having run createChannel first.
 */
package com.garsalix.wakeup.support;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

public class ChannelNotifier extends ContextWrapper {

    private NotificationManager notificationManager;

    public ChannelNotifier(Context base) {
        super(base);
        createChannel();
    }

    /**
     * NotificationHelper constructs this class only on Android O and later, where
     * NotificationChannel exists. Calling createNotificationChannel again with the same ID does
     * not add a second channel.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createChannel() {
        NotificationChannel mChannel = new NotificationChannel("com.garsalix",
                "ANDROID CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.enableLights(false);
        mChannel.enableVibration(false);
        mChannel.setLightColor(Color.WHITE);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getNotificationManager().createNotificationChannel(mChannel);
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void notify(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }
}
