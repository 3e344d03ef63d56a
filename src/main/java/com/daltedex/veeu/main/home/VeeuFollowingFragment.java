/*
 * The following tab of the home feed. It supplies a feeds controller whose item factory turns
 * view-type codes into view holders. The communities item and the empty-following item are created
 * in onCreate and returned by the controller's getters. Tapping either item arms a one-shot flag,
 * and the next onPageReturn refreshes the whole feed. A pull-to-refresh listener records a refresh
 * event.
 */
package com.daltedex.veeu.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.EmptyFollowingItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuCommnuitiesItem;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.DefaultViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.EmptyFollowingViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.ErrorContentViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.ItemAdShortVideoViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.VeeuCommunitiesHolder;
import com.daltedex.veeu.feeds.view.viewholder.VeeuPostContentHolder;
import com.daltedex.veeu.feeds.view.viewholder.VeeuPostContentView;
import com.daltedex.veeu.feeds.view.widget.RefreshHeader;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.EventLog;

import java.util.List;

import unnamed.FeedsItemFactory;
import unnamed.BehaviorReporter;

public class VeeuFollowingFragment extends VeeuHomeFragment {
    @Override
    VeeuHomeBaseFragment.FeedsListController createPagerAdapter() {
        return new FeedsListController(getFeedsType(), new FeedsItemFactory() {
            @Override
            public BaseViewHolder createViewHolder(int i, ViewGroup parent, RecyclerView.Adapter adapter) {
                View itemView;
                BaseViewHolder holder;
                // Types 0, 6 and 7 inflate the error, communities and empty layouts, and 9, 17 and
                // 18 share one post view. Any other code gets an empty Space, so an unknown type
                // draws nothing.
                switch (i) {
                    case 0:
                        itemView = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.biu_feeds_server_work_error, parent, false);
                        holder = new ErrorContentViewHolder(itemView,adapter);
                        break;
                    case 6:
                        itemView = LayoutInflater.from(parent.getContext()).inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_communities_list_in_following,
                                parent, false);
                        holder = new VeeuCommunitiesHolder(itemView,adapter);
                        break;
                    case 7:
                        itemView = LayoutInflater.from(parent.getContext()).inflate(veeu.watch.funny.video.vlog.moment.R.layout.following_fragment_empty_content,
                                parent, false);
                        holder = new EmptyFollowingViewHolder(itemView,adapter);
                        break;
                    case 9:
                    case 17:
                    case 18:
                        // The view type goes into the view, so one class serves all three post
                        // types.
                        VeeuPostContentView videoWorkItemView = new VeeuPostContentView(parent.getContext(), i);
                        holder = new VeeuPostContentHolder(videoWorkItemView,adapter);
                        break;
                    case 101:
                        // The ad holder is returned directly, without going through holder.
                        return new ItemAdShortVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(veeu.watch.funny.video.vlog.moment.R.layout.biu_feeds_ad_base_layout, parent, false), adapter);
                    default:
                        holder =  new DefaultViewHolder(new Space(parent.getContext()),adapter);
                }
                return holder;
            }

            @Override
            public void bindViewHolder(final BaseViewHolder holder, final int position, final List<Object> payloads) {
                // Only post holders get partial updates from payloads; every other holder ignores
                // the call.
                if (holder instanceof VeeuPostContentHolder) {
                    ((VeeuPostContentHolder) holder).updateUiPartially(position, payloads);
                }
            }
        }) {
            // Armed by a tap on the communities or empty item and consumed by the next
            // onPageReturn.
            private boolean pendingRefresh;

            @Override
            protected FeedsBaseItem getCustomItem() {
                return customItem;
            }

            @Override
            protected FeedsBaseItem getHeaderItem() {
                // Null means this feed has no header item.
                return null;
            }

            @Override
            protected FeedsBaseItem getEmptyViewItem() {
                return emptyItem;
            }

            @Override
            protected FeedsBaseItem getErrorViewItem() {
                return errorItem;
            }

            @Override
            public void onItemClickAt(FeedsBaseItem item, int position) {
                // Compared by reference, so only these exact item instances arm the refresh.
                if (customItem == item || item == emptyItem) {
                    pendingRefresh = true;
                }
            }

            @Override
            public void onItemBound(int position) {

            }

            @Override
            public void onPageReturn() {
                super.onPageReturn();
                // Reached after leaving through the communities or empty item: the first return
                // refreshes, and the flag reset means later returns do not.
                if (pendingRefresh) {//从关注返回，刷新整个页面
                    refresh();
                }
                pendingRefresh = false;
            }
        };
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records a refresh event on pull, with page_type taken from FeedsType.FOLLOWING's
        // toString.
        feedsView.setHeaderListener(new RefreshHeader.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventLog.DocData docData = new EventLog.DocData();
                docData.page_type = getFeedsType().toString();
                BehaviorReporter.getInstance().recordRefresh(docData, getClass().getName(), System.currentTimeMillis());
            }

            @Override
            public void onRefreshFinish() {

            }
        });
    }

    @Override
    VeeuConstant.FeedsType getFeedsType() {
        return VeeuConstant.FeedsType.FOLLOWING;
    }

    @Override
    protected String getInvisibleHeaderKey() {
        return "following_invisible_header";
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Set to true after the inherited visibility handling; it is set only to true here.
        followingVisible = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the controller's getCustomItem and getEmptyViewItem return these
        // instances.
        customItem = new VeeuCommnuitiesItem();
        emptyItem = new EmptyFollowingItem();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isVideoPlaying() {
        // True only when the feed view exists and its active video is playing or paused.
        if (feedsView != null && feedsView.getCurrentActiveVideo() != null && feedsView.getCurrentActiveVideo().isPlayingOrPausing())
            return true;
        return false;
    }

}
