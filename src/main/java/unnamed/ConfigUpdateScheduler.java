/*
 * Schedules the periodic configuration refresh as an hourly alarm that starts EzalterService, and
 * hands a one-off postponed refresh to JobDispatcher. scheduleConfigUpdate arms the alarm, and
 * each firing delivers the update_config_periodically action. triggerPostponedUpdate is called
 * from EzalterProcessor's delayed runnable and sends the update_config_after_postpone action. Both
 * methods build explicit, package-restricted service intents and log scheduling failures instead
 * of rethrowing them.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.daltedex.ezalter.EzalterService;

public class ConfigUpdateScheduler {

    public static void scheduleConfigUpdate(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            EzalterLog.logWarn("ConfigUpdateScheduler",
                    "scheduleConfigUpdateBroadcast: alarmManager " +
                            "is null, return!!!");
            return;
        }
        Intent intent = new Intent(context, EzalterService.class);
        intent.setAction("ezalter.action.update_config_periodically");
        intent.setPackage(context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent, so
        // setRepeating replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        long alarmInterval = AlarmManager.INTERVAL_HOUR;
        try {
            EzalterLog.logInfo("ConfigUpdateScheduler",
                    "scheduleConfigUpdateBroadcast");
            // RTC does not wake the device; the first run comes 15 minutes after scheduling, then
            // one every hour.
            alarmManager.setRepeating(
                    AlarmManager.RTC,
                    System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                    alarmInterval, pendingIntent);
        } catch (SecurityException e) {
            EzalterLog.logException(e);
        } catch (NoSuchMethodError e) {
            EzalterLog.logError("ConfigUpdateScheduler", e.getMessage());
        } catch (IllegalStateException e) {
            EzalterLog.logError("ConfigUpdateScheduler", e.getMessage());
        } catch (Exception e) {
            EzalterLog.logError("ConfigUpdateScheduler", e.getMessage());
        }
    }

    static void triggerPostponedUpdate(Context context) {
        Intent postponeIntent = new Intent(context, EzalterService.class);
        postponeIntent.setAction("ezalter.action.update_config_after_postpone");
        postponeIntent.setPackage(context.getPackageName());
        try {
            JobDispatcher jobDispatcher = JobDispatcher.getInstance();
            jobDispatcher.dispatch(context, EzalterService.class, postponeIntent);
        } catch (IllegalStateException e) {
            EzalterLog.logException(e);
        } catch (SecurityException e) {
            EzalterLog.logException(e);
        }
    }
}
