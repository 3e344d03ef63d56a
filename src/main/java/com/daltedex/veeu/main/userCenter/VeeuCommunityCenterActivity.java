/*
 * Reuses VeeuOneCenterActivity with a community-center fragment, and shows the floating reward
 * ball while the activity is resumed.
 */
package com.daltedex.veeu.main.userCenter;

import com.daltedex.veeu.main.userCenter.fragment.VeeuCommunityCenterFragment;
import com.daltedex.veeu.main.userCenter.fragment.VeeuOneCenterFragment;

import unnamed.ReminderManager;
import unnamed.PreferenceStore;

public class VeeuCommunityCenterActivity extends VeeuOneCenterActivity {
    @Override
    VeeuOneCenterFragment createFragment() {
        return new VeeuCommunityCenterFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The float switch defaults to true when it has never been stored. On each resume the ball
        // is shown under the key reward_ball with that enabled state, and onPause detaches the
        // same key.
        final boolean bWatchIncomeFloatSwitch = PreferenceStore.getInstance().getBoolean("WATCH_INCOME_FLOAT_SWITCH", true);
        ReminderManager.getInstance().setBallEnabled(bWatchIncomeFloatSwitch, "reward_ball");
        ReminderManager.getInstance().show(this, "reward_ball");
    }

    @Override
    public void onPause() {
        super.onPause();
        ReminderManager.getInstance().detach("reward_ball");
    }
}
