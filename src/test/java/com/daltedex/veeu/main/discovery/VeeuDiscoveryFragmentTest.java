package com.daltedex.veeu.main.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.daltedex.business.utils.SharePreUtils;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.gridview.GridViewAdapter;
import com.daltedex.veeu.feeds.view.viewholder.NoInternetViewHolder;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.ChannelBean;
import com.daltedex.veeu.network.bean.TrendingBean;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ItemClickRegistry;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * The discovery tab, added the way VeeuScreenActivity's tab host adds it, with the trending list
 * from a local API server (veeu.api.host).
 */
@RunWith(RobolectricTestRunner.class)
public class VeeuDiscoveryFragmentTest {
    private HttpServer server;

    @After
    public void tearDown() {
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
        card.bindChannel(new Gson().fromJson("{\"doc_list\":[{\"doc_id\":\"e1\"}]}", ChannelBean.class), "t");
        assertEquals(View.VISIBLE, card.postItem0.getVisibility());
        assertNotEquals(View.VISIBLE, card.postItem1.getVisibility());
    }

    /** The retry button of a channel grid's no-connection row reloads the grid. */
    @Test
    public void aGridsNoConnectionRowRetriesOnItsButton() {
        VeeuActivity host = Robolectric.buildActivity(VeeuActivity.class).setup().get();
        GridViewAdapter adapter = new GridViewAdapter(host, "ch1", "Pets", "t", VeeuConstant.FeedsType.CHANNEL, null);
        int[] retries = {0};
        adapter.setOnItemClickListener(new ItemClickRegistry.ItemClickListener() {
            @Override
            public void onItemClicked() {
                retries[0]++;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        View row = LayoutInflater.from(host).inflate(R.layout.layout_network_error, null);
        host.setContentView(row);
        new NoInternetViewHolder(row, adapter);
        // An earlier test's tap on a view in no window can leave the shared click debounce off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        row.findViewById(R.id.btn_retry).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, retries[0]);
    }

    /** Adds a page the way bindTrending builds it, then re-creates the host from its saved state. */
    private static Fragment recreatedPage(String className, String key, android.os.Parcelable bean) {
        ActivityController<VeeuActivity> host = Robolectric.buildActivity(VeeuActivity.class).setup();
        Bundle args = new Bundle();
        args.putParcelable(key, bean);
        Fragment page = Fragment.instantiate(host.get(), className);
        page.setArguments(args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "page").commitNow();
        host.recreate();
        return host.get().getSupportFragmentManager().findFragmentByTag("page");
    }

    @Test
    public void aRecreatedChannelPageKeepsItsChannel() {
        Fragment page = recreatedPage(ChannelFragment.class.getName(), "CHANNEL_BASE_ITEM",
                new Gson().fromJson("{\"channel_id\":\"ch1\",\"channel_name\":\"Pets\"}", ChannelBean.class));
        assertEquals("ch1", ((ChannelFragment) page).getPageTag());
    }

    @Test
    public void aRecreatedTrendingPageShowsItsListAgain() {
        Fragment page = recreatedPage(TrendingFragment.class.getName(), "TRENDING_BASE_ITEM",
                new Gson().fromJson("{\"channel_list\":[]}", TrendingBean.class));
        RecyclerView list = page.getView().findViewById(com.daltedex.veeu.login.R.id.holder_container);
        assertNotNull(list.getAdapter());
    }

    @Test
    public void pagerGetsTrendingAndEachChannelWithAnId() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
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
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView().findViewById(R.id.viewpagertab));
        ViewPager pager = fragment.getView().findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());

        for (int i = 0; i < 60 && pager.getAdapter().getCount() == 1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("Pets", adapter.getPageTitle(1).toString());

        // The trending page lists the channel under its own name, above its posts.
        View module = fragment.getView().findViewById(R.id.channel_module);
        assertEquals("Pets", ((TextView) module.findViewById(R.id.title)).getText().toString());
    }
}
