/*
 * The base for home-tab feed fragments. onCreateView inflates a container, binds it with
 * ButterKnife, asks the subclass for its page through createFeedsView and adds that page to the
 * container. Page start, stop and end, refresh, key handling and visibility each forward to
 * whichever of feedsList and feedsGrid is non-null. FeedsGridPage is the inner base class for
 * those pages and gives them the enclosing fragment. userVisible and errorItem are the state
 * shared with subclasses and pages.
 */
package com.daltedex.veeu.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.feeds.view.gridview.FeedsGridView;
import com.daltedex.veeu.feeds.view.items.ErrorContentItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.widget.FeedsListView;
import com.daltedex.veeu.network.VeeuApiService;

import unnamed.FeedsViewHolderFactory;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

public abstract class VeeuHomeBaseFragment extends VeeuFragment {
    /**
     * Uses the runtime subclass's simple name, so each tab logs under its own class name.
     */
    private String logTag = getClass().getSimpleName();

    @BindView(R.id.veeu_fragment_feedslist_container)
    ViewGroup feedsListContainer;

    protected FeedsListView feedsList;

    protected FeedsGridView feedsGrid;
    private Unbinder unbinder;
    protected boolean userVisible;
    protected String tabName;
    /**
     * One error item per fragment, which pages reuse through getFragment().
     */
    protected FeedsBaseItem errorItem = new ErrorContentItem();

    public abstract class FeedsGridPage extends FeedsGridView {

        public FeedsGridPage(String tag, FeedsViewHolderFactory viewHolderFactory) {
            // Passes the logged-in user's id, or "not_login", to the grid. userVisible is read
            // once here, so the page receives the visibility at the moment it is built.
            super(getActivity(), tag, VeeuApiService.isLogIn()?VeeuApiService.getHostUser().getUser().getUser_id():"not_login", 9, userVisible, viewHolderFactory);
        }

        /**
         * The enclosing fragment, readable while the page is still being built.
         */
        protected VeeuHomeBaseFragment getFragment() {
            return VeeuHomeBaseFragment.this;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root gets no layout params from any container.
        View view = inflater.inflate(R.layout.veeu_fragment_feedslist_container, null);
        unbinder = ButterKnife.bind(this, view);
        // Requires an arguments bundle; if the fragment was created without one, this call throws
        // a NullPointerException.
        tabName = getArguments().getString("tab_name");
        Log.d(logTag, "onCreateView " + tabName);
        feedsGrid = createFeedsView();
        if (null != feedsGrid) {
            feedsGrid.setBannerPosition(getBannerPosition());
        }
        if (null != feedsGrid) {
            feedsGrid.setFullScreenHeaderEnable(true);
        }
        feedsListContainer.addView(feedsGrid);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound container reference. This is valid only once per onCreateView,
        // because the binding throws if it is cleared twice.
        unbinder.unbind();
    }

    public void pageStart() {
        Logger.log(logTag, "onPageStart");
        if (null != feedsList) {
            feedsList.onResumeView();
        }
        if (null != feedsGrid) {
            feedsGrid.onPageStart();
        }
    }

    public void pageStop() {
        Logger.log(logTag, "onPageStop");
        if (null != feedsList) {
            feedsList.onPauseView();
        }
        if (null != feedsGrid) {
            feedsGrid.onPageStop();
        }
    }

    public void pageEnd() {
        Logger.log(logTag, "onPageEnd");
        if (null != feedsList) {
            feedsList.cancelLoad();
        }
        if (null != feedsGrid) {
            feedsGrid.onPageEnd();
        }
    }

    /**
     * Returns true only when feedsList consumes a volume key. The back-key branch never changes
     * ret, so a back key always returns false.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        Logger.log(logTag, "onKeyDown");
        // 监听返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBackPressed();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (null != feedsList) {
                ret = feedsList.handleVolumeKey();
            }
        }
        return ret;
    }

    @Override
    public void onDestroy() {
        // Cancels loading and ends the grid page, the same steps pageEnd performs.
        super.onDestroy();
        if (null != feedsList) {
            feedsList.cancelLoad();
        }
        if (null != feedsGrid) {
            feedsGrid.onPageEnd();
        }
    }

    private boolean handleBackPressed() {
        Logger.log(logTag, "onBackPressed");
        // Reports true only when a list exists and its active video is playing.
        return null != feedsList && feedsList.isActiveVideoPlaying();
    }

    abstract VeeuConstant.FeedsType getFeedsType();

    protected abstract String getBannerPosition();

    protected abstract FeedsGridPage createFeedsView();

    /**
     * Refreshes both possible views: the list is reset and the grid scrolls back to the top before
     * refreshing.
     */
    public void startRefresh() {
        Logger.log(logTag, "startRefresh");
        if (null != feedsList) {
            feedsList.resetAndRefresh();
        }
        if (null != feedsGrid) {
            feedsGrid.backToTopAndRefresh();
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (null != feedsList) {
            feedsList.pauseRecycler();
        }

    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (null != feedsList) {
            feedsList.resumeRecycler();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded only while the tab is visible to the user, so hidden tabs
        // ignore them.
        if (userVisible && null != feedsList) {
            feedsList.handleActivityResult(this, requestCode, resultCode, data);
        }
    }
}
