package com.garsalix.sdk.mobileads.model.vast;

/**
 * Companion element: a companion banner and its resources.
 */
public class Companion {
    public String id;
    public int width;
    public int height;
    public TrackingEvents trackingEvents;
    /**
     * Any of the three resources may be absent; that field then stays null.
     */
    public HtmlResource htmlResource;
    public StaticResource staticResource;
    public IFrameResource iFrameResource;
    public CompanionClickThrough companionClickThrough;
    public CompanionClickTracking companionClickTracking;
}
