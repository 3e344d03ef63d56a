package com.daltedex.veeu;

/**
 * One ad placement of feeds_config.json: its key, its Davinci ad id and whether it is loaded ahead.
 */
public class BiuConfigMaterial {
    /**
     * There are no setters, so a placement keeps the values it was created with.
     */
    private String key;
    private int davinciId;
    private boolean prefetch;

    public String getKey() {
        return key;
    }

    public int getDavinciId() {
        return davinciId;
    }

    public boolean isPrefetch() {
        return prefetch;
    }
}
