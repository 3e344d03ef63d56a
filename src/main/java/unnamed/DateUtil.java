/*
 * Date and locale helpers for display and parsing. Most formatters build a fresh SimpleDateFormat
 * on each call. parseDate instead shares two static DateFormat instances set up in the static
 * block, and it is synchronized for that reason. The relative-time and jackpot texts take their
 * unit words from string resources through AccountSession's context, so that context must be set.
 * The locale and time-zone helpers read the device settings, and a DEBUG_LOCALE preference can
 * override getLocaleString.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import com.daltedex.veeu.sdk.R;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /**
     * Medium-style date and time in the default locale; the first format parseDate tries.
     */
    private static final DateFormat dateTimeFormat;
    /**
     * The same medium style in Locale.US; the second format parseDate tries.
     */
    private static final DateFormat dateTimeFormatUs;

    public DateUtil() {
    }

    public static String formatMonthDay(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd", Locale.getDefault());
        return sdf.format(date);
    }

    public static String formatIsoDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(date);
    }

    public static String formatMonthDayShort(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Measures the age against the current clock time.
     */
    public static String formatRelative(Date timePosted) {
        return formatTimeAgo(timePosted, new Date(System.currentTimeMillis()));
    }

    /**
     * Picks the largest unit that reaches at least 1, counting a month as 30 days and a year as
     * 365. For a post 90 minutes old, years, months and days are 0 and hours is 1, so the result
     * is 1 followed by the hour string. Anything under one second old, including future times,
     * shows as one second. A null date gives the literal 1y.
     */
    private static String formatTimeAgo(Date timePosted, Date now) {
        if(timePosted != null && now != null) {
            long time = timePosted.getTime();
            long secondsAgo = (now.getTime() - time) / 1000L;
            long minutesAgo = (now.getTime() - time) / 60000L;
            long hoursAgo = (now.getTime() - time) / 3600000L;
            long daysAgo = (now.getTime() - time) / 86400000L;
            long monthsAgo = secondsAgo / 2592000L;
            long yearsAgo = secondsAgo / 31536000L;
            return yearsAgo >= 1L?yearsAgo + AccountSession.getContext().getString(R.string.veeu_time_year):(monthsAgo >= 1L?monthsAgo + AccountSession.getContext().getString(R.string.veeu_time_month):(daysAgo >= 1L?daysAgo + AccountSession.getContext().getString(R.string.veeu_time_day):(hoursAgo >= 1L?hoursAgo + AccountSession.getContext().getString(R.string.veeu_time_hour):(minutesAgo >= 1L?minutesAgo + AccountSession.getContext().getString(R.string.veeu_time_minute):(secondsAgo >= 1L?secondsAgo + AccountSession.getContext().getString(R.string.veeu_time_second):"1" + AccountSession.getContext().getString(R.string.veeu_time_second))))));
        } else {
            return "1y";
        }
    }

    /**
     * A null date yields an empty string, and so does a formatting failure, which is swallowed.
     * The pattern is applied in the default locale.
     */
    public static String formatWithPattern(Date datetime, String pattern) {
        if(datetime == null) {
            return "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            String dateString = "";

            try {
                dateString = simpleDateFormat.format(datetime);
            } catch (Exception e) {
            }

            return dateString;
        }
    }

    public static String formatDayMonthYear(Date datetime) {
        if(datetime == null) {
            return "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM yyyy");
            String dateString = "";

            try {
                dateString = simpleDateFormat.format(datetime);
            } catch (Exception e) {
            }

            return dateString;
        }
    }

    /**
     * Prefixes the hour with a today or tomorrow word when the time falls in that local day, and
     * with an MMM.d date otherwise. It then joins that prefix to the hour, in haa form, with the
     * jackpot-at string.
     */
    public static String formatJackpotTime(Date datetime) {
        if(datetime == null) {
            return "";
        } else {
            long time = datetime.getTime();
            long now = System.currentTimeMillis();
            Calendar cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            // Start of the local day, found by subtracting the hours, minutes and seconds elapsed
            // today from now; the milliseconds of the current second are not removed. At 14:30:15
            // this subtracts 52215 seconds.
            long todayMills = now - (long)((hour * 60 * 60 + minute * 60 + second) * 1000);
            String date;
            // Tomorrow is the 24-hour window that starts one day after todayMills, and it is
            // tested first. Past times and times two or more days ahead fall through to the date
            // branch.
            if(time >= 86400000L + todayMills && time < 172800000L + todayMills) {
                date = AccountSession.getContext().getString(R.string.veeu_lottery_tomorrow);
            } else if(time >= todayMills && time < 86400000L + todayMills) {
                date = AccountSession.getContext().getString(R.string.veeu_lottery_today);
            } else {
                SimpleDateFormat simpleTime = new SimpleDateFormat("MMM.d");
                date = "";

                try {
                    date = simpleTime.format(datetime);
                } catch (Exception e) {
                }
            }

            SimpleDateFormat hourFormat = new SimpleDateFormat("haa");
            String hourText = "";

            try {
                hourText = hourFormat.format(datetime);
            } catch (Exception e) {
            }

            return date + " " + AccountSession.getContext().getString(R.string.veeu_lottery_jackpot_time_at) + " " + hourText;
        }
    }

    public static String getLocaleString() {
        String locale;
        // When present, DEBUG_LOCALE replaces the device locale verbatim.
        if(PreferenceStore.getInstance().contains("DEBUG_LOCALE")) {
            locale = PreferenceStore.getInstance().getString("DEBUG_LOCALE");
        } else {
            // From API 24 the first entry of the user's locale list is used. The result has the
            // form language_country, such as en_US, and ends in an underscore when the locale has
            // no country.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Locale e = LocaleList.getDefault().get(0);
                locale = e.getLanguage() + "_" + e.getCountry();
            } else {
                locale = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
            }
        }

        return locale;
    }

    public static Locale getLocale() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?LocaleList.getDefault().get(0):Locale.getDefault();
    }

    public static boolean isEnglish() {
        String locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?LocaleList.getDefault().get(0).getLanguage():Locale.getDefault().getLanguage();
        // Only the language is compared, so en_GB also counts as English.
        return "en".equals(locale);
    }

    public static String getTimeZoneId() {
        String timeZoneId = getGmtOffset(Calendar.getInstance().getTimeZone());
        return timeZoneId;
    }

    /**
     * Adds the DST saving to the raw offset only while daylight time is in effect right now. For a
     * zone at raw +1h in summer time with a one-hour saving, the total is 7200000 ms and the text
     * is GMT+02:00.
     */
    static String getGmtOffset(TimeZone tz) {
        boolean inDaylightTime = tz.inDaylightTime(new Date());
        int rawOffsetInMillis = inDaylightTime?tz.getDSTSavings():0;
        return new StringBuilder().append(formatOffset(rawOffsetInMillis + tz.getRawOffset())).toString();
    }

    // Formats an offset in milliseconds as "GMT+hh:mm"
    private static char[] formatOffset(int off) {
        // Converts milliseconds to whole minutes. The sign is then split off so hours and minutes
        // are written as positive two-digit values: -18000000 ms becomes 300 minutes with a minus
        // sign, which gives GMT-05:00.
        int offset = off / 1000 / 60;
        char[] buf = new char[9];
        buf[0] = 71;
        buf[1] = 77;
        buf[2] = 84;
        if(offset < 0) {
            buf[3] = 45;
            offset = -offset;
        } else {
            buf[3] = 43;
        }

        int hours = offset / 60;
        int minutes = offset % 60;
        buf[4] = (char)(48 + hours / 10);
        buf[5] = (char)(48 + hours % 10);
        buf[6] = 58;
        buf[7] = (char)(48 + minutes / 10);
        buf[8] = (char)(48 + minutes % 10);
        return buf;
    }

    public static String formatSlashDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, padding minutes and seconds to two
     * digits but not hours: 3725000 ms gives 1:02:05.
     */
    public static String formatDuration(long duration, boolean seconds) {
        long hours = duration / 3600000L;
        long minutes = duration % 3600000L / 60000L;
        long second = duration % 60000L / 1000L;
        String time = "";
        time = time + hours + ":";
        time = time + (minutes < 10L?"0" + minutes:Long.valueOf(minutes)) + ":";
        time = time + (second < 10L?"0" + second:Long.valueOf(second));
        return time;
    }

    /**
     * Like formatDuration, but adds one to the minute count and appends seconds only when the flag
     * is set: 3725000 ms gives 1:03, or 1:03:05 with seconds.
     */
    public static String formatDurationMinutes(long duration, boolean seconds) {
        long hours = duration / 3600000L;
        long minutes = duration % 3600000L / 60000L + 1L;
        long second = duration % 60000L / 1000L;
        String time = "";
        time = time + hours + ":";
        time = time + (minutes < 10L?"0" + minutes:Long.valueOf(minutes));
        if(seconds) {
            time = time + ":";
            time = time + (second < 10L?"0" + second:Long.valueOf(second));
        }

        return time;
    }

    /**
     * Tries the default-locale format, then the US format, then ISO 8601 from position 0, and
     * returns the first that parses. If all three fail, the ISO error is wrapped in a Gson
     * JsonSyntaxException. The method is synchronized because the two shared DateFormat objects
     * are not thread-safe.
     */
    public static synchronized Date parseDate(String json) {
        try {
            return dateTimeFormat.parse(json);
        } catch (ParseException e) {
            try {
                return dateTimeFormatUs.parse(json);
            } catch (ParseException usException) {
                try {
                    return ISO8601Utils.parse(json, new ParsePosition(0));
                } catch (ParseException isoException) {
                    throw new JsonSyntaxException(json, isoException);
                }
            }
        }
    }

    /**
     * Returns from minus to in whole days, truncated toward zero, so the result is negative when
     * from is earlier: times 36 hours apart give 1 or -1.
     */
    public static int daysBetween(Date from, Date to) {
        long fromTime = from.getTime();
        long toTime = to.getTime();
        long day = (fromTime - toTime) / 86400000L;
        return (int)day;
    }

    static {
        // The style value 2 is DateFormat.MEDIUM.
        dateTimeFormat = DateFormat.getDateTimeInstance(2, 2);
        dateTimeFormatUs = DateFormat.getDateTimeInstance(2, 2, Locale.US);
    }
}
