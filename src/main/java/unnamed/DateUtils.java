/*
 * Static helpers that turn millisecond durations into clock strings, format and shift timestamps,
 * keep keyed stopwatch marks and check for the same calendar day. The marks live in one static map
 * shared by all callers. markStart records the current wall-clock time under a key, and
 * elapsedSince reads and removes it, so each mark yields one measurement.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

public class DateUtils {
    private static HashMap<String, Long> timers = new HashMap<String, Long>();
    public static long lastStartTime = 0;

    /**
     * Durations outside the open range from 0 to 24 hours give "00:00". Milliseconds are truncated
     * to whole seconds, and hours appear only when nonzero. For example, 3,725,000 ms gives
     * 1:02:05 and 65,000 ms gives 01:05.
     */
    public static String formatDuration(long duration) {
        if (duration <= 0 || duration >= 24 * 3600 * 1000) {
            return "00:00";
        }
        duration /= 1000;
        long seconds = duration % 60;
        long minutes = duration / 60 % 60;
        long hours = duration / 3600;
        StringBuilder iosub = new StringBuilder();
        Formatter fmt = new Formatter(iosub, Locale.getDefault());
        if (hours > 0) {
            return fmt.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return fmt.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Uses the same range rule but shows only hours and minutes, with seconds dropped. For
     * example, 3,725,000 ms gives 1:02 and 65,000 ms gives 0:01.
     */
    public static String formatShortDuration(long duration) {
        if (duration <= 0 || duration >= 24 * 3600 * 1000) {
            return "00:00";
        }
        duration /= 1000;
        long seconds = duration % 60;
        long minutes = duration / 60 % 60;
        long hours = duration / 3600;
        StringBuilder iosub = new StringBuilder();
        Formatter fmt = new Formatter(iosub, Locale.getDefault());
        if (hours > 0) {
            return fmt.format("%d:%02d", hours, minutes).toString();
        } else {
            return fmt.format("0:%02d", minutes).toString();
        }
    }

    /**
     * Uses the default locale and time zone. A fresh formatter each call means no SimpleDateFormat
     * instance is shared between threads.
     */
    public static String formatTime(long mills, String pattern) {
        Date date = new Date(mills);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * Subtracts the default zone's raw and daylight offsets in effect at that instant. In a zone
     * at UTC+8 with no daylight saving, the time moves back 28,800,000 ms.
     */
    public static long stripTimeZoneOffset(long time) {
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(calendar.DST_OFFSET);
        calendar.add(calendar.MILLISECOND, -offset);
        return calendar.getTime().getTime();
    }

    public static void markStart(String key) {
        if (null != timers) {
            long now = System.currentTimeMillis();
            timers.put(key, now);
        }
    }

    /**
     * Returns -1 when the key has no mark. Otherwise it removes the mark, so a second call for the
     * same key also returns -1.
     */
    public static long elapsedSince(String key) {
        long elapsed = -1;
        if (null != timers) {
            long now = System.currentTimeMillis();
            Long since = timers.get(key);
            if (null == since) {
                return -1;
            } else {
                timers.remove(key);
                elapsed = now - since;
            }
        }
        return elapsed;
    }

    public static void clearMark(String key) {
        timers.remove(key);
    }

    /**
     * Clears the four start-up marks by name and zeroes lastStartTime.
     */
    public static void resetMarks() {
        DateUtils.clearMark("hot_start");
        DateUtils.clearMark("cold_start");
        DateUtils.clearMark("fb_start");
        DateUtils.clearMark("feeds_load");
        DateUtils.lastStartTime = 0;
    }

    /**
     * 判断两个时间戳是不是同一天
     * @param lastTimeMillis 上次的时间戳 毫秒
     * @param currentTime 现在的时间戳 毫秒
     */
    public static boolean isSameDayMillis(long lastTimeMillis,long currentTime){
        boolean isSame = false;
        Logger.debug(DateUtils.class,"isSameDay lastTime = [%s]  current = [%s]",lastTimeMillis,currentTime);
        try {
            Calendar calendar = Calendar.getInstance();
            Calendar preCalendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", DateUtil.getLocale());
            SimpleDateFormat sdfPre = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", DateUtil.getLocale());
            // Formatting to seconds and parsing back drops the milliseconds before the day
            // comparison. Any Exception or Error is reported and leaves the result false.
            String currentTimes = sdf.format(currentTime);
            String preTimes = sdfPre.format(lastTimeMillis);
            Date currentDate = sdf.parse(currentTimes);
            Date preDate = sdfPre.parse(preTimes);
            calendar.setTime(currentDate);
            preCalendar.setTime(preDate);
            isSame = isSameDay(calendar,preCalendar);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }catch (Error e){
            ErrorReporter.report(e);
        }
        return isSame;
    }

    /**
     * 判断两个Calendar 是不是同一天
     * @return 是同一天返回 true，否则反之
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Each field is read in its Calendar's own time zone, and a null argument gives false.
        if (cal1 != null && cal2 != null) {
            return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                    && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        } else {
            return false;
        }
    }
}
