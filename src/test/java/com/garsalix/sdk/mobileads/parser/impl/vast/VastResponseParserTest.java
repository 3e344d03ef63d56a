package com.garsalix.sdk.mobileads.parser.impl.vast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garsalix.sdk.mobileads.exception.AdException;
import com.garsalix.sdk.mobileads.model.VastConfig;
import com.garsalix.sdk.mobileads.model.ad.AdProperty;
import com.garsalix.sdk.mobileads.utils.AdRequestConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VastResponseParserTest {
    private static final String INLINE = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine><AdTitle>t</AdTitle>"
            + "<Error><![CDATA[ //x.test/err ]]></Error><Impression>http://x.test/imp</Impression>"
            + "<Creatives><Creative><Linear><Duration>00:01:30.500</Duration>"
            + "<TrackingEvents><Tracking event=\"start\">http://x.test/start</Tracking></TrackingEvents>"
            + "<VideoClicks><ClickThrough>http://x.test/go</ClickThrough><ClickTracking>http://x.test/ct</ClickTracking></VideoClicks>"
            + "<MediaFiles><MediaFile type=\"video/x-flv\" width=\"640\" height=\"360\">http://x.test/a.flv</MediaFile>"
            + "<MediaFile type=\"video/mp4\" width=\"1280\" height=\"720\">http://x.test/b.mp4</MediaFile></MediaFiles>"
            + "</Linear></Creative><Creative><CompanionAds><Companion width=\"300\" height=\"250\">"
            + "<StaticResource creativeType=\"image/png\">http://x.test/c.png</StaticResource>"
            + "<CompanionClickThrough>http://x.test/cc</CompanionClickThrough></Companion></CompanionAds></Creative>"
            + "</Creatives></InLine></Ad></VAST>";

    private static VastConfig parse(String xml) {
        return new VastResponseParser(new AdRequestConfig("id", 3), new AdProperty()).parseVast(xml);
    }

    private static String wrapper(String url) {
        return "<VAST version=\"3.0\"><Ad><Wrapper><Impression>http://x.test/wrapped</Impression>"
                + "<VASTAdTagURI>" + url + "</VASTAdTagURI></Wrapper></Ad></VAST>";
    }

    /**
     * fail() throws AssertionError, which this catch does not take, so an accepted document still
     * fails the test.
     */
    private static void assertRejected(String xml, String error) {
        try {
            parse(xml);
            fail();
        } catch (AdException e) {
            assertEquals(error, e.getMessage());
        }
    }

    @Test
    public void inlineAdBecomesItsConfigAndALaterAdInTheSequenceIsSkipped() {
        // The appended second Ad is expected to add nothing, so only the first Ad in the sequence
        // is used.
        VastConfig c = parse(INLINE.replace("</VAST>", "<Ad sequence=\"2\"><InLine>"
                + "<Impression>http://x.test/second</Impression></InLine></Ad></VAST>"));
        assertEquals("http://x.test/b.mp4", c.mediaUrl);
        assertEquals(asList("video/mp4", 1280, 720, 1), asList(c.mediaType, c.mediaWidth, c.mediaHeight, c.mediaKind));
        assertEquals(90, c.duration);
        assertEquals(asList("http://x.test/err"), c.errorUrls);
        assertEquals(asList("http://x.test/imp"), c.impressionUrls);
        assertEquals("http://x.test/go", c.clickThroughUrl);
        assertEquals(asList("http://x.test/ct"), c.clickTrackingUrls);
        assertEquals(asList("http://x.test/start"), c.trackingUrls.get("start"));
        assertEquals(asList(true, 300, 250), asList(c.hasCompanion, c.companionWidth, c.companionHeight));
        assertEquals(asList("http://x.test/c.png", "image/png", "http://x.test/cc"),
                asList(c.staticResourceUrl, c.staticResourceType, c.companionClickThroughUrl));
        // An inline ad leaves nothing to follow, so nextUrl is expected to be empty.
        assertEquals("", c.nextUrl);
    }

    @Test
    public void malformedOrEmptyDocumentIsRejected() throws Exception {
        // The bare XML parser throws on the unclosed Ad. The checks below expect that failure, and
        // a well-formed VAST with no Ad, to both end as the same AdException.
        try {
            new VastXmlParser().parseString("<VAST><Ad></VAST>");
            fail();
        } catch (XmlPullParserException expected) {
        }
        assertRejected("<VAST><Ad></VAST>", "ERROR_PARSE_VIDEOAD_ERROR");
        assertRejected("<VAST version=\"3.0\"></VAST>", "ERROR_PARSE_VIDEOAD_ERROR");
    }

    @Test
    public void wrapperIsFollowedAndItsFailuresAreToldApartByDepth() throws Exception {
        // Port 0 takes any free port, so the URLs are built from the bound address afterwards.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Map<String, String> docs = new HashMap<>();
        docs.put("/inline", INLINE);
        // This wrapper points at itself and never reaches an inline ad.
        docs.put("/loop", wrapper(base + "/loop"));
        server.createContext("/", ex -> {
            String doc = docs.get(ex.getRequestURI().getPath());
            // A length of -1 means no body. The length must count bytes, not chars.
            ex.sendResponseHeaders(doc == null ? 404 : 200, doc == null ? -1 : doc.getBytes("UTF-8").length);
            if (doc != null) {
                ex.getResponseBody().write(doc.getBytes("UTF-8"));
            }
            ex.close();
        });
        server.start();
        try {
            VastConfig c = parse(wrapper(base + "/inline"));
            // The wrapper's impression is expected ahead of the inline one.
            assertEquals(asList("http://x.test/wrapped", "http://x.test/imp"), c.impressionUrls);
            assertEquals("http://x.test/b.mp4", c.mediaUrl);
            assertEquals(c.impressionUrls, parse(wrapper(base + "/inline").replace("</VAST>",
                    "<Ad><InLine><Impression>http://x.test/second</Impression></InLine></Ad></VAST>")).impressionUrls);
            // An unserved path (404) and an endless chain of wrappers are expected to fail with
            // different errors.
            assertRejected(wrapper(base + "/gone"), "ERROR_PARSE_VIDEOAD_REQUEST_WRAPPER_ERROR");
            assertRejected(wrapper(base + "/loop"), "ERROR_PARSE_VIDEO_REQUEST_JUMP_ERROR");
        } finally {
            // The server is stopped even when an assertion fails, so its port is freed.
            server.stop(0);
        }
    }
}
