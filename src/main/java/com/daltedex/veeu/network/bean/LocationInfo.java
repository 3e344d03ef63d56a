package com.daltedex.veeu.network.bean;

/**
 * Body of a location report, also logged as JSON by MonitorAssist.
 */
public class LocationInfo {
    private String push_token;
    /**
     * Boxed so that a missing fix can be sent as null rather than 0.0.
     */
    private Double latitude;
    private Double longitude;
    private String timezone;
    /**
     * This is not set by the constructor and stays false until setAllow_push is called.
     */
    private boolean allow_push;

    public LocationInfo(String push_token, Double latitude, Double longitude, String timezone) {
        this.push_token = push_token;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timezone = timezone;
    }

    public void setAllow_push(boolean allow_push) {
        this.allow_push = allow_push;
    }
}
