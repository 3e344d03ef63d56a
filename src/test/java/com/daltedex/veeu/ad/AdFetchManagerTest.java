package com.daltedex.veeu.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.AdNativeItem;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AccountSession;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdFetchManagerTest {

    @Test
    public void feedAdSlotWithNoMaterialIsLeftEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        AccountSession.setContext(app);
        FacebookSdk.sdkInitialize(app); // done at start-up; MonitorAssist's logger needs it
        FrameLayout parent = new FrameLayout(app);
        parent.addView(new View(app)); // what the recycled row showed before
        AdUnit unit = new AdUnit(null, 3441);
        unit.setPriorMaterialId(3439);
        AdNativeItem item = new AdNativeItem(unit);
        item.setType(VeeuConstant.FeedsType.FOR_YOU);
        AdFetchManager.showEmbeddedAd(item, new BBaseMaterialViewCompat(app), parent,
                new AdCustomBaseView(R.layout.item_grid_ad_layout), 0, "", "");
        assertEquals(0, parent.getChildCount());
        assertNull(unit.getAd());
        assertNull(unit.getAdView());
    }
}
