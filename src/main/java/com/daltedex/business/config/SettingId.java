package com.daltedex.business.config;

/**
 * A setting stored by SharePreUtils under its base key.
 */
public interface SettingId {
    /**
     * The key the stored value is read and written under.
     */
    String getBaseKey();
}
