/*
 * Shows one "top pick" card in a RecyclerView list: either a daily document pick (thumbnail and
 * title) or a daily user pick (avatar, verified badge and nickname), chosen from the bound
 * PickRankBean. render stores the bean in currentBean and routes it to bindDocPick or
 * bindUserPick, and each of those logs an impression through VeeuApplicationTracker. The two click
 * handlers later read currentBean to build their tracking payloads, so a click reports whatever
 * bean was rendered last. Each click logs first and opens a ranking screen only when the hosting
 * activity is still alive. RankTopPickViewHolder_ViewBinding fills the view fields and attaches
 * the two parent views to the click methods.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.discovery.TrendingFragment;
import com.daltedex.veeu.main.discovery.holder.bean.BaseItem;
import com.daltedex.veeu.main.discovery.holder.core.BaseViewHolder;
import com.daltedex.veeu.network.bean.PickRankBean;
import com.daltedex.veeu.network.bean.User;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.ActivityUtils;
import unnamed.CircleTransform;
import unnamed.DisplayUtil;
import unnamed.ThumbnailOverlayTransform;
import unnamed.VeeuIntentMaker;
import unnamed.ViewVisibilityUtils;

public class RankTopPickViewHolder extends BaseViewHolder<PickRankBean> {
    @BindView(R.id.space)
    Space space;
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
     * Last rendered bean; it is null before the first render and whenever the item carried no
     * model.
     */
    private PickRankBean currentBean;

    public RankTopPickViewHolder(String referPage, View layout, RecyclerView.Adapter adapter) {
        super(layout, adapter);
        this.referPage = referPage;
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindClickListener() {

    }

    @Override
    public void render(Context context, @Nullable BaseItem<PickRankBean> data, int position) {
        // currentBean is replaced on every render, so a recycled holder reports the new item's
        // data on click, not the old one.
        currentBean = data.getModel();
        // The spacer is visible only for the row at position 0 and gone for every other position.
        ViewVisibilityUtils.setVisibility(space, position == 0 ? View.VISIBLE : View.GONE);
        if(currentBean!=null){
            // With a ranking type present, the flags pick the block, and the doc check comes
            // first: if isDailyDocPick is false and isDailyUserPick is true with a user, the user
            // block is bound. If neither branch matches, no view is touched.
            if (!TextUtils.isEmpty(currentBean.getRanking_type())) {
                if (currentBean.isDailyDocPick() && currentBean.getDoc() != null) {
                    bindDocPick(currentBean.getDoc());
                } else if (currentBean.isDailyUserPick() && currentBean.getUser() != null) {
                    bindUserPick(currentBean.getUser());
                }
            } else if (currentBean.getDoc() != null) {
                bindDocPick(currentBean.getDoc());
            }
        }
    }

    /**
     * Called from the listener that RankTopPickViewHolder_ViewBinding attaches to topPickParent.
     */
    @OnClick
    void gotoPickTrending() {
        // docData stays null when nothing has been rendered yet.
        EventLog.DocData docData = null;
        if (currentBean != null) {
            docData = DocDataProvider.getDocData(currentBean.getDoc());
        }
        // The click is logged before the activity check, so it is recorded even when no screen
        // opens.
        VeeuApplicationTracker.getIns().trendingButtonClick(docData, "top_pick_doc", TrendingFragment.class.getName(), referPage, System.currentTimeMillis());
        // Navigation happens only when ActivityUtils.isActivityAlive accepts the view's context.
        if (ActivityUtils.isActivityAlive(topPickParent.getContext())) {
            VeeuIntentMaker.openVideoPickRank(topPickParent.getContext(), "trending", "toppick");
        }
    }

    /**
     * Called from the listener that RankTopPickViewHolder_ViewBinding attaches to topHitParent.
     */
    @OnClick
    void gotoVnPickTrending() {
        // userInfo stays null unless the current bean has a user, and ranking is copied only when
        // it is non-null, otherwise it keeps the UserInfo default.
        EventLog.UserInfo userInfo = null;
        if (currentBean != null && currentBean.getUser() != null) {
            userInfo = new EventLog.UserInfo();
            userInfo.user_id = currentBean.getUser().getUser_id();
            if (currentBean.getUser().getRank() != null) {
                userInfo.ranking = currentBean.getUser().getRank();
            }
        }
        VeeuApplicationTracker.getIns().trendingButtonClick(userInfo, "top_pick_user", TrendingFragment.class.getName(), referPage, System.currentTimeMillis());
        if (ActivityUtils.isActivityAlive(topHitParent.getContext())) {
            VeeuIntentMaker.openKolRank(topHitParent.getContext(), "trending", "toppick_vietnam");
        }
    }

    /**
     * topHitParent is hidden here, so a recycled holder that earlier showed a user pick does not
     * keep that block visible.
     */
    private void bindDocPick(@NonNull VeeuPostBean doc) {
        // Glide.with rejects a destroyed activity, so only the image load is guarded, and the
        // title and visibility below are still set.
        if (ActivityUtils.isActivityAlive(ivVideoPig.getContext())) {
            // Transformations run in order: center crop, then the overlay, then rounded corners
            // with a 4dp radius and 0 margin.
            Glide.with(ivVideoPig.getContext())
                    .load(doc.getMediumThumbnailUrl(480))
                    .placeholder(R.color.biu_video_player_loading_bg)
                    .crossFade()
                    .bitmapTransform(
                            new CenterCrop(ivVideoPig.getContext()),
                            new ThumbnailOverlayTransform(ivVideoPig.getContext()),
                            new RoundedCornersTransformation(ivVideoPig.getContext(),
                                    DisplayUtil.dpToPx(4.0F), 0))
                    .into(ivVideoPig);
        }
        tvVideoTitle.setText(doc.getTitle());
        ViewVisibilityUtils.setVisibility(topPickParent, View.VISIBLE);
        ViewVisibilityUtils.setVisibility(topHitParent, View.GONE);
        EventLog.DocData docData = null;
        if (currentBean != null) {
            docData = DocDataProvider.getDocData(currentBean.getDoc());
        }
        // The impression is logged on every bind, so binding the same row again logs it again.
        VeeuApplicationTracker.getIns().trendingButtonImpression(docData, "top_pick_doc", TrendingFragment.class.getName(), referPage, System.currentTimeMillis());
    }

    /**
     * Shows the user-pick block; topPickParent's visibility is not changed here.
     */
    private void bindUserPick(User pickUser) {
        if (ActivityUtils.isActivityAlive(ivHitAuthorIcon.getContext())) {
            // The avatar is cropped to a circle, and the placeholder head drawable shows until the
            // load finishes.
            Glide.with(ivHitAuthorIcon.getContext())
                    .load(pickUser.getProfile_picture_url())
                    .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                    .crossFade()
                    .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                    .into(ivHitAuthorIcon);
        }
        // The big-V badge is shown only for verified users and gone otherwise.
        ViewVisibilityUtils.setVisibility(ivHitBigVip, pickUser.isVerified() ? View.VISIBLE : View.GONE);
        tvHitAuthorName.setText(pickUser.getNickname());
        ViewVisibilityUtils.setVisibility(topHitParent, View.VISIBLE);

        // Builds the same payload as gotoVnPickTrending from currentBean rather than from
        // pickUser; when called from render, both refer to the same user.
        EventLog.UserInfo userInfo = null;
        if (currentBean != null && currentBean.getUser() != null) {
            userInfo = new EventLog.UserInfo();
            userInfo.user_id = currentBean.getUser().getUser_id();
            if (currentBean.getUser().getRank() != null) {
                userInfo.ranking = currentBean.getUser().getRank();
            }
        }
        VeeuApplicationTracker.getIns().trendingButtonImpression(userInfo, "top_pick_user", TrendingFragment.class.getName(), referPage, System.currentTimeMillis());
    }
}
