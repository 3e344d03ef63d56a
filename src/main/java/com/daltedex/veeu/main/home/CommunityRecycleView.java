/*
 * A horizontal strip of channels that the user does not follow yet. Building the view fetches
 * categories, then fetches the follow list with the stored access token. The result flags followed
 * channels and shows only the unfollowed ones from the first category. A category failure leaves
 * the strip as it was, and a follow-list failure still shows the first category, just without
 * follow marking.
 */
package com.daltedex.veeu.main.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.daltedex.veeu.network.bean.CategoryBean;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.CategoryPresenter;
import unnamed.CategoryCallback;
import unnamed.PreferenceStore;

public class CommunityRecycleView extends RecyclerView implements CategoryCallback<CategoryBean.Category, String> {

    private CategoryPresenter presenter;
    private String tag = getClass().getSimpleName();
    private ArrayList<CategoryBean.Category> categories;
    private CommunityRecycleAdapter adapter;

    public CommunityRecycleView(Context context) {
        super(context);
        init();
    }

    public CommunityRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommunityRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each constructor ends here, so the fetch starts as soon as the view is built.
     */
    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        setHorizontalScrollBarEnabled(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);

        this.presenter = new CategoryPresenter(this);
        this.presenter.fetchCategories();
    }

    /**
     * Runs the whole chain again; each success replaces the adapter with a new one.
     */
    public void loadCategories() {
        if (presenter == null)
            presenter = new CategoryPresenter(this);
        this.presenter.fetchCategories();
    }

    @Override
    public void onCategoryFailure(int errorCode) {

    }

    @Override
    public void onCategory(ArrayList<CategoryBean.Category> categories) {
        this.categories = categories;
        // The follow list is requested whatever the login state, with whatever access token is
        // stored.
        this.presenter.fetchFollowList(PreferenceStore.getInstance().getAccessToken());
    }

    @Override
    public void onFollowList(HashSet<String> followList) {
        setCategoryData(followList);
    }

    @Override
    public void onFollowListFailure(int errorCode) {
        // With null, no channel is flagged here, and only channels the server already marked as
        // followed are left out.
        setCategoryData(null);
    }

    /**
     * Flags only ever go from false to true; a channel no longer followed keeps any true flag it
     * already had.
     */
    private void setCategoryData(HashSet<String> followList) {
        if (this.categories != null && this.categories.size() > 0) {
            int categorySize = this.categories.size();

            for (int i = 0; i < categorySize; ++i) {
                CategoryBean.Category category = this.categories.get(i);
                if (followList != null) {
                    ArrayList<CategoryBean.Channel> channels = category.getChildren();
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
                        category.setChildren(channels);
                    }
                }
            }
            ArrayList<CategoryBean.Channel> channelList = new ArrayList<>();
            // Only the first category feeds the strip; followed channels are left out. If that
            // category has null children, the strip is left empty.
            for (CategoryBean.Channel channel : categories.get(0).children != null
                    ? categories.get(0).children : new ArrayList<CategoryBean.Channel>()) {
                // For example, first-category children [A, null, B] with B followed give a strip
                // of just [A].
                if (channel == null) {
                    continue;
                }
                if (!channel.if_follow) {
                    channelList.add(channel);
                }else {
                    Log.d(tag, "ignore channel:  "  + channel.channel_name);
                }
            }

            // A new adapter is created on each load rather than the old one being refreshed.
            adapter = new CommunityRecycleAdapter(channelList);
            this.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
