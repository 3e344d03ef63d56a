package com.garsalix.sdk.mobileads.model.vast;

/**
 * AdSystem element text.
 */
public class AdSystem {
    /**
     * Only the element's text is held; it is null until assigned.
     */
    public String text;
}
