package com.daltedex.veeu.reward.treasurebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.GameCenterManager;
import unnamed.PreferenceStore;
import unnamed.VideoBallSettings;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /** The Power 12 receipt alarm, when it fires, posts one reminder; with the push switch off it posts none. */
    @Test
    public void receiptAlarmPostsReminderOnlyWhileSwitchOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance().putString(GameCenterManager.ballGameInfoKey, "{\"current\":{\"lotto_id\":3,"
                + "\"receipt\":{\"bet_points\":10},\"target_ts\":" + (System.currentTimeMillis() + 60000) + "}}");
        GameCenterManager.getInstance().scheduleReceiptNotification(app);
        PendingIntent alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (scheduled.operation != null
                    && "com.daltedex.veeu.reward.power12.CHECK_NOTIFICATION".equals(shadowOf(scheduled.operation).getSavedIntent().getAction())) {
                alarm = scheduled.operation;
            }
        }
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        VideoBallSettings.setEnabled(true);
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications.size());

        VideoBallSettings.setEnabled(false);
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications.size());
    }
}
