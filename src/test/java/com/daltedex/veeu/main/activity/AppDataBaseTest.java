package com.daltedex.veeu.main.activity;

import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.LiveData;

import com.daltedex.veeu.network.bean.ActivityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityRepository;

/**
 * Activities saved through ActivityRepository into the Room table and read back newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataBaseTest {

    private static ActivityBean bean(String id, long time) {
        ActivityBean bean = new ActivityBean();
        bean.setActivity_id(id);
        bean.setTime(time);
        return bean;
    }

    @Test
    public void latestActivitiesComeNewestFirst() throws Exception {
        ActivityRepository repository = new ActivityRepository(RuntimeEnvironment.getApplication());
        repository.saveActivities(Arrays.asList(bean("a", 1), bean("b", 3), bean("c", 2)));

        // The limit of 2 keeps the two newest by time: "b" (3) then "c" (2); "a" (1) is dropped.
        LiveData<List<ActivityBean>> latest = repository.queryActivities(2);
        // A Room LiveData query only runs while something observes it, so this empty observer is
        // what starts the read.
        latest.observeForever(list -> { });
        // Wait up to 100 × 50 ms = 5 s for both rows. The result is posted to the main looper, so
        // the looper must be idled each round.
        for (int i = 0; i < 100 && (latest.getValue() == null || latest.getValue().size() < 2); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        List<String> ids = new ArrayList<>();
        for (ActivityBean bean : latest.getValue()) {
            ids.add(bean.getActivity_id());
        }
        assertEquals(Arrays.asList("b", "c"), ids);
    }
}
