package com.garsalix.sdk.mobileads.model.vast;

/**
 * VASTAdTagURI element: the next VAST document of a wrapper.
 */
public class VastAdTagUri {
    /**
     * Fetched as the next hop; each hop counts toward the request's maxWrapperDepth.
     */
    public String url;
}
