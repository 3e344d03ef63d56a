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

import unnamed.ViewClickListener;
import unnamed.ViewBindingUtils;

import veeu.watch.funny.video.vlog.moment.R;

public class DailyCheckInDialogActivity_ViewBinding implements Unbinder {
    private DailyCheckInDialogActivity target;

    private View checkInRuleView;
    private View rlTodayRootView;
    private View rlTomorrowRootView;
    private View checkInSpinCenterView;
    private View checkInBtnSelectedView;
    private View ivCloseView;
    private View tvFillCheckConfirmView;

    @UiThread
    public DailyCheckInDialogActivity_ViewBinding(final DailyCheckInDialogActivity target, View source) {
        this.target = target;

        View view;
        view = ViewBindingUtils.findRequiredView(source, R.id.check_in_rule, "field 'checkInRule' and method 'clkRule'");
        target.checkInRule = ViewBindingUtils.castView(view, R.id.check_in_rule, "field 'checkInRule'", TextView.class);
        checkInRuleView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clkRule();
            }
        });
        target.checkInChallenge = ViewBindingUtils.findRequiredViewAsType(source, R.id.check_in_challenge, "field 'checkInChallenge'", TextView.class);
        target.checkInCompleteWin = ViewBindingUtils.findRequiredViewAsType(source, R.id.check_in_complete_win, "field 'checkInCompleteWin'", TextView.class);
        target.checkInEffectiveDate = ViewBindingUtils.findRequiredViewAsType(source, R.id.check_in_effective_date, "field 'checkInEffectiveDate'", TextView.class);
        target.checkInYouHaveDays = ViewBindingUtils.findRequiredViewAsType(source, R.id.check_in_you_have_days, "field 'checkInYouHaveDays'", TextView.class);
        target.imgCheckInTodayReward = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_check_in_today_reward, "field 'imgCheckInTodayReward'", ImageView.class);
        target.tvCheckInTodayRewardMidName = ViewBindingUtils.findRequiredViewAsType(source, R.id.tv_check_in_today_reward_mid_name, "field 'tvCheckInTodayRewardMidName'", TextView.class);
        target.rlTodayLefttopNameRoot = ViewBindingUtils.findRequiredViewAsType(source, R.id.rl_today_lefttop_name_root, "field 'rlTodayLefttopNameRoot'", RelativeLayout.class);
        target.tvCheckInTodayRewardLefttopName = ViewBindingUtils.findRequiredViewAsType(source, R.id.tv_check_in_today_reward_lefttop_name, "field 'tvCheckInTodayRewardLefttopName'", TextView.class);
        target.imgCheckInTomorrowReward = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_check_in_tomorrow_reward, "field 'imgCheckInTomorrowReward'", ImageView.class);
        target.tvCheckInTomorrowRewardMidName = ViewBindingUtils.findRequiredViewAsType(source, R.id.tv_check_in_tomorrow_reward_mid_name, "field 'tvCheckInTomorrowRewardMidName'", TextView.class);
        target.rlTomorrowLefttopNameRoot = ViewBindingUtils.findRequiredViewAsType(source, R.id.rl_tomorrow_lefttop_name_root, "field 'rlTomorrowLefttopNameRoot'", RelativeLayout.class);
        target.tvCheckInTomorrowRewardLefttopName = ViewBindingUtils.findRequiredViewAsType(source, R.id.tv_check_in_tomorrow_reward_lefttop_name, "field 'tvCheckInTomorrowRewardLefttopName'", TextView.class);
        target.checkInRlMidRoot1 = ViewBindingUtils.findRequiredViewAsType(source, R.id.check_in_rl_mid_root1, "field 'checkInRlMidRoot1'", RelativeLayout.class);
        target.checkInRlMidRoot2 = ViewBindingUtils.findRequiredViewAsType(source, R.id.check_in_rl_mid_root2, "field 'checkInRlMidRoot2'", ConstraintLayout.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.rl_today_root, "field 'rlTodayRoot' and method 'clkRule'");
        target.rlTodayRoot = ViewBindingUtils.castView(view, R.id.rl_today_root, "field 'rlTodayRoot'", RelativeLayout.class);
        rlTodayRootView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clkRule();
            }
        });
        view = ViewBindingUtils.findRequiredView(source, R.id.rl_tomorrow_root, "field 'rlTomorrowRoot' and method 'clkRule'");
        target.rlTomorrowRoot = ViewBindingUtils.castView(view, R.id.rl_tomorrow_root, "field 'rlTomorrowRoot'", RelativeLayout.class);
        rlTomorrowRootView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clkRule();
            }
        });
        target.checkInLine1 = ViewBindingUtils.findRequiredViewAsType(source, R.id.check_in_line_1, "field 'checkInLine1'", ImageView.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.check_in_spin_center, "field 'checkInSpinCenter' and method 'clkBtnSelected'");
        target.checkInSpinCenter = ViewBindingUtils.castView(view, R.id.check_in_spin_center, "field 'checkInSpinCenter'", ImageView.class);
        checkInSpinCenterView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clkBtnSelected();
            }
        });
        target.imgCheckInSpin = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_check_in_spin, "field 'imgCheckInSpin'", ImageView.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.check_in_btn_selected, "field 'checkInBtnSelected' and method 'clkBtnSelected'");
        target.checkInBtnSelected = ViewBindingUtils.castView(view, R.id.check_in_btn_selected, "field 'checkInBtnSelected'", TextView.class);
        checkInBtnSelectedView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clkBtnSelected();
            }
        });
        target.checkInBtnUnselected = ViewBindingUtils.findRequiredViewAsType(source, R.id.check_in_btn_unselected, "field 'checkInBtnUnselected'", TextView.class);
        view = ViewBindingUtils.findRequiredView(source, com.daltedex.veeu.others.R.id.iv_close, "field 'ivClose' and method 'clkImgClose'");
        target.ivClose = ViewBindingUtils.castView(view, com.daltedex.veeu.others.R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clkImgClose();
            }
        });
        target.rlDialBottomRoot = ViewBindingUtils.findRequiredViewAsType(source, R.id.dialog_view_bottom_root, "field 'rlDialBottomRoot'", RelativeLayout.class);
        target.llFillCheckTipsRoot = ViewBindingUtils.findRequiredViewAsType(source, R.id.ll_fill_check_tips_root, "field 'llFillCheckTipsRoot'", LinearLayout.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.check_in_btn_fill_check_confirm, "field 'tvFillCheckConfirm' and method 'clkBtnFillCheckConfirm'");
        target.tvFillCheckConfirm = ViewBindingUtils.castView(view, R.id.check_in_btn_fill_check_confirm, "field 'tvFillCheckConfirm'", TextView.class);
        tvFillCheckConfirmView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clkBtnFillCheckConfirm();
            }
        });
        target.llLoadingRoot = ViewBindingUtils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoadingRoot'", LinearLayout.class);
        target.imgLoagingView = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoagingView'", ImageView.class);
        target.tvTomorrowReward = ViewBindingUtils.findRequiredViewAsType(source, R.id.check_in_tomorrow_reward, "field 'tvTomorrowReward'", TextView.class);
        target.tvTodayReward = ViewBindingUtils.findRequiredViewAsType(source, R.id.check_in_today_reward, "field 'tvTodayReward'", TextView.class);
        target.tvBottomTips = ViewBindingUtils.findRequiredViewAsType(source, R.id.tv_check_in_bottom_tips, "field 'tvBottomTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyCheckInDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkInRule = null;
        target.checkInChallenge = null;
        target.checkInCompleteWin = null;
        target.checkInEffectiveDate = null;
        target.checkInYouHaveDays = null;
        target.imgCheckInTodayReward = null;
        target.tvCheckInTodayRewardMidName = null;
        target.rlTodayLefttopNameRoot = null;
        target.tvCheckInTodayRewardLefttopName = null;
        target.imgCheckInTomorrowReward = null;
        target.tvCheckInTomorrowRewardMidName = null;
        target.rlTomorrowLefttopNameRoot = null;
        target.tvCheckInTomorrowRewardLefttopName = null;
        target.checkInRlMidRoot1 = null;
        target.checkInRlMidRoot2 = null;
        target.rlTodayRoot = null;
        target.rlTomorrowRoot = null;
        target.checkInLine1 = null;
        target.checkInSpinCenter = null;
        target.imgCheckInSpin = null;
        target.checkInBtnSelected = null;
        target.checkInBtnUnselected = null;
        target.ivClose = null;
        target.rlDialBottomRoot = null;
        target.llFillCheckTipsRoot = null;
        target.tvFillCheckConfirm = null;
        target.llLoadingRoot = null;
        target.imgLoagingView = null;
        target.tvTomorrowReward = null;
        target.tvTodayReward = null;
        target.tvBottomTips = null;

        checkInRuleView.setOnClickListener(null);
        checkInRuleView = null;
        rlTodayRootView.setOnClickListener(null);
        rlTodayRootView = null;
        rlTomorrowRootView.setOnClickListener(null);
        rlTomorrowRootView = null;
        checkInSpinCenterView.setOnClickListener(null);
        checkInSpinCenterView = null;
        checkInBtnSelectedView.setOnClickListener(null);
        checkInBtnSelectedView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvFillCheckConfirmView.setOnClickListener(null);
        tvFillCheckConfirmView = null;
    }
}
