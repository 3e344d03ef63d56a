package com.daltedex.veeu.main.digetst;

import static org.junit.Assert.assertEquals;

import com.daltedex.veeu.feeds.model.NewsFeedsFlow;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.DigestCache;
import veeu.watch.funny.video.vlog.moment.R;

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
        DigestCache.getInstance().saveFeedsFlow(new NewsFeedsFlow(items, false, false, 3), System.currentTimeMillis());

        VeeuDigestActivity activity = Robolectric.buildActivity(VeeuDigestActivity.class).setup().get();
        CenterViewPager banner = activity.findViewById(R.id.digest_banner_recyclerView);
        assertEquals(3, banner.getAdapter().getCount());
    }
}
