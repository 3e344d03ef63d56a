package com.daltedex.business.config;

/**
 * Ad position types as written in the account config.
 */
public enum MaterialType {
    /**
     * Lowercase, matching the type strings as written in the config.
     */
    embedded, popup, strip, incentive
}
