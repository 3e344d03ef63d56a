package com.daltedex.veeu.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.business.bbase;
import com.daltedex.business.func.hades.HadesManager;
import com.daltedex.business.func.hades.HadesManagerImpl;
import com.daltedex.veeu.main.VeeuScreenActivity;
import com.daltedex.veeu.reward.RewardServer;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AdFetchManagerTest {

    /**
     * followed_by_ad marks the post that an ad slot follows.
     */
    private static String doc(String id, String title, boolean ad) {
        return "{\"doc_id\":\"" + id + "\",\"content_type\":\"short_video\",\"title\":\"" + title + "\",\"video_url\":\"http://127.0.0.1/"
                + id + ".mp4\",\"status\":1,\"followed_by_ad\":" + ad + "}";
    }

    /**
     * The For You feed puts an ad slot after the post the server marks. The slot asks the ad
     * manager through the app's material provider; the mediation stand-in answers "no fill"
     * through the slot's failure callback, the slot stays empty and the next post still shows.
     */
    @Test
    public void feedAdSlotWithNoAdStaysEmpty() throws Exception {
        // Drop preferences cached from an earlier test.
        ReflectionHelpers.setField(PreferenceStore.getInstance(), "prefs", null);
        // The server answers from its replies map, keyed by method and path.
        RewardServer server = new RewardServer();
        // Register and keep the real manager. The proxy forwards every call to it, and the finally
        // puts it back.
        HadesManagerImpl.registerInstance();
        HadesManager hades = bbase.hades();
        // Records what the app asks of the ad manager, and how each load comes back.
        List<String> calls = new CopyOnWriteArrayList<>();
        bbase.Ext.setHadesManager((HadesManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{HadesManager.class}, (p, m, args) -> {
            calls.add(m.getName() + " " + (args == null ? "" : args[0]));
            // A callback in the second argument is wrapped, so the recorded order shows how each
            // load ended before the slot hears of it.
            if (args != null && args.length == 2 && args[1] instanceof LoadMaterialCallBack) {
                LoadMaterialCallBack slot = (LoadMaterialCallBack) args[1];
                args[1] = new LoadMaterialCallBack() {
                    public void onFinished() {
                        calls.add("finished");
                        slot.onFinished();
                    }

                    public void onFailed() {
                        calls.add("failed");
                        slot.onFailed();
                    }
                };
            }
            // args now holds the wrapper, so the real manager reports through it.
            return m.invoke(hades, args);
        }));
        server.replies.put("GET /v1.0/docs", "{\"doc_list\":[" + doc("a1", "Cats", true) + "," + doc("a2", "Dogs", false) + "]}");
        try {
            VeeuScreenActivity activity = Robolectric.buildActivity(VeeuScreenActivity.class).setup().get();
            // The feed loads asynchronously, so wait until the slot is in the list.
            RewardServer.await(() -> activity.findViewById(R.id.adview_frame) != null);
            ViewGroup slot = activity.findViewById(R.id.adview_frame);
            assertEquals(0, slot.getChildCount());
            // With no fill, the slot holds no child and takes no height.
            assertEquals(0, slot.getHeight());
            RecyclerView list = (RecyclerView) slot.getParent();
            TextView next = list.getChildAt(list.indexOfChild(slot) + 1).findViewById(R.id.tv_video_title);
            assertEquals("Dogs", next.getText().toString());
            // The slot's calls must follow in this order: fetch, cache check, request, then the
            // failure callback.
            int i = calls.indexOf("fetchEmbeddedMaterial 3441");
            assertTrue(calls.toString(), i >= 0);
            assertEquals(Arrays.asList("fetchEmbeddedMaterial 3441", "hasCache 3441", "requestMaterialBySourceName 3441", "failed"),
                    calls.subList(i, i + 4));
        } finally {
            // Restore the real manager even when an assertion fails.
            bbase.Ext.setHadesManager(hades);
            server.stop();
        }
    }
}
