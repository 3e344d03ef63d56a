package com.daltedex.business.func.firebase.push;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Hooks the host app gives the push module: login state, its own notification handling and
 * click tracking.
 */
public interface FirebasePushAssist {
    boolean isLoggedIn();

    String getLoggedInToken();

    /**
     * Returns true when the host showed the message itself.
     */
    boolean dispatchNotification(RemoteMessage message);

    Intent modifyNotificationIntent(Intent intent);

    void recordNotificationClick(Intent intent);

    void recordNotificationShowOnForeground(Map<String, String> data);
}
