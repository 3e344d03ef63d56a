package com.garsalix.sdk.mobileads.model.vast;

/**
 * CompanionClickThrough element text.
 */
public class CompanionClickThrough {
    /**
     * The companion banner's landing URL, kept as plain text.
     */
    public String text;
}
