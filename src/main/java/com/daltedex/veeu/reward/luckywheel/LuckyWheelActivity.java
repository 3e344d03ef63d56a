package com.daltedex.veeu.reward.luckywheel;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.BigWheelBean;
import com.daltedex.veeu.network.bean.BigWheelCommitResult;
import com.daltedex.veeu.network.bean.BigWheelMilestoneBean;
import com.daltedex.veeu.network.bean.BigWheelTaskFeedbackBean;
import com.daltedex.veeu.network.bean.TaskBean;
import com.daltedex.veeu.others.luckywheel.SpinCoverLayout;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.text.MessageFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.CoinFormatter;
import unnamed.LuckyWheelAmountClick;
import unnamed.LuckyWheelClickC;
import unnamed.LuckyWheelClickD;
import unnamed.LuckyWheelTextClick;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Lucky wheel: the player picks a bet in bet_step steps (never above bet_limit nor the coins held),
 * spins, and the server's commit decides the prize; every spin_count spins open the treasure box.
 */
public class LuckyWheelActivity extends VeeuActivity implements LuckyWheelLayout.AnimationListener,
        SpinCoverLayout.SpinResultListener {

    private static final String logTag = "LuckyWheelActivity";
    /**
     * The same task name is used both to load the wheel and to commit a spin.
     */
    static final String TASK_NAME = "big_wheel_01";

    /**
     * These are filled by ButterKnife.bind in onCreate and stay non-private so the binding can set
     * them.
     */
    ImageView mLuckyWheelBgView;
    LuckyWheelLayout mLuckyWheel;
    ViewGroup mTotalCoinsGroup;
    TextView mCoinsSelectText;
    ImageView mMinusBtn;
    ImageView mPlusBtn;
    TextView mBetHintText;
    TextView mTotalCoinsText;
    TextView mUserLevel;
    Button mBetMaxBtn;
    TextView mAlreadyBetTextView;
    TextView mFakeMultiplierView;
    RelativeLayout mCoverView;
    TextView mMinusCoinsLabelTv;
    ImageView mGoBtn;
    LinearLayout mBoxContainer;
    ImageView mBoxImage;
    TextView mBoxCountTv;

    private BigWheelBean wheel;
    private int totalCoins;
    private int bet;
    /**
     * From Go until onSpinClosed or onSpinFailed, this blocks bet changes and a second spin.
     */
    private boolean spinning;
    /**
     * This holds the server's commit from its answer until the wheel lands, and is null when there
     * is no answer.
     */
    private BigWheelCommitResult.Extra result;
    private SpinCoverLayout spinCover;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_wheel);
        ButterKnife.bind(this);
        mLuckyWheel.setAnimationListener(this);
        mTotalCoinsGroup.setOnClickListener(new LuckyWheelClickC(this));
        mBetMaxBtn.setOnClickListener(new LuckyWheelClickD(this));
        // Until the load succeeds, wheel is null and every handler returns early. onRetryClick
        // loads again.
        loadWheel();
    }

    /**
     * Fetches the wheel task; its extra carries the spots, the bet rules and the coins held.
     */
    private void loadWheel() {
        VeeuApiService.getTaskByName(TASK_NAME, new Callback<TaskBean>() {
            @Override
            public void onResponse(Call<TaskBean> call, Response<TaskBean> response) {
                TaskBean task = response.body();
                // Liveness is checked before any view is touched. A failed or empty answer leaves
                // wheel null.
                if (!ActivityUtils.isActivityAlive(LuckyWheelActivity.this) || !response.isSuccessful()
                        || task == null || task.getExtra() == null || task.getExtra().getBig_wheel() == null) {
                    return;
                }
                onWheelLoaded(task.getExtra().getBig_wheel(), task.getExtra().getMilestone_task_info());
            }

            @Override
            public void onFailure(Call<TaskBean> call, Throwable t) {
                Logger.error(logTag, "load wheel failed: " + t);
            }
        });
    }

    void onWheelLoaded(BigWheelBean wheel, BigWheelMilestoneBean milestone) {
        this.wheel = wheel;
        totalCoins = wheel.getTotal_point();
        // The first bet is one step capped by the limit, e.g. step 100 with limit 50 gives 50. It
        // is not capped by the coins held; clickGoBtn refuses a bet above them.
        bet = Math.min(wheel.getBet_step(), wheel.getBet_limit());
        if (wheel.getSpots() != null) {
            String[] names = new String[wheel.getSpots().size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = wheel.getSpots().get(i).getDisplay();
            }
            mLuckyWheel.getWheel().setAwardNames(names);
        }
        mUserLevel.setText(getString(R.string.veeu_lucky_wheel_level, wheel.getVip_level()));
        mFakeMultiplierView.setText(getString(R.string.veeu_lucky_wheel_multiplier, wheel.getMax_multiplier()));
        // Both buttons carry bet_step as the amount they add or take off.
        mMinusBtn.setOnClickListener(new LuckyWheelAmountClick(this, wheel.getBet_step()));
        mPlusBtn.setOnClickListener(new LuckyWheelTextClick(this, wheel.getNot_enough_alert(), wheel.getBet_step()));
        if (milestone != null) {
            updateBox(milestone.getSpin_count(), milestone.getMilestone_count());
        }
        updateCoins();
    }

    private void updateCoins() {
        mTotalCoinsText.setText(CoinFormatter.formatNumber(totalCoins));
        mCoinsSelectText.setText(MessageFormat.format("{0}", bet));
        mBetHintText.setText(getString(R.string.veeu_lucky_wheel_bet_hint, wheel.getBet_limit()));
    }

    private void updateBox(int spinCount, int milestoneCount) {
        mBoxContainer.setVisibility(milestoneCount > 0 ? View.VISIBLE : View.GONE);
        if (milestoneCount > 0) {
            // For example, 7 spins with a milestone of 5 show "2/5", and 10 spins show "0/5".
            mBoxCountTv.setText(spinCount % milestoneCount + "/" + milestoneCount);
        }
    }

    private EventLog.LuckySpinData spinData() {
        EventLog.LuckySpinData data = new EventLog.LuckySpinData();
        data.bet_coins = bet;
        return data;
    }

    /**
     * Adds amount to the bet; a bet over the coins held or the bet limit is refused with alert.
     */
    public void incrementBet(String alert, float amount, View view) {
        if (wheel == null || spinning) {
            return;
        }
        // For example, bet 200 with step 100 and 250 coins gives next 300, which is refused.
        int next = bet + (int) amount;
        if (next > totalCoins || next > wheel.getBet_limit()) {
            ToastUtils.showToast(this, TextUtils.isEmpty(alert) ? getString(R.string.veeu_lucky_wheel_not_enough) : alert);
            return;
        }
        bet = next;
        updateCoins();
        VeeuApplicationTracker.getIns().clickIncBet(spinData(), getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Takes amount off the bet, never going below one step.
     */
    public void decrementBet(float amount, View view) {
        // For example, with step 100 a bet of 100 would drop to 0, which is below one step, so the
        // tap is ignored.
        if (wheel == null || spinning || bet - (int) amount < wheel.getBet_step()) {
            return;
        }
        bet -= (int) amount;
        updateCoins();
        VeeuApplicationTracker.getIns().clickDecBet(spinData(), getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Bets the most allowed: the bet limit or the coins held, in whole steps.
     */
    public void onBetMaxClick(View view) {
        if (wheel == null || spinning || wheel.getBet_step() <= 0) {
            return;
        }
        int max = Math.min(wheel.getBet_limit(), totalCoins);
        // For example, limit 1000 with 750 coins and step 100 gives 700. With 60 coins the result
        // is 0, raised to one step (100); clickGoBtn then refuses it.
        bet = Math.max(wheel.getBet_step(), max - max % wheel.getBet_step());
        updateCoins();
        VeeuApplicationTracker.getIns().clickBetMax(spinData(), getClass().getName(), System.currentTimeMillis());
    }

    public void openCoinsPage(View view) {
        VeeuIntentMaker.openWebView(this, getString(R.string.coins_web_title),
                VeeuConstant.INCENTIVE_COINS_URL + "?access_token=" + PreferenceStore.getInstance().getAccessToken(), "coins");
    }

    public void onGoClick(View view) {
        clickGoBtn();
    }

    public void onBackClick(View view) {
        exit();
    }

    public void onRetryClick(View view) {
        loadWheel();
    }

    public void onCloseClick(View view) {
        finish();
    }

    /**
     * Spins and commits the bet; the wheel keeps turning until the server names the prize.
     */
    void clickGoBtn() {
        if (wheel == null || spinning) {
            return;
        }
        if (bet > totalCoins) {
            ToastUtils.showToast(this, TextUtils.isEmpty(wheel.getNot_enough_alert())
                    ? getString(R.string.veeu_lucky_wheel_not_enough) : wheel.getNot_enough_alert());
            return;
        }
        // The old result is cleared before the request, so the landing can only show this spin's
        // commit.
        spinning = true;
        result = null;
        mLuckyWheel.startSpin();
        mMinusCoinsLabelTv.setText("-" + bet);
        mMinusCoinsLabelTv.setVisibility(View.VISIBLE);
        VeeuApplicationTracker.getIns().clickSpin(spinData(), getClass().getName(), System.currentTimeMillis());
        // The amount committed is fixed at the time of the tap.
        final int betAmount = bet;
        VeeuApiService.commitBigWheelTask(TASK_NAME, betAmount, new Callback<BigWheelTaskFeedbackBean>() {
            @Override
            public void onResponse(Call<BigWheelTaskFeedbackBean> call, Response<BigWheelTaskFeedbackBean> response) {
                BigWheelTaskFeedbackBean body = response.body();
                if (!ActivityUtils.isActivityAlive(LuckyWheelActivity.this)) {
                    return;
                }
                if (!response.isSuccessful() || body == null || body.getTask() == null
                        || body.getTask().getExtra() == null || body.getTask().getExtra().getBig_wheel() == null) {
                    onSpinFailed();
                    return;
                }
                result = body.getTask().getExtra();
                // The wheel stops only once the server names the spot. A name not in the spots
                // lands on index 0.
                mLuckyWheel.stopAt(spotIndex(result.getBig_wheel().getName()));
            }

            @Override
            public void onFailure(Call<BigWheelTaskFeedbackBean> call, Throwable t) {
                if (ActivityUtils.isActivityAlive(LuckyWheelActivity.this)) {
                    onSpinFailed();
                }
            }
        });
    }

    private void onSpinFailed() {
        mLuckyWheel.cancel();
        spinning = false;
        mMinusCoinsLabelTv.setVisibility(View.GONE);
        ToastUtils.showToast(this, getString(R.string.veeu_network_error));
    }

    private int spotIndex(String name) {
        for (int i = 0; wheel.getSpots() != null && i < wheel.getSpots().size(); i++) {
            if (TextUtils.equals(name, wheel.getSpots().get(i).getName())) {
                return i;
            }
        }
        // With no spots or no matching name, the wheel lands on the first slot.
        return 0;
    }

    @Override
    public void onSpinStart() {
    }

    /**
     * The wheel has landed: the cover shows what the server paid and the new balance.
     */
    @Override
    public void onSpinEnd(int position) {
        mMinusCoinsLabelTv.setVisibility(View.GONE);
        showResult();
    }

    private void showResult() {
        // result is set before stopAt, so it is present when the wheel lands.
        BigWheelCommitResult.Extra.SpinRet ret = result.getBig_wheel();
        // The balance after paying the bet, e.g. 1000 held with a bet of 100 gives 900. The new
        // total then comes from the server and is not computed here.
        int before = totalCoins - bet;
        totalCoins = ret.getTotal_point();
        int progress = 0;
        int count = 0;
        if (result.getMilestone_task_info() != null) {
            progress = result.getMilestone_task_info().getSpin_count();
            count = result.getMilestone_task_info().getMilestone_count();
            updateBox(progress, count);
        }
        // The cover is created once and reused for later spins.
        if (spinCover == null) {
            spinCover = new SpinCoverLayout(this, this);
            mCoverView.addView(spinCover);
        }
        mCoverView.setVisibility(View.VISIBLE);
        spinCover.setVisibility(View.VISIBLE);
        // For example, with a milestone of 5, spin counts 5, 10 and so on open the box, while 0
        // never does.
        if (count > 0 && progress > 0 && progress % count == 0) {
            // This spin filled the box: its milestone reward is shown instead of the spin result.
            spinCover.showTreasure((int) result.getMilestone_task_info().getReward_point(), before + ret.getReward_point(),
                    result.getMilestone_task_info().getTotal_bet_amount(), this::onSpinClosed);
        } else {
            spinCover.showSpinResult(ret.getReward_point(), bet, before, progress, count);
        }
        // The result is cleared so showSpinResultDialog cannot show it a second time.
        result = null;
    }

    @Override
    public void onSpinClosed() {
        spinning = false;
        mCoverView.setVisibility(View.GONE);
        spinCover.setVisibility(View.GONE);
        // After a loss, the bet drops to the balance in whole steps, e.g. a balance of 350 with
        // step 100 and bet 500 gives 300.
        if (bet > totalCoins && wheel.getBet_step() > 0) {
            bet = Math.max(wheel.getBet_step(), totalCoins - totalCoins % wheel.getBet_step());
        }
        updateCoins();
    }

    @Override
    public void onSpinAgain() {
        // Closing first clears spinning; otherwise clickGoBtn would return at its guard.
        onSpinClosed();
        clickGoBtn();
    }

    public void showSpinResultDialog(Dialog dialog, View view) {
        dismissDialog(dialog, view);
        // The result is shown only if a commit is still waiting to be shown.
        if (result != null) {
            showResult();
        }
    }

    public static void dismissDialog(Dialog dialog, View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    void exit() {
        finish();
    }
}
