/*
 * One video variant of an item: bitrate, int dpi code, duration and URL.
 */
package com.daltedex.media;

public abstract interface IVideoInfo {
    long getBitrate();

    int getDpi();

    long getDuration();

    String getUrl();
}
