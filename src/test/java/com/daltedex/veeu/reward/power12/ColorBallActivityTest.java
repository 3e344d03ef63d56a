package com.daltedex.veeu.reward.power12;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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

import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class ColorBallActivityTest {
    private RewardServer server;

    @Before
    public void setUp() throws Exception {
        server = new RewardServer();
        // Coins 15, min bet 10, step 10: one ball costs 10, two cost 20, which is more than the
        // coins.
        server.replies.put("GET /v1.0/game/power12", "{\"vip_level\":1,\"total_points\":15,\"current\":{\"lotto_id\":3,"
                + "\"lotto_countdown\":60000,\"min_bet_points\":10,\"max_bet_points\":100,\"bet_step_points\":10}}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opened from the game center: each ball picked adds the stake to the cost; a cost above the 15 coins is refused. */
    @Test
    public void ballsSetCostAndCostAboveCoinsIsRefused() throws Exception {
        GameCenterActivity center = Robolectric.setupActivity(GameCenterActivity.class);
        center.findViewById(R.id.game_item_color_ball).performClick();
        Intent opened = shadowOf(center).getNextStartedActivity();
        assertEquals(ColorBallActivity.class.getName(), opened.getComponent().getClassName());

        ColorBallActivity game = Robolectric.buildActivity(ColorBallActivity.class, opened).setup().get();
        // The coins are filled in only after the game reply arrives, so wait for the text first.
        RewardServer.await(() -> game.mCurrentRemainCoins.getText().length() > 0);
        assertEquals("15", game.mCurrentRemainCoins.getText().toString());

        // Each picked ball adds the 10-point minimum: 10 after one ball, 20 after two.
        game.mTableRow0.getChildAt(0).performClick();
        assertEquals("10", game.mTotalCost.getText().toString());
        game.mTableRow0.getChildAt(1).performClick();
        assertEquals("20", game.mTotalCost.getText().toString());

        // The 20 cost is more than the 15 coins, so the bet is refused with the not-enough
        // message.
        game.mPlaceBet.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.veeu_lucky_wheel_not_enough),
                ((TextView) dialog.findViewById(R.id.tv_bet_result_detail)).getText().toString());

        // Tapping a picked ball again unpicks it, and the cost drops back from 20 to 10.
        game.mTableRow0.getChildAt(1).performClick();
        assertEquals("10", game.mTotalCost.getText().toString());
    }
}
