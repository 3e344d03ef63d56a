/*
 * Connects a DailyCheckInDialogActivity to the views of its inflated layout. The constructor finds
 * each required view by id under the source view, casts it to the field's declared type and stores
 * it on the target. Seven of those views also get a debouncing click listener that calls a handler
 * on the target: the rule text and the today and tomorrow roots call clkRule, the spin center and
 * the selected button call clkBtnSelected, the close icon calls clkImgClose, and the fill-check
 * confirm button calls clkBtnFillCheckConfirm. The binding keeps the target and every view that
 * has a listener, so that unbind can null all fields and detach all listeners, and unbind may
 * succeed only once.
 */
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

public class DailyCheckInDialogActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, so a null here means the bindings are
     * already gone and a second unbind must fail.
     */
    private DailyCheckInDialogActivity target;

    /**
     * Each of these seven fields keeps a view that received a click listener in the constructor.
     * unbind uses them to remove that listener, so each one must be assigned wherever a listener
     * is installed.
     */
    private View checkInRuleView;
    private View rlTodayRootView;
    private View rlTomorrowRootView;
    private View checkInSpinCenterView;
    private View checkInBtnSelectedView;
    private View ivCloseView;
    private View tvFillCheckConfirmView;

    /**
     * Must run on the UI thread after the target's layout exists under source. If an id is
     * missing, findRequiredView throws with the quoted field and method description, and only the
     * fields bound before that point are set on the target.
     */
    @UiThread
    public DailyCheckInDialogActivity_ViewBinding(final DailyCheckInDialogActivity target, View source) {
        this.target = target;

        // Reused for every clickable lookup: the view is found as a plain View first, so it can be
        // cast into the target field and also kept in a local field for listener removal.
        View view;
        view = Utils.findRequiredView(source, R.id.check_in_rule, "field 'checkInRule' and method 'clkRule'");
        target.checkInRule = Utils.castView(view, R.id.check_in_rule, "field 'checkInRule'", TextView.class);
        checkInRuleView = view;
        // The anonymous listener captures the final target parameter, not this.target, so it keeps
        // calling the activity until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clkRule();
            }
        });
        // Views without a handler are found and cast in one step. A view whose class does not
        // match the requested type fails with an error that names the field.
        target.checkInChallenge = Utils.findRequiredViewAsType(source, R.id.check_in_challenge, "field 'checkInChallenge'", TextView.class);
        target.checkInCompleteWin = Utils.findRequiredViewAsType(source, R.id.check_in_complete_win, "field 'checkInCompleteWin'", TextView.class);
        target.checkInEffectiveDate = Utils.findRequiredViewAsType(source, R.id.check_in_effective_date, "field 'checkInEffectiveDate'", TextView.class);
        target.checkInYouHaveDays = Utils.findRequiredViewAsType(source, R.id.check_in_you_have_days, "field 'checkInYouHaveDays'", TextView.class);
        target.imgCheckInTodayReward = Utils.findRequiredViewAsType(source, R.id.img_check_in_today_reward, "field 'imgCheckInTodayReward'", ImageView.class);
        target.tvCheckInTodayRewardMidName = Utils.findRequiredViewAsType(source, R.id.tv_check_in_today_reward_mid_name, "field 'tvCheckInTodayRewardMidName'", TextView.class);
        target.rlTodayLefttopNameRoot = Utils.findRequiredViewAsType(source, R.id.rl_today_lefttop_name_root, "field 'rlTodayLefttopNameRoot'", RelativeLayout.class);
        target.tvCheckInTodayRewardLefttopName = Utils.findRequiredViewAsType(source, R.id.tv_check_in_today_reward_lefttop_name, "field 'tvCheckInTodayRewardLefttopName'", TextView.class);
        target.imgCheckInTomorrowReward = Utils.findRequiredViewAsType(source, R.id.img_check_in_tomorrow_reward, "field 'imgCheckInTomorrowReward'", ImageView.class);
        target.tvCheckInTomorrowRewardMidName = Utils.findRequiredViewAsType(source, R.id.tv_check_in_tomorrow_reward_mid_name, "field 'tvCheckInTomorrowRewardMidName'", TextView.class);
        target.rlTomorrowLefttopNameRoot = Utils.findRequiredViewAsType(source, R.id.rl_tomorrow_lefttop_name_root, "field 'rlTomorrowLefttopNameRoot'", RelativeLayout.class);
        target.tvCheckInTomorrowRewardLefttopName = Utils.findRequiredViewAsType(source, R.id.tv_check_in_tomorrow_reward_lefttop_name, "field 'tvCheckInTomorrowRewardLefttopName'", TextView.class);
        target.checkInRlMidRoot1 = Utils.findRequiredViewAsType(source, R.id.check_in_rl_mid_root1, "field 'checkInRlMidRoot1'", RelativeLayout.class);
        // Cast to ConstraintLayout, unlike its RelativeLayout sibling, so the target's field type
        // must match the element actually used in the layout.
        target.checkInRlMidRoot2 = Utils.findRequiredViewAsType(source, R.id.check_in_rl_mid_root2, "field 'checkInRlMidRoot2'", ConstraintLayout.class);
        // Tapping the today reward card runs the same clkRule handler as the rule text.
        view = Utils.findRequiredView(source, R.id.rl_today_root, "field 'rlTodayRoot' and method 'clkRule'");
        target.rlTodayRoot = Utils.castView(view, R.id.rl_today_root, "field 'rlTodayRoot'", RelativeLayout.class);
        rlTodayRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clkRule();
            }
        });
        // The tomorrow card is wired to clkRule as well, giving three views that open the same
        // handler.
        view = Utils.findRequiredView(source, R.id.rl_tomorrow_root, "field 'rlTomorrowRoot' and method 'clkRule'");
        target.rlTomorrowRoot = Utils.castView(view, R.id.rl_tomorrow_root, "field 'rlTomorrowRoot'", RelativeLayout.class);
        rlTomorrowRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clkRule();
            }
        });
        target.checkInLine1 = Utils.findRequiredViewAsType(source, R.id.check_in_line_1, "field 'checkInLine1'", ImageView.class);
        // The spin center image and the selected button below both call clkBtnSelected, so a claim
        // can start from either one.
        view = Utils.findRequiredView(source, R.id.check_in_spin_center, "field 'checkInSpinCenter' and method 'clkBtnSelected'");
        target.checkInSpinCenter = Utils.castView(view, R.id.check_in_spin_center, "field 'checkInSpinCenter'", ImageView.class);
        checkInSpinCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clkBtnSelected();
            }
        });
        target.imgCheckInSpin = Utils.findRequiredViewAsType(source, R.id.img_check_in_spin, "field 'imgCheckInSpin'", ImageView.class);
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
        // The close icon's id comes from another module's R class, so that id must be present in
        // the merged layout or the lookup throws.
        view = Utils.findRequiredView(source, com.daltedex.veeu.others.R.id.iv_close, "field 'ivClose' and method 'clkImgClose'");
        target.ivClose = Utils.castView(view, com.daltedex.veeu.others.R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clkImgClose();
            }
        });
        target.rlDialBottomRoot = Utils.findRequiredViewAsType(source, R.id.dialog_view_bottom_root, "field 'rlDialBottomRoot'", RelativeLayout.class);
        target.llFillCheckTipsRoot = Utils.findRequiredViewAsType(source, R.id.ll_fill_check_tips_root, "field 'llFillCheckTipsRoot'", LinearLayout.class);
        // The fill-check confirm button is the only view wired to clkBtnFillCheckConfirm.
        view = Utils.findRequiredView(source, R.id.check_in_btn_fill_check_confirm, "field 'tvFillCheckConfirm' and method 'clkBtnFillCheckConfirm'");
        target.tvFillCheckConfirm = Utils.castView(view, R.id.check_in_btn_fill_check_confirm, "field 'tvFillCheckConfirm'", TextView.class);
        tvFillCheckConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clkBtnFillCheckConfirm();
            }
        });
        // The rest of the views are display-only: the loading container and image, the today and
        // tomorrow reward labels, and the bottom tip text.
        target.llLoadingRoot = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoadingRoot'", LinearLayout.class);
        target.imgLoagingView = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoagingView'", ImageView.class);
        target.tvTomorrowReward = Utils.findRequiredViewAsType(source, R.id.check_in_tomorrow_reward, "field 'tvTomorrowReward'", TextView.class);
        target.tvTodayReward = Utils.findRequiredViewAsType(source, R.id.check_in_today_reward, "field 'tvTodayReward'", TextView.class);
        target.tvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_check_in_bottom_tips, "field 'tvBottomTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before clearing the field. A repeated call sees null and
        // throws, which is how double unbinding is reported.
        DailyCheckInDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field on the target stops the activity from holding views of a layout
        // it no longer uses.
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

        // Removing each listener stops later clicks on views that are still attached from reaching
        // the captured target. Each saved view reference is then dropped.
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
