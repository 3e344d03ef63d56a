package com.daltedex.veeu.main.dialog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.daltedex.veeu.network.bean.VeeuPointVipBean;
import com.daltedex.veeu.reward.RewardServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DialogFactory;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class LevelUpDialogActivityTest {

    /** A queued level-up shows the new VIP level in its title; opened without a level it closes. */
    @Test
    public void titleShowsNewLevel() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        DialogFactory.showLevelUpVipDialog(new Gson().fromJson("{\"vip_level\":4}", VeeuPointVipBean.class), host, false);
        Intent opened = RewardServer.showQueuedDialog(host, "vip_bean");
        LevelUpDialogActivity dialog = Robolectric.buildActivity(LevelUpDialogActivity.class, opened).setup().get();
        assertEquals(dialog.getString(R.string.veeu_level_up_title, 4),
                ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());

        assertTrue(Robolectric.setupActivity(LevelUpDialogActivity.class).isFinishing());
    }
}
