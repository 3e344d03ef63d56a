package com.garsalix.sdk.mobileads.model.vast;

/**
 * ClickThrough element: the landing URL.
 */
public class ClickThrough {
    /**
     * The landing URL is kept as a plain string, unchecked.
     */
    public String url;
}
