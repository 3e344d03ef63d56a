package com.daltedex.veeu.main.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.daltedex.business.utils.SharePreUtils;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.ChannelBean;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * The discovery tab, added the way VeeuScreenActivity's tab host adds it, with the trending list
 * from a local API server (veeu.api.host).
 */
@RunWith(RobolectricTestRunner.class)
public class VeeuDiscoveryFragmentTest {
    /**
     * Only one test starts a server, so tearDown checks for null.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // Clearing the property and rebuilding runs after every test, server or not.
        System.clearProperty("veeu.api.host");
        VeeuApiService.buildApiService();
        if (server != null) {
            server.stop(0);
        }
    }

    /** A channel card reused for a channel with fewer posts shows none of the earlier channel's. */
    @Test
    public void aReusedChannelCardShowsOnlyTheNewChannelsPosts() {
        ChannelModuleView2 card = new ChannelModuleView2(Robolectric.buildActivity(VeeuActivity.class).setup().get());
        card.bindChannel(new Gson().fromJson("{\"doc_list\":[{\"doc_id\":\"d1\"},{\"doc_id\":\"d2\"}]}", ChannelBean.class), "t");
        // The second channel has one post where the first had two, so the second slot must lose
        // its old post.
        card.bindChannel(new Gson().fromJson("{\"doc_list\":[{\"doc_id\":\"e1\"}]}", ChannelBean.class), "t");
        assertEquals(View.VISIBLE, card.postItem0.getVisibility());
        // Not VISIBLE covers both GONE and INVISIBLE.
        assertNotEquals(View.VISIBLE, card.postItem1.getVisibility());
    }

    @Test
    public void pagerGetsTrendingAndEachChannelWithAnId() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Trending lists ch1 with four posts and a second channel without an id. Every other
            // path answers "{}".
            byte[] body = (exchange.getRequestURI().getPath().endsWith("/docs/trending")
                    ? "{\"channel_list\":[{\"channel_id\":\"ch1\",\"channel_name\":\"Pets\",\"doc_list\":["
                    + "{\"doc_id\":\"d1\",\"title\":\"Cat\"},{\"doc_id\":\"d2\"},{\"doc_id\":\"d3\"},{\"doc_id\":\"d4\"}]},{\"channel_name\":\"no id\"}]}"
                    : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        VeeuApiService.buildApiService();
        // INTERNET is granted at install on a device; Robolectric grants nothing by itself.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        SharePreUtils.getInstance(RuntimeEnvironment.getApplication()).putString("eden_activate_token", "t1");

        VeeuActivity host = Robolectric.buildActivity(VeeuActivity.class).setup().get();
        Fragment fragment = Fragment.instantiate(host, VeeuDiscoveryFragment.class.getName(), new Bundle());
        // commitNow adds the fragment at once, so its view exists for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView().findViewById(R.id.viewpagertab));
        ViewPager pager = fragment.getView().findViewById(R.id.viewpager);
        // Before the answer arrives, the pager holds only the trending page.
        assertEquals(1, pager.getAdapter().getCount());

        // Polls up to 60 × 50 ms = 3 s, stopping as soon as the count changes.
        for (int i = 0; i < 60 && pager.getAdapter().getCount() == 1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        PagerAdapter adapter = pager.getAdapter();
        // Trending plus ch1: the channel without an id gets no page.
        assertEquals(2, adapter.getCount());
        assertEquals("Pets", adapter.getPageTitle(1).toString());

        // The trending page lists the channel under its own name, above its posts.
        View module = fragment.getView().findViewById(R.id.channel_module);
        assertEquals("Pets", ((TextView) module.findViewById(R.id.title)).getText().toString());
    }
}
