/*
 * Builds a Vast object tree from VAST XML in a single pull-parser pass. Each start tag creates a
 * fresh model object and stores it in the field for its element type. Text events fill the object
 * whose tag is on top of tagStack, and each end tag attaches that object to whichever parent field
 * is currently set. Only inLine, wrapper, linear and companion are cleared at their end tags,
 * which limits where later children can attach; every other field keeps its last object. tagStack
 * is the only state renewed on each parse call.
 */
package com.garsalix.sdk.mobileads.parser.impl.vast;

import android.text.TextUtils;
import android.util.Xml;

import com.garsalix.sdk.mobileads.model.vast.Ad;
import com.garsalix.sdk.mobileads.model.vast.AdParameters;
import com.garsalix.sdk.mobileads.model.vast.AdSystem;
import com.garsalix.sdk.mobileads.model.vast.AdTitle;
import com.garsalix.sdk.mobileads.model.vast.ClickThrough;
import com.garsalix.sdk.mobileads.model.vast.ClickTracking;
import com.garsalix.sdk.mobileads.model.vast.Companion;
import com.garsalix.sdk.mobileads.model.vast.CompanionAds;
import com.garsalix.sdk.mobileads.model.vast.CompanionClickThrough;
import com.garsalix.sdk.mobileads.model.vast.CompanionClickTracking;
import com.garsalix.sdk.mobileads.model.vast.Creative;
import com.garsalix.sdk.mobileads.model.vast.Creatives;
import com.garsalix.sdk.mobileads.model.vast.Description;
import com.garsalix.sdk.mobileads.model.vast.Duration;
import com.garsalix.sdk.mobileads.model.vast.Error;
import com.garsalix.sdk.mobileads.model.vast.HtmlResource;
import com.garsalix.sdk.mobileads.model.vast.IFrameResource;
import com.garsalix.sdk.mobileads.model.vast.Impression;
import com.garsalix.sdk.mobileads.model.vast.InLine;
import com.garsalix.sdk.mobileads.model.vast.Linear;
import com.garsalix.sdk.mobileads.model.vast.MediaFile;
import com.garsalix.sdk.mobileads.model.vast.MediaFiles;
import com.garsalix.sdk.mobileads.model.vast.StaticResource;
import com.garsalix.sdk.mobileads.model.vast.Tracking;
import com.garsalix.sdk.mobileads.model.vast.TrackingEvents;
import com.garsalix.sdk.mobileads.model.vast.Vast;
import com.garsalix.sdk.mobileads.model.vast.VastAdTagUri;
import com.garsalix.sdk.mobileads.model.vast.VideoClicks;
import com.garsalix.sdk.mobileads.model.vast.Wrapper;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.ErrorReporter;

public class VastXmlParser {
    /**
     * Holds the names of all open elements, including unrecognized ones. Text inside an unknown
     * tag is therefore ignored rather than credited to its parent.
     */
    private Stack<String> tagStack;

    /**
     * Each field holds the most recently started element of its type. A nested element of the same
     * type would replace the outer one.
     */
    private Vast vast;
    private Ad ad;
    private InLine inLine;
    private Wrapper wrapper;
    private AdSystem adSystem;
    private AdTitle adTitle;
    private Impression impression;
    private Description description;
    private Error error;
    private Creatives creatives;
    private Creative creative;
    private Linear linear;
    private VastAdTagUri vastAdTagUri;
    private Duration duration;
    private AdParameters adParameters;
    private TrackingEvents trackingEvents;
    private Tracking tracking;
    private VideoClicks videoClicks;
    private ClickThrough clickThrough;
    private ClickTracking clickTracking;
    private MediaFiles mediaFiles;
    private MediaFile mediaFile;
    private CompanionAds companionAds;
    private Companion companion;
    private CompanionClickThrough companionClickThrough;
    private CompanionClickTracking companionClickTracking;
    private HtmlResource htmlResource;
    private StaticResource staticResource;
    private IFrameResource iFrameResource;

    public VastXmlParser() {
    }

    /**
     * Encodes the string with String.getBytes() and hands the bytes to parse, which tells the pull
     * parser to read them as UTF-8.
     */
    public Vast parseString(String content) throws IOException, XmlPullParserException {
        return parse(new ByteArrayInputStream(content.getBytes()));
    }

