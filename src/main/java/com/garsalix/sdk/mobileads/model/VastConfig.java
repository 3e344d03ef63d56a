package com.garsalix.sdk.mobileads.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What VastResponseParser keeps of a VAST response (and of every wrapper hop before it): the
 * media file chosen, the tracking URLs, and the first companion banner.
 */
public class VastConfig {
    /** URI of the next wrapper hop; empty once an InLine ad was found. */
    public String nextUrl;

    /**
     * The URL lists start empty rather than null, so they can be appended to without checks.
     */
    public List<String> errorUrls = new ArrayList<>();
    public List<String> impressionUrls = new ArrayList<>();
    /**
     * The string fields start null until a response sets them.
     */
    public String clickThroughUrl;
    public List<String> clickTrackingUrls = new ArrayList<>();
    /** Tracking URLs by event name. */
    public HashMap<String, ArrayList<String>> trackingUrls = new HashMap<>();

    /** In seconds. */
    public int duration;
    public String adParameters;

    public String mediaType;
    public String mediaUrl;
    /**
     * These stay 0 until a media file's size is copied in.
     */
    public int mediaWidth;
    public int mediaHeight;
    public int mediaKind;

    /**
     * False by default; the companion fields below describe at most one banner.
     */
    public boolean hasCompanion;
    public int companionWidth;
    public int companionHeight;
    public String staticResourceUrl;
    public String staticResourceType;
    public String htmlResource;
    public String iFrameResource;
    public String companionClickThroughUrl;
    public List<String> companionClickTrackingUrls = new ArrayList<>();
    public List<String> companionTrackingUrls = new ArrayList<>();
}
