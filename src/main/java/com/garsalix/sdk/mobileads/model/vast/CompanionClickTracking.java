package com.garsalix.sdk.mobileads.model.vast;

/**
 * CompanionClickTracking element text.
 */
public class CompanionClickTracking {
    /**
     * A single URL; Companion holds one of these, not a list.
     */
    public String text;
}
