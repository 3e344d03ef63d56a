package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

/**
 * Wrapper element: tracking for this hop and the URI of the next VAST document.
 */
public class Wrapper {
    public AdSystem adSystem;
    public AdTitle adTitle;
    public Description description;
    /**
     * Points to the next document; the other fields track this hop only.
     */
    public VastAdTagUri vastAdTagUri;
    public List<Error> errors;
    public List<Impression> impressions;
    public Creatives creatives;
}
