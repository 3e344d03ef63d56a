package com.daltedex.business.utils;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

public class TimeUtilsTest {
    /**
     * Captured when the test is constructed, so restore puts back the zone the JVM started with.
     */
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void showsSignedWholeHoursOfTheZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:00"));
        assertEquals("GMT-03:00", TimeUtils.getTimeZoneDisplay());
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // This zone is five and a half hours ahead, but the display shows 05:00. Only whole hours
        // are shown.
        assertEquals("GMT+05:00", TimeUtils.getTimeZoneDisplay());
    }
}