    /**
     * XmlPullParser.next() reports only START_TAG, TEXT, END_TAG and END_DOCUMENT, so
     * START_DOCUMENT is seen only as the initial event. Malformed XML throws
     * XmlPullParserException out of this method. The returned value is the vast field, which is
     * assigned only at a VAST start tag.
     */
    public Vast parse(InputStream in) throws IOException, XmlPullParserException {
        tagStack = new Stack<String>();
        LoggerUtils.d(getClass().getSimpleName(), "parse");
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(in, "utf-8");
        int type = pullParser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    onStartDocument(pullParser);
                    break;
                case XmlPullParser.START_TAG:
                    onStartTag(pullParser);
                    break;
                case XmlPullParser.END_TAG:
                    onEndTag(pullParser);
                    break;
                case XmlPullParser.TEXT:
                    onTextRead(pullParser);
                    break;
            }
            type = pullParser.next();
        }
        onEndDocument(pullParser);

        return vast;
    }

    private void onStartDocument(XmlPullParser parser) {
        LoggerUtils.d(getClass().getSimpleName(), "onStartDocument");
    }

    /**
     * Every tag name is pushed before branching, so the stack stays in step with the unconditional
     * pop in onEndTag. Objects that hold lists get empty lists here, so end tags can add to those
     * lists without null checks.
     */
    private void onStartTag(XmlPullParser parser) {
        String name = parser.getName();
        tagStack.push(name);
        LoggerUtils.d(getClass().getSimpleName(), String.format("onStartTag:%s", name));
        if ("VAST".equals(name)) {
            vast = new Vast();
            vast.ads = new ArrayList<Ad>();
        } else if ("Ad".equals(name)) {
            ad = new Ad();
            // The raw sequence attribute, which is null when absent, is judged later by
            // VastResponseParser.isVersionSupported.
            ad.sequence = parser.getAttributeValue(null, "sequence");
        } else if ("InLine".equals(name)) {
            inLine = new InLine();
            inLine.errors = new ArrayList<Error>();
            inLine.impressions = new ArrayList<Impression>();
        } else if ("Wrapper".equals(name)) {
            wrapper = new Wrapper();
            wrapper.errors = new ArrayList<Error>();
            wrapper.impressions = new ArrayList<Impression>();
        } else if ("AdSystem".equals(name)) {
            adSystem = new AdSystem();
        } else if ("AdTitle".equals(name)) {
            adTitle = new AdTitle();
        } else if ("VASTAdTagURI".equals(name)) {
            vastAdTagUri = new VastAdTagUri();
        } else if ("Impression".equals(name)) {
            impression = new Impression();
        } else if ("Description".equals(name)) {
            description = new Description();
        } else if ("Error".equals(name)) {
            error = new Error();
        } else if ("Creatives".equals(name)) {
            creatives = new Creatives();
            creatives.creatives = new ArrayList<Creative>();
        } else if ("Creative".equals(name)) {
            creative = new Creative();
        } else if ("Linear".equals(name)) {
            linear = new Linear();
        } else if ("Duration".equals(name)) {
            duration = new Duration();
        } else if ("AdParameters".equals(name)) {
            adParameters = new AdParameters();
        } else if ("TrackingEvents".equals(name)) {
            trackingEvents = new TrackingEvents();
            trackingEvents.trackings = new ArrayList<Tracking>();
        } else if ("Tracking".equals(name)) {
            tracking = new Tracking();
            // The event attribute becomes the key under which VastResponseParser groups tracking
            // URLs. A missing attribute gives a null key.
            tracking.event = parser.getAttributeValue(null, "event");
        } else if ("VideoClicks".equals(name)) {
            videoClicks = new VideoClicks();
            videoClicks.clickTrackings = new ArrayList<ClickTracking>();
        } else if ("ClickThrough".equals(name)) {
            clickThrough = new ClickThrough();
        } else if ("ClickTracking".equals(name)) {
            clickTracking = new ClickTracking();
        } else if ("MediaFiles".equals(name)) {
            mediaFiles = new MediaFiles();
            mediaFiles.mediaFiles = new ArrayList<MediaFile>();
        } else if ("MediaFile".equals(name)) {
            mediaFile = new MediaFile();
            // Integer.parseInt throws on a missing or non-numeric value. A bad width leaves both
            // sizes at their defaults, while a bad height keeps the parsed width. The type is read
            // after the try, so it is set either way.
            try {
                mediaFile.width = Integer.parseInt(parser.getAttributeValue(null, "width"));
                mediaFile.height = Integer.parseInt(parser.getAttributeValue(null, "height"));
            } catch (Exception e) {
                LoggerUtils.printstacktrace(e);
            }
            mediaFile.type = parser.getAttributeValue(null, "type");
        } else if ("CompanionAds".equals(name)) {
            companionAds = new CompanionAds();
            companionAds.companions = new ArrayList<Companion>();
        } else if ("Companion".equals(name)) {
            companion = new Companion();
            // Parses the size the same way as for MediaFile, but failures go to
            // ErrorReporter.report. The id is still read afterwards.
            try {
                companion.width = Integer.parseInt(parser.getAttributeValue(null, "width"));
                companion.height = Integer.parseInt(parser.getAttributeValue(null, "height"));
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            companion.id = parser.getAttributeValue(null, "id");
        } else if ("HTMLResource".equals(name)) {
            htmlResource = new HtmlResource();
        } else if ("StaticResource".equals(name)) {
            staticResource = new StaticResource();
            // Stores the creativeType attribute, which VastResponseParser copies as the static
            // resource type.
            staticResource.type = parser.getAttributeValue(null, "creativeType");
        } else if ("IFrameResource".equals(name)) {
            iFrameResource = new IFrameResource();
        } else if ("CompanionClickThrough".equals(name)) {
            companionClickThrough = new CompanionClickThrough();
        } else if ("CompanionClickTracking".equals(name)) {
            companionClickTracking = new CompanionClickTracking();
        }

    }

    /**
     * Attaches the finished object to its parent. Where both wrapper and inLine are checked,
     * whichever is still non-null receives the object, because each is set to null at its own end
     * tag. tagStack is popped last for every tag, whether recognized or not.
     */
    private void onEndTag(XmlPullParser parser) {
        String name = parser.getName();
        LoggerUtils.d(getClass().getSimpleName(), String.format("onEndTag:%s", name));

        if ("Ad".equals(name)) {
            if (vast != null && vast.ads != null) {
                // An Ad is added at its end tag, after its InLine or Wrapper has been attached, so
                // the ads list keeps document order.
                vast.ads.add(ad);
            }
        } else if ("InLine".equals(name)) {
            if (ad != null) {
                ad.inLine = inLine;
            }
            // inLine is cleared so that later AdSystem, Impression and similar end tags in a
            // following Wrapper do not also attach to this InLine. wrapper is cleared at its end
            // tag in the same way.
            inLine = null;
        } else if ("Wrapper".equals(name)) {
            if (ad != null) {
                ad.wrapper = wrapper;
            }
            wrapper = null;
        } else if ("AdSystem".equals(name)) {
            if (wrapper != null) {
                wrapper.adSystem = adSystem;
            }
            if (inLine != null) {
                inLine.adSystem = adSystem;
            }
        } else if ("AdTitle".equals(name)) {
            if (wrapper != null) {
                wrapper.adTitle = adTitle;
            }
            if (inLine != null) {
                inLine.adTitle = adTitle;
            }
        } else if ("VASTAdTagURI".equals(name)) {
            if (wrapper != null) {
                wrapper.vastAdTagUri = vastAdTagUri;
            }
        } else if ("Description".equals(name)) {
            if (wrapper != null) {
                wrapper.description = description;
            }
            if (inLine != null) {
                inLine.description = description;
            }
        } else if ("Impression".equals(name)) {
            if (wrapper != null) {
                wrapper.impressions.add(impression);
            }
            if (inLine != null) {
                inLine.impressions.add(impression);
            }
        } else if ("Error".equals(name)) {
            if (wrapper != null) {
                wrapper.errors.add(error);
            }
            if (inLine != null) {
                inLine.errors.add(error);
            }
        } else if ("Creatives".equals(name)) {
            if (wrapper != null) {
                wrapper.creatives = creatives;
            }
            if (inLine != null) {
                inLine.creatives = creatives;
            }
        } else if ("Creative".equals(name)) {
            // creative is never cleared, so a later CompanionAds end tag attaches to the most
            // recently started Creative.
            if (creatives != null && creatives.creatives != null) {
                creatives.creatives.add(creative);
            }
        } else if ("Linear".equals(name)) {
            if (creative != null) {
                creative.linear = linear;
            }
            // Clearing linear here means a TrackingEvents element inside a later Companion
            // attaches only to that companion.
            linear = null;
        } else if ("Duration".equals(name)) {
            if (linear != null) {
                linear.duration = duration;
            }
        } else if ("AdParameters".equals(name)) {
            if (linear != null) {
                linear.adParameters = adParameters;
            }
        } else if ("TrackingEvents".equals(name)) {
            // Both checks are needed because TrackingEvents appears under both Linear and
            // Companion. Since each is cleared at its own end tag, only the enclosing one is
            // non-null when those two elements do not nest.
            if (linear != null) {
                linear.trackingEvents = trackingEvents;
            }
            if (companion != null) {
                companion.trackingEvents = trackingEvents;
            }
        } else if ("Tracking".equals(name)) {
            if (trackingEvents != null && trackingEvents.trackings != null) {
                trackingEvents.trackings.add(tracking);
            }
        } else if ("VideoClicks".equals(name)) {
            if (linear != null) {
                linear.videoClicks = videoClicks;
            }
        } else if ("ClickThrough".equals(name)) {
            if (videoClicks != null) {
                videoClicks.clickThrough = clickThrough;
            }
        } else if ("ClickTracking".equals(name)) {
            if (videoClicks != null && videoClicks.clickTrackings != null) {
                videoClicks.clickTrackings.add(clickTracking);
            }
        } else if ("MediaFiles".equals(name)) {
            if (linear != null) {
                linear.mediaFiles = mediaFiles;
            }
        } else if ("MediaFile".equals(name)) {
            if (mediaFiles != null && mediaFile != null) {
                mediaFiles.mediaFiles.add(mediaFile);
            }
        } else if ("CompanionAds".equals(name)) {
            if (creative != null) {
                creative.companionAds = companionAds;
            }
        } else if ("Companion".equals(name)) {
            // Companions are appended in document order, and VastResponseParser reads only the
            // first one.
            if (companionAds != null) {
                companionAds.companions.add(companion);
            }
            companion = null;
        } else if ("HTMLResource".equals(name)) {
            if (companion != null) {
                companion.htmlResource = htmlResource;
            }
        } else if ("StaticResource".equals(name)) {
            if (companion != null) {
                companion.staticResource = staticResource;
            }
        } else if ("IFrameResource".equals(name)) {
            if (companion != null) {
                companion.iFrameResource = iFrameResource;
            }
        } else if ("CompanionClickThrough".equals(name)) {
            if (companion != null) {
                companion.companionClickThrough = companionClickThrough;
            }
        } else if ("CompanionClickTracking".equals(name)) {
            if (companion != null) {
                companion.companionClickTracking = companionClickTracking;
            }
        }

        tagStack.pop();

    }

    /**
     * Sends trimmed text to the object of the innermost open tag. Whitespace-only text becomes
     * empty, and null stays null. Text between child tags is seen with the parent on top of the
     * stack, for example whitespace inside Linear, and is dropped because that tag has no branch.
     * Error text goes into the url field and Description text into the description field.
     */
    private void onTextRead(XmlPullParser parser) {
        String currentTag = tagStack.peek();

        String text = parser.getText();
        if (!TextUtils.isEmpty(text)) {
            text = text.trim();
        }
        LoggerUtils.d(getClass().getSimpleName(), String.format("onTextRead:%s,currentTag:%s", text, currentTag));
        if ("AdSystem".equals(currentTag)) {
            if (adSystem != null) {
                adSystem.text = text;
            }
        } else if ("AdTitle".equals(currentTag)) {
            if (adTitle != null) {
                adTitle.text = text;
            }
        } else if ("Error".equals(currentTag)) {
            if (error != null) {
                error.url = text;
            }
        } else if ("VASTAdTagURI".equals(currentTag)) {
            if (vastAdTagUri != null) {
                vastAdTagUri.url = text;
            }
        } else if ("Description".equals(currentTag)) {
            if (description != null) {
                description.description = text;
            }
        } else if ("Impression".equals(currentTag)) {
            if (impression != null) {
                impression.text = text;
            }
        } else if ("Duration".equals(currentTag)) {
            if (duration != null) {
                duration.text = text;
            }
        } else if ("AdParameters".equals(currentTag)) {
            if (adParameters != null) {
                adParameters.text = text;
            }
        } else if ("Tracking".equals(currentTag)) {
            if (tracking != null) {
                tracking.url = text;
            }
        } else if ("ClickThrough".equals(currentTag)) {
            if (clickThrough != null) {
                clickThrough.url = text;
            }
        } else if ("ClickTracking".equals(currentTag)) {
            if (clickTracking != null) {
                clickTracking.url = text;
            }
        } else if ("MediaFile".equals(currentTag)) {
            if (mediaFile != null) {
                mediaFile.url = text;
            }
        } else if ("HTMLResource".equals(currentTag)) {
            if (htmlResource != null) {
                htmlResource.text = text;
            }
        } else if ("StaticResource".equals(currentTag)) {
            if (staticResource != null) {
                staticResource.text = text;
            }
        } else if ("IFrameResource".equals(currentTag)) {
            if (iFrameResource != null) {
                iFrameResource.text = text;
            }
        } else if ("CompanionClickThrough".equals(currentTag)) {
            if (companionClickThrough != null) {
                companionClickThrough.text = text;
            }
        } else if ("CompanionClickTracking".equals(currentTag)) {
            if (companionClickTracking != null) {
                companionClickTracking.text = text;
            }
        }
    }

    private void onEndDocument(XmlPullParser parser) {
        LoggerUtils.d(getClass().getSimpleName(), "onEndDocument");
    }

}
