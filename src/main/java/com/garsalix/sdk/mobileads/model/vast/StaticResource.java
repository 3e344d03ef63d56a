package com.garsalix.sdk.mobileads.model.vast;

/**
 * StaticResource element: its URL text and creativeType attribute.
 */
public class StaticResource {
    /**
     * The creativeType attribute, not the element body; text holds the URL.
     */
    public String type;
    public String text;
}
