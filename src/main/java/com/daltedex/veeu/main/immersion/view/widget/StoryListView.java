/*
 * Configures the story variant of the full-screen video list: the constructor marks the feed as
 * STORY, runs the inherited view, listener and ad setup, and the overrides adjust refresh and
 * auto-play. Refresh start and end events go to an optional RefreshHeaderListener that is set from
 * outside. Auto-play is gated by the user's auto-play setting; when it is off, the visible
 * immersive player only gets an explicit state instead of starting.
 */
package com.daltedex.veeu.main.immersion.view.widget;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.player.ImmersiveVideoPlayerV2;

import unnamed.AutoPlayUtils;
import unnamed.Logger;

public class StoryListView extends AbsFullScreenVideoListView {

    private static final String TAG = "StoryListView";
    private RefreshHeaderListener refreshHeaderListener;

    public StoryListView(VeeuActivity activity) {
        super(activity);
        feedsType = VeeuConstant.FeedsType.STORY;
        initViews();
        initListeners();
        setupAds(12, false);
    }

    @Override
    protected int getImmersiveAdId() {
        return 3032;
    }

    @Override
    protected void enableSwipeRefresh() {
        if (layoutManager == null || mRefreshLayout == null)
            return;
        Logger.d(TAG, "enableSwipeRefresh; findFirstCompletelyVisibleItemPosition = [%s]",
                layoutManager.findFirstCompletelyVisibleItemPosition());
        // Pull-to-refresh is turned on only when item 0 is completely visible; this method never
        // turns it off.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            mRefreshLayout.setEnabled(true);
        }
    }

    @Override
    protected void stopRefreshing() {
        // The listener hears onRefreshDone only when a refresh was actually showing, so calling
        // this while idle notifies nobody; notifyRefreshDone below notifies without that check.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
            if (refreshHeaderListener != null){
                refreshHeaderListener.onRefreshDone();
            }
        }
    }

    @Override
    protected void startRefreshing() {
        if (refreshHeaderListener != null){
            refreshHeaderListener.onStartRefresh();
        }
    }

    @Override
    protected void notifyRefreshDone() {
        if (refreshHeaderListener != null){
            refreshHeaderListener.onRefreshDone();
        }
    }

    @Override
    protected void autoPlayVisibleVideo() {
        // The settings prompt does not depend on the branch below: a logged-in user who should be
        // asked sees the dialog, and the play decision is still made in the same call.
        if (AutoPlayUtils.shouldShowSettingsDialog() && VeeuApiService.isLogIn()) {
            Logger.d(TAG, "show auto play settings dialog(activity)");
            showAutoPlaySettingsDialog();
        }

        if (!AutoPlayUtils.isAutoPlayEnabled(activity)) {
            // With auto-play off, nothing is started; only an ImmersiveVideoPlayerV2 gets its
            // state set to 0, and any other player, or a missing item, is left untouched.
            VeeuVideoItem immersiveVideoItem = getCurrentVisibleVideo();
            if (immersiveVideoItem != null && immersiveVideoItem.getVideoPlayer() != null
                    && immersiveVideoItem.getVideoPlayer() instanceof ImmersiveVideoPlayerV2) {
                ((ImmersiveVideoPlayerV2) immersiveVideoItem.getVideoPlayer()).updateState(0);
            }
        } else {
            super.autoPlayVisibleVideo();
        }
    }

    /**
     * Passing null removes the listener; every callback site checks for null before calling it.
     */
    public void setRefreshHeaderListener(RefreshHeaderListener listener){
        this.refreshHeaderListener = listener;
    }

    public interface RefreshHeaderListener {
        void onStartRefresh();

        void onRefreshDone();
    }

}
