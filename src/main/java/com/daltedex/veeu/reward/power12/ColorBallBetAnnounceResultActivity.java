package com.daltedex.veeu.reward.power12;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.ColorBallBean;
import com.daltedex.veeu.reward.luckywheel.LuckyWheelActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DateUtil;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Receipt of a Power 12 bet: while the draw is pending it counts down; once drawn it shows the
 * number and what the bet won, and tells the server the result was seen.
 */
public class ColorBallBetAnnounceResultActivity extends VeeuActivity {

    ImageView mActivityBack;
    RelativeLayout rlTitleBar;
    View mWaitingLotteryLayout;
    TextView mLotteryCountDown;
    View mHaveWonLayout;
    TextView mWonCoins;
    View mNotWonLayout;
    TextView mTryAgain;
    View mBetOnLayout;
    TextView mSelectedNumber;
    TextView mSelectedAnimationNumber;
    View mNumberDrawnLayout;
    LinearLayout mBettingOnNumberLine0;
    LinearLayout mBettingOnNumberLine1;
    TextView mParityEven;
    TextView mParityOdd;
    TextView mTotalCost;
    TextView mEstimatedWinnings;
    View mWaitingLotteryNextLayout;
    TextView mWatchVideo;
    TextView mLuckySpin;
    TextView mPlayAgainColorBall;
    LottieAnimationView mWinningAnimationView;
    RelativeLayout mBetResultLayout;
    RelativeLayout mRoot;
    RelativeLayout mReceiptLayout;
    RelativeLayout mWinningAnimationLayout;
    View mWinningAnimationLayoutBg;
    ImageView mDrawnBallBgLight;
    ImageView mDrawnBallBgCoins;
    TextView mDrawnBallNumber;
    ImageView mDrawnBallBigWin;
    TextView mViewResult;

    private long targetTs;
    private final Runnable countDown = this::updateCountDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_ball_bet_announce_result);
        ButterKnife.bind(this);
        ColorBallBean game = getIntent().getParcelableExtra("color_ball_bean");
        // Without the game there is nothing to show.
        if (game == null) {
            finish();
            return;
        }
        ColorBallBean.Past past = game.getPast();
        // A drawn round comes first; the countdown only shows when there is no past result.
        if (past != null) {
            showDrawn(past);
        } else if (game.getCurrent() != null) {
            ColorBallBean.ClientBetReceipt receipt = getIntent().getParcelableExtra("client_receipt");
            // Without the client receipt no bet details are filled in, but the countdown still
            // runs.
            if (receipt != null) {
                showBetOn(receipt.getBet_number(), receipt.getBet_parity(), receipt.getC_total_cost());
                mEstimatedWinnings.setText(String.valueOf(receipt.getC_estimated_winnings()));
            }
            // target_ts was fixed on the bet screen when the game loaded, so this countdown ends
            // when that one does.
            targetTs = game.getCurrent().getTarget_ts();
            mWaitingLotteryLayout.setVisibility(View.VISIBLE);
            updateCountDown();
        }
    }

    private void showDrawn(ColorBallBean.Past past) {
        mWaitingLotteryLayout.setVisibility(View.GONE);
        mNumberDrawnLayout.setVisibility(View.VISIBLE);
        mWaitingLotteryNextLayout.setVisibility(View.VISIBLE);
        mDrawnBallNumber.setText(past.getLotto_result());
        // bet_points is the stake on each number or parity picked, as the bet screen sends it.
        showBetOn(past.getBet_objects(), past.getBet_objects(), past.getBet_points() * past.getBet_objects().size());
        // Any positive payout counts as a win; zero shows the not-won layout.
        boolean won = past.getWon_points() > 0;
        mHaveWonLayout.setVisibility(won ? View.VISIBLE : View.GONE);
        mNotWonLayout.setVisibility(won ? View.GONE : View.VISIBLE);
        mDrawnBallBigWin.setVisibility(won ? View.VISIBLE : View.GONE);
        mWonCoins.setText(String.valueOf(past.getWon_points()));
        // The server pays out and stops offering this result once it is marked as seen.
        VeeuApiService.postGamePowerRedemption(past.getLotto_id(), new Callback<Void>() {
            // Both outcomes are ignored; the result on screen does not depend on this call.
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    /**
     * Numbers go into two lines of six; "even" and "odd" light their parity labels.
     */
    private void showBetOn(List<String> numbers, List<String> parity, int cost) {
        mBetOnLayout.setVisibility(View.VISIBLE);
        int count = 0;
        for (int i = 0; numbers != null && i < numbers.size(); i++) {
            // Parity entries are skipped here, so a list that mixes numbers and parities can be
            // passed as both arguments.
            if ("even".equals(numbers.get(i)) || "odd".equals(numbers.get(i))) {
                continue;
            }
            TextView ball = new TextView(this);
            ball.setText(numbers.get(i));
            (count++ < 6 ? mBettingOnNumberLine0 : mBettingOnNumberLine1).addView(ball);
        }
        // A null list hides both parity labels.
        mParityEven.setVisibility(parity != null && parity.contains("even") ? View.VISIBLE : View.GONE);
        mParityOdd.setVisibility(parity != null && parity.contains("odd") ? View.VISIBLE : View.GONE);
        mTotalCost.setText(String.valueOf(cost));
    }

    private void updateCountDown() {
        long left = targetTs - System.currentTimeMillis();
        mLotteryCountDown.setText(DateUtil.formatDuration(Math.max(0, left), true));
        if (left > 0) {
            mLotteryCountDown.postDelayed(countDown, 1000);
        }
    }

    void onClickBack() {
        finish();
    }

    void onClickWatchVideo() {
        VeeuIntentMaker.openHomeTab(this);
        finish();
    }

    void onClickLuckySpin() {
        startActivity(new Intent(this, LuckyWheelActivity.class));
        finish();
    }

    void onClickPlayAgain() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the tick does no harm when none was posted, as on the drawn-result path.
        if (mLotteryCountDown != null) {
            mLotteryCountDown.removeCallbacks(countDown);
        }
    }
}
