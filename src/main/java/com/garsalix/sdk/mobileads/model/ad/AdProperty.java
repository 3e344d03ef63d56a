package com.garsalix.sdk.mobileads.model.ad;

import com.garsalix.sdk.mobileads.media.MediaFileSelector;

/**
 * Properties of an ad slot that shape how its response is read.
 */
public class AdProperty {
    /** The size the video is shown at, used to pick among media files. */
    public MediaFileSelector.Config selectorConfig = new MediaFileSelector.Config();
}
