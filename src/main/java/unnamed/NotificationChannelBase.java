/*
 * Base for the notification channel types. The constructor keeps the application context and, on
 * Android O and later, registers the subclass's channel if the system does not know its id yet.
 * Callers then get a builder from createBuilder, which picks the legacy or modern variant by API
 * level. A sound type set through setSoundType is read by later builders and by
 * applyChannelSettings.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

public abstract class NotificationChannelBase {
    private Context appContext;

    public NotificationChannelBase(@NonNull Context context) {
        appContext = context.getApplicationContext();
        // This calls subclass methods from the constructor, so getChannelId and
        // createNotificationChannel must not depend on subclass fields, which are not assigned yet
        // at this point.
        ensureChannel();
    }

    public final NotificationCompat.Builder createBuilder(@NonNull Context context) {
        // Below API 22 the legacy builder is used; from 22 on, the modern one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return createLegacyBuilder(context);
        } else {
            return createModernBuilder(context);
        }
    }

    public abstract void applyChannelSettings(@NonNull Context context);

    /**
     * Defaults to 0. It is not read when the channel is created, so it only affects builders and
     * playback.
     */
    protected int soundType = 0;

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    private void ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the channel only if it does not exist yet.
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // An existing channel is left as it is, so edits to createNotificationChannel take
            // effect only where the id is new. A null channel is skipped.
            if (manager.getNotificationChannel(getChannelId()) == null) {
                NotificationChannel channel = createNotificationChannel(appContext);
                if (channel != null) {
                    manager.createNotificationChannel(channel);
                }
            }
        }
    }

    protected abstract String getChannelId();
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected abstract NotificationCompat.Builder createLegacyBuilder(@NonNull Context context);
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    protected abstract NotificationCompat.Builder createModernBuilder(@NonNull Context context);
    @TargetApi(Build.VERSION_CODES.O)
    protected abstract NotificationChannel createNotificationChannel(@NonNull Context context);
}
