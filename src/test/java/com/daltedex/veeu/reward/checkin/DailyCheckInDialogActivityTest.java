package com.daltedex.veeu.reward.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.daltedex.veeu.network.bean.CheckInInfo;
import com.daltedex.veeu.reward.RewardServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CheckInDialogManager;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class DailyCheckInDialogActivityTest {
    private RewardServer server;

    @Before
    public void setUp() throws Exception {
        server = new RewardServer();
        // 7 total days − 1 checked = 6 remaining. Today's reward is named "+50".
        server.replies.put("POST /v1.0/incentive/checkin", "{\"total_days\":7,\"checked_days\":1,\"remaining_days\":6,"
                + "\"today_reward\":{\"type\":\"coins\",\"name\":\"+50\"},\"reward_result\":{\"type\":\"coins\",\"points\":50}}");
    }

    @After
    public void tearDown() {
        server.stop();
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
    }

    /** The day's check-in fetched from the server shows today's reward; with no check-in info the dialog closes. */
    @Test
    public void dialogShowsTodayRewardOrFinishesWithoutInfo() throws Exception {
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
        // The stored last check-in date is overwritten before the daily request.
        PreferenceStore.getInstance().putString("key_check_in_last_date", "");
        Activity host = Robolectric.setupActivity(Activity.class);
        CheckInDialogManager.getInstance().requestDailyCheckIn(host);
        // The dialog reads its data from the CheckInDialogManager singleton, so the fetch must
        // finish first.
        RewardServer.await(() -> CheckInDialogManager.getInstance().getCheckInInfo() != null);

        DailyCheckInDialogActivity dialog = Robolectric.setupActivity(DailyCheckInDialogActivity.class);
        assertFalse(dialog.isFinishing());
        assertEquals("+50", dialog.tvCheckInTodayRewardMidName.getText().toString());

        // With the info cleared, a new dialog finishes during setup.
        CheckInDialogManager.getInstance().reset();
        assertTrue(Robolectric.setupActivity(DailyCheckInDialogActivity.class).isFinishing());
    }

    /** The seven-day dialog opens on a check-in whose reward list is empty. */
    @Test
    public void sevenDayDialogOpensWithNoRewards() {
        // An empty reward_list must not close the seven-day dialog.
        CheckInDialogManager.getInstance().setCheckInInfo(new Gson().fromJson("{\"total_days\":7,\"reward_list\":[]}", CheckInInfo.class));
        assertFalse(Robolectric.setupActivity(SevenDailyCheckInDialogActivity.class).isFinishing());
        // Clears the singleton so later tests start with no check-in info.
        CheckInDialogManager.getInstance().reset();
    }
}
