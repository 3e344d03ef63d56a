/*
 * Notification channel with default priority and a one-entry vibration pattern of 0. The base
 * constructor registers it on Android O and later. createBuilder returns one of two builders that
 * are identical here. applyChannelSettings plays the chosen sound by hand on O and later when the
 * sound switch is on, because the channel is created without sound in that case.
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

public class LowPriorityChannel extends NotificationChannelBase {
    public LowPriorityChannel(Context context) {
        super(context);
    }

    @Override
    protected String getChannelId() {
        return "channel-nhnv";
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected NotificationCompat.Builder createLegacyBuilder(Context context) {
        // Below Android O the builder supplies the sound: soundType when the switch is on, sound
        // type 0 otherwise. The pattern {0} is just a 0 ms delay with nothing to vibrate.
        return new NotificationCompat.Builder(context, "channel-nhnv")
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSound(SoundUtils.getSoundUri(context, FeatureSwitch.getEnableNotificationSound() ? soundType : 0))
                .setVibrate(new long[]{0});
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    protected NotificationCompat.Builder createModernBuilder(Context context) {
        return new NotificationCompat.Builder(context, "channel-nhnv")
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSound(SoundUtils.getSoundUri(context, FeatureSwitch.getEnableNotificationSound() ? soundType : 0))
                .setVibrate(new long[]{0});
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    protected NotificationChannel createNotificationChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(
                "channel-nhnv",
                "channel-nhnv",
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        // A null sound while the switch is on leaves playback to applyChannelSettings. Because
        // ensureChannel skips an id that already exists, the switch value at first creation stays
        // with the registered channel.
        channel.setSound(FeatureSwitch.getEnableNotificationSound() ? null : SoundUtils.getSoundUri(context, 0),
                new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        channel.setShowBadge(true);
        channel.setBypassDnd(true);
        channel.setDescription("channel-nhnv");
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        return channel;
    }

    /**
     * Plays only on Android O and later, where this channel has no sound of its own while the
     * switch is on.
     */
    @Override public void applyChannelSettings(@NonNull Context context) {
        if (FeatureSwitch.getEnableNotificationSound()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SoundPlayer.play(context, SoundUtils.getSoundRawRes(soundType));
            }
        }
    }
}
