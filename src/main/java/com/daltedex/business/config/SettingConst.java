package com.daltedex.business.config;

/**
 * Holds shared constants only; the private constructor prevents instances.
 */
public final class SettingConst {
    public static final String EMPTY_STRING = "";

    private SettingConst() {
    }
}
