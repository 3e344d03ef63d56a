/*
 * Receives Firebase push messages and routes each one. Messages carrying the Lamech markers go to
 * LamechPush and stop there. Every other message is recorded as a usage event, may schedule a
 * polling alarm, and is then shown either by the registered FirebasePushAssist or by FPushUtil.
 * Exceptions on that non-Lamech path are logged and reported, not rethrown. The data key
 * bbase_mark is read by the recording step, the polling check and the foreground-display event.
 */
package com.daltedex.business.func.firebase.push;

import com.daltedex.business.bbase;
import com.daltedex.lamech.push.LamechPush;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorReporter;
import unnamed.ExceptionLogger;

public class FMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        bbase.log("FMessagingService", "onMessageReceived: " + remoteMessage);
        if (remoteMessage != null) {
            // Reading getData() needs a non-null message, so this second log line is guarded while
            // the first one is not.
            bbase.loge("FMessagingService", "onMessageReceived: " + remoteMessage.getData());
        }
        // This call sits outside the try block, so an exception thrown while checking for Lamech
        // is not caught by the handler below.
        boolean b = handleByLamech(remoteMessage);
        if (b) {
            bbase.log("Lamech", "handle firebase message.");
            return;
        }
        try {
            record(remoteMessage);
            // Scheduling the polling alarm does not consume the message; a polling message still
            // goes on to display below.
            if (isPollingMessage(remoteMessage)) {
                FirebasePollingHelper.get().schedulePollingAlarm(FirebasePollingHelper.ActionSource.ReceiverPollingMsg);
            }
            FirebasePushAssist firebasePushAssist = bbase.fpush().getFirebasePushAssist();
            // If no assist is registered, or the assist returns false, FPushUtil handles the
            // message instead.
            if (firebasePushAssist != null && firebasePushAssist.dispatchNotification(remoteMessage)) {
                // The literal "null" is used only when the message or its data map is null. A data
                // map that lacks the key yields a null value instead.
                String bbaseMark = remoteMessage != null && remoteMessage.getData() != null ? remoteMessage.getData().get("bbase_mark") : "null";
                bbase.usage().recordNoFireBase("/B/FIREBASE_NOTIFICATION_SHOW_FOREGROUND", bbaseMark);
            } else {
                FPushUtil.handleMessage(bbase.app(), remoteMessage);
            }
        } catch (Exception ex) {
            // The inner try keeps a failure inside ExceptionLogger from skipping the ErrorReporter
            // call that follows.
            try {
                ExceptionLogger.log(ex);
            } catch (Exception e) {
                // ignore
            }
            ErrorReporter.report(ex);
        }
    }

    /**
     * Returns true only when the account init config enables Lamech, the data map exists, tppf
     * equals "cos" and msgs is present; only then is the msgs string handed to LamechPush. Any
     * missing piece returns false, so the normal path runs.
     */
    private boolean handleByLamech(RemoteMessage remoteMessage) {
        boolean enabled = bbase.account().getInit().isLamech();
        if (!enabled) {
            return false;
        }
        if (remoteMessage == null) {
            return false;
        }
        Map<String, String> data = remoteMessage.getData();
        if (data == null) {
            return false;
        }
        String tppf = data.get("tppf");
        String msgs = data.get("msgs");
        if ("cos".equals(tppf) && msgs != null) {
            LamechPush.handleMessage(msgs);
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null message whose bbase_mark equals "polling_msg".
     */
    private boolean isPollingMessage(RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return false;
        }
        String bbaseMark = remoteMessage.getData().get("bbase_mark");
        return "polling_msg".equals(bbaseMark);
    }

    /**
     * Records one /B/FIREBASE_NOTIFICATION_RECEIVER event per non-null message. A missing mark or
     * foreground value becomes an empty string. Topic messages also carry the data-payload title
     * and body, plus the notification-payload ones when a notification block exists.
     */
    private void record(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            String fg = bbase.tracer().isApplicationInForeground();
            Map<String, String> data = remoteMessage.getData();
            String bbaseMark = data.get("bbase_mark");
            Map<String, Object> params = new HashMap<>();
            params.put("bbase_mark", bbaseMark == null ? "" : bbaseMark);
            params.put("foreground", fg == null ? "" : fg);
            params.put("sent_time", remoteMessage.getSentTime());
            if ("topic_msg".equals(bbaseMark)) {
                params.put("data_type_title", data.get("bb_title"));
                params.put("data_type_body", data.get("bb_body"));
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                if (notification != null) {
                    params.put("noti_type_title", notification.getTitle());
                    params.put("noti_type_body", notification.getBody());
                }
            }
            bbase.usage().record("/B/FIREBASE_NOTIFICATION_RECEIVER", params);
        }
    }

}
