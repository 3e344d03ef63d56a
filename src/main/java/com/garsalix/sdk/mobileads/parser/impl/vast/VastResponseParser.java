/*
 * Turns a VAST XML response into one VastConfig. VastXmlParser builds the object tree, processVast
 * picks one ad from it, and the collector methods copy its error, impression, click, tracking,
 * media and companion data into mVastConfig. When the chosen ad is a wrapper, followWrapper
 * fetches the next document and re-enters parseVast, so one instance walks the whole wrapper chain
 * into the same config. List data grows across every level, while single values such as the
 * click-through, duration and media file are overwritten by later levels. wrapperDepth,
 * visitedUrls and mVastConfig are never reset, so a second parseVast call on one instance adds to
 * the earlier results.
 */
package com.garsalix.sdk.mobileads.parser.impl.vast;

import android.text.TextUtils;

import com.garsalix.sdk.mobileads.media.MediaFileSelector;
import com.garsalix.sdk.mobileads.tracking.AdEventTracker;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.exception.AdException;
import com.garsalix.sdk.mobileads.model.ad.AdProperty;
import com.garsalix.sdk.mobileads.model.VastConfig;
import com.garsalix.sdk.mobileads.model.vast.Ad;
import com.garsalix.sdk.mobileads.model.vast.ClickTracking;
import com.garsalix.sdk.mobileads.model.vast.Companion;
import com.garsalix.sdk.mobileads.model.vast.CompanionAds;
import com.garsalix.sdk.mobileads.model.vast.Creative;
import com.garsalix.sdk.mobileads.model.vast.Creatives;
import com.garsalix.sdk.mobileads.model.vast.Error;
import com.garsalix.sdk.mobileads.model.vast.Impression;
import com.garsalix.sdk.mobileads.model.vast.Linear;
import com.garsalix.sdk.mobileads.model.vast.MediaFile;
import com.garsalix.sdk.mobileads.model.vast.MediaFiles;
import com.garsalix.sdk.mobileads.model.vast.Tracking;
import com.garsalix.sdk.mobileads.model.vast.TrackingEvents;
import com.garsalix.sdk.mobileads.model.vast.Vast;
import com.garsalix.sdk.mobileads.model.vast.VideoClicks;
import com.garsalix.sdk.mobileads.utils.AdRequestConfig;
import com.garsalix.sdk.mobileads.utils.HttpUtils;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VastResponseParser {
    /**
     * VIDEO_TYPE_PATTERN needs a lower-case "video/" prefix, because the (?i) flag only takes
     * effect from where it appears: "video/mp4" and "video/x-matroska" match, but "VIDEO/mp4" does
     * not. SCRIPT_TYPE_PATTERN accepts types such as "text/javascript" or
     * "application/x-javascript". VIDEO_ANY_PATTERN catches any other "video/" type, such as
     * "video/ogg".
     */
    private static final Pattern VIDEO_TYPE_PATTERN = Pattern.compile("video/.*(?i)(mp4|3gpp|mp2t|webm|matroska)");
    private static final Pattern SCRIPT_TYPE_PATTERN = Pattern.compile("(?i)(?:application|text)/(?:x-)?javascript");
    private static final Pattern VIDEO_ANY_PATTERN = Pattern.compile("video/.*");

    /**
     * Counts the wrapper documents fetched so far. It is incremented before each fetch and never
     * decremented, so after a failure it tells parseVast how deep the chain got.
     */
    private int wrapperDepth = 0;

    private VastXmlParser xmlParser;
    private VastConfig mVastConfig;
    private AdRequestConfig requestConfig;
    private AdProperty mProperty;

    private String mReqId;//请求id
    /**
     * Holds the body of each fetched wrapper response, in fetch order. It is handed to
     * AdEventTracker together with the request id whenever a parse fails.
     */
    private List<String> visitedUrls;

    public VastResponseParser(AdRequestConfig config, AdProperty property) {
        this.requestConfig = config;
        this.mProperty = property;
        this.mVastConfig = new VastConfig();

        this.xmlParser = new VastXmlParser();
        this.mReqId = this.requestConfig.getRequestId();

        this.visitedUrls = new ArrayList<>();
    }

    /**
     * Nested wrapper levels call this method too. An error thrown deep in the chain therefore
     * passes through each level's catch, so the tracker call runs once per level, and the
     * outermost level picks the code the caller sees.
     */
    public VastConfig parseVast(String xml) {
        try {
            Vast vast = xmlParser.parseString(xml);
            processVast(vast);
        } catch (Exception e) {
            LoggerUtils.printstacktrace(e);
            AdEventTracker.getInstance().track(mReqId, visitedUrls);
            // Depth 0 means the first document itself failed. With a maximum of 3, at most four
            // fetches happen, because the limit check blocks a fifth. Once wrapperDepth has
            // reached 4, any failure maps to the jump code; a failure after 1 to 3 fetches gives
            // the wrapper code.
            if (wrapperDepth == 0) {
                throw new AdException(AdError.ERROR_PARSE_VIDEOAD_ERROR);
            } else {
                if (wrapperDepth > requestConfig.getMaxWrapperDepth()) {
                    throw new AdException(AdError.ERROR_PARSE_VIDEO_REQUEST_JUMP_ERROR);
                } else {
                    throw new AdException(AdError.ERROR_PARSE_VIDEOAD_REQUEST_WRAPPER_ERROR);
                }
            }
        }

        return mVastConfig;
    }

    /**
     * Handles only the first ad, in document order, that is supported and is either a wrapper with
     * a tag URI or an inline ad; later ads are ignored. Ads matching neither case are passed over.
     * A missing or empty ad list is a parse error.
     */
    private void processVast(Vast vast) {
        if (vast == null || vast.ads == null || vast.ads.size() == 0) {
            throw new AdException(AdError.ERROR_PARSE_VIDEOAD_ERROR);
        }
        List<Ad> ads = vast.ads;
        for (int i = 0; i < ads.size(); i++) {
            Ad ad = ads.get(i);
            // Ads whose sequence value is 2 or higher are skipped.
            if (!isVersionSupported(ad.sequence)) {
                continue;
            }

            // The wrapper's URLs are collected before it is followed, so they come before the
            // inline ad's URLs in each list. nextUrl is stored on the config because followWrapper
            // reads it back after each nested parse to decide whether to continue.
            if (ad.wrapper != null && ad.wrapper.vastAdTagUri != null) {
                addErrorUrls(ad.wrapper.errors);
                addImpressionUrls(ad.wrapper.impressions);
                parseCreatives(ad.wrapper.creatives);
                mVastConfig.nextUrl = ad.wrapper.vastAdTagUri.url;
                followWrapper(mVastConfig.nextUrl);
                break;
            } else if (ad.inLine != null) {
                addErrorUrls(ad.inLine.errors);
                addImpressionUrls(ad.inLine.impressions);
                parseCreatives(ad.inLine.creatives);
                //Clear the next url if we finally find the inLine response.
                mVastConfig.nextUrl = "";
                break;
            }
        }
    }

    /**
     * Returns false only for a sequence that parses as an integer of 2 or more. Null, empty and
     * non-numeric values such as "abc" count as supported, as do "1", "0" and negative numbers.
     */
    private boolean isVersionSupported(String sequence) {
        boolean resut = true;
        if (!TextUtils.isEmpty(sequence)) {
            try {
                int version = Integer.parseInt(sequence);
                if (version >= 2) {
                    resut = false;
                }
            } catch (NumberFormatException e) {
            }
        }
        return resut;
    }

    /**
     * Errors here and impressions in addImpressionUrls are appended and never replaced, so a
     * wrapper chain yields the URLs of every level. A null list adds nothing.
     */
    private void addErrorUrls(List<Error> errors) {
        if (errors != null) {
            for (Error error : errors) {
                mVastConfig.errorUrls.add(normalizeUrl(error.url));
            }
        }
    }

    private void addImpressionUrls(List<Impression> impressions) {
        if (impressions != null) {
            for (Impression impression : impressions) {
                mVastConfig.impressionUrls.add(normalizeUrl(impression.text));
            }
        }
    }

    /**
     * Reads only the first creative that has a Linear element, and reads companions only when such
     * a creative exists. The click-through, duration, ad parameters and media file overwrite
     * values from earlier levels, while click and event tracking URLs are appended.
     */
    private void parseCreatives(Creatives creatives) {
        if (creatives != null) {
            Creative linearCreative = findLinearCreative(creatives.creatives);
            if (linearCreative != null) {
                Linear linear = linearCreative.linear;

                if (linear != null) {
                    if (linear.videoClicks != null && linear.videoClicks.clickThrough != null) {
                        mVastConfig.clickThroughUrl = normalizeUrl(linear.videoClicks.clickThrough.url);
                    }
                    if (linear.videoClicks != null) {
                        addVideoClickUrls(linear.videoClicks);
                    }
                    if (linear.trackingEvents != null) {
                        addTrackingEvents(linear.trackingEvents);
                    }
                    if (linear.duration != null) {
                        mVastConfig.duration = parseDuration(linear.duration.text);
                    }
                    if (linear.adParameters != null) {
                        mVastConfig.adParameters = linear.adParameters.text;
                    }
                    if (linear.mediaFiles != null) {
                        selectMediaFile(linear.mediaFiles);
                    }
                }
                parseCompanion(creatives);
            }
        }
    }

    private Creative findLinearCreative(List<Creative> creatives) {
        for (Creative creative : creatives) {
            if (creative.linear != null) {
                return creative;
            }
        }
        return null;
    }

    private void addVideoClickUrls(VideoClicks videoClicks) {
        if (videoClicks != null && videoClicks.clickTrackings != null && videoClicks.clickTrackings.size() != 0) {
            for (ClickTracking clickTracking : videoClicks.clickTrackings) {
                mVastConfig.clickTrackingUrls.add(normalizeUrl(clickTracking.url));
            }
        }
    }

    /**
     * Groups URLs by each Tracking element's event attribute. For example, two "start" entries on
     * one level and another on the next level all end up in the single list under "start".
     */
    private void addTrackingEvents(TrackingEvents trackingEvents) {
        if (trackingEvents != null && trackingEvents.trackings != null && trackingEvents.trackings.size() != 0) {
            for (Tracking tracking : trackingEvents.trackings) {
                ArrayList<String> trackingUrls = mVastConfig.trackingUrls.get(tracking.event);
                if (trackingUrls == null) {
                    trackingUrls = new ArrayList<>();
                }
                trackingUrls.add(normalizeUrl(tracking.url));
                mVastConfig.trackingUrls.put(tracking.event, trackingUrls);
            }
        }
    }

    /**
     * Takes the first hh:mm:ss group and converts it to seconds by subtracting the parse of
     * 00:00:00, which cancels the time-zone offset. "00:00:30.500" gives 30 and "01:02:03" gives
     * 3723. Null text, text without two-digit groups (such as "0:00:30") or a parse failure gives
     * 15.
     */
    private int parseDuration(String durationText) {
        if (durationText != null) {
            try {
                Pattern pattern = Pattern.compile(".*?(\\d{2}:\\d{2}:\\d{2}).*?");
                Matcher matcher = pattern.matcher(durationText);
                if (matcher.matches()) {
                    String timeStr = matcher.group(1);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    Date date = sdf.parse(timeStr);
                    Date baseDate = sdf.parse("00:00:00");
                    return (int) ((date.getTime() - baseDate.getTime()) / 1000);
                }
            } catch (Exception e) {
                LoggerUtils.printstacktrace(e);
            }
        }
        return 15;
    }

    /**
     * Sorts the files into three tiers and passes only the highest non-empty tier to
     * MediaFileSelector: matching video types (kind 1), then script types (kind 3), then any other
     * video (kind 2). For example, a "video/mp4" file and an "application/javascript" file leave
     * only the mp4 file as a candidate. The kind is written onto each MediaFile and copied to the
     * config along with the chosen file's type, URL and size.
     */
    private void selectMediaFile(MediaFiles mediaFiles) {
        if (mediaFiles == null || mediaFiles.mediaFiles == null || mediaFiles.mediaFiles.size() == 0) {
            return;
        }

        ArrayList<MediaFile> mp4MediaFiles = new ArrayList<MediaFile>();
        ArrayList<MediaFile> scriptMediaFiles = new ArrayList<MediaFile>();
        ArrayList<MediaFile> anyVideoMediaFiles = new ArrayList<MediaFile>();

        for (MediaFile mediaFile : mediaFiles.mediaFiles) {
            if (VIDEO_TYPE_PATTERN.matcher(mediaFile.type).matches()) {
                mediaFile.kind = 1;
                mp4MediaFiles.add(mediaFile);
            } else if (SCRIPT_TYPE_PATTERN.matcher(mediaFile.type).matches()) {
                mediaFile.kind = 3;
                scriptMediaFiles.add(mediaFile);
            } else if (VIDEO_ANY_PATTERN.matcher(mediaFile.type).matches()) {
                mediaFile.kind = 2;
                anyVideoMediaFiles.add(mediaFile);
            }
        }

        MediaFileSelector mediaFileSelector = new MediaFileSelector(mProperty.selectorConfig);

        if (mp4MediaFiles.size() > 0) {
            for (MediaFile mediaFile : mp4MediaFiles) {
                mediaFileSelector.add(mediaFile);
            }
        } else if (scriptMediaFiles.size() > 0) {
            for (MediaFile mediaFile : scriptMediaFiles) {
                mediaFileSelector.add(mediaFile);
            }
        } else if (anyVideoMediaFiles.size() > 0) {
            for (MediaFile mediaFile : anyVideoMediaFiles) {
                mediaFileSelector.add(mediaFile);
            }
        }
        MediaFile finalMediaFile = mediaFileSelector.select();
        mVastConfig.mediaType = finalMediaFile.type;
        mVastConfig.mediaUrl = finalMediaFile.url;
        mVastConfig.mediaWidth = finalMediaFile.width;
        mVastConfig.mediaHeight = finalMediaFile.height;
        mVastConfig.mediaKind = finalMediaFile.kind;
    }

    /**
     * Uses the CompanionAds of the last creative that has one, since each match overwrites the
     * previous, and only that element's first Companion. Resource fields are set only when
     * present, so an earlier level's values survive if this level lacks them. Companion tracking
     * URLs are stored without normalizing, and entries with an empty URL are skipped.
     */
    private void parseCompanion(Creatives creatives) {
        CompanionAds companionAds = null;
        for (Creative creative : creatives.creatives) {
            companionAds = creative.companionAds != null ? creative.companionAds : companionAds;
        }
        if (companionAds == null || companionAds.companions == null || companionAds.companions.size() <= 0) {
            return;
        }
        Companion companion = companionAds.companions.get(0);
        mVastConfig.hasCompanion = true;
        mVastConfig.companionWidth = companion.width;
        mVastConfig.companionHeight = companion.height;
        if (companion.staticResource != null) {
            mVastConfig.staticResourceUrl = normalizeUrl(companion.staticResource.text);
            mVastConfig.staticResourceType = companion.staticResource.type;
        }
        if (companion.htmlResource != null) {
            mVastConfig.htmlResource = companion.htmlResource.text;
        }
        if (companion.iFrameResource != null) {
            mVastConfig.iFrameResource = companion.iFrameResource.text;
        }
        mVastConfig.companionClickThroughUrl = normalizeUrl(companion.companionClickThrough
                != null ? companion.companionClickThrough.text : "");
        mVastConfig.companionClickTrackingUrls.add(normalizeUrl(companion.companionClickTracking
                != null ? companion.companionClickTracking.text : ""));

        if (companion.trackingEvents != null && companion.trackingEvents.trackings != null) {
            for (Tracking tracking : companion.trackingEvents.trackings) {
                if (tracking != null && !TextUtils.isEmpty(tracking.url)) {
                    mVastConfig.companionTrackingUrls.add(tracking.url);
                }
            }
        }

    }

    /**
     * Loops while nextUrl is non-empty. Nested wrappers recurse through parseVast, adding one
     * stack frame per level. When a nested level reaches an inline ad, it clears nextUrl, so every
     * enclosing loop ends. Any failure, including the depth check, is rethrown as a generic parse
     * error, which the calling parseVast then replaces with a depth-specific code.
     */
    private void followWrapper(String wrapperTagUrl) {
        if (!TextUtils.isEmpty(wrapperTagUrl)) {
            String nextUrl = normalizeUrl(wrapperTagUrl);
            while (!TextUtils.isEmpty(nextUrl)) {
                try {
                    if (wrapperDepth > requestConfig.getMaxWrapperDepth()) {
                        throw new AdException(AdError.ERROR_PARSE_VIDEOAD_ERROR);
                    }
                    wrapperDepth++;
                    String vastResponse = HttpUtils.fetch(nextUrl, null);
                    visitedUrls.add(vastResponse);
                    parseVast(vastResponse);
                    nextUrl = mVastConfig.nextUrl;
                } catch (Exception e) {
                    throw new AdException(AdError.ERROR_PARSE_VIDEOAD_ERROR);
                }
            }
        }
    }

    private String normalizeUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            if (url.startsWith("//")) {
                url = String.format("http:%s", url);
            }
        }
        return url;
    }

}
