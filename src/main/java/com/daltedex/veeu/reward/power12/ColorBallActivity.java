package com.daltedex.veeu.reward.power12;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.ColorBallBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.ColorBallClickListener;
import unnamed.ConfirmCallback;
import unnamed.DateUtil;
import unnamed.DialogFactory;
import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Power 12: the player bets the same stake on any of the twelve numbers and on even or odd; one
 * number is drawn when the countdown ends. Stake range, odds and coins come from the server.
 */
public class ColorBallActivity extends VeeuActivity {

    RelativeLayout mTableBallContainer;
    ImageView mActivityBack;
    View mHowToPlay;
    ImageView mCurrentLevelIcon;
    TextView mCurrentLevelText;
    TextView mStartsInCountDown;
    TextView mCurrentRemainCoins;
    TextView mFreeCoins;
    TextView mNumberOdds;
    TextView mParityOdds;
    TextView mEven;
    TextView mOdd;
    ImageView mCutDisable;
    ImageView mCutEnable;
    TextView mBetCoins;
    ImageView mAddDisable;
    ImageView mAddEnable;
    TextView mMax;
    TextView mTotalCost;
    TextView mBallGameWinnings;
    TextView mPlaceBet;
    TableLayout mTableLayout;
    TableRow mTableRow0;
    TableRow mTableRow1;
    TableRow mTableRow2;
    RelativeLayout mLoadingLayout;
    ImageView mImageLoading;
    TextView mLoadingTitle;
    View mNetworkErrorView;
    TextView mMinusCoinsLabel;
    ImageView mCountDownBg;
    BBaseMaterialViewCompat mAdContainer;

    /**
     * Each chosen number and each chosen parity costs one stake; see calculateCostAndWinnings.
     */
    final HashSet<String> betNumbers = new HashSet<>();
    final HashSet<ImageView> selectedViews = new HashSet<>();
    private final HashSet<String> parity = new HashSet<>();

