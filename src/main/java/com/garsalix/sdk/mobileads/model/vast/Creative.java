package com.garsalix.sdk.mobileads.model.vast;

/**
 * Creative element: a linear video and/or companion ads.
 */
public class Creative {
    /**
     * Either field may be null when the creative lacks that part.
     */
    public Linear linear;
    public CompanionAds companionAds;
}
