/*
 * Hooks the app into the Firebase push helper. It reports no logged-in user and no token, and
 * routes every message to PushNotificationCenter with the account context, always returning true.
 * Notification intents pass through unchanged, and click and foreground recording do nothing here.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.daltedex.business.func.firebase.push.FirebasePushAssist;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class PushAssistImpl implements FirebasePushAssist {

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public String getLoggedInToken() {
        return null;
    }

    @Override
    public boolean dispatchNotification(@Nullable RemoteMessage message) {
        PushNotificationCenter.receiveFcmMessage(message, AccountSession.getContext());

        return true;
    }

    @Override
    public Intent modifyNotificationIntent(@NonNull Intent intent) {
        return intent;
    }

    @Override
    public void recordNotificationClick(Intent intent) {

    }

    @Override
    public void recordNotificationShowOnForeground(Map<String, String> data) {

    }
}
