package com.daltedex.veeu.main.dialog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.daltedex.veeu.main.redeem.RedeemActivity;
import com.daltedex.veeu.network.bean.VeeuPointVipBean;
import com.daltedex.veeu.reward.RewardServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DialogFactory;
import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class LevelUpDialogActivityTest {

    /** A queued level-up shows the new VIP level in its title; opened without a level it closes. */
    @Test
    public void titleShowsNewLevel() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The level-up is queued rather than started; showQueuedDialog returns the intent that
        // opens it.
        DialogFactory.showLevelUpVipDialog(new Gson().fromJson("{\"vip_level\":4}", VeeuPointVipBean.class), host, false);
        Intent opened = RewardServer.showQueuedDialog(host, "vip_bean");
        LevelUpDialogActivity dialog = Robolectric.buildActivity(LevelUpDialogActivity.class, opened).setup().get();
        assertEquals(dialog.getString(R.string.veeu_level_up_title, 4),
                ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());

        // Opened with no level in its intent, the dialog finishes during setup.
        assertTrue(Robolectric.setupActivity(LevelUpDialogActivity.class).isFinishing());
    }

    /** Claiming the new-user gift pays the coins the server gives; the red packet's redeem opens the redeem page. */
    @Test
    public void giftPaysServerCoinsAndRedPacketOpensRedeem() throws Exception {
        RewardServer server = new RewardServer();
        // The finally stops the server and logs out even when an assertion fails, so later tests
        // don't see a logged-in user.
        try {
            // The 88 reward_point here is what the gift must pay, checked below as the "coins"
            // extra.
            server.replies.put("POST /v1.0/incentive/tasks", "{\"task\":{\"task_type\":\"rookie\",\"task_name\":\"rookie_login_01\",\"reward_point\":88,\"upper_limit_count\":1},"
                    + "\"point\":{\"current_point\":88,\"cumulative_point\":88}}");
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
            VeeuNewUserGiftActivity gift = Robolectric.setupActivity(VeeuNewUserGiftActivity.class);
            gift.findViewById(R.id.tv_update).performClick();
            // The claim tap closes the gift page.
            assertTrue(gift.isFinishing());
            assertEquals(88, RewardServer.showQueuedDialog(gift, "coins").getIntExtra("coins", 0));
        } finally {
            server.stop();
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
        }
        // This runs after the server has stopped; opening the redeem page needs no server.
        GreetingRedpacketDialogActivity packet = Robolectric.setupActivity(GreetingRedpacketDialogActivity.class);
        packet.findViewById(R.id.tv_update).performClick();
        assertEquals(RedeemActivity.class.getName(), packet.getPackageManager()
                .resolveActivity(shadowOf(packet).getNextStartedActivity(), 0).activityInfo.name);
    }
}
