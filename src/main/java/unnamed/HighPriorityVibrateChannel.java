/*
 * Notification channel with maximum priority and a vibration pattern. The base constructor
 * registers it on Android O and later, and createBuilder picks one of two builders that are
 * identical here. applyChannelSettings plays the chosen sound by hand on O and later when the
 * sound switch is on, because the channel is then created silent.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

public class HighPriorityVibrateChannel extends NotificationChannelBase {
    public HighPriorityVibrateChannel(Context context) {
        super(context);
    }

    @Override
    protected String getChannelId() {
        return "channel-hhhv";
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected NotificationCompat.Builder createLegacyBuilder(Context context) {
        // The pattern {100, 200, 300, 400} waits 100 ms, vibrates 200 ms, pauses 300 ms and
        // vibrates 400 ms. Below Android O both this pattern and the sound come from the builder.
        return new NotificationCompat.Builder(context, "channel-hhhv")
                .setPriority(Notification.PRIORITY_MAX)
                .setSound(SoundUtils.getSoundUri(context, FeatureSwitch.getEnableNotificationSound() ? soundType : 0))
                .setVibrate(new long[]{100, 200, 300, 400});
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    protected NotificationCompat.Builder createModernBuilder(Context context) {
        return new NotificationCompat.Builder(context, "channel-hhhv")
                .setPriority(Notification.PRIORITY_MAX)
                .setSound(SoundUtils.getSoundUri(context, FeatureSwitch.getEnableNotificationSound() ? soundType : 0))
                .setVibrate(new long[]{100, 200, 300, 400});
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    protected NotificationChannel createNotificationChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(
                "channel-hhhv",
                "channel-hhhv",
                NotificationManager.IMPORTANCE_MAX);
        channel.enableVibration(true);
        // Switch on means no channel sound, which leaves playback to applyChannelSettings. Since
        // ensureChannel only creates a missing channel, later switch changes do not reach one
        // already registered.
        channel.setSound(FeatureSwitch.getEnableNotificationSound() ? null : SoundUtils.getSoundUri(context, 0),
                new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        channel.setShowBadge(true);
        channel.setBypassDnd(true);
        channel.setVibrationPattern(new long[]{100, 200, 300, 400});
        channel.setDescription("channel-hhhv");
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setImportance(NotificationManager.IMPORTANCE_MAX);
        return channel;
    }

    /**
     * Sound is played here only on Android O and later, where the channel itself is silent while
     * the switch is on.
     */
    @Override public void applyChannelSettings(@NonNull Context context) {
        if (FeatureSwitch.getEnableNotificationSound()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SoundPlayer.play(context, SoundUtils.getSoundRawRes(soundType));
            }
        }
    }
}
