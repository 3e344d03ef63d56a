/*
 * The base home tab that ties fragment lifecycle and pager visibility to page start, stop and end.
 * It also listens for a local broadcast that toggles tab-click refresh. onCreate registers the
 * receiver, and onDestroy ends the page and then unregisters it. Two flags, clickToRefreshEnabled
 * and enableClickByFollowing, decide whether a tab click refreshes the feed.
 */
package com.daltedex.veeu.main.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.daltedex.veeu.base.VeeuFragmentTabHost;

import unnamed.ReminderManager;

public abstract class VeeuHomeFragment extends VeeuHomeBaseFragment implements VeeuFragmentTabHost.OnTabClickListener {
    private String fragmentName = "VeeuHomeFragment";
    private boolean clickToRefreshEnabled = true;
    protected boolean enableClickByFollowing;
    private BroadcastReceiver forcedShowReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("INTENT_ACTION_FORCED_SHOW_OPERATION");
        forcedShowReceiver = new ForcedShowReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(forcedShowReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page starts and stops only while the tab is visible to the user, so off-screen tabs
        // resuming in a pager stay idle.
        if (userVisible) {
            pageStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (userVisible) {
            pageStop();
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        ReminderManager.getInstance().recordShown("invite_friend");
        ReminderManager.getInstance().recordShown("invite_friend_me_tab");
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pageEnd();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(forcedShowReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible is updated before pageStart or pageStop runs, so the page and onResume or
        // onPause see the same value.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            pageStart();
        } else {
            pageStop();
        }
    }

    @Override
    public void onTabClick() {
        // Refreshes if either flag is true. With the defaults (true and false), a tab click
        // refreshes.
        if (clickToRefreshEnabled || enableClickByFollowing) {
            startRefresh();
        }
    }

    class ForcedShowReceiver extends BroadcastReceiver {
        private ForcedShowReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("INTENT_ACTION_FORCED_SHOW_OPERATION".equals(intent.getAction())) {
                // A missing extra resets click refresh to true and following refresh to false, so
                // each broadcast sets both flags.
                clickToRefreshEnabled = intent.getBooleanExtra("EXTRA_CLICK_TO_REFRESH_ENABLE", true);
                enableClickByFollowing = intent.getBooleanExtra("EXTRA_ENABLE_CLICK_BY_FOLLOWING", false);
            }
        }
    }
}
