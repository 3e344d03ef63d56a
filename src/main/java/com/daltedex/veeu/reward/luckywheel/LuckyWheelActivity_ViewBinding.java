/*
 * Fills the LuckyWheelActivity target's view fields from the given view hierarchy and wires the go
 * and back views to the target's clickGoBtn and exit methods through debouncing click listeners.
 * Each lookup is required, so a missing id or a view of the wrong type fails during construction
 * with a message that names the field or method involved. unbind reverses all of this by nulling
 * every bound field and detaching both listeners; since it also nulls the target, a second call
 * throws IllegalStateException.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class LuckyWheelActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses that to detect a repeated call.
     */
    private LuckyWheelActivity target;

    /**
     * These two views are kept only so that unbind can remove the click listeners set on them.
     */
    private View goBtnView;
    private View backBtnView;

    @UiThread
    public LuckyWheelActivity_ViewBinding(final LuckyWheelActivity target, View source) {
        this.target = target;

        // Reused as a scratch reference for the two views that get click listeners.
        View view;
        // Throws if R.id.fortunewheel_bg is absent or is not an ImageView; the quoted text
        // identifies the field in the error message.
        target.mLuckyWheelBgView = Utils.findRequiredViewAsType(source, R.id.fortunewheel_bg, "field 'mLuckyWheelBgView'", ImageView.class);
        target.mLuckyWheel = Utils.findRequiredViewAsType(source, R.id.fortunewheel_layout, "field 'mLuckyWheel'", LuckyWheelLayout.class);
        target.mTotalCoinsGroup = Utils.findRequiredViewAsType(source, R.id.lucky_wheel_total_coins, "field 'mTotalCoinsGroup'", ViewGroup.class);
        target.mCoinsSelectText = Utils.findRequiredViewAsType(source, R.id.fortunewheel_coins_select, "field 'mCoinsSelectText'", TextView.class);
        target.mMinusBtn = Utils.findRequiredViewAsType(source, R.id.fortunewheel_minus_btn, "field 'mMinusBtn'", ImageView.class);
        target.mPlusBtn = Utils.findRequiredViewAsType(source, R.id.fortunewheel_plus_btn, "field 'mPlusBtn'", ImageView.class);
        target.mBetHintText = Utils.findRequiredViewAsType(source, R.id.fortunewheel_bet_hint, "field 'mBetHintText'", TextView.class);
        target.mTotalCoinsText = Utils.findRequiredViewAsType(source, R.id.fortunewheel_coins_count, "field 'mTotalCoinsText'", TextView.class);
        target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.fortunewheel_level, "field 'mUserLevel'", TextView.class);
        target.mBetMaxBtn = Utils.findRequiredViewAsType(source, R.id.fortunewheel_bet_max, "field 'mBetMaxBtn'", Button.class);
        target.mAlreadyBetTextView = Utils.findRequiredViewAsType(source, R.id.luck_wheel_already_bet, "field 'mAlreadyBetTextView'", TextView.class);
        target.mFakeMultiplierView = Utils.findRequiredViewAsType(source, R.id.luck_wheel_fake_multiplier, "field 'mFakeMultiplierView'", TextView.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'mCoverView'", RelativeLayout.class);
        target.mMinusCoinsLabelTv = Utils.findRequiredViewAsType(source, R.id.minus_coins_label, "field 'mMinusCoinsLabelTv'", TextView.class);
        // Found as a plain View first because the same view is both stored in mGoBtn and given a
        // listener; the text names both the field and the method.
        view = Utils.findRequiredView(source, R.id.fortunewheel_go_iv, "field 'mGoBtn' and method 'clickGoBtn'");
        target.mGoBtn = Utils.castView(view, R.id.fortunewheel_go_iv, "field 'mGoBtn'", ImageView.class);
        goBtnView = view;
        // The listener suppresses rapid repeat clicks before calling clickGoBtn on the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickGoBtn();
            }
        });
        target.mBoxContainer = Utils.findRequiredViewAsType(source, R.id.treasure_box_ll, "field 'mBoxContainer'", LinearLayout.class);
        target.mBoxImage = Utils.findRequiredViewAsType(source, R.id.treasure_box_iv, "field 'mBoxImage'", ImageView.class);
        target.mBoxCountTv = Utils.findRequiredViewAsType(source, R.id.treasure_count_tv, "field 'mBoxCountTv'", TextView.class);
        // The back view is not stored in any target field; it only gets the exit handler.
        view = Utils.findRequiredView(source, R.id.fortunewheel_back, "method 'exit'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.exit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the method clear the field first and still null out the target's
        // views.
        LuckyWheelActivity target = this.target;
        // A second unbind reaches this line with a null target and throws.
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

        // Detaching the listeners drops the anonymous classes that hold the target, so the views
        // no longer reference the activity.
        goBtnView.setOnClickListener(null);
        goBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
