/*
 * Notification channel with default priority and a vibration pattern. The base constructor
 * registers it on Android O and later, and createBuilder picks one of two builders that are
 * identical here. applyChannelSettings plays the chosen sound by hand on O and later when the
 * sound switch is on, since the channel is then created without sound.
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

public class LowPriorityVibrateChannel extends NotificationChannelBase {
    public LowPriorityVibrateChannel(Context context) {
        super(context);
    }

    @Override
    protected String getChannelId() {
        return "channel-nhhv";
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected NotificationCompat.Builder createLegacyBuilder(Context context) {
        // {100, 200, 300, 400} means wait 100 ms, vibrate 200 ms, pause 300 ms, vibrate 400 ms.
        // Below Android O this pattern and the sound are taken from the builder, not from a
        // channel.
        return new NotificationCompat.Builder(context, "channel-nhhv")
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSound(SoundUtils.getSoundUri(context, FeatureSwitch.getEnableNotificationSound() ? soundType : 0))
                .setVibrate(new long[]{100, 200, 300, 400});
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    protected NotificationCompat.Builder createModernBuilder(Context context) {
        return new NotificationCompat.Builder(context, "channel-nhhv")
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSound(SoundUtils.getSoundUri(context, FeatureSwitch.getEnableNotificationSound() ? soundType : 0))
                .setVibrate(new long[]{100, 200, 300, 400});
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    protected NotificationChannel createNotificationChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(
                "channel-nhhv",
                "channel-nhhv",
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableVibration(true);
        // When the switch is on the channel is silent and applyChannelSettings plays the sound
        // instead. An already registered channel is never recreated, so later switch changes do
        // not reach it.
        channel.setSound(FeatureSwitch.getEnableNotificationSound() ? null : SoundUtils.getSoundUri(context, 0),
                new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        channel.setShowBadge(true);
        channel.setBypassDnd(true);
        channel.setVibrationPattern(new long[]{100, 200, 300, 400});
        channel.setDescription("channel-nhhv");
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        return channel;
    }

    /**
     * Playback happens only on Android O and later, where the channel lacks its own sound while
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
