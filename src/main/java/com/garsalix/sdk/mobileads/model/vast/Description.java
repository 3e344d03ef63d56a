package com.garsalix.sdk.mobileads.model.vast;

/**
 * Description element text.
 */
public class Description {
    /**
     * This field is named description, unlike the text field of the sibling classes.
     */
    public String description;
}
