package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

/**
 * MediaFiles element.
 */
public class MediaFiles {
    /**
     * All candidate files of one linear creative.
     */
    public List<MediaFile> mediaFiles;
}
