/*
 * Notification channel with maximum priority and a one-entry vibration pattern of 0. The base
 * constructor registers the channel on Android O and later. createBuilder then picks the legacy or
 * modern builder, which are identical here. applyChannelSettings plays the chosen sound by hand on
 * O and later when the sound switch is on, because the channel is created without sound in that
 * case.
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

public class HighPriorityChannel extends NotificationChannelBase {
    public HighPriorityChannel(Context context) {
        super(context);
    }

    @Override
    protected String getChannelId() {
        return "channel-hhnv";
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected NotificationCompat.Builder createLegacyBuilder(Context context) {
        // Below Android O the sound comes from this builder: the configured soundType when the
        // switch is on, sound type 0 otherwise. The pattern {0} is only a 0 ms delay with no
        // vibrate step.
        return new NotificationCompat.Builder(context, "channel-hhnv")
                .setPriority(Notification.PRIORITY_MAX)
                .setSound(SoundUtils.getSoundUri(context, FeatureSwitch.getEnableNotificationSound() ? soundType : 0))
                .setVibrate(new long[]{0});
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    protected NotificationCompat.Builder createModernBuilder(Context context) {
        return new NotificationCompat.Builder(context, "channel-hhnv")
                .setPriority(Notification.PRIORITY_MAX)
                .setSound(SoundUtils.getSoundUri(context, FeatureSwitch.getEnableNotificationSound() ? soundType : 0))
                .setVibrate(new long[]{0});
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    protected NotificationChannel createNotificationChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(
                "channel-hhnv",
                "channel-hhnv",
                NotificationManager.IMPORTANCE_MAX);
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        // With the switch on the channel gets no sound and playback is left to
        // applyChannelSettings. ensureChannel only creates a missing channel, so a later change of
        // the switch does not reach a channel already registered under this id.
        channel.setSound(FeatureSwitch.getEnableNotificationSound() ? null : SoundUtils.getSoundUri(context, 0),
                new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        channel.setShowBadge(true);
        channel.setBypassDnd(true);
        channel.setDescription("channel-hhnv");
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setImportance(NotificationManager.IMPORTANCE_MAX);
        return channel;
    }

    /**
     * Plays only on Android O and later, the case where the channel itself carries no sound while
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
