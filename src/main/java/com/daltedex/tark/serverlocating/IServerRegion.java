package com.daltedex.tark.serverlocating;

/**
 * Define the methods every ServerRegion must implement.
 */
public interface IServerRegion {
    /**
     * Get the display name of the ServerRegion.
     *
     * @return The display name.
     */
    String getDisplayName();

    /**
     * Get the server address of the ServerRegion.
     *
     * @return The server address.
     */
    String getServerAddress();

    /**
     * Get the static server address of the ServerRegion.
     *
     * @return The static server address.
     */
    String getStaticServerAddress();

    /**
     * Get the cloud input server address of the ServerRegion.
     *
     * @return The cloud input server address.
     */
    String getCloudInputServerAddress();

    /**
     * Get the CDN server address of the ServerRegion.
     *
     * @return The CDN server address.
     */
    String getCDNServerAddress();

    /**
     * Get the http port of the ServerRegion.
     *
     * @return The http port.
     */
    int getHttpPort();

    /**
     * Get the https port of the ServerRegion.
     *
     * @return The https port.
     */
    int getHttpsPort();
}
