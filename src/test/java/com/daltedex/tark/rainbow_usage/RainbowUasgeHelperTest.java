package com.daltedex.tark.rainbow_usage;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RainbowUasgeHelperTest {

    @Test
    public void adEventsReachTheAssistOnlyAfterInitWithTheirAdSpace() {
        List<Map<String, Object>> got = new ArrayList<>();
        RainbowUasgeHelper helper = RainbowUasgeHelper.getInstance();
        // With no assist set, the click before init goes nowhere and does not throw. Only the
        // click after init is recorded.
        RainbowUasgeHelper.sRainbowUsageAssist = null;
        helper.recordAdClick(3, null);
        helper.init((action, values) -> {
            values.put("action", action);
            got.add(values);
        });
        helper.recordAdClick(3, Collections.singletonMap("pos", "feed"));
        Map<String, Object> expected = new HashMap<>();
        expected.put("action", "AD_CLICK");
        expected.put("pos", "feed");
        // The helper adds the ad space under "adspace" to the caller's values, next to the action.
        expected.put("adspace", 3);
        assertEquals(Collections.singletonList(expected), got);
    }
}
