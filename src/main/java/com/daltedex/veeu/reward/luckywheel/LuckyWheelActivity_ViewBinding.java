package com.daltedex.veeu.reward.luckywheel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.DebouncingClickListener;
import unnamed.ViewBindingUtils;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Binds the lucky wheel activity views by id and wires clicks for go and back. Every view is
 * required, so a missing id fails at bind time.
 */
public class LuckyWheelActivity_ViewBinding implements Unbinder {
    private LuckyWheelActivity target;

    private View goBtnView;
    private View backBtnView;

    @UiThread
    public LuckyWheelActivity_ViewBinding(final LuckyWheelActivity target, View source) {
        this.target = target;

        View view;
        target.mLuckyWheelBgView = ViewBindingUtils.findRequiredViewAsType(source, R.id.fortunewheel_bg, "field 'mLuckyWheelBgView'", ImageView.class);
        target.mLuckyWheel = ViewBindingUtils.findRequiredViewAsType(source, R.id.fortunewheel_layout, "field 'mLuckyWheel'", LuckyWheelLayout.class);
        target.mTotalCoinsGroup = ViewBindingUtils.findRequiredViewAsType(source, R.id.lucky_wheel_total_coins, "field 'mTotalCoinsGroup'", ViewGroup.class);
        target.mCoinsSelectText = ViewBindingUtils.findRequiredViewAsType(source, R.id.fortunewheel_coins_select, "field 'mCoinsSelectText'", TextView.class);
        target.mMinusBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.fortunewheel_minus_btn, "field 'mMinusBtn'", ImageView.class);
        target.mPlusBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.fortunewheel_plus_btn, "field 'mPlusBtn'", ImageView.class);
        target.mBetHintText = ViewBindingUtils.findRequiredViewAsType(source, R.id.fortunewheel_bet_hint, "field 'mBetHintText'", TextView.class);
        target.mTotalCoinsText = ViewBindingUtils.findRequiredViewAsType(source, R.id.fortunewheel_coins_count, "field 'mTotalCoinsText'", TextView.class);
        target.mUserLevel = ViewBindingUtils.findRequiredViewAsType(source, R.id.fortunewheel_level, "field 'mUserLevel'", TextView.class);
        target.mBetMaxBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.fortunewheel_bet_max, "field 'mBetMaxBtn'", Button.class);
        target.mAlreadyBetTextView = ViewBindingUtils.findRequiredViewAsType(source, R.id.luck_wheel_already_bet, "field 'mAlreadyBetTextView'", TextView.class);
        target.mFakeMultiplierView = ViewBindingUtils.findRequiredViewAsType(source, R.id.luck_wheel_fake_multiplier, "field 'mFakeMultiplierView'", TextView.class);
        target.mCoverView = ViewBindingUtils.findRequiredViewAsType(source, R.id.cover_view, "field 'mCoverView'", RelativeLayout.class);
        target.mMinusCoinsLabelTv = ViewBindingUtils.findRequiredViewAsType(source, R.id.minus_coins_label, "field 'mMinusCoinsLabelTv'", TextView.class);
        // The same view fills the mGoBtn field and takes the click listener; goBtnView is kept so
        // unbind can detach it.
        view = ViewBindingUtils.findRequiredView(source, R.id.fortunewheel_go_iv, "field 'mGoBtn' and method 'clickGoBtn'");
        target.mGoBtn = ViewBindingUtils.castView(view, R.id.fortunewheel_go_iv, "field 'mGoBtn'", ImageView.class);
        goBtnView = view;
        // The debouncing listener filters repeated fast taps before clickGoBtn runs.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickGoBtn();
            }
        });
        target.mBoxContainer = ViewBindingUtils.findRequiredViewAsType(source, R.id.treasure_box_ll, "field 'mBoxContainer'", LinearLayout.class);
        target.mBoxImage = ViewBindingUtils.findRequiredViewAsType(source, R.id.treasure_box_iv, "field 'mBoxImage'", ImageView.class);
        target.mBoxCountTv = ViewBindingUtils.findRequiredViewAsType(source, R.id.treasure_count_tv, "field 'mBoxCountTv'", TextView.class);
        // The back view is bound only for its click, to exit, and no field holds it.
        view = ViewBindingUtils.findRequiredView(source, R.id.fortunewheel_back, "method 'exit'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.exit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckyWheelActivity target = this.target;
        // A second call throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLuckyWheelBgView = null;
        target.mLuckyWheel = null;
        target.mTotalCoinsGroup = null;
        target.mCoinsSelectText = null;
        target.mMinusBtn = null;
        target.mPlusBtn = null;
        target.mBetHintText = null;
        target.mTotalCoinsText = null;
        target.mUserLevel = null;
        target.mBetMaxBtn = null;
        target.mAlreadyBetTextView = null;
        target.mFakeMultiplierView = null;
        target.mCoverView = null;
        target.mMinusCoinsLabelTv = null;
        target.mGoBtn = null;
        target.mBoxContainer = null;
        target.mBoxImage = null;
        target.mBoxCountTv = null;

        // Listeners are detached so the views stop holding the anonymous listeners that capture
        // the activity.
        goBtnView.setOnClickListener(null);
        goBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
