package com.daltedex.veeu.reward.power12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.daltedex.veeu.reward.RewardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorBallBetAnnounceResultActivityTest {
    private RewardServer server;

    @Before
    public void setUp() throws Exception {
        server = new RewardServer();
        // Past round 2 drew "7"; 10 points on each of two objects makes a cost of 20, and it won
        // 120.
        server.replies.put("GET /v1.0/game/power12", "{\"total_points\":15,\"current\":{\"lotto_id\":3,\"min_bet_points\":10},"
                + "\"past\":{\"lotto_id\":2,\"lotto_result\":\"7\",\"bet_points\":10,\"bet_objects\":[\"7\",\"even\"],\"won_points\":120}}");
        // An empty body is enough; the test only checks that this request was sent.
        server.replies.put("POST /v1.0/game/power12/redemption", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A drawn round the player has not seen opens its result: number, winnings, what the bet cost (10 on each of two picks), and the seen mark sent; no round closes it. */
    @Test
    public void pastRoundShowsDrawAndWinnings() throws Exception {
        ColorBallActivity game = Robolectric.setupActivity(ColorBallActivity.class);
        Intent[] opened = new Intent[1];
        // The game opens the result screen itself once the reply is parsed, so poll until an
        // activity is started.
        RewardServer.await(() -> (opened[0] = shadowOf(game).getNextStartedActivity()) != null);
        ColorBallBetAnnounceResultActivity result =
                Robolectric.buildActivity(ColorBallBetAnnounceResultActivity.class, opened[0]).setup().get();
        assertEquals("7", result.mDrawnBallNumber.getText().toString());
        assertEquals("120", result.mWonCoins.getText().toString());
        assertEquals("20", result.mTotalCost.getText().toString());
        assertEquals(View.VISIBLE, result.mHaveWonLayout.getVisibility());
        // The seen mark is posted off the main thread, so wait for it before asserting.
        RewardServer.await(() -> server.requests.contains("POST /v1.0/game/power12/redemption"));
        assertTrue(server.requests.contains("POST /v1.0/game/power12/redemption"));

        // Opened with no round in its intent, the result screen finishes at once.
        assertTrue(Robolectric.setupActivity(ColorBallBetAnnounceResultActivity.class).isFinishing());
    }
}
