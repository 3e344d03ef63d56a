package com.daltedex.business.func.firebase.push;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Hooks the host app gives the push module: its own notification handling and click
 * tracking.
 */
public interface FirebasePushAssist {
    /**
     * Returns true when the host showed the message itself.
     */
    boolean dispatchNotification(RemoteMessage message);

    /**
     * FPushUtil uses the intent returned here in place of the one passed in.
     */
    Intent modifyNotificationIntent(Intent intent);

    void recordNotificationClick(Intent intent);
}
