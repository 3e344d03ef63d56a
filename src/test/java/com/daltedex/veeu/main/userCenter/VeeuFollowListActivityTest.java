package com.daltedex.veeu.main.userCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.veeu.network.VeeuApiService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class VeeuFollowListActivityTest {

    @Test
    public void followerRouteOpensTheListAndNotLoginShowsTheEmptyHint() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // "not_login" is passed in as the user id. The list is expected to load nothing for it.
        VeeuIntentMaker.openFollowerList(caller, "not_login");
        Intent route = shadowOf(caller).getNextStartedActivity();
        assertEquals(VeeuFollowListActivity.class.getName(),
                caller.getPackageManager().resolveActivity(route, 0).activityInfo.name);

        VeeuFollowListActivity list = Robolectric.buildActivity(VeeuFollowListActivity.class, route).setup().get();
        assertEquals(list.getString(R.string.user_center_followers),
                ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        // The empty hint shows while the adapter has zero rows.
        assertEquals(0, list.list.getAdapter().getItemCount());
    }

    @Test
    public void aFollowTapInTheListShowsFollowing() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only /fans returns data: one follower u2 who is not yet followed. The follow request
            // itself gets "{}".
            byte[] body = (exchange.getRequestURI().getPath().endsWith("/fans")
                    ? "{\"fans\":[{\"user\":{\"user_id\":\"u2\",\"nickname\":\"Ben\"},\"is_follow\":false}]}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        // Everything after the server starts runs inside try, so the property and the server are
        // always cleaned up.
        try {
            VeeuApiService.buildApiService();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
            Activator.getInstance(RuntimeEnvironment.getApplication()).onActivated("t1");
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            VeeuIntentMaker.openFollowerList(caller, "u1");
            VeeuFollowListActivity list = Robolectric.buildActivity(VeeuFollowListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
            // Waits up to 100 × 20 ms = 2 s for the first row to bind, stopping as soon as it
            // does.
            for (int i = 0; i < 100 && list.list.getChildCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // follow_btn is a compound view. The tap has to land on its inner root_view.
            View button = list.list.getChildAt(0).findViewById(R.id.follow_btn);
            button.findViewById(R.id.root_view).performClick();
            TextView on = button.findViewById(R.id.tv_on);
            // After the tap, the following label shows and the loading spinner is gone.
            assertTrue(on.isShown());
            assertEquals(list.getString(R.string.vee_following), on.getText().toString());
            assertFalse(button.findViewById(R.id.loading_icon).isShown());
            // Scrolling the row away and back binds it again from the list data.
            list.list.getAdapter().notifyDataSetChanged();
            // A fixed 10 × 20 ms = 200 ms lets the rebind run before the check.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // The rebound row still shows following, so the tap changed the list data and not only
            // the view.
            assertTrue(list.list.getChildAt(0).findViewById(R.id.follow_btn).findViewById(R.id.tv_on).isShown());
        } finally {
            VeeuApiService.clearCaches();
            System.clearProperty("veeu.api.host");
            VeeuApiService.buildApiService();
            server.stop(0);
        }
    }
}
