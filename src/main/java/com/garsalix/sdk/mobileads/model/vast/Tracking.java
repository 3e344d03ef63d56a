package com.garsalix.sdk.mobileads.model.vast;

/**
 * Tracking element: the event name attribute and the URL to call on it.
 */
public class Tracking {
    /**
     * The event name is the key that VastConfig.trackingUrls groups URLs by.
     */
    public String event;
    public String url;
}
