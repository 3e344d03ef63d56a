package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

/**
 * TrackingEvents element.
 */
public class TrackingEvents {
    /**
     * The list may hold several entries with the same event name.
     */
    public List<Tracking> trackings;
}
