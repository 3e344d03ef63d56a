package com.daltedex.veeu.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.main.userCenter.cover.SelectCoverActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.User;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @Test
    public void veeuIdRowOpensTheIdEditorWhichRefusesATooShortId() {
        // Marked editable, so the id row leads to the id editor.
        User user = new User();
        user.setVeeu_id("veeu_old");
        user.setCan_edit_veeu_id(true);
        HostUserInfo host = new HostUserInfo();
        host.setUser(user);
        // The page reads the signed-in user from this shared cache. The finally block clears it
        // and signs out so later tests start fresh.
        PostInfoCache.getInstance().setUserInfo(host);
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
        try {
            // Opened by its deep link, as the Me page opens it.
            Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("veeu://www.veeu.com/page/edit_profile"));
            EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, route).setup().get();
            profile.findViewById(R.id.edit_veeu_id).performClick();
            Intent idRoute = shadowOf(profile).getNextStartedActivity();
            // Resolved through the package manager because the route need not name a class.
            assertEquals(EditVeeuIdActivity.class.getName(),
                    profile.getPackageManager().resolveActivity(idRoute, 0).activityInfo.name);
            // The current id goes along so the editor starts from it.
            assertEquals("veeu_old", idRoute.getStringExtra("EXTRA_ORIGIN_TEXT"));

            EditVeeuIdActivity edit = Robolectric.buildActivity(EditVeeuIdActivity.class, idRoute).setup().get();
            // Two characters is too short for an id.
            edit.input.setText("ab");
            edit.findViewById(R.id.tv_save).performClick();
            assertTrue(ShadowToast.showedCustomToast(edit.getString(R.string.edit_veeu_id_invalid), R.id.toast_text));
            // A valid id brings up a confirm dialog, so no dialog means the id was refused before
            // that step.
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
            PostInfoCache.getInstance().setUserInfo(null);
        }
    }

    /**
     * Polls up to 200 × 50 ms = 10 s until the server has seen count edits. It then idles once
     * more so the main thread handles the last reply.
     */
    private static void waitFor(List<String> edits, int count) throws InterruptedException {
        for (int i = 0; i < 200 && edits.size() < count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void profileCoverAndIdEditsSendTheSignedInToken() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> edits = new CopyOnWriteArrayList<>();
        server.createContext("/", exchange -> {
            // Only PATCH requests count as edits; each records its query string, which holds the
            // token.
            if ("PATCH".equals(exchange.getRequestMethod())) {
                edits.add(exchange.getRequestURI().getQuery());
            }
            // The templates path answers one cover picture so the cover list has a row to pick;
            // every other path answers {}.
            byte[] body = (exchange.getRequestURI().getPath().endsWith("/templates")
                    ? "{\"cover_picture\":[\"http://127.0.0.1/c1.jpg\"]}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        User user = new User();
        HostUserInfo host = new HostUserInfo();
        host.setUser(user);
        PostInfoCache.getInstance().setUserInfo(host);
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
        try {
            VeeuApiService.buildApiService();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
            Activator.getInstance(RuntimeEnvironment.getApplication()).onActivated("t1");
            Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("veeu://www.veeu.com/page/edit_profile"));
            EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, route).setup().get();
            // Picking a gender in the dialog sends the first PATCH.
            profile.findViewById(R.id.edit_gender).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_gender_male).performClick();
            waitFor(edits, 1);

            // Opened straight with the old id this time, not through the profile row.
            EditVeeuIdActivity edit = Robolectric.buildActivity(EditVeeuIdActivity.class,
                    new Intent().putExtra("EXTRA_ORIGIN_TEXT", "veeu_old")).setup().get();
            edit.input.setText("veeu_new");
            edit.findViewById(R.id.tv_save).performClick();
            // A valid id asks for confirmation, and only the confirm sends the edit.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_veeu_id_confirm).performClick();
            waitFor(edits, 2);

            SelectCoverActivity cover = Robolectric.buildActivity(SelectCoverActivity.class).setup().get();
            RecyclerView covers = cover.findViewById(R.id.rv_covers);
            // The covers load from the server; wait up to 10 s for the first row.
            for (int i = 0; i < 200 && covers.getChildCount() == 0; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            covers.getChildAt(0).performClick();
            cover.findViewById(R.id.tv_save_cover).performClick();
            waitFor(edits, 3);
            // Gender, id and cover edits each carry the token given to onActivated.
            assertEquals(Arrays.asList("access_token=t1", "access_token=t1", "access_token=t1"), edits);
        } finally {
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
            PostInfoCache.getInstance().setUserInfo(null);
            System.clearProperty("veeu.api.host");
            VeeuApiService.buildApiService();
            server.stop(0);
        }
    }
}
