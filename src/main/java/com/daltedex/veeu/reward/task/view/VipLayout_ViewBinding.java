package com.daltedex.veeu.reward.task.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltedex.veeu.sdk.R;

/**
 * Binds the VIP header's views and its level-up, rules, redeem and coins clicks.
 */
public class VipLayout_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, so a second unbind throws instead of clearing again.
     */
    private VipLayout target;

    /**
     * The four clickable views are kept only so unbind can remove their listeners.
     */
    private View totalCoinsTitleView;
    private View coinsTitleView;
    private View ruleTipsView;
    private View redeemView;

    /**
     * Every view here is required: a missing id or a view of another type throws, and the message
     * names the field or method.
     */
    @UiThread
    public VipLayout_ViewBinding(final VipLayout target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.total_coins_title, "field 'mTotalCoinsTitle' and method 'onClickTotalCoinsTitle'");
        target.mTotalCoinsTitle = Utils.castView(view, R.id.total_coins_title, "field 'mTotalCoinsTitle'", TextView.class);
        totalCoinsTitleView = view;
        // Debounced: a further click on any debounced view is ignored until the previous click's
        // posted reset runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTotalCoinsTitle();
            }
        });
        target.mTotalCoinsValue = Utils.findRequiredViewAsType(source, R.id.tv_total_coins_value, "field 'mTotalCoinsValue'", TextView.class);
        target.mCashValue = Utils.findRequiredViewAsType(source, R.id.tv_cash_value, "field 'mCashValue'", TextView.class);
        target.mCoinsDetailLl = Utils.findRequiredViewAsType(source, R.id.coins_detail_ll, "field 'mCoinsDetailLl'", LinearLayout.class);
        target.mVipProgressContainer = Utils.findRequiredViewAsType(source, R.id.vip_progress_container, "field 'mVipProgressContainer'", HorizontalScrollView.class);
        target.mVipProgressParent = Utils.findRequiredViewAsType(source, R.id.vip_progress_parent_ll, "field 'mVipProgressParent'", LinearLayout.class);
        // This field and mClickToNextArrowOnLevelUpTips are typed View, so any view class fits
        // those ids.
        target.mLevelUpTips = Utils.findRequiredView(source, R.id.tv_level_up_tips, "field 'mLevelUpTips'");
        target.mLevelUpNeed = Utils.findRequiredViewAsType(source, R.id.tv_level_up_need, "field 'mLevelUpNeed'", TextView.class);
        target.mLevelUpComplete = Utils.findRequiredViewAsType(source, R.id.tv_level_up_complete, "field 'mLevelUpComplete'", TextView.class);
        target.mIndicatorLeft = Utils.findRequiredViewAsType(source, R.id.tv_level_up_indicator_left, "field 'mIndicatorLeft'", ImageView.class);
        target.mIndicatorRight = Utils.findRequiredViewAsType(source, R.id.tv_level_up_indicator_right, "field 'mIndicatorRight'", ImageView.class);
        target.mClickToNextArrowOnLevelUpTips = Utils.findRequiredView(source, R.id.tv_click_to_next_arrow_on_level_up_tips, "field 'mClickToNextArrowOnLevelUpTips'");
        target.mEqual = Utils.findRequiredViewAsType(source, R.id.tv_stay_tuned, "field 'mEqual'", TextView.class);
        // coins_title has no field; it only carries the level-up click.
        view = Utils.findRequiredView(source, R.id.coins_title, "method 'clickLevelUp'");
        coinsTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLevelUp();
            }
        });
        view = Utils.findRequiredView(source, R.id.veeu_vip_rule_tips, "method 'onClickTips'");
        ruleTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTips();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_redeem, "method 'onClickRedeem'");
        redeemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRedeem();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipLayout target = this.target;
        // The target is read and then cleared, so this check catches a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTotalCoinsTitle = null;
        target.mTotalCoinsValue = null;
        target.mCashValue = null;
        target.mCoinsDetailLl = null;
        target.mVipProgressContainer = null;
        target.mVipProgressParent = null;
        target.mLevelUpTips = null;
        target.mLevelUpNeed = null;
        target.mLevelUpComplete = null;
        target.mIndicatorLeft = null;
        target.mIndicatorRight = null;
        target.mClickToNextArrowOnLevelUpTips = null;
        target.mEqual = null;

        // The listeners hold the target, so without this step the views would keep it reachable.
        totalCoinsTitleView.setOnClickListener(null);
        totalCoinsTitleView = null;
        coinsTitleView.setOnClickListener(null);
        coinsTitleView = null;
        ruleTipsView.setOnClickListener(null);
        ruleTipsView = null;
        redeemView.setOnClickListener(null);
        redeemView = null;
    }
}
