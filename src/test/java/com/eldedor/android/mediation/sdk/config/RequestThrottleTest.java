package com.eldedor.android.mediation.sdk.config;

import static org.junit.Assert.assertEquals;

import com.eldedor.android.mediation.api.IMaterialSettings;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestThrottleTest {
    private static final int ID = 3263;
    private final Map<String, Object> store = new HashMap<>();
    /**
     * The throttle reads its request count and last request time from this map.
     */
    private final RequestThrottle throttle = new RequestThrottle(fake(IMaterialSettings.class, store));

    /** An interface whose setX(id, v) stores what getX(id) returns; other values are 0 or null. */
    static <T> T fake(Class<T> type, Map<String, Object> store) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // The key is the method name without its first three letters, plus the first argument:
            // setFunctionConfigRequestTimes(3263, 4) stores under
            // "FunctionConfigRequestTimes3263".
            String key = m.getName().substring(3) + (a == null ? "" : a[0]);
            if (m.getName().startsWith("set")) {
                store.put(key, a[1]);
                return null;
            }
            Object v = store.get(key);
            Class<?> r = m.getReturnType();
            // A proxy must not return null for a primitive return type, so unset primitives read
            // as 0 or false.
            return v != null ? v : r == int.class ? 0 : r == long.class ? 0L : r == boolean.class ? false : null;
        }));
    }

    @Before
    public void online() {
        // Each test starts with the network check forced to succeed; the After method resets these
        // static flags.
        RequestThrottle.sForcedAvailable = true;
        RequestThrottle.sForcedResult = true;
    }

    @After
    public void reset() {
        RequestThrottle.sForcedAvailable = false;
        RequestThrottle.sForcedResult = false;
    }

    private boolean askAfter(int requestTimes, long minutesAgo) {
        store.put("FunctionConfigRequestTimes" + ID, requestTimes);
        store.put("FunctionConfigLastRequestTime" + ID, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutesAgo));
        return throttle.shouldRequest(ID);
    }

    @Test
    public void firstRequestGoesAtOnceButNotWithoutNetwork() {
        assertEquals(true, askAfter(0, 0));
        RequestThrottle.sForcedResult = false;
        assertEquals(false, askAfter(0, 0));
    }

    @Test
    public void failedRequestsWaitFiveOrTwentyMinutesOrAnHourByTheirCountModSeven() {
        // Pairs of {failed count, wait in minutes}. 7 mod 7 = 0 waits 60, and 13 mod 7 = 6 waits
        // 20 like 4. Each count is refused one minute short and allowed at exactly its wait.
        int[][] waits = {{3, 5}, {4, 20}, {7, 60}, {13, 20}};
        for (int[] w : waits) {
            assertEquals("times " + w[0], false, askAfter(w[0], w[1] - 1));
            assertEquals("times " + w[0], true, askAfter(w[0], w[1]));
        }
    }
}
