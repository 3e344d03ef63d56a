/*
 * Records the three stages of a push: received, shown and clicked. Each stage sends a named event
 * with push type and id to MonitorAssist, and sends the push record with the current time to the
 * application tracker. The shown code calls trackReceived from receiveFcmMessage and trackShown
 * from showNotification.
 */
package unnamed;

import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

public class PushEventTracker {

    public static void trackReceived(EventLog.PushData pushData) {
        MonitorAssist.logNotificationReceived("notification_received", null, pushData.push_type, pushData.push_id);
        VeeuApplicationTracker.getIns().pushReceived(pushData, System.currentTimeMillis());
    }

    public static void trackShown(EventLog.PushData pushData) {
        MonitorAssist.logNotificationReceived("notification_show_content", null, pushData.push_type, pushData.push_id);
        VeeuApplicationTracker.getIns().pushImpression(pushData, System.currentTimeMillis());
    }

    public static void trackClicked(EventLog.PushData pushData) {
        MonitorAssist.logNotificationReceived("notification_clicked", null, pushData.push_type, pushData.push_id);
        VeeuApplicationTracker.getIns().clickPushNotification(pushData, System.currentTimeMillis());
    }

}