    private ColorBallBean game;
    private int bet;
    private int totalCost;
    private int winnings;
    /**
     * One Runnable instance, so removeCallbacks can cancel the exact tick that was posted.
     */
    private final Runnable countDown = this::updateCountDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_ball);
        ButterKnife.bind(this);
        TableRow[] rows = {mTableRow0, mTableRow1, mTableRow2};
        // Twelve balls, four per row: i / 4 picks row 0, 1 or 2, so ball 5 (i = 4) starts the
        // second row.
        for (int i = 0; i < 12; i++) {
            View ball = LayoutInflater.from(this).inflate(R.layout.item_color_ball_cell, rows[i / 4], false);
            TextView label = ball.findViewById(R.id.tv_cell_ball);
            // Balls are labelled and tagged from 1, not from the loop index.
            label.setText(String.valueOf(i + 1));
            label.setTag(String.valueOf(i + 1));
            ball.setOnClickListener(new ColorBallActivity$4(this, ball, label));
            rows[i / 4].addView(ball);
        }
        mNetworkErrorView.setOnClickListener(new ColorBallClickListener(this));
        loadGame();
    }

    private void loadGame() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mNetworkErrorView.setVisibility(View.GONE);
        VeeuApiService.getGamePower(new Callback<ColorBallBean>() {
            @Override
            public void onResponse(Call<ColorBallBean> call, Response<ColorBallBean> response) {
                // The reply may arrive after the screen has closed; the views are then left
                // untouched.
                if (!ActivityUtils.isActivityAlive(ColorBallActivity.this)) {
                    return;
                }
                mLoadingLayout.setVisibility(View.GONE);
                ColorBallBean body = response.body();
                if (!response.isSuccessful() || body == null || body.getCurrent() == null) {
                    mNetworkErrorView.setVisibility(View.VISIBLE);
                    return;
                }
                // The server sends the time left in milliseconds. It is turned into an end time
                // once, here, so each tick can work out the time left from the clock. For example,
                // a countdown of 90000 gives an end time 90 seconds after this reply.
                body.getCurrent().setTarget_ts(System.currentTimeMillis() + body.getCurrent().getLotto_countdown());
                onGameLoaded(body);
            }

            @Override
            public void onFailure(Call<ColorBallBean> call, Throwable t) {
                if (ActivityUtils.isActivityAlive(ColorBallActivity.this)) {
                    mLoadingLayout.setVisibility(View.GONE);
                    mNetworkErrorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onGameLoaded(ColorBallBean game) {
        this.game = game;
        ColorBallBean.Current current = game.getCurrent();
        // Each load resets the stake to the minimum.
        bet = current.getMin_bet_points();
        mCurrentLevelText.setText(getString(R.string.veeu_lucky_wheel_level, game.getVip_level()));
        mCurrentRemainCoins.setText(String.valueOf(game.getTotal_points()));
        mFreeCoins.setText(String.valueOf(current.getFree_points()));
        mNumberOdds.setText("x" + current.getNumber_odds());
        mParityOdds.setText("x" + current.getParity_odds());
        // Any pending tick is dropped first, so a reload does not run two countdown chains at
        // once.
        mStartsInCountDown.removeCallbacks(countDown);
        updateCountDown();
        calculateCostAndWinnings();
        // A drawn round the player has not looked at yet opens its result first.
        if (game.getPast() != null) {
            Intent intent = new Intent(this, ColorBallBetAnnounceResultActivity.class);
            intent.putExtra("color_ball_bean", game);
            startActivity(intent);
        }
    }

    private void updateCountDown() {
        // Once left reaches zero no further tick is posted, and the display stays at zero instead
        // of going negative.
        long left = game.getCurrent().getTarget_ts() - System.currentTimeMillis();
        mStartsInCountDown.setText(DateUtil.formatDuration(Math.max(0, left), true));
        if (left > 0) {
            mStartsInCountDown.postDelayed(countDown, 1000);
        }
    }

    boolean isBallSelected(View ball) {
        // A ball counts as selected only when its tag is Boolean.TRUE; null or any other tag means
        // not selected.
        return Boolean.TRUE.equals(ball.getTag());
    }

    /**
     * The stake applies to every number and parity chosen; the winnings shown are the most one
     * draw can pay.
     */
    void calculateCostAndWinnings() {
        // Taps made before the game has loaded change nothing.
        if (game == null) {
            return;
        }
        ColorBallBean.Current current = game.getCurrent();
        // For example, a stake of 10 on three numbers plus even costs 10 x 4 = 40.
        totalCost = bet * (betNumbers.size() + parity.size());
        // Only one number and one parity can win a draw, so each kind of odds counts once however
        // many were chosen. For example, stake 10, number odds 10 and parity odds 2 give 100 + 20
        // = 120.
        winnings = (betNumbers.isEmpty() ? 0 : bet * current.getNumber_odds())
                + (parity.isEmpty() ? 0 : bet * current.getParity_odds());
        mBetCoins.setText(String.valueOf(bet));
        mTotalCost.setText(String.valueOf(totalCost));
        mBallGameWinnings.setText(String.valueOf(winnings));
        // These are the same bounds onClickCut and onClickAdd check, so a button shown as disabled
        // matches a tap that does nothing.
        boolean canCut = bet - current.getBet_step_points() >= current.getMin_bet_points();
        boolean canAdd = bet + current.getBet_step_points() <= current.getMax_bet_points();
        mCutEnable.setVisibility(canCut ? View.VISIBLE : View.GONE);
        mCutDisable.setVisibility(canCut ? View.GONE : View.VISIBLE);
        mAddEnable.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        mAddDisable.setVisibility(canAdd ? View.GONE : View.VISIBLE);
        // Place bet stays off until at least one number or parity is chosen.
        mPlaceBet.setEnabled(totalCost > 0);
    }

    void onClickBack() {
        finish();
    }

    void onClickHowToPlay() {
        VeeuIntentMaker.openWebView(this, getString(R.string.veeu_color_ball_how_to_play),
                VeeuConstant.POWER12_RULES_URL + "?access_token=" + PreferenceStore.getInstance().getAccessToken(), "power12");
    }

    void onClickEven(TextView view) {
        toggleParity(view, "even");
    }

    void onClickOdd(TextView view) {
        toggleParity(view, "odd");
    }

    private void toggleParity(TextView view, String value) {
        // remove returns false when the value was absent, so this one call both turns a parity off
        // and tells when to turn it on.
        if (!parity.remove(value)) {
            parity.add(value);
        }
        view.setSelected(parity.contains(value));
        calculateCostAndWinnings();
    }

    void onClickCut() {
        // A step below the minimum is refused, not clamped. With a minimum of 10, a step of 20 and
        // a stake of 20, Cut does nothing.
        if (game != null && bet - game.getCurrent().getBet_step_points() >= game.getCurrent().getMin_bet_points()) {
            bet -= game.getCurrent().getBet_step_points();
            calculateCostAndWinnings();
        }
    }

    void onClickAdd() {
        if (game != null && bet + game.getCurrent().getBet_step_points() <= game.getCurrent().getMax_bet_points()) {
            bet += game.getCurrent().getBet_step_points();
            calculateCostAndWinnings();
        }
    }

    void onClickMax() {
        if (game != null) {
            // Max jumps straight to the ceiling, even when that is not a whole number of steps
            // above the minimum.
            bet = game.getCurrent().getMax_bet_points();
            calculateCostAndWinnings();
        }
    }

    void onClickCurrentCoins() {
        VeeuIntentMaker.openWebView(this, getString(R.string.coins_web_title),
                VeeuConstant.INCENTIVE_COINS_URL + "?access_token=" + PreferenceStore.getInstance().getAccessToken(), "coins");
    }

    /**
     * Confirms the choice; a cost beyond the coins held plus the free coins is refused.
     */
    void onClickPlaceBet() {
        if (game == null || totalCost <= 0) {
            return;
        }
        // Free coins count toward the cost: 50 held plus 20 free covers a cost of 70.
        if (totalCost > game.getTotal_points() + game.getCurrent().getFree_points()) {
            DialogFactory.showBetResultDialog(false, getString(R.string.veeu_lucky_wheel_not_enough), this, null);
            return;
        }
        DialogFactory.showBettingConfirmDialog(String.valueOf(totalCost), String.valueOf(winnings),
                betNumbers, parity, this, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        placeBet();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void placeBet() {
        final ColorBallBean.Receipt receipt = new ColorBallBean.Receipt();
        // Numbers and parities go to the server as one list.
        ArrayList<String> objects = new ArrayList<>(betNumbers);
        objects.addAll(parity);
        receipt.setBet_objects(objects);
        receipt.setBet_points(bet);
        receipt.setBet_time(new Date());
        receipt.setLotto_id(game.getCurrent().getLotto_id());
        // Free coins are spent first and only the rest is paid. A cost of 70 with 20 free pays 50;
        // a cost below the free coins pays 0.
        receipt.setPaid_points(Math.max(0, totalCost - game.getCurrent().getFree_points()));
        // The result screen gets the choice split into numbers and parity, with the cost and
        // winnings as shown here.
        final ColorBallBean.ClientBetReceipt clientReceipt = new ColorBallBean.ClientBetReceipt(
                new ArrayList<>(betNumbers), new ArrayList<>(parity), totalCost, winnings);
        VeeuApiService.postGamePower(receipt, new Callback<ColorBallBean.PostGameResult>() {
            @Override
            public void onResponse(Call<ColorBallBean.PostGameResult> call, Response<ColorBallBean.PostGameResult> response) {
                if (!ActivityUtils.isActivityAlive(ColorBallActivity.this)) {
                    return;
                }
                ColorBallBean.PostGameResult result = response.body();
                if (!response.isSuccessful() || result == null) {
                    DialogFactory.showBetResultDialog(false, null, ColorBallActivity.this, null);
                    return;
                }
                // The balance from the server replaces the local one.
                game.setTotal_points(result.getTotal_points());
                game.getCurrent().setReceipt(receipt);
                mCurrentRemainCoins.setText(String.valueOf(result.getTotal_points()));
                mMinusCoinsLabel.setText("-" + result.getReduce_points());
                DialogFactory.showBetResultDialog(true, null, ColorBallActivity.this, checked -> {
                    Intent intent = new Intent(ColorBallActivity.this, ColorBallBetAnnounceResultActivity.class);
                    intent.putExtra("color_ball_bean", game);
                    intent.putExtra("client_receipt", clientReceipt);
                    startActivity(intent);
                });
            }

            @Override
            public void onFailure(Call<ColorBallBean.PostGameResult> call, Throwable t) {
                if (ActivityUtils.isActivityAlive(ColorBallActivity.this)) {
                    DialogFactory.showBetResultDialog(false, null, ColorBallActivity.this, null);
                }
            }
        });
    }

    public void handleClick(View view) {
        if (view == mNetworkErrorView) {
            loadGame();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tick, so it no longer runs once the screen is destroyed.
        mStartsInCountDown.removeCallbacks(countDown);
    }
}
