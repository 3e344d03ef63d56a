package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

/**
 * CompanionAds element.
 */
public class CompanionAds {
    /**
     * A response may list several companions; VastConfig keeps only the first.
     */
    public List<Companion> companions;
}
