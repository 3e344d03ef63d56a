package com.daltedex.veeu.network.bean;

/**
 * Body of the check-in calls.
 */
public class CheckInRequest {
    private String locale;
    private String timezone;
    /**
     * Both primitives default to false, so a request built without setContinous sends false.
     */
    private boolean continous;

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setContinous(boolean continous) {
        this.continous = continous;
    }
}
