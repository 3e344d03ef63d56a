/*
 * Shows a channel card with a title, a description and up to four post thumbnails, and reports
 * impressions for those posts. bindChannel stores the channel and fills the slots in order.
 * recordImpressions reads that stored channel later, so it does nothing until bindChannel has
 * received a non-null channel. Impressions go through the shared ImprTrendingRecorder singleton,
 * whose item callback builds a log record for each impressed post and sends it to the V3 tracker.
 */
package com.daltedex.veeu.main.discovery;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.FeedsImpressionItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.bean.ChannelBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.ImprTrendingRecorder;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;
import com.daltedex.veeu.tracker.model.TrendingInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.SizeUtils;
import unnamed.ViewVisibilityUtils;

import veeu.watch.funny.video.vlog.moment.R;

public class ChannelModuleView2 extends FrameLayout {
    @BindView(com.daltedex.veeu.sdk.R.id.parent)
    View parent;
    @BindView(com.compat.R.id.title)
    TextView title;
    @BindView(com.daltedex.veeu.sdk.R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.postParent)
    View postParent;
    @BindView(R.id.postItem0)
    ChannelPostView postItem0;
    @BindView(R.id.postItem1)
    ChannelPostView postItem1;
    @BindView(R.id.postItem2)
    ChannelPostView postItem2;
    @BindView(R.id.postItem3)
    ChannelPostView postItem3;

    /**
     * Holds the last non-null channel given to bindChannel. A null argument keeps the previous
     * channel and leaves the views unchanged.
     */
    private ChannelBean channel;
    private int spacing;

    public ChannelModuleView2(@NonNull Context context) {
        this(context, null);
    }

    public ChannelModuleView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelModuleView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        spacing = SizeUtils.getSize(context, 0);
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_channel_module2, this);
        ButterKnife.bind(this, this);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.width = SizeUtils.getWidth(getContext(), 0);
        parent.setLayoutParams(layoutParams);
    }

    public void bindChannel(ChannelBean channel, String tabId) {
        if (channel != null) {
            this.channel = channel;
            title.setText(channel.getChannel_name());
            subTitle.setText(channel.getDescription());
            List<VeeuPostBean> doc_list = channel.getDoc_list();
            if (doc_list != null && !doc_list.isEmpty()) {
                int i = 0;
                // Slots are taken from the front of this list, so posts fill postItem0 to
                // postItem3 in order, and whatever is left in the list afterwards is unused.
                List<ChannelPostView> postItemList = new ArrayList<>(4);
                postItemList.add(postItem0);
                postItemList.add(postItem1);
                postItemList.add(postItem2);
                postItemList.add(postItem3);
                // Posts beyond the fourth are dropped; with fewer posts, the unused slots are
                // hidden.
                for (VeeuPostBean postBean : doc_list) {
                    if (postItemList.isEmpty()) {
                        break;
                    }
                    ChannelPostView postView = postItemList.remove(0);
                    ViewVisibilityUtils.setVisibility(postView, View.VISIBLE);
                    postView.setTabId(tabId);
                    postView.setTag(R.id.imageloader_uri, postBean.getDoc_id());
                    // Positions are 0-based within this card, so three posts give slots 0, 1 and 2
                    // the positions 0, 1 and 2.
                    postView.setAdapterPosition(i++);
                    VeeuVideoItem item = new VeeuVideoItem(postBean);
                    item.setPageType(VeeuConstant.FeedsType.CHANNEL);
                    item.setPage(getClass().getName());
                    postView.bind(item);
                }
                for (ChannelPostView unusedView : postItemList) {
                    // INVISIBLE rather than GONE keeps empty slots taking up space, so the filled
                    // slots stay where they are.
                    ViewVisibilityUtils.setVisibility(unusedView, View.INVISIBLE);
                }
                ViewVisibilityUtils.setVisibility(postParent, View.VISIBLE);
            } else {
                // With no posts the whole post area is GONE, but the title and subtitle still
                // show.
                ViewVisibilityUtils.setVisibility(postParent, View.GONE);
            }
        }
    }

    /**
     * start is the feed position of this card's first post, and each recorded post gets start plus
     * its index. For example, start 8 with three posts gives positions 8, 9 and 10. At most four
     * posts are recorded, the same as the number of slots.
     */
    public void recordImpressions(Activity activity,int start) {
        if (channel != null) {
            List<VeeuPostBean> doc_list = channel.getDoc_list();
            if (doc_list != null && !doc_list.isEmpty()) {
                List<FeedsBaseItem> list = new ArrayList<>();
                for (int i = 0; i < 4 && i < doc_list.size(); i++, start++) {
                    TrendingInfo trendingInfo = new TrendingInfo();
                    trendingInfo.channelId = channel.getChannel_id();
                    trendingInfo.postBean = doc_list.get(i);
                    trendingInfo.position = start;
                    list.add(trendingInfo);
                }
                ImprTrendingRecorder imprRecorder = ImprTrendingRecorder.getInstance();
                // All entries are handed to the recorder as one batch whose count is list.size().
                imprRecorder.onRecord(new FeedsImpressionItem(0, list.size(), list, null, 0L));
                // The callback is set on the shared singleton every time this method runs. It
                // reads this card's channel field when it fires, so a later bindChannel changes
                // the logged channel id. Each impression is logged with the trending page id, the
                // channel id, block "vlist", and the activity's refer data only when the activity
                // is a VeeuActivity.
                imprRecorder.setOnItemImprCallback((item, impressionType) ->
                        VeeuApplicationTrackerV3.impr(
                                new LogV3DataProvider.Builder(
                                        item.position,
                                        VeeuApplication.getPageId("page_id_key_trending"),
                                        channel.getChannel_id(),
                                        "vlist",
                                        activity instanceof VeeuActivity ? ((VeeuActivity) activity).getPagerReferData() : null
                                )
                                        .setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(item.postBean), LogV3DataProvider.processDocId(item.postBean)))
                                        .setAction_info(new LogV3DataProvider.DocImpressionActionInfo(impressionType))
                                        .setRec_reason(item.postBean != null ? item.postBean.getRec_reason() : null)
                                        .get(),
                                System.currentTimeMillis())
                );
            }
        }
    }
}
