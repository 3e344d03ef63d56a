package com.daltedex.veeu;

/**
 * The feeds SDK settings read from assets/feeds_config.json.
 */
public class BiuConfig {
    private BiuConfigMaterial[] material;
    private String app_theme;
    private String channels_name;

    /**
     * Returns the stored array itself, so a change made by one reader is seen by every other
     * reader.
     */
    public BiuConfigMaterial[] getMaterial() {
        return material;
    }

    /**
     * Name of the style the screens apply over their theme.
     */
    public String getApp_theme() {
        return app_theme;
    }

    /**
     * Name of the channel list whose first channel is the main list's channel.
     */
    public String getChannels_name() {
        return channels_name;
    }
}
