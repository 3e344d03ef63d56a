package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferenceStoreTest {

    @Test
    public void putWritesFeedsPreferenceByTypeAndNullRemoves() {
        Application app = RuntimeEnvironment.getApplication();
        AccountSession.setContext(app);
        PreferenceStore store = PreferenceStore.getInstance();
        ReflectionHelpers.setField(store, "prefs", null); // drop an earlier test's file
        store.put("n", 5);
        store.put("on", true);
        store.put("userId", "u1");
        // Writes by put land in the "feeds_preference" file.
        SharedPreferences file = app.getSharedPreferences("feeds_preference", Context.MODE_PRIVATE);
        assertEquals(5, file.getInt("n", 0));
        assertTrue(file.getBoolean("on", false));
        assertEquals("u1", store.getUserId());

        // A null value removes the key: getUserId then returns "", and get returns the default it
        // is given.
        store.put("userId", null);
        assertFalse(file.contains("userId"));
        assertEquals("", store.getUserId());
        assertEquals("d", store.get("userId", "d"));
    }
}
