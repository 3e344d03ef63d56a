package com.garsalix.sdk.mobileads.model.vast;

/**
 * Duration element text, HH:MM:SS.
 */
public class Duration {
    /**
     * Kept as HH:MM:SS text; for example, 00:00:30 is 30 seconds.
     */
    public String text;
}
