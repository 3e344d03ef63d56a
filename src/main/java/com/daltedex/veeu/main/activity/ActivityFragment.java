/*
 * Shows the activity feed in a RecyclerView backed by ActivityAdapter and ActivityViewModel. The
 * view is built in onCreateView, the ViewModel is fetched and its activities LiveData observed in
 * onViewCreated, and each emission either replaces the adapter's list through onChanged or
 * switches to the empty view. Becoming visible triggers loadData, deferred through pendingLoad
 * when the ViewModel doesn't exist yet. Scrolling to the bottom pages in older activities through
 * a one-shot observer, and the adapter reports removals, an emptied list and loading changes back
 * through ActivityListener.
 */
package com.daltedex.veeu.main.activity;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.network.bean.ActivityBean;
import com.daltedex.veeu.util.AnimationUtil;
import com.daltedex.veeu.widget.PlaceholderView;

import java.util.List;

import unnamed.LoadingDialog;
import unnamed.ActivityFragmentClickListener;
import unnamed.ActivityListener;
import unnamed.DialogManager;
import unnamed.NetworkUtils;
import unnamed.StatusBarHelper;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.ErrorReporter;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;

import veeu.watch.funny.video.vlog.moment.R;

public class ActivityFragment extends VeeuFragment implements ActivityListener, Observer {

