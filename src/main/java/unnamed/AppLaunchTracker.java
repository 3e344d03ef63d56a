/*
 * Counts application launches per calendar day in shared preferences. Each construction reads the
 * stored time and count, writes count+1 if the last launch fell on today's date or 1 otherwise,
 * and stamps the current time. getLaunchCount reads that count back. The store is static, so the
 * most recently constructed instance's store is the one read.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

public class AppLaunchTracker {
    private static PrefsStore prefs;
    private static MonitorConfig monitorConfig;

    public AppLaunchTracker(Context context, MonitorConfig config) {
        prefs = new PrefsStore(context, "monitor_compat_sharepreference");
        monitorConfig = config;
        long lastAppInitTime = prefs.getLong("last_application_init_time", 0L);
        int launchCount = prefs.getInt("last_application_init_count", 0);
        // A stored time of zero means no launch has been recorded yet.
        if (lastAppInitTime == 0) { // new install
            prefs.putInt("last_application_init_count", 1);
            prefs.putLong("last_application_init_time", System.currentTimeMillis());
        } else {
            // For example, a last launch at 23:50 yesterday followed by one at 00:10 today is a
            // different day, so the count resets to 1.
            boolean isSameDay = isSameDay(lastAppInitTime);
            if (isSameDay) {
                prefs.putInt("last_application_init_count", ++launchCount);
                prefs.putLong("last_application_init_time", System.currentTimeMillis());
            } else {
                prefs.putInt("last_application_init_count", 1);
                prefs.putLong("last_application_init_time", System.currentTimeMillis());
            }
        }
    }

    public int getLaunchCount() {
        if (prefs != null) {
            return prefs.getInt("last_application_init_count", 0);
        }
        // Before any instance has been constructed, the store is null and 1 is returned.
        return 1;
    }


    /**
     * Compares year, month and day from Calendar.getInstance(), that is, in the default time zone
     * and locale.
     */
    private static boolean isSameDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(System.currentTimeMillis());
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);

        return year1 == year2 && month1 == month2 && day1 == day2;
    }

}
