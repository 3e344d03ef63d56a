package com.garsalix.sdk.mobileads.model.vast;

/**
 * Error element: the URL to call when the ad fails.
 */
public class Error {
    /**
     * An ad may carry several of these, so InLine keeps a list.
     */
    public String url;
}
