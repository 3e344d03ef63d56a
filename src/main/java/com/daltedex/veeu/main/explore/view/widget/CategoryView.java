/*
 * A category browser: a horizontal tab strip of categories sits above a ViewPager with one page
 * per category. Construction inflates the layout, starts a loading animation and asks
 * CategoryPresenter for categories. The presenter answers through the CategoryCallback methods,
 * and a logged-in user gets a second fetch for the follow list. setCategoryData then flags
 * followed channels and wraps each category as a DisplayCategory. One list of these is shared by
 * the tab adapter and the pager adapter, so a selection flag set in selectPage shows in both.
 * Either error view restarts the whole fetch chain when tapped.
 */
package com.daltedex.veeu.main.explore.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.daltedex.veeu.main.explore.adapter.CategoryAdapter;
import com.daltedex.veeu.main.explore.adapter.CategoryPagerAdapter;
import com.daltedex.veeu.main.explore.model.DisplayCategory;
import com.daltedex.veeu.network.bean.CategoryBean;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.CategoryPresenter;
import unnamed.CategoryCallback;
import unnamed.PreferenceStore;
import unnamed.LoadingAnimator;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

public class CategoryView extends LinearLayout implements CategoryCallback<CategoryBean.Category, String>, View.OnClickListener {

    private android.support.v4.view.ViewPager pager;
    private RecyclerView channelTab;
    private CategoryPagerAdapter pagerAdapter;

    private View networkErrorView;
    private View serverErrorView;

    /**
     * Null until onCategory runs; setCategoryData reads it later, after the optional follow-list
     * fetch.
     */
    private ArrayList<CategoryBean.Category> categories;
    private View loadingView;

    private CategoryPresenter presenter;
    private String tag = "CategoryView";
    private CategoryAdapter adapter;
    private Context context;
    /**
     * The same list instance goes to both adapters. setCategoryData only appends to it and never
     * clears it.
     */
    private ArrayList<DisplayCategory> displayCategories = new ArrayList<>();
    private boolean dataLoaded = false;
    /**
     * Tracks the pager's current page so that setCategoryData marks the matching tab as selected
     * once data arrives.
     */
    private int selectedIndex = 0;

