package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

/**
 * VideoClicks element.
 */
public class VideoClicks {
    /**
     * One landing URL but any number of tracking URLs per click.
     */
    public ClickThrough clickThrough;
    public List<ClickTracking> clickTrackings;
}
