/*
 * Shows a full-screen list of video stories in a tab and starts or stops its playback as the tab
 * is shown or hidden, or when a local broadcast asks for it. onCreateView binds the parent layout,
 * builds and sizes the StoryListView inside it, registers the broadcast receiver and places the
 * game-center icon. onFragmentVisible resumes playback, re-registers the receiver, updates the
 * reward and reminder floats and attaches the icon. onFragmentInvisible undoes the icon attachment
 * and may pause playback. A pull-to-refresh listener hides the icon while a refresh runs.
 */
package com.daltedex.veeu.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.base.VeeuFragmentTabHost;
import com.daltedex.veeu.main.immersion.view.widget.StoryListView;
import com.daltedex.veeu.reward.gamecenter.GameCenterIconView;

import java.lang.ref.WeakReference;

import unnamed.PreferenceStore;
import unnamed.Logger;
import unnamed.DisplayUtil;
import unnamed.ReminderManager;
import unnamed.GameCenterIconController;
import unnamed.StatusBarHelper;
import unnamed.WatchRewardManager;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuVideoFragment extends VeeuFragment implements VeeuFragmentTabHost.TabRefreshable {

    /**
     * Its context is used to look up the LocalBroadcastManager when registering and when
     * unregistering in onDestroy.
     */
    private View rootView;
    /**
     * Stays null unless initStoryList ran while an activity was attached, so every use checks it
     * first.
     */
    private StoryListView storyList;
    /**
     * Set by ButterKnife.bind in onCreateView; initStoryList adds the story list into it.
     */
    @BindView(R.id.immersive_list_video_decor_view)
    LinearLayout mListParent;
    private GameCenterIconView gameCenterIcon;
    /**
     * Replaced on each registerPlaybackReceiver call, which first unregisters the previous one.
     */
    private PlaybackReceiver playbackReceiver;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment framework attaches the returned view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.tab_immersive,
                null);
        // Must run before initStoryList, which reads mListParent.
        ButterKnife.bind(this, rootView);
        initStoryList();
        registerPlaybackReceiver();
        gameCenterIcon = rootView.findViewById(R.id.gamecenter_entry);
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(getContext());
        // The icon row spans the full width and is 48dp tall, with a top margin equal to the
        // status bar height so it sits just below it; a 72px status bar gives a 72px top margin.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(48F));
        lp.setMargins(0, statusBarHeight, (int) DisplayUtil.dpToPx(10F), 0);
        gameCenterIcon.setLayoutParams(lp);
        return rootView;
    }

    private void registerPlaybackReceiver() {
        // These are the only two actions PlaybackReceiver.onReceive acts on.
        IntentFilter filter = new IntentFilter("ACTION_PAUSE_VIDEO");
        filter.addAction("ACTION_RESUME_VIDEO");
        // drop the receiver registered earlier so only one stays active
        if (playbackReceiver != null) {
            LocalBroadcastManager.getInstance(rootView.getContext())
                    .unregisterReceiver(playbackReceiver);
        }
        // The receiver holds this fragment only weakly, so a registration that outlives the
        // fragment does not keep it reachable.
        playbackReceiver = new PlaybackReceiver(this);
        LocalBroadcastManager.getInstance(rootView.getContext())
                .registerReceiver(playbackReceiver, filter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private boolean isActivityAlive() {
        return getActivity() != null;
    }

    /**
     * Runs each time the tab becomes visible; calling registerPlaybackReceiver again swaps the
     * receiver rather than adding a second one.
     */
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (storyList != null) {
            storyList.resumeVideo();
        }
        registerPlaybackReceiver();

        WatchRewardManager.getInstance().setActive(true);
        ReminderManager.getInstance().detach("invite_friend");
        ReminderManager.getInstance().detach("invite_friend_me_tab");
        // Defaults to true, so the reward ball is shown unless the switch has been stored as
        // false.
        boolean enableReward = PreferenceStore.getInstance().getBoolean("WATCH_INCOME_FLOAT_SWITCH", true);
        ReminderManager.getInstance().setBallEnabled(enableReward, "reward_ball");
        if (enableReward) {
            ReminderManager.getInstance().show(getActivity(), "reward_ball");
        } else {
            ReminderManager.getInstance().detach("reward_ball");
        }
        GameCenterIconController.getInstance().attach(gameCenterIcon);
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Pausing depends on the global flag; when it is false, video keeps playing while this tab
        // is hidden.
        if (storyList != null && VeeuConstant.pauseVideoOnHide) {
            storyList.pauseVideo();
        }
        // Pairs with the attach call in onFragmentVisible.
        GameCenterIconController.getInstance().detach(gameCenterIcon);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters whichever receiver the latest registerPlaybackReceiver call created.
        LocalBroadcastManager.getInstance(rootView.getContext())
                .unregisterReceiver(playbackReceiver);
    }

    @Override
    public void refreshStoryList() {
        if (storyList != null) {
            storyList.reloadStories();
        }
    }

    private void initStoryList() {
        // Without an attached activity no list is built, and storyList stays null.
        Logger.log(VeeuVideoFragment.class, "init ,isAlive = [%s]", isActivityAlive());
        if (isActivityAlive()) {
            mListParent.setVisibility(View.VISIBLE);
            storyList = new StoryListView((VeeuActivity) getActivity());
            storyList.setRefreshHeaderListener(refreshHeaderListener);
            // Clearing first leaves this story list as the parent's only child.
            mListParent.removeAllViews();
            mListParent.addView(storyList);
            View contentView = ((VeeuScreenActivity) getActivity()).getContentView();
            if (contentView != null) {
                // Posted so it runs after the content view's pending layout, once the visible
                // frame can be read; both heights become the frame's bottom edge, so a frame
                // ending at 1794px gives heights of 1794. If the activity has gone by then, the
                // cached display height is used instead.
                contentView.post(() -> {
                    if (isActivityAlive()) {
                        Rect r = new Rect();
                        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        mListParent.getLayoutParams().height = r.bottom;
                        storyList.getLayoutParams().height = r.bottom;
                    } else {
                        mListParent.getLayoutParams().height = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                        storyList.getLayoutParams().height = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                    }
                });
            } else {
                // With no content view, the cached full display height is applied right away.
                mListParent.getLayoutParams().height = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                storyList.getLayoutParams().height = DisplayUtil.getCachedDisplayMetrics().heightPixels;
            }
        }
    }

    /**
     * Hides the game-center icon while a pull-to-refresh runs and shows it again when the refresh
     * finishes; the visibility checks skip calls that would change nothing.
     */
    private StoryListView.RefreshHeaderListener refreshHeaderListener = new StoryListView
            .RefreshHeaderListener() {
        @Override
        public void onStartRefresh() {
            if (gameCenterIcon.getVisibility() == View.VISIBLE) {
                gameCenterIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onRefreshDone() {
            if (gameCenterIcon.getVisibility() != View.VISIBLE) {
                gameCenterIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    public boolean isVideoPlaying() {
        // False when there is no list or no active video; otherwise this reports the active
        // video's isPlayingOrPausing result.
        return storyList != null && storyList.getCurrentActiveVideo() != null && storyList
                .getCurrentActiveVideo().isPlayingOrPausing();
    }

    /**
     * Static, so it holds no implicit reference to the fragment, only the weak reference below.
     */
    static class PlaybackReceiver extends BroadcastReceiver {
        private final WeakReference<VeeuVideoFragment> fragmentRef;

        private PlaybackReceiver(VeeuVideoFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final VeeuVideoFragment fragment = fragmentRef.get();
            // Broadcasts are ignored once the fragment is collected, before the list exists, or
            // while the fragment's user-visible hint is false.
            if (fragment != null && fragment.storyList != null && fragment.getUserVisibleHint()) {
                final String action = intent.getAction();
                if ("ACTION_PAUSE_VIDEO".equals(action)) {
                    fragment.storyList.pauseVideo();
                } else if ("ACTION_RESUME_VIDEO".equals(action)) {
                    fragment.storyList.resumeVideo();
                }
            }
        }
    }
}
