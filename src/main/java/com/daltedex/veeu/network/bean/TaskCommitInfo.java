/*
 * Groups a locale, a timezone, a task name, an extra-info string and a latitude/longitude pair
 * into one object. The constructor sets all six fields, and getters and setters expose them
 * singly.
 */
package com.daltedex.veeu.network.bean;

public class TaskCommitInfo {
    private String locale;
    private String timezone;
    private String task_name;
    private String task_extra_info;
    private Float latitude;
    private Float longitude;

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_extra_info() {
        return task_extra_info;
    }

    public void setTask_extra_info(String task_extra_info) {
        this.task_extra_info = task_extra_info;
    }

    /**
     * The constructor accepts boxed Float values, but these getters and setters take and return
     * primitive float, so each call unboxes or boxes the stored Float.
     */
    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    /**
     * Argument order matches field order: locale, timezone, task name, extra info, latitude,
     * longitude. The first four arguments are all String, so swapping two of them still compiles.
     */
    public TaskCommitInfo(String locale, String timezone, String task_name, String task_extra_info, Float latitude, Float longitude) {
        this.locale = locale;
        this.timezone = timezone;
        this.task_name = task_name;
        this.task_extra_info = task_extra_info;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
