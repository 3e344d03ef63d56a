package com.daltedex.veeu.share;

/**
 * Reply of the link shortener.
 */
public class ShortUrlResponse {
    /**
     * There is no setter, so only reflective mapping can fill this; otherwise the getter returns
     * null.
     */
    private String short_url;

    public String getShort_url() {
        return short_url;
    }
}
