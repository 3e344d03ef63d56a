package com.daltedex.veeu.reward.checkin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Binds the seven-day check-in dialog's views and routes the rule, close and reward clicks.
 */
public class SevenDailyCheckInDialogActivity_ViewBinding implements Unbinder {
    /**
     * The target is null after unbind, and a second unbind then throws.
     */
    private SevenDailyCheckInDialogActivity target;

    /**
     * These views are kept apart from the target's fields so their listeners can still be cleared
     * after those fields are nulled.
     */
    private View checkInRuleView;
    private View checkInSpinCenterView;
    private View checkInBtnSelectedView;
    private View ivCloseView;

    @UiThread
    public SevenDailyCheckInDialogActivity_ViewBinding(final SevenDailyCheckInDialogActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the description string
        // is used in that error.
        view = Utils.findRequiredView(source, R.id.check_in_rule, "field 'checkInRule' and method 'clkRule'");
        target.checkInRule = Utils.castView(view, R.id.check_in_rule, "field 'checkInRule'", TextView.class);
        checkInRuleView = view;
        // A DebouncingOnClickListener drops a repeated tap until the main thread re-enables
        // clicks, so a double tap opens the rules only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clkRule();
            }
        });
        target.checkInChallenge = Utils.findRequiredViewAsType(source, R.id.check_in_challenge, "field 'checkInChallenge'", TextView.class);
        target.checkInYouHaveDays = Utils.findRequiredViewAsType(source, R.id.check_in_you_have_days, "field 'checkInYouHaveDays'", TextView.class);
        target.checkInRlMidRoot1 = Utils.findRequiredViewAsType(source, R.id.check_in_rl_mid_root1, "field 'checkInRlMidRoot1'", RelativeLayout.class);
        target.checkInRlMidRoot2 = Utils.findRequiredViewAsType(source, R.id.check_in_rl_mid_root2, "field 'checkInRlMidRoot2'", ConstraintLayout.class);
        target.imgCheckInSpin = Utils.findRequiredViewAsType(source, R.id.img_check_in_spin, "field 'imgCheckInSpin'", ImageView.class);
        // The spin center and the selected button lead to the same clkBtnSelected action.
        view = Utils.findRequiredView(source, R.id.check_in_spin_center, "field 'checkInSpinCenter' and method 'clkBtnSelected'");
        target.checkInSpinCenter = Utils.castView(view, R.id.check_in_spin_center, "field 'checkInSpinCenter'", ImageView.class);
        checkInSpinCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clkBtnSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.check_in_btn_selected, "field 'checkInBtnSelected' and method 'clkBtnSelected'");
        target.checkInBtnSelected = Utils.castView(view, R.id.check_in_btn_selected, "field 'checkInBtnSelected'", TextView.class);
        checkInBtnSelectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clkBtnSelected();
            }
        });
        target.checkInBtnUnselected = Utils.findRequiredViewAsType(source, R.id.check_in_btn_unselected, "field 'checkInBtnUnselected'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clkImgClose'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clkImgClose();
            }
        });
        target.line1 = Utils.findRequiredViewAsType(source, R.id.ll_check_in_line1, "field 'line1'", LinearLayout.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.ll_check_in_line2, "field 'line2'", LinearLayout.class);
        target.rlDialBottomRoot = Utils.findRequiredViewAsType(source, R.id.dialog_view_bottom_root, "field 'rlDialBottomRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and cleared first, so a repeated unbind fails at the check instead
        // of nulling fields twice.
        SevenDailyCheckInDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkInRule = null;
        target.checkInChallenge = null;
        target.checkInYouHaveDays = null;
        target.checkInRlMidRoot1 = null;
        target.checkInRlMidRoot2 = null;
        target.imgCheckInSpin = null;
        target.checkInSpinCenter = null;
        target.checkInBtnSelected = null;
        target.checkInBtnUnselected = null;
        target.ivClose = null;
        target.line1 = null;
        target.line2 = null;
        target.rlDialBottomRoot = null;

        // Clearing the listeners stops these views from holding the activity through the anonymous
        // listeners.
        checkInRuleView.setOnClickListener(null);
        checkInRuleView = null;
        checkInSpinCenterView.setOnClickListener(null);
        checkInSpinCenterView = null;
        checkInBtnSelectedView.setOnClickListener(null);
        checkInBtnSelectedView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
