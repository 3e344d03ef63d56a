package com.garsalix.sdk.mobileads.model.vast;

/**
 * IFrameResource element text.
 */
public class IFrameResource {
    /**
     * The element text as given; this class does not resolve it.
     */
    public String text;
}
