package com.garsalix.sdk.mobileads.model.vast;

/**
 * Linear element: the video creative.
 */
public class Linear {
    public Duration duration;
    public AdParameters adParameters;
    public TrackingEvents trackingEvents;
    public VideoClicks videoClicks;
    /**
     * Holds every candidate file; MediaFileSelector picks one of them by size.
     */
    public MediaFiles mediaFiles;
}
