/*
 * Shows, in one RecyclerView row, the top-pick block (a document or a user) together with the
 * trending-user block for a RankItem from TrendingFragment's feed. Unlike the single-block
 * holders, it binds its own views in the constructor and receives data through bindRankItem.
 * bindRankItem stores the item in rankItem, which the three click handlers and reportImpressions
 * read afterwards. Each bind path logs an impression through VeeuApplicationTracker, while
 * reportImpressions sends per-block impressions through VeeuApplicationTrackerV3 with positions
 * counted from 1.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.login.R;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.discovery.TrendingFragment;
import com.daltedex.veeu.network.bean.PickRankBean;
import com.daltedex.veeu.network.bean.TrendingRankBean;
import com.daltedex.veeu.network.bean.User;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;
import com.daltedex.veeu.tracker.model.TrendingInfo;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.ActivityUtils;
import unnamed.CircleTransform;
import unnamed.DisplayUtil;
import unnamed.ThumbnailOverlayTransform;
import unnamed.VeeuIntentMaker;
import unnamed.ViewVisibilityUtils;

public class RankViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.trendingUserParent)
    View trendingUserParent;
    @BindView(R.id.iv_author_icon)
    ImageView ivAuthorIcon;
    @BindView(R.id.iv_big_vip)
    ImageView ivBigVip;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.topPickParent)
    View topPickParent;
    @BindView(R.id.iv_video_pig)
    ImageView ivVideoPig;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.topHitParent)
    View topHitParent;
    @BindView(R.id.iv_hit_author_icon)
    ImageView ivHitAuthorIcon;
    @BindView(R.id.iv_hit_big_vip)
    ImageView ivHitBigVip;
    @BindView(R.id.tv_hit_author_name)
    TextView tvHitAuthorName;

    /**
     * Passed unchanged to every tracker call as the referring page.
     */
    private final String referPage;

    /**
     * Last feed item that was a RankItem; it is null until bindRankItem receives one.
     */
    private TrendingFragment.RankItem rankItem;
    /**
     * Starts at 0 and becomes 1 after the first reportImpressions call that has a rankItem; it is
     * sent as the block's impression action info.
     */
    private int blockAction;

    public RankViewHolder(View layout, String referPage) {
        super(layout);
        this.referPage = referPage;
        // View fields and the @OnClick methods are bound here, so bindRankItem must not run before
        // construction completes.
        ButterKnife.bind(this, layout);
    }

    @OnClick
    void gotoPickTrending() {
        EventLog.DocData docData = null;
        // docData stays null when no RankItem has been bound or the item has no pick ranking.
        if (rankItem != null && rankItem.getPickRanking() != null) {
            docData = DocDataProvider.getDocData(rankItem.getPickRanking().getDoc());
        }
        VeeuApplicationTracker.getIns().trendingButtonClick(docData, "top_pick_doc", TrendingFragment.class.getName(), referPage, System.currentTimeMillis());
        if (ActivityUtils.isActivityAlive(topPickParent.getContext())) {
            VeeuIntentMaker.openVideoPickRank(topPickParent.getContext(), "trending", "toppick");
        }
    }

    @OnClick
    void gotoVnPickTrending() {
        EventLog.UserInfo userInfo = null;
        // Each link of the chain is checked, and userInfo stays null when any link is missing;
        // ranking is copied only when non-null.
        if (rankItem != null && rankItem.getPickRanking() != null && rankItem.getPickRanking().getUser() != null) {
            userInfo = new EventLog.UserInfo();
            userInfo.user_id = rankItem.getPickRanking().getUser().getUser_id();
            if (rankItem.getPickRanking().getUser().getRank() != null) {
                userInfo.ranking = rankItem.getPickRanking().getUser().getRank();
            }
        }
        VeeuApplicationTracker.getIns().trendingButtonClick(userInfo, "top_pick_user", TrendingFragment.class.getName(), referPage, System.currentTimeMillis());
        if (ActivityUtils.isActivityAlive(topHitParent.getContext())) {
            VeeuIntentMaker.openKolRank(topHitParent.getContext(), "trending", "toppick_vietnam");
        }
    }

    @OnClick
    void gotoBigVTrending() {
        EventLog.UserInfo userInfo = null;
        // Reads the trending ranking, not the pick ranking, so this payload describes the
        // trending-user block.
        if (rankItem != null && rankItem.getTrendingRanking() != null && rankItem.getTrendingRanking().getUser() != null) {
            userInfo = new EventLog.UserInfo();
            userInfo.user_id = rankItem.getTrendingRanking().getUser().getUser_id();
            if (rankItem.getTrendingRanking().getUser().getRank() != null) {
                userInfo.ranking = rankItem.getTrendingRanking().getUser().getRank();
            }
        }
        // Logged before the activity check, so the click is recorded even when no screen opens.
        VeeuApplicationTracker.getIns().trendingButtonClick(userInfo, "top_user", TrendingFragment.class.getName(), referPage, System.currentTimeMillis());
        if (ActivityUtils.isActivityAlive(trendingUserParent.getContext())) {
            VeeuIntentMaker.openTrendingVeeuer(trendingUserParent.getContext(), "trending", "trending_veeuer");
        }
    }


    /**
     * Feed items that are not a RankItem are ignored, and both rankItem and the views keep their
     * previous state.
     */
    public void bindRankItem(TrendingFragment.FeedItem feedItem) {
        if (feedItem instanceof TrendingFragment.RankItem) {
            rankItem = (TrendingFragment.RankItem) feedItem;

            final PickRankBean pickBean = rankItem.getPickRanking();
            final TrendingRankBean trendingRankBean = rankItem.getTrendingRanking();

            if (pickBean != null) {
                // With a ranking type, the doc pick is checked first and the user pick second; if
                // neither flag matches with data present, the pick block is left unchanged.
                if (!TextUtils.isEmpty(pickBean.getRanking_type())) {
                    if (pickBean.isDailyDocPick() && pickBean.getDoc() != null) {
                        bindDocPick(pickBean.getDoc());
                    } else if (pickBean.isDailyUserPick() && pickBean.getUser() != null) {
                        bindPickUser(pickBean.getUser());
                    }
                } else if (pickBean.getDoc() != null) {
                    bindDocPick(pickBean.getDoc());
                }
            }
            // The trending block is bound independently of the pick block, so both can be shown in
            // the same row.
            if (trendingRankBean != null && trendingRankBean.getUser() != null) {
                bindTrendingUser(trendingRankBean.getUser());
            }
        }
    }

    /**
     * Fills the trending-user block and logs a "top_user" impression.
     */
    private void bindTrendingUser(User trendingUser) {
        // Only the image load is guarded, because Glide.with rejects a destroyed activity.
        if (ActivityUtils.isActivityAlive(ivAuthorIcon.getContext())) {
            Glide.with(ivAuthorIcon.getContext())
                    .load(trendingUser.getProfile_picture_url())
                    .placeholder(R.drawable.default_placeholder_head)
                    .crossFade()
                    .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                    .into(ivAuthorIcon);
        }
        ViewVisibilityUtils.setVisibility(ivBigVip, trendingUser.isVerified() ? View.VISIBLE : View.GONE);
        tvAuthorName.setText(trendingUser.getNickname());
        ViewVisibilityUtils.setVisibility(trendingUserParent, View.VISIBLE);
        EventLog.UserInfo userInfo = null;
        if (rankItem != null && rankItem.getTrendingRanking() != null && rankItem.getTrendingRanking().getUser() != null) {
            userInfo = new EventLog.UserInfo();
            userInfo.user_id = rankItem.getTrendingRanking().getUser().getUser_id();
            if (rankItem.getTrendingRanking().getUser().getRank() != null) {
                userInfo.ranking = rankItem.getTrendingRanking().getUser().getRank();
            }
        }
        VeeuApplicationTracker.getIns().trendingButtonImpression(userInfo, "top_user", TrendingFragment.class.getName(), referPage, System.currentTimeMillis());
    }

    /**
     * Shows the user-pick block; topPickParent's visibility is not changed here.
     */
    private void bindPickUser(User pickUser) {
        if (ActivityUtils.isActivityAlive(ivHitAuthorIcon.getContext())) {
            Glide.with(ivHitAuthorIcon.getContext())
                    .load(pickUser.getProfile_picture_url())
                    .placeholder(R.drawable.default_placeholder_head)
                    .crossFade()
                    .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                    .into(ivHitAuthorIcon);
        }
        ViewVisibilityUtils.setVisibility(ivHitBigVip, pickUser.isVerified() ? View.VISIBLE : View.GONE);
        tvHitAuthorName.setText(pickUser.getNickname());
        // topHitParent is made visible; the doc-pick path is what hides it again.
        ViewVisibilityUtils.setVisibility(topHitParent, View.VISIBLE);
        EventLog.UserInfo userInfo = null;
        if (rankItem != null && rankItem.getPickRanking() != null && rankItem.getPickRanking().getUser() != null) {
            userInfo = new EventLog.UserInfo();
            userInfo.user_id = rankItem.getPickRanking().getUser().getUser_id();
            if (rankItem.getPickRanking().getUser().getRank() != null) {
                userInfo.ranking = rankItem.getPickRanking().getUser().getRank();
            }
        }
        VeeuApplicationTracker.getIns().trendingButtonImpression(userInfo, "top_pick_user", TrendingFragment.class.getName(), referPage, System.currentTimeMillis());
    }

    /**
     * Shows the doc-pick block and hides topHitParent, so the two pick blocks do not show together
     * after this call.
     */
    private void bindDocPick(VeeuPostBean docBean) {
        if (ActivityUtils.isActivityAlive(ivVideoPig.getContext())) {
            // Transformations run in order: center crop, then the overlay, then 4dp rounded
            // corners with 0 margin.
            Glide.with(ivVideoPig.getContext())
                    .load(docBean.getMediumThumbnailUrl(480))
                    .placeholder(com.daltedex.veeu.sdk.R.color.biu_video_player_loading_bg)
                    .crossFade()
                    .bitmapTransform(
                            new CenterCrop(ivVideoPig.getContext()),
                            new ThumbnailOverlayTransform(ivVideoPig.getContext()),
                            new RoundedCornersTransformation(ivVideoPig.getContext(),
                                    DisplayUtil.dpToPx(4.0F), 0))
                    .into(ivVideoPig);
        }
        tvVideoTitle.setText(docBean.getTitle());
        ViewVisibilityUtils.setVisibility(topPickParent, View.VISIBLE);
        ViewVisibilityUtils.setVisibility(topHitParent, View.GONE);
        EventLog.DocData docData = null;
        if (rankItem != null && rankItem.getPickRanking() != null) {
            docData = DocDataProvider.getDocData(rankItem.getPickRanking().getDoc());
        }
        VeeuApplicationTracker.getIns().trendingButtonImpression(docData, "top_pick_doc", TrendingFragment.class.getName(), referPage, System.currentTimeMillis());
    }

    /**
     * Reports one V3 impression per present block, ordered pick then trending. For example, a doc
     * pick plus a trending ranking gives "toppick" at position 1 and "trending_veeuer" at 2, and
     * with no pick ranking the trending entry gets position 1. Nothing is sent while rankItem is
     * null.
     */
    public void reportImpressions(Activity activity, int subTabType) {
        if (rankItem != null) {
            List<TrendingInfo> trendingInfos = new ArrayList<>();
            int index = 1;
            if (rankItem.getPickRanking() != null) {
                // Unlike bindRankItem, only the flags decide the entry here; the ranking type and
                // whether a doc or user is present are not checked.
                if (rankItem.getPickRanking().isDailyDocPick()) {
                    TrendingInfo info = new TrendingInfo();
                    info.channelId = "toppick";
                    info.postBean = rankItem.getPickRanking().getDoc();
                    info.position = index;
                    trendingInfos.add(info);
                    index++;
                } else if (rankItem.getPickRanking().isDailyUserPick()) {
                    // The user-pick entry has no postBean, so its doc data is built from null and
                    // its rec reason is null.
                    TrendingInfo info = new TrendingInfo();
                    info.channelId = "toppick_vietnam";
                    info.position = index;
                    trendingInfos.add(info);
                    index++;
                }
            }
            if (rankItem.getTrendingRanking() != null) {
                // The trending entry also has no postBean, and index is not advanced after this
                // last possible entry.
                TrendingInfo info = new TrendingInfo();
                info.channelId = "trending_veeuer";
                info.position = index;
                trendingInfos.add(info);
            }

            for (TrendingInfo info : trendingInfos) {
                LogV3DataProvider.V3DocData docData = new LogV3DataProvider.V3DocData(LogV3DataProvider
                        .processUserId(info.postBean), LogV3DataProvider.processDocId(info.postBean));
                // Page referral data is sent only when the activity is a VeeuActivity and is null
                // otherwise; the page id comes from VeeuApplication.getUuid with the trending key.
                VeeuApplicationTrackerV3.impr(new LogV3DataProvider.Builder(info.position, VeeuApplication.getUuid(
                        "page_id_key_trending"), "trending", info.channelId, activity instanceof VeeuActivity ? (
                        (VeeuActivity) activity).getPagerReferData() : null).setDoc_data(docData).setAction_info(new LogV3DataProvider
                        .OtherBlockImpressionActionInfo(blockAction)).setRec_reason(info.postBean != null ? info.postBean
                        .getRec_reason() : null).get(), System.currentTimeMillis());
            }
            // Set after every reported batch, even an empty one, so every later call reports
            // action 1.
            blockAction = 1;
        }
    }

}
