package com.daltedex.veeu.reward.treasurebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import com.daltedex.veeu.reward.RewardServer;
import com.daltedex.veeu.reward.power12.ColorBallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import unnamed.GameCenterManager;
import unnamed.PreferenceStore;
import unnamed.VideoBallSettings;
import unnamed.DebouncingViewClickListener;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /** The Power 12 receipt alarm, when it fires, posts one reminder that opens the game; with the push switch off it posts none. */
    @Test
    public void receiptAlarmPostsReminderOnlyWhileSwitchOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // target_ts is one minute ahead (now + 60000 ms), so the receipt is still pending when
        // scheduled.
        PreferenceStore.getInstance().putString(GameCenterManager.ballGameInfoKey, "{\"current\":{\"lotto_id\":3,"
                + "\"receipt\":{\"bet_points\":10},\"target_ts\":" + (System.currentTimeMillis() + 60000) + "}}");
        GameCenterManager.getInstance().scheduleReceiptNotification(app);
        PendingIntent alarm = null;
        // Picks out the alarm by its action among all scheduled alarms. If none matches, alarm
        // stays null and send() throws.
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
        // The broadcast only reaches the receiver once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications.size());
        // Tapping the reminder must start ColorBallActivity.
        notifications.getAllNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ColorBallActivity.class.getName(), app.getPackageManager()
                .resolveActivity(shadowOf(app).getNextStartedActivity(), 0).activityInfo.name);

        VideoBallSettings.setEnabled(false);
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is cumulative. Staying at 1 means no second reminder was posted while the
        // switch was off.
        assertEquals(1, notifications.size());
    }

    /** Opening the treasure box claims its task from the server; a refused claim says it is done and lets the box be tapped again. */
    @Test
    public void treasureBoxClaimGoesToServer() throws Exception {
        RewardServer server = new RewardServer();
        try {
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
            // Turns the shared click debounce back on, so an earlier test can't swallow this tap.
            ReflectionHelpers.setStaticField(DebouncingViewClickListener.class, "enabled", true);
            Activity host = Robolectric.setupActivity(Activity.class);
            CountDownTreasureBoxView box = new CountDownTreasureBoxView(host);
            host.setContentView(box);

            // No reply is registered yet, so this claim is refused.
            box.treasureImage.performClick();
            RewardServer.await(() -> RewardServer.toastText() != null);
            assertEquals(host.getString(com.daltedex.veeu.sdk.R.string.veeu_task_complete), RewardServer.toastText());
            // After a refusal the box stays tappable.
            assertTrue(box.treasureImage.isClickable());

            // From here on, the task request succeeds: 20 coins, 1 of 3 done.
            server.replies.put("POST /v1.0/incentive/tasks", "{\"task\":{\"task_type\":\"daily\",\"task_name\":\"treasure_box_01\",\"reward_point\":20,"
                    + "\"upper_limit_count\":3,\"completed_count\":1},\"point\":{\"current_point\":120}}");
            PreferenceStore.getInstance().putBoolean("NEED_SHOW_LOCK_SCREEN", true);
            box.treasureImage.performClick();
            // A successful claim clears NEED_SHOW_LOCK_SCREEN. The test waits for that before
            // checking.
            RewardServer.await(() -> !PreferenceStore.getInstance().getBoolean("NEED_SHOW_LOCK_SCREEN", true));
            assertFalse(PreferenceStore.getInstance().getBoolean("NEED_SHOW_LOCK_SCREEN", true));
            // After a successful claim the box can't be tapped again.
            assertFalse(box.treasureImage.isClickable());
        } finally {
            server.stop();
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
        }
    }
}
