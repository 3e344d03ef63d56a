/*
 * Formats the device's current offset from GMT, including daylight saving, as a string like
 * "GMT+05:00".
 */
package com.daltedex.business.utils;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    public static String getTimeZoneDisplay() {
        Calendar cal = Calendar.getInstance();
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        int dstOffset = cal.get(Calendar.DST_OFFSET);
        int totalOffset = zoneOffset + dstOffset;
        // Integer division by an hour drops minutes: +5:30 (19800000 ms) gives 5 and prints
        // "GMT+05:00", and -5 hours prints "GMT-05:00".
        return "GMT" + String.format(Locale.US, "%+03d:00",
                (totalOffset) / DateUtils.HOUR_IN_MILLIS);
    }

}
