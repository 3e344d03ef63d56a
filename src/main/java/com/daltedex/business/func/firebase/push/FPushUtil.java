package com.daltedex.business.func.firebase.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.daltedex.business.bbase;
import com.daltedex.business.func.firebase.push.model.Message;
import com.daltedex.business.utils.NotificationChannelHelper;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Default notification for a push message the host did not handle. The tap opens the app's
 * launch activity with the message data as extras, so recordEnterIfNeed sees bbase_mark.
 */
public final class FPushUtil {
    /**
     * Small icon of every notification built here. It is public and static, so the host can
     * replace it.
     */
    public static int icon = android.R.drawable.stat_notify_chat;

    private FPushUtil() {
    }

    public static void handleMessage(Context context, RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return;
        }
        // The data fields come first. The notification's title and body are used only when the
        // data has no title, and then both replace the data values.
        Map<String, String> data = remoteMessage.getData();
        String title = data.get(Message.MESSAGE_DATA_MARK_TITLE);
        String body = data.get(Message.MESSAGE_DATA_MARK_BODY);
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (TextUtils.isEmpty(title) && notification != null) {
            title = notification.getTitle();
            body = notification.getBody();
        }
        // Nothing is shown when neither a title nor a body is left.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when the app has no launcher activity.
        if (intent == null) {
            return;
        }
        // The extras are copied before the host hook runs, so modifyNotificationIntent sees the
        // full message data.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        FirebasePushAssist assist = bbase.fpush().getFirebasePushAssist();
        if (assist != null) {
            intent = assist.modifyNotificationIntent(intent);
        }
        // The cast keeps the low 32 bits of the send time. This value is both the request code and
        // the notification id.
        int id = (int) remoteMessage.getSentTime();
        // Two messages with the same id share one PendingIntent. FLAG_UPDATE_CURRENT puts the
        // later message's extras into it, and the later notification replaces the earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelHelper.getDefaultChannelId())
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.notify(id, builder.build());
            // Recorded only after notify, so a missing NotificationManager records nothing.
            String mark = data.get(Message.MESSAGE_DATA_MARK_KEY);
            bbase.usage().recordNoFireBase("/B/FIREBASE_NOTIFICATION_SHOW", mark == null ? "" : mark);
        }
    }
}
