/*
 * Request payload for committing a wheel spin: locale, timezone, task name, extra task info, an
 * optional location and the bet amount. Everything is passed in at construction and can be changed
 * later through setters.
 */
package com.daltedex.veeu.network.bean;

public class BigWheelCommitInfo {

    private String locale;
    private String timezone;
    private String task_name;
    private String task_extra_info;
    /**
     * The coordinates are boxed so null can mean "no location". The getters unbox to float and
     * throw NullPointerException while the value is null, so call them only after a location has
     * been given.
     */
    private Float latitude;
    private Float longitude;
    private int bet_amount;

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

    public float getLatitude() {
        return latitude;
    }

    /**
     * The setter takes a primitive float, so once a coordinate is set it cannot be reset to null
     * through this method.
     */
    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public int getBet_amount() {
        return bet_amount;
    }

    public void setBet_amount(int bet_amount) {
        this.bet_amount = bet_amount;
    }

    /**
     * Takes boxed Floats so callers can pass null for either coordinate when no location is
     * available.
     */
    public BigWheelCommitInfo(String locale, String timezone, String task_name, String task_extra_info, Float latitude, Float longitude, int bet_amount) {
        this.locale = locale;
        this.timezone = timezone;
        this.task_name = task_name;
        this.task_extra_info = task_extra_info;
        this.latitude = latitude;
        this.longitude = longitude;
        this.bet_amount = bet_amount;
    }


}
