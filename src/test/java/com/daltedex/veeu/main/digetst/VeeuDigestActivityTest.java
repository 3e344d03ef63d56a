package com.daltedex.veeu.main.digetst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.daltedex.veeu.feeds.model.NewsFeedsFlow;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.LatestLotteryBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.DigestCache;
import unnamed.LockScreenManager;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * No server: the page reads what the test saves in DigestCache.
 */
@RunWith(RobolectricTestRunner.class)
public class VeeuDigestActivityTest {

    @Test
    public void bannerFillsFromCachedFeeds() {
        ArrayList<FeedsBaseItem> items = new ArrayList<>();
        for (String id : new String[]{"d1", "d2", "d3"}) {
            VeeuPostBean post = new VeeuPostBean();
            post.setDoc_id(id);
            post.setTitle("title " + id);
            items.add(new VeeuVideoItem(post));
        }
        // The feeds are saved stamped with the current time, before the page is built.
        DigestCache.getInstance().saveFeedsFlow(new NewsFeedsFlow(items, false, false, 3), System.currentTimeMillis());

        VeeuDigestActivity activity = Robolectric.buildActivity(VeeuDigestActivity.class).setup().get();
        CenterViewPager banner = activity.findViewById(R.id.digest_banner_recyclerView);
        // One banner page per cached item.
        assertEquals(3, banner.getAdapter().getCount());
    }

    /** A refresh with no latest draw shows the top prize, and the countdown it replaced stops. */
    @Test
    public void aRefreshWithNoLatestDrawStopsTheCountdown() {
        // target_ts is 3 s ahead, so the countdown is running when the page opens.
        DigestCache.getInstance().saveLatestLotto(new Gson().fromJson("{\"latest\":{\"user_ticket\":\"123\",\"target_ts\":"
                + (System.currentTimeMillis() + 3000) + "}}", LatestLotteryBean.class), System.currentTimeMillis());
        VeeuDigestActivity activity = Robolectric.buildActivity(VeeuDigestActivity.class).setup().get();
        // A bean with no latest draw stands in for what a refresh brought back.
        ReflectionHelpers.setField(activity, "lottoBean", new LatestLotteryBean());
        activity.updateLotto();
        // 2 s of looper time is less than the 3 s left, so a countdown still running would keep
        // showing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_lotto_max_coins).getVisibility());
    }

    /** The app's start listens for the screen going off; only with the lock-screen switch on does the digest open. */
    @Test
    public void screenOffOpensTheDigestWhenTheSwitchIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // With the switch not yet on, screen-off starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        LockScreenManager.setLockscreenSwitch(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes what it returns, so the null above cannot hide this
        // start.
        assertEquals(VeeuDigestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
