package com.daltedex.veeu.main.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltedex.veeu.reward.RewardServer;
import com.daltedex.veeu.reward.gamecenter.GameCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CheckInDialogManager;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class RedeemActivityTest {
    private RewardServer server;

    @Before
    public void setUp() throws Exception {
        server = new RewardServer();
        // Holds 300 coins. The first prize (100) is affordable and the second (1000) is not.
        server.replies.put("GET /v1.0/incentive/prizes", "{\"total_points\":300,\"prizes\":["
                + "{\"display_name\":\"$1\",\"redeem_point\":100},{\"display_name\":\"$10\",\"redeem_point\":1000}]}");
    }

    @After
    public void tearDown() {
        // Stopped after every test so one test's replies and port never reach the next.
        server.stop();
    }

    /** Reached from the check-in's redeem link: a prize above the 300 coins held gives a toast and no account dialog. */
    @Test
    public void prizeAboveCoinsIsRefused() throws Exception {
        GameCenterActivity host = Robolectric.setupActivity(GameCenterActivity.class);
        shadowOf(host.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        CheckInDialogManager.getInstance().goToRedeem(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(RedeemActivity.class.getName(),
                host.getPackageManager().resolveActivity(opened, 0).activityInfo.name);

        RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class, opened).setup().get();
        LinearLayout prizes = redeem.findViewById(R.id.redeem_prize_container);
        // Prizes arrive from the server asynchronously, so this waits for rows before the totals
        // are read.
        RewardServer.await(() -> prizes.getChildCount() > 0);
        assertEquals("300", ((TextView) redeem.findViewById(R.id.redeem_total_coins)).getText().toString());
        assertEquals(2, prizes.getChildCount());

        // Index 1 is the 1000-coin prize, 700 more than held.
        prizes.getChildAt(1).performClick();
        redeem.findViewById(R.id.redeem_btn).performClick();
        assertEquals(redeem.getString(R.string.veeu_redeem_not_enough), RewardServer.toastText());
        // The refusal comes before any account dialog, so none was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
