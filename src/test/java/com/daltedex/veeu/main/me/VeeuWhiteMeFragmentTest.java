package com.daltedex.veeu.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.main.userCenter.VeeuFbFriendsActivity;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterSegmentedPickFragment;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterUploadFragment;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.google.gson.Gson;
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
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class VeeuWhiteMeFragmentTest {

    /** An earlier test's click can leave butterknife's shared debounce switched off. */
    @org.junit.Before
    public void enableClicksAgain() {
        org.robolectric.util.ReflectionHelpers.setStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void showsItsTabsAndEditProfileOpensTheEditRoute() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VeeuWhiteMeFragment me = new VeeuWhiteMeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(3, me.tabLayout.getTabCount());

        me.getView().findViewById(R.id.editProfile).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Uri.parse("veeu://www.veeu.com/page/edit_profile"), next.getData());
        assertEquals(EditProfileActivity.class.getName(),
                host.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void findFriendsOpensTheFriendsPageWhichShowsTheHintForANonFacebookAccount() {
        PreferenceStore.getInstance().putString("THIRD_PARTY_TYPE", "com.daltedex.oauth2.google");
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            VeeuWhiteMeFragment me = new VeeuWhiteMeFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
            me.getView().findViewById(R.id.setting_icon).performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(VeeuFbFriendsActivity.class.getName(),
                    host.getPackageManager().resolveActivity(next, 0).activityInfo.name);
            VeeuFbFriendsActivity friends = Robolectric.buildActivity(VeeuFbFriendsActivity.class, next).setup().get();
            assertEquals(View.VISIBLE, friends.findViewById(R.id.empty_hint).getVisibility());
            assertEquals(View.GONE, friends.findViewById(R.id.recycler_view).getVisibility());
        } finally {
            PreferenceStore.getInstance().remove("THIRD_PARTY_TYPE");
        }
    }

    @Test
    public void ownPicksShowUnderTheHistoryTitleAndNoUploadsShowTheUploadButton() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith("/docs/picks")
                    ? "{\"doc_list\":[{\"doc_id\":\"d1\",\"user_id\":\"u2\",\"content_type\":\"short_video\"}],\"stream_end\":true}"
                    : path.endsWith("/me") ? "{\"user\":{\"user_id\":\"u9\",\"nickname\":\"Ann\"}}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            VeeuApiService.buildApiService();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
            Activator.getInstance(RuntimeEnvironment.getApplication()).onActivated("t1");
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
            PostInfoCache.getInstance().setUserInfo(new Gson().fromJson("{\"user\":{\"user_id\":\"u9\"}}", HostUserInfo.class));
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VeeuWhiteMeFragment()).commitNow();
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            View picks = null;
            View uploads = null;
            for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
                picks = fragment instanceof UserCenterSegmentedPickFragment ? fragment.getView() : picks;
                uploads = fragment instanceof UserCenterUploadFragment ? fragment.getView() : uploads;
            }
            View upload = uploads.findViewById(R.id.me_btn_retry);
            assertTrue(upload.isShown());
            assertEquals(host.getString(R.string.str_upload_videos), ((TextView) ((ViewGroup) upload).getChildAt(0)).getText().toString());
            TextView history = picks.findViewById(R.id.tv_history_title);
            assertTrue(history.isShown());
            assertEquals(host.getString(R.string.daily_list_history), history.getText().toString());
            assertFalse(picks.findViewById(R.id.user_center_active_number).isShown());
        } finally {
            VeeuApiService.clearCaches();
            System.clearProperty("veeu.api.host");
            VeeuApiService.buildApiService();
            server.stop(0);
        }
    }
}
