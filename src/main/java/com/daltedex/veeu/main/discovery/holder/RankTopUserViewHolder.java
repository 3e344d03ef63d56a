/*
 * Shows one trending-user card: the avatar, verified badge and nickname of the user in a
 * TrendingRankBean. render keeps the bean in currentBean and binds the user, and that bind logs an
 * impression. A tap on the card logs a click built from currentBean and then opens the trending
 * users screen if the hosting activity is still alive. RankTopUserViewHolder_ViewBinding fills the
 * view fields and attaches the card's click to gotoBigVTrending.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.login.R;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.discovery.TrendingFragment;
import com.daltedex.veeu.main.discovery.holder.bean.BaseItem;
import com.daltedex.veeu.main.discovery.holder.core.BaseViewHolder;
import com.daltedex.veeu.network.bean.TrendingRankBean;
import com.daltedex.veeu.network.bean.User;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import unnamed.ActivityUtils;
import unnamed.CircleTransform;
import unnamed.VeeuIntentMaker;
import unnamed.ViewVisibilityUtils;

public class RankTopUserViewHolder extends BaseViewHolder<TrendingRankBean> {

    @BindView(R.id.trendingUserParent)
    View trendingUserParent;
    @BindView(R.id.iv_author_icon)
    ImageView ivAuthorIcon;
    @BindView(R.id.iv_big_vip)
    ImageView ivBigVip;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;

    /**
     * Passed unchanged to every tracker call as the referring page.
     */
    private final String referPage;
    /**
     * Last rendered bean, read by gotoBigVTrending; it is null before the first render.
     */
    private TrendingRankBean currentBean;

    public RankTopUserViewHolder(String referPage, View layout, RecyclerView.Adapter adapter) {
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
    public void render(Context context, @Nullable BaseItem<TrendingRankBean> data, int position) {
        // When the model or its user is null, the views are left unchanged.
        currentBean = data.getModel();
        if (currentBean != null && currentBean.getUser() != null) {
            bindUser(currentBean.getUser());
        }
    }

    /**
     * Called from the listener that RankTopUserViewHolder_ViewBinding attaches to
     * trendingUserParent.
     */
    @OnClick
    void gotoBigVTrending() {
        // userInfo stays null when no user was rendered, and ranking is copied only when non-null.
        EventLog.UserInfo userInfo = null;
        if (currentBean != null && currentBean.getUser() != null) {
            userInfo = new EventLog.UserInfo();
            userInfo.user_id = currentBean.getUser().getUser_id();
            if (currentBean.getUser().getRank() != null) {
                userInfo.ranking = currentBean.getUser().getRank();
            }
        }
        // The click is logged before the activity check, so it is recorded even when navigation is
        // skipped.
        VeeuApplicationTracker.getIns().trendingButtonClick(userInfo, "top_user", TrendingFragment.class.getName(), referPage, System.currentTimeMillis());
        if (ActivityUtils.isActivityAlive(trendingUserParent.getContext())) {
            VeeuIntentMaker.openTrendingVeeuer(trendingUserParent.getContext(), "trending", "trending_veeuer");
        }
    }

    /**
     * Fills the card from trendingUser and then logs a "top_user" impression with the same payload
     * that the click handler sends.
     */
    private void bindUser(User trendingUser) {
        // Only the Glide load is guarded, because Glide.with rejects a destroyed activity, and the
        // text and badge are still set.
        if (ActivityUtils.isActivityAlive(ivAuthorIcon.getContext())) {
            Glide.with(ivAuthorIcon.getContext())
                    .load(trendingUser.getProfile_picture_url())
                    .placeholder(R.drawable.default_placeholder_head)
                    .crossFade()
                    .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                    .into(ivAuthorIcon);
        }
        // The badge is visible only for verified users.
        ViewVisibilityUtils.setVisibility(ivBigVip, trendingUser.isVerified() ? View.VISIBLE : View.GONE);
        tvAuthorName.setText(trendingUser.getNickname());
        ViewVisibilityUtils.setVisibility(trendingUserParent, View.VISIBLE);
        EventLog.UserInfo userInfo = null;
        if (currentBean != null && currentBean.getUser() != null) {
            userInfo = new EventLog.UserInfo();
            userInfo.user_id = currentBean.getUser().getUser_id();
            if (currentBean.getUser().getRank() != null) {
                userInfo.ranking = currentBean.getUser().getRank();
            }
        }
        // Logged on every bind, so a row that is bound again logs another impression.
        VeeuApplicationTracker.getIns().trendingButtonImpression(userInfo, "top_user", TrendingFragment.class.getName(), referPage, System.currentTimeMillis());
    }
}
