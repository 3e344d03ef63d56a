package com.garsalix.sdk.mobileads.model.vast;

/**
 * MediaFile element; kind is set by the response parser (1 known video container, 2 other video, 3 script).
 */
public class MediaFile {
    /**
     * Size in pixels, compared against MediaFileSelector.Config to choose a file.
     */
    public int width;
    public int height;
    public String type;
    public String url;
    public int kind;
}
