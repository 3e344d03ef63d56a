package com.daltedex.business.func.noah.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.daltedex.business.bbase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UsageDataCollectorTest {

    @Test
    public void recordCarriesTheSharedContextAndABadEventNameIsRefused() {
        Map<String, Object> values = new HashMap<>();
        values.put("k", "v");
        // record adds the shared context to the caller's own map, which is why values is checked
        // afterwards.
        bbase.usage().record("/B/TEST_EVENT", values);
        assertTrue(values.keySet().containsAll(Arrays.asList("b_token", "page_sid", "app_version",
                "record_uuid", "timestamp", "timezone", "correcttime")));
        assertEquals(bbase.tracer().getAppSessionId(), values.get("app_sid"));
        assertEquals("v", values.get("k"));

        try {
            // A space in the event name is refused with an exception.
            bbase.usage().record("/B/BAD EVENT", "1");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        bbase.usage().recordByType("bad type", "/B/TEST_EVENT", "1"); // reported, not thrown
    }
}
