package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

/**
 * InLine element: the ad itself, with its creatives.
 */
public class InLine {
    public AdSystem adSystem;
    public AdTitle adTitle;
    public Description description;
    /**
     * These are lists because an ad may carry several errors and impressions.
     */
    public List<Error> errors;
    public List<Impression> impressions;
    public Creatives creatives;
}
