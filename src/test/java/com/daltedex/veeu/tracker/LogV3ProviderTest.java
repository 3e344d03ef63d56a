package com.daltedex.veeu.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltedex.veeu.tracker.provider.base.ActionInfoProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LogV3ProviderTest {

    /** Plain text and number params given with an action are kept in the collected event. */
    @Test
    public void plainExtendParamsAreKeptInTheCollectedEvent() throws Exception {
        JSONObject[] collected = new JSONObject[1];
        CountDownLatch done = new CountDownLatch(1);
        LogV3Provider.getIns().smartLogCollect(new ActionInfoProvider(null).putParams("tab", "hot").putParams("index", 2),
                "feed_page", "grid", "home", 7L, (object, ts) -> {
                    collected[0] = object;
                    done.countDown();
                });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("hot", collected[0].optString("tab"));
        assertEquals(2, collected[0].optInt("index"));
    }
}
