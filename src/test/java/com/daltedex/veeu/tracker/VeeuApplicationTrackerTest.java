package com.daltedex.veeu.tracker;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A tracked event is kept by the usage recorder and posted to the usage server when the upload
 * alarm's broadcast arrives. The usage host has no setting, so the JVM's HTTP proxy points it at
 * a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class VeeuApplicationTrackerTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void recordedEventIsUploadedOnTheUsageAlarm() throws Exception {
        List<String> uploads = serve();
        VeeuApplicationTracker.getIns().clickToEditProfile("me_page", 42L);
        assertTrue(uploads.toString(), awaitUpload(uploads, "\"click_to_edit_profile\"", "me_page"));
    }

    /** A click to a post's detail page is recorded under its own action, not as a click to the immersive player. */
    @Test
    public void docDetailClickIsUploadedUnderItsOwnAction() throws Exception {
        List<String> uploads = serve();
        EventLog.DocData doc = new EventLog.DocData();
        doc.doc_id = "d7";
        VeeuApplicationTracker.getIns().clickToDocDetail(doc, "feed_page", 43L);
        assertTrue(uploads.toString(), awaitUpload(uploads, "\"click_to_doc_detail\"", "d7"));
    }

    private List<String> serve() throws Exception {
        List<String> uploads = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            uploads.add(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return uploads;
    }

    private static boolean awaitUpload(List<String> uploads, String action, String detail) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 50 && !uploaded(uploads, action, detail); i++) {
            app.sendBroadcast(new Intent("com.daltedex.veeu.alarm_operation").setPackage(app.getPackageName()));
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return uploaded(uploads, action, detail);
    }

    private static boolean uploaded(List<String> uploads, String action, String detail) {
        for (String u : uploads) {
            if (u.startsWith("/statistic/usage/upload/") && u.contains(action)
                    && u.contains(detail)) {
                return true;
            }
        }
        return false;
    }
}
