package com.garsalix.sdk.mobileads.model.vast;

/**
 * Impression element: the URL to call when the ad is shown.
 */
public class Impression {
    /**
     * The URL is in the field text, unlike the url field of Error and ClickTracking.
     */
    public String text;
}
