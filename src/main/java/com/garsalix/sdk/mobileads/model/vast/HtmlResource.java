package com.garsalix.sdk.mobileads.model.vast;

/**
 * HTMLResource element text.
 */
public class HtmlResource {
    /**
     * Kept as plain text, as the other companion resources are.
     */
    public String text;
}
