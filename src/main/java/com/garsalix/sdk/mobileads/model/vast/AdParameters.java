package com.garsalix.sdk.mobileads.model.vast;

/**
 * AdParameters element text.
 */
public class AdParameters {
    /**
     * Only the raw element text is kept here; it is null until assigned.
     */
    public String text;
}
