package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

/**
 * Creatives element.
 */
public class Creatives {
    /**
     * One entry per Creative element of the ad.
     */
    public List<Creative> creatives;
}
