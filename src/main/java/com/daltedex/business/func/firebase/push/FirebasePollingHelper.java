package com.daltedex.business.func.firebase.push;

import com.daltedex.business.bbase;
import com.daltedex.business.func.firebase.push.model.Message;
import com.daltedex.business.utils.SharePreUtils;

/**
 * Keeps one polling message scheduled on the push server: the server sends it back after
 * POLLING_INTERVAL, which wakes the app and schedules the next one.
 */
public class FirebasePollingHelper {
    private static final String SP_KEY_POLLING_EXPECT_TIME = "fpush_polling_expect_time";
    /**
     * 24 hours, which is 86,400,000 ms.
     */
    static final long POLLING_INTERVAL = 24 * 60 * 60 * 1000L;

    public enum ActionSource {
        Init, SubscribeBasicTopic, ReceiverPollingMsg
    }

    private static final FirebasePollingHelper sInstance = new FirebasePollingHelper();

    public static FirebasePollingHelper get() {
        return sInstance;
    }

    /**
     * Schedules the next polling message unless one is still pending; a received polling message
     * always schedules the next.
     */
    public void schedulePollingAlarm(ActionSource source) {
        long now = System.currentTimeMillis();
        long pending = SharePreUtils.getInstance().getLong(SP_KEY_POLLING_EXPECT_TIME, 0);
        // A stored time still in the future means a polling message is on its way. Only a received
        // polling message schedules the next one regardless.
        if (source != ActionSource.ReceiverPollingMsg && pending > now) {
            return;
        }
        // E.g. now = 1,000 gives expectTime = 86,401,000.
        final long expectTime = now + POLLING_INTERVAL;
        // Recorded for every attempt, before the send succeeds or fails.
        bbase.usage().recordNoFireBase("/B/FIREBASE_POLLING_SCHEDULE", source.name());
        bbase.fpush().sendAlarmMessage(Message.createAlarmMessageForPolling(expectTime))
                .subscribe(new EmptyObserverImpl<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // The time is stored only on success, so after a failed send the next Init
                        // or subscribe call tries again.
                        if (success) {
                            SharePreUtils.getInstance().putLong(SP_KEY_POLLING_EXPECT_TIME, expectTime);
                        }
                    }
                });
    }
}
