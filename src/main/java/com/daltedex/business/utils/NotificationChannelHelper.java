package com.daltedex.business.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.daltedex.business.bbase;

/**
 * The one notification channel the business notifications are posted to.
 */
public final class NotificationChannelHelper {
    private static final String DEFAULT_CHANNEL_ID = "bbase_default";

    private NotificationChannelHelper() {
    }

    /**
     * Creates the channel on Android O and later the first time it is asked for.
     */
    public static String getDefaultChannelId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) bbase.app().getSystemService(Context.NOTIFICATION_SERVICE);
            // Created only when missing, so later calls just return the id. A null manager skips
            // creation but still returns the id.
            if (nm != null && nm.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID,
                        "Default", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return DEFAULT_CHANNEL_ID;
    }
}
