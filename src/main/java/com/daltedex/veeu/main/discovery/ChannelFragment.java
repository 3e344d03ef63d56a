/*
 * Shows one channel's posts as a grid feed inside a tab. The channel is read from the fragment
 * arguments on attach, and its id and name set the page tag, the page name and the id that the
 * grid, its view holders and its fetch requests use. The grid is built on the first visible
 * callback and added to the bound container. After that, each visible or invisible callback runs
 * the inherited page tracking and then starts or stops the grid. Pull-to-refresh renews the shared
 * trending page id and pushes it into the grid.
 */
package com.daltedex.veeu.main.discovery;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.gridview.FeedsGridView;
import com.daltedex.veeu.feeds.view.gridview.VeeuGridItemAdViewHolder;
import com.daltedex.veeu.feeds.view.gridview.VeeuGridPostContentHolder;
import com.daltedex.veeu.feeds.view.gridview.VeeuGridPostContentView;
import com.daltedex.veeu.feeds.view.items.EmptyForYouItem;
import com.daltedex.veeu.feeds.view.items.ErrorContentItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.DefaultViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.NoInternetViewHolder;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.bean.ChannelBean;

import java.util.HashMap;
import java.util.List;

import unnamed.FeedsViewHolderFactory;

import veeu.watch.funny.video.vlog.moment.R;

public class ChannelFragment extends BaseTabFragment {
    private ChannelBean channel;
    private String pageName;
    private String channelId;

    /**
     * Bound by ChannelFragment_ViewBinding, and it receives the grid once onFirstVisible runs.
     */
    @BindView(R.id.fl)
    FrameLayout feedsContainer;
    private FeedsGridView feedsView;

    @Override
    public String getPageTag() {
        // Returns "" only before onAttach, because initArguments replaces a missing channel with
        // an empty bean, so afterwards this returns whatever id that bean holds.
        return channel != null ? channel.getChannel_id() : "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reading arguments here, before any visibility callback, means channelId and pageName are
        // already set when the grid is created.
        initArguments();
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // feedsView stays null until onFirstVisible creates it, so the grid is only told about
        // visibility once it exists.
        if (feedsView != null) {
            feedsView.onPageStart();
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (feedsView != null) {
            feedsView.onPageStop();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void onFirstVisible() {
        feedsView = createFeedsView();
        // feedsContainer must already be bound by the view binding, or this call fails with a
        // NullPointerException.
        feedsContainer.addView(feedsView);
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channel = bundle.getParcelable("CHANNEL_BASE_ITEM");
        }
        // Without a channel, the page name is the bare class name and channelId is the literal
        // "none", which then reaches the grid, the ad holder and the fetch params.
        if (channel != null) {
            pageName = getClass().getName() + "." + channel.getChannel_name();
            channelId = channel.getChannel_id();
        } else {
            pageName = getClass().getName();
            channelId = "none";
        }
        // Replacing a missing channel with an empty bean keeps getPageTag from dereferencing null
        // after attach.
        if (channel == null) {
            channel = new ChannelBean();
        }
    }

    private FeedsGridView createFeedsView() {
        FeedsViewHolderFactory factory = new FeedsViewHolderFactory() {
            @Override
            public BaseViewHolder createViewHolder(String from, String block, int viewType, ViewGroup parent, RecyclerView.Adapter adapter) {
                BaseViewHolder viewHolder;
                VeeuGridPostContentView view;
                // 9, 17, 18 and 21 share the post-content holder, 101 gets an ad card and 0 the
                // no-internet card. Any other type gets an empty Space, so unknown items render
                // nothing.
                switch (viewType) {
                    case 9:
                    case 17:
                    case 18:
                    case 21:

                        // The post views, the ad holder, the grid's getPageId and the refresh
                        // listener all use the same trending page-id key.
                        view = new VeeuGridPostContentView(parent.getContext(), from, block, "page_id_key_trending", viewType);
                        view.setTabId(channelId);
                        viewHolder = new VeeuGridPostContentHolder(view, adapter);
                        break;
                    case 101:
                        View items = LayoutInflater
                                .from(parent.getContext()).inflate(R.layout.ad_base_cardview_layout, parent, false);
                        viewHolder = new VeeuGridItemAdViewHolder(items, adapter, VeeuConstant.FeedsType.CHANNEL, channelId, VeeuApplication.getPageId("page_id_key_trending"));
                        break;
                    case 0:
                        View itemView = LayoutInflater
                                .from(parent.getContext()).inflate(R.layout.layout_network_error, parent, false);
                        // The error view's id comes from the login module's R class, and its
                        // background is cleared to transparent.
                        itemView.findViewById(com.daltedex.veeu.login.R.id.network_error).setBackgroundColor(Color.TRANSPARENT);
                        viewHolder = new NoInternetViewHolder(itemView, adapter);
                        break;
                    default:
                        Space space = new Space(parent.getContext());
                        viewHolder = new DefaultViewHolder(space, adapter);
                        break;
                }
                return viewHolder;
            }

            @Override
            public void bindViewHolder(BaseViewHolder viewHolder, int position, List<Object> payloads) {
                // Only post-content holders take partial payload updates, and other holders get
                // nothing from this method.
                if (viewHolder instanceof VeeuGridPostContentHolder) {
                    ((VeeuGridPostContentHolder) viewHolder).bindPayloads(position, payloads);
                }
            }
        };
        FeedsGridView gridView = new FeedsGridView(getContext(), pageName, channelId, 9, true, factory) {
            // Request counter for this grid. Each fetch sends its current value as "start" and
            // then adds one, so the first request sends 0 and the second sends 1. The refresh
            // listener below does not reset it.
            private int startOffset;

            @Override
            protected FeedsBaseItem getEmptyViewItem() {
                return new EmptyForYouItem();
            }

            @Override
            protected FeedsBaseItem getErrorViewItem() {
                return new ErrorContentItem();
            }

            // Channel feeds add neither a header nor a custom item.
            @Override
            protected FeedsBaseItem getHeaderItem() {
                return null;
            }

            @Override
            protected FeedsBaseItem getCustomItem() {
                return null;
            }

            @Override
            protected VeeuConstant.FeedsType getPageTypeForFetchDocs() {
                return VeeuConstant.FeedsType.CHANNEL;
            }

            @Override
            protected VeeuConstant.FeedsType getPageTypeForLog() {
                return VeeuConstant.FeedsType.CHANNEL;
            }

            @Override
            protected String getFrom() {
                return channelId;
            }

            @Override
            protected String getBlock() {
                return "vlist";
            }

            @Override
            protected String getPageId() {
                return VeeuApplication.getPageId("page_id_key_trending");
            }

            @Override
            protected HashMap<String, String> buildFetchParams() {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("start", String.valueOf(startOffset++));
                paramsMap.put("id", channelId);
                return paramsMap;
            }
        };
        gridView.setOnRefreshListener(() -> {
            // The shared trending page id is renewed first, and then updatePageId pushes it into
            // the grid. getPageId above reads that same key, so later fetches and logs carry the
            // new id.
            VeeuApplication.refreshPageId("page_id_key_trending");
            gridView.updatePageId();
        });
        return gridView;
    }
}
