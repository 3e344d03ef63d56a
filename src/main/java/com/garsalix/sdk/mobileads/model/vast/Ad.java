package com.garsalix.sdk.mobileads.model.vast;

/**
 * One Ad element: either an InLine ad or a Wrapper that points to another VAST document.
 */
public class Ad {
    /**
     * The sequence attribute is kept as text, not as a number.
     */
    public String sequence;
    public InLine inLine;
    public Wrapper wrapper;
}