    private PlaceholderView placeholderView;
    private ActivityAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private ImageView loadingView;
    private ActivityViewModel viewModel;
    private LoadingDialog loadingHelper;
    /**
     * Set when the fragment becomes visible before the ViewModel exists; onFragmentVisible then
     * creates it and loads.
     */
    private boolean pendingLoad;




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_fragment, null);
        initViews(root);
        return root;
    }



    private void showLoading() {
        if (loadingHelper == null) {
            loadingHelper = new LoadingDialog();
        }
        loadingHelper.show(getContext());
    }


    private void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Finishes a load deferred by setUserVisibleHint; the flag is cleared afterward so later
        // visibility changes don't reload from here.
        if(pendingLoad){
            initViewModel();
            loadData();
            pendingLoad = false;
        }
        DialogManager.getInstance().showNext(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onViewCreated has built the ViewModel, and
        // loadData needs it, so in that case the load is only flagged.
        if (isVisibleToUser) {
            //加载数据
            if(viewModel == null
                    ){
                pendingLoad = true;
            }else{
                loadData();
            }
                        }
    }

    /**
     * Needs initViews to have run. Offline, it sets placeholder state 5 and keeps the list view
     * visible without making a request; online, it sets state 1 and the result comes back through
     * onChanged.
     */
    private void loadData(){
        if(!NetworkUtils.isConnected(getContext())){
            placeholderView.setState(5);
            showEmptyState(false);
        }else{
            placeholderView.setState(1);
            viewModel.loadActivities();
        }
        }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Leaving the screen commits any counting-down removal at once rather than leaving it
        // queued on the handler.
        if(adapter != null)
            adapter.removePendingActivity();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        Logger.log("activitiess", "ActivityFragment.initViewModel() ");
        // ViewModelProviders.of(this) returns the same instance for this fragment on repeat calls,
        // and the fragment itself observes the activities LiveData, tied to its lifecycle.
        viewModel = ViewModelProviders.of(this).get(ActivityViewModel.class);
        viewModel.getActivitiesData().observe(this, this);
    }


        private void initViews(final View view) {
            // Sizes the top spacer to the status bar height.
            view.findViewById(R.id.v_placeholder).getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getContext());
            placeholderView = view.findViewById(R.id.placeholderView);
        loadingView = (ImageView) view.findViewById(R.id.iv_bottom_loading);
        recyclerView = view.findViewById(R.id.holder_container);
            emptyView = view.findViewById(R.id.group_empty);
        view.findViewById(R.id.btn_retry).setOnClickListener(new ActivityFragmentClickListener(this));
        // This layout manager reports index errors during layout instead of crashing.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new ActivityAdapter(ActivityFragment.this);
        // The anonymous subclass fills in the empty onLoadMore hook, so reaching the bottom calls
        // loadMore.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            void onLoadMore() {
                super.onLoadMore();
                loadMore();
            }
        });
        recyclerView.setAdapter(adapter);
            }

    public final void onRetryClick(View view) {
        loadData();
    }

    /**
     * Each call shows the bottom spinner, so every exit path below must hide it again.
     */
    final void loadMore() {
        showLoadMoreIndicator();
        // Uses the last list entry's time as the cutoff, or the current time when the list is
        // empty.
        final long earliestTime = adapter.getEarliestTime();
        Logger.log("activitiess", "ActivityFragment.loadMore() earliestTime=%s", earliestTime);
        if (!NetworkUtils.isConnected(getContext())) {
            hideLoadMoreIndicator();
            ToastUtils.show(getContext(), getContext().getString(R.string.no_internet_connection));
        } else {
            final LiveData<List<ActivityBean>> liveData = viewModel.queryActivitiesBefore(earliestTime, 20);
            // With a null LiveData there is nothing to wait on, so the spinner is hidden at once.
            if (liveData == null) {
                hideLoadMoreIndicator();
            } else {
                liveData.observe(this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        List<ActivityBean> activities = (List<ActivityBean>) o;
                        onActivitiesLoaded(activities);
                    }

                    public void onActivitiesLoaded(@Nullable List<ActivityBean> activities) {
                        // Removing the observer on the first emission makes this a one-shot read,
                        // so later changes to that LiveData don't append the same page again.
                        liveData.removeObserver(this);
                        hideLoadMoreIndicator();
                        // An empty page only stops the spinner; nothing is appended.
                        if (adapter != null && activities.size() != 0) {
                            adapter.appendActivities(activities);
                        }
                    }
                });
            }
        }
    }

    private void showLoadMoreIndicator() {
        if (loadingView != null) {
            loadingView.bringToFront();
            loadingView.setVisibility(View.VISIBLE);
            AnimationUtil.startSpin(loadingView);
        }
    }

    private void hideLoadMoreIndicator() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            AnimationUtil.stopSpin(loadingView);
        }

    }

    @Override
    public void onListEmpty() {
        showEmptyState(true);
    }

    @Override
    public void onActivityRemoved(ActivityBean activity) {
        // Keeps the ViewModel's data in step with the adapter after a countdown removal.
        if (viewModel != null) {
            String activityId = activity.getActivity_id();
            viewModel.removeActivity(activityId);
        }
    }

    @Override
    public void onLoadingChanged(boolean showLoading) {
            if (showLoading) {
                showLoading();
            } else {
                hideLoading();
            }

        }

    /**
     * Swaps between the list and the empty group, so this method never shows both.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChanged(@Nullable Object o) {
        List<ActivityBean> activities = (List<ActivityBean>) o;
        Logger.log("activitiess", "ActivityFragment.onChanged() ");
        // Each emission replaces the whole adapter list, dropping pages appended by loadMore; null
        // or empty data sets placeholder state 0 and shows the empty view.
        if (activities != null && activities.size() != 0) {
            placeholderView.setState(3);
            for (ActivityBean ac : activities) {
                Logger.log("activitiess", "ActivityFragment.onChanged() activity=%s", ac);
            }
            showEmptyState(false);
            adapter.replaceActivities(activities);
        } else {
            Logger.log("activitiess", "ActivityFragment.onChanged() activities is null");
            placeholderView.setState(0);
            showEmptyState(true);
        }
    }

    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException here is passed to ErrorReporter and that layout pass is
            // abandoned rather than crashing the app.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                //handle the issue gracefully
                ErrorReporter.report((e));
            }
        }
    }


    abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // RecyclerView also calls onScrolled with zero deltas after a layout, so dy != 0
            // limits this to real scrolls; canScrollVertically(1) is false only at the bottom. The
            // hook fires on every such scroll event, not just once.
            if (dy != 0 && !recyclerView.canScrollVertically(1)) {
                onLoadMore();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        void onLoadMore() {

        }
    }



}
