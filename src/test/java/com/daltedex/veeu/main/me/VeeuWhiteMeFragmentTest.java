package com.daltedex.veeu.main.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.daltedex.veeu.main.userCenter.VeeuFbFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
    public void aPublishedPostInTheUploadsGridShowsNoUploadState() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestURI().getPath().endsWith("/docs")
                    ? "{\"doc_list\":[{\"doc_id\":\"d1\",\"user_id\":\"u1\",\"content_type\":\"short_video\",\"title\":\"Cat\"}],\"stream_end\":true}"
                    : exchange.getRequestURI().getPath().endsWith("/me") ? "{\"user\":{\"user_id\":\"u1\",\"nickname\":\"Ann\"}}"
                    : "{}").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            com.daltedex.veeu.network.VeeuApiService.buildApiService();
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
            com.daltedex.business.func.noah.eden.Activator.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).onActivated("t1");
            unnamed.FeedsLoginManager.storeUserInfo(new com.google.gson.Gson().fromJson(
                    "{\"user\":{\"user_id\":\"u1\",\"nickname\":\"Ann\"}}", com.daltedex.veeu.network.bean.VeeuUserBean.class));
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            VeeuWhiteMeFragment me = new VeeuWhiteMeFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
            android.widget.TextView state = null;
            for (int i = 0; i < 100 && state == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                state = me.getView().findViewById(R.id.tv_upload_state);
            }
            assertEquals(false, state.isShown());
        } finally {
            com.daltedex.veeu.network.VeeuApiService.clearCaches();
            System.clearProperty("veeu.api.host");
            com.daltedex.veeu.network.VeeuApiService.buildApiService();
            server.stop(0);
        }
    }
}
