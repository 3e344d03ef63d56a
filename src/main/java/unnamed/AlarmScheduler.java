/*
 * Schedules a repeating wall-clock alarm that broadcasts a config-update action to this app's own
 * package, first ten seconds after scheduling and then hourly, and parses "yyyy-MM-dd HH:mm:ss"
 * strings into dates. A process-wide flag stops the alarm from being scheduled again in the same
 * process.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daltedex.lamech.common.log.TLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AlarmScheduler {

    /**
     * Set to true after a successful setRepeating, and also when no AlarmManager is available. A
     * thrown scheduling error returns early and leaves it false, so a later call tries again.
     */
    private static boolean alarmStarted = false;

    private static final long UPDATE_INTERVAL = TimeUnit.HOURS.toMillis(1);

    /**
     * Parses in the device's default time zone. Any parse failure yields the epoch (new Date(0))
     * instead of null, so callers can compare the result without a null check.
     */
    static Date parseDate(String datetime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());
        Date date = null;
        try {
            date = dateFormat.parse(datetime);
        } catch (Exception e) {
            //ignored
        }
        if (date == null) {
            date = new Date(0);
        }
        return date;
    }

    public static void setUpdateAlarm(Context context, String tag) {
        TLog.info(tag, "setUpdateAlarm, isStarted:" + alarmStarted);
        if (!alarmStarted) {
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (mgr != null) {
                try {
                    // RTC does not wake a sleeping device; the first fire is now + 10 000 ms, and
                    // later fires come every UPDATE_INTERVAL (3 600 000 ms).
                    mgr.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 10 * 1000, UPDATE_INTERVAL, createUpdateIntent(context));
                } catch (Exception e) {
                    return;
                }
            }
            alarmStarted = true;
        }
    }

    private static PendingIntent createUpdateIntent(Context context) {
        Intent intent = new Intent("com.daltedex.lamech.noah.action.UPDATE_CONFIG");
        intent.setPackage(context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls resolve to the same
        // PendingIntent rather than a new one.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
