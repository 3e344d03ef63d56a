package com.garsalix.sdk.mobileads.model.vast;

/**
 * ClickTracking element: a URL to call on click.
 */
public class ClickTracking {
    /**
     * One URL per element; VideoClicks may hold several of these.
     */
    public String url;
}