    public CategoryView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with no parent, so it is attached by hand below with explicit layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.feeds_category, null);

        networkErrorView = v.findViewById(R.id.network_error);
        // The server-error and loading views come from the SDK module's resources, not the app's.
        serverErrorView = v.findViewById(com.daltedex.veeu.sdk.R.id.server_error);

        // Retry hides both error views, brings the spinner back and restarts from the category
        // fetch, so a follow-list failure is retried from the start too.
        networkErrorView.setOnClickListener(view -> {
            Logger.debug(tag, "on mNetworkErrorView click");
            networkErrorView.setVisibility(View.GONE);
            serverErrorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            LoadingAnimator.start(loadingView);
            presenter.fetchCategories();
        });
        serverErrorView.setOnClickListener(view -> {
            Logger.debug(tag, "on mServerError click");
            networkErrorView.setVisibility(View.GONE);
            serverErrorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            LoadingAnimator.start(loadingView);
            presenter.fetchCategories();
        });
        // Assigns loadingView before the presenter is created, because every callback and retry
        // listener dereferences it.
        bindLoadingView(v);

        pager = (ViewPager) v.findViewById(R.id.channel_main_pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager updates the tab highlight and scrolls the strip to the
                // matching tab.
                selectedIndex = position;
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        channelTab = (RecyclerView) v.findViewById(R.id.channel_tab);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channelTab.setLayoutManager(layoutManager);
        channelTab.setHorizontalScrollBarEnabled(true);
        channelTab.setOverScrollMode(View.OVER_SCROLL_NEVER);
        channelTab.setVerticalScrollBarEnabled(false);

        // -1, -1 is MATCH_PARENT in both directions.
        this.addView(v, new LinearLayout.LayoutParams(-1, -1));

        // The presenter is created last, so every view field above is assigned before any callback
        // can reach it.
        this.presenter = new CategoryPresenter(this);
        this.presenter.fetchCategories();
    }

    @Override
    public void onCategory(ArrayList<CategoryBean.Category> categories) {
        Logger.debug(tag, "onFetchCategorySuccess");
        this.categories = categories;

        // A logged-out user skips the follow-list request, and channels are shown with no follow
        // marking (followList null).
        if (PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
            // The spinner keeps running until onFollowList or onFollowListFailure ends the chain.
            this.presenter.fetchFollowList(PreferenceStore.getInstance().getAccessToken());
        } else {
            this.loadingView.clearAnimation();
            this.loadingView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.GONE);
            serverErrorView.setVisibility(View.GONE);
            dataLoaded = true;
            setCategoryData(null);
        }
    }

    @Override
    public void onCategoryFailure(int errorCode) {
        Logger.debug(tag, "onFetchCategoryFailure");
        this.loadingView.clearAnimation();
        this.loadingView.setVisibility(View.GONE);
        //show error
        showError(errorCode);
    }

    @Override
    public void onFollowList(HashSet<String> followList) {
        Logger.debug(tag, "onFetchFollowListSuccess");
        this.loadingView.clearAnimation();
        this.loadingView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        dataLoaded = true;
        setCategoryData(followList);
    }

    @Override
    public void onFollowListFailure(int errorCode) {
        Logger.debug(tag, "onFetchFollowListFailure");
        //show error
        showError(errorCode);
    }

    /**
     * Leaves exactly one error view visible. For example, errorCode 10 shows the network view, and
     * any other code, such as 500, shows the server view.
     */
    private void showError(int errorCode) {
        this.loadingView.clearAnimation();
        this.loadingView.setVisibility(View.GONE);
        // 10: no network connection
        if (errorCode == 10) {
            networkErrorView.setVisibility(View.VISIBLE);
            serverErrorView.setVisibility(View.GONE);
        } else {
            serverErrorView.setVisibility(View.VISIBLE);
            networkErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets if_follow to true on every channel whose id is in followList and never resets any flag
     * to false. With no categories (null or empty), no adapter is created and getChannelCount
     * stays 0.
     */
    private void setCategoryData(HashSet<String> followList) {
        if (this.categories != null && this.categories.size() > 0) {
            int categorySize = this.categories.size();

            for (int i = 0; i < categorySize; ++i) {
                CategoryBean.Category item = this.categories.get(i);
                if (followList != null) {
                    ArrayList<CategoryBean.Channel> channels = item.getChildren();
                    if (channels != null && channels.size() > 0) {
                        int channelSize = channels.size();
                        for (int j = 0; j < channelSize; ++j) {
                            CategoryBean.Channel channel = channels.get(j);
                            if (channel != null) {
                                if (followList.contains(channel.getChannel_id())) {
                                    channel.setIf_follow(true);
                                    channels.set(j, channel);
                                }
                            }
                        }
                        item.setChildren(channels);
                    }
                }
                DisplayCategory d = new DisplayCategory(item);
                displayCategories.add(d);
            }

            // Both adapters receive displayCategories itself, so selection flags changed by
            // selectPage appear in the tab strip.
            pagerAdapter = new CategoryPagerAdapter(this.getContext(), displayCategories);
            adapter = new CategoryAdapter(displayCategories, this.getContext());
            // A tab tap calls selectPage directly as well, because ViewPager does not fire
            // onPageSelected when the tapped page is already current.
            adapter.setOnItemClickListener((view, view1, i, l) -> {
                pager.setCurrentItem(i);
                selectPage(i);
            });
            channelTab.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            pager.setAdapter(pagerAdapter);
            ((DisplayCategory)adapter.getItems().get(selectedIndex)).setSelected(true);
        }
    }

    /**
     * Starts the animation right away, so it shows from construction until the first callback
     * clears it.
     */
    private void bindLoadingView(View v) {
        loadingView = v.findViewById(com.daltedex.veeu.sdk.R.id.loading_list);
        LoadingAnimator.start(loadingView);
    }

    /**
     * Returns 0 until setCategoryData has built the tab adapter.
     */
    public int getChannelCount() {
        return adapter != null && adapter.getItems() != null ? adapter.getItems().size() : 0;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * 处理Channel页面切换，标记選中页面，以及未读消息提醒
     **/
    private void selectPage(int index) {
        // Clearing every flag first leaves exactly one item selected. index must be a valid
        // position in the adapter's items.
        for (DisplayCategory c : adapter.getItems()) {
            c.setSelected(false);
        }
        DisplayCategory selected = adapter.getItems().get(index);
        selected.setSelected(true);
        clearIndicator(selected);
        if (selected.isAfterForceRefresh()) {
            selected.setAfterForceRefresh(false);// 重置强制刷新标志
        }
        // Scrolls the strip so the chosen tab is visible, then redraws every tab so the old
        // highlight disappears.
        channelTab.smoothScrollToPosition(index);
        adapter.notifyDataSetChanged();
    }

    /**
     * 清除未读消息提醒
     **/
    private void clearIndicator(DisplayCategory mDisplayChannel) {
        if (!mDisplayChannel.isIndicated()) return;
        mDisplayChannel.setIndicated(false);
    }

}
