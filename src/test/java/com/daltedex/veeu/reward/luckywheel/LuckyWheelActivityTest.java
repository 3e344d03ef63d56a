package com.daltedex.veeu.reward.luckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.daltedex.veeu.reward.RewardServer;
import com.daltedex.veeu.reward.gamecenter.GameCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class LuckyWheelActivityTest {
    private RewardServer server;

    @Before
    public void setUp() throws Exception {
        server = new RewardServer();
        server.replies.put("GET /v1.0/incentive/task/big_wheel_01", "{\"task_name\":\"big_wheel_01\",\"extra\":{\"big_wheel\":"
                + "{\"bet_limit\":1000,\"total_point\":50,\"bet_step\":100,\"vip_level\":2,\"max_multiplier\":5,"
                + "\"not_enough_alert\":\"Not enough\",\"spots\":[{\"display\":\"x1\",\"name\":\"a\"}]}}}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opened from the game center; a bet beyond the 50 coins held is refused and never spins. */
    @Test
    public void wheelFromGameCenterRefusesBetBeyondCoins() throws Exception {
        GameCenterActivity center = Robolectric.setupActivity(GameCenterActivity.class);
        center.findViewById(R.id.game_item_lucky_wheel).performClick();
        Intent opened = shadowOf(center).getNextStartedActivity();
        assertEquals(LuckyWheelActivity.class.getName(), opened.getComponent().getClassName());

        LuckyWheelActivity wheel = Robolectric.buildActivity(LuckyWheelActivity.class, opened).setup().get();
        RewardServer.await(() -> wheel.mTotalCoinsText.getText().length() > 0);
        assertEquals("50", wheel.mTotalCoinsText.getText().toString());
        assertEquals("100", wheel.mCoinsSelectText.getText().toString());

        wheel.mPlusBtn.performClick();
        assertEquals("Not enough", RewardServer.toastText());
        assertEquals("100", wheel.mCoinsSelectText.getText().toString());

        ShadowToast.reset();
        wheel.mGoBtn.performClick();
        assertEquals("Not enough", RewardServer.toastText());
        assertEquals(View.GONE, wheel.mMinusCoinsLabelTv.getVisibility());

        wheel.exit();
        assertTrue(wheel.isFinishing());
    }

    /** A wheel inflated without luckyWheelItemCount has the layout's eight sectors; the pointer at 270 degrees is on the seventh. */
    @Test
    public void wheelWithoutItemCountHasEightSectors() {
        LuckyWheel wheel = new LuckyWheel(RuntimeEnvironment.getApplication());
        wheel.setRotate(0);
        assertEquals(6, wheel.getCurrentSectorIndex());
    }
}
