package com.garsalix.sdk.mobileads.model.vast;

/**
 * AdTitle element text.
 */
public class AdTitle {
    /**
     * Only the element's text is held; it is null until assigned.
     */
    public String text;
}
