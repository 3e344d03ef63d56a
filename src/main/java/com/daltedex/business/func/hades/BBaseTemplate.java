package com.daltedex.business.func.hades;

/**
 * Templates the business SDK lays embedded materials out in.
 */
public enum BBaseTemplate implements ITemplate {
    /**
     * The only template this SDK provides.
     */
    full_v5
}
