package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

/**
 * Root VAST element: the ads it holds, in document order.
 */
public class Vast {
    /**
     * Each entry is either an InLine ad or a wrapper to follow.
     */
    public List<Ad> ads;
}
