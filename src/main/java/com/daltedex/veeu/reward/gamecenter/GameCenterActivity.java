package com.daltedex.veeu.reward.gamecenter;

import android.os.Bundle;
import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.bean.FreeLotteryBean;

import unnamed.ActivityUtils;
import unnamed.FreeLotteryUtil;
import unnamed.GameCenterClickListener;
import unnamed.GameCenterManager;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Game center: the Power 12 color ball item and the lucky wheel item; on entry the free lottery
 * ticket of the current draw is shown once.
 */
public class GameCenterActivity extends VeeuActivity implements GameCenterItemView.CountdownFinishListener {

    private GameCenterItemView colorBallItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_center);
        findViewById(R.id.game_center_back).setOnClickListener(new GameCenterClickListener(this));
        colorBallItem = findViewById(R.id.game_item_color_ball);
        // The lucky wheel item only needs its click bound once. The color ball is bound on each
        // resume because its status changes.
        GameCenterManager.getInstance().bindItemClick((GameCenterItemView) findViewById(R.id.game_item_lucky_wheel));
        // The free ticket is fetched only on creation, not on every resume.
        showFreeLottery();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The item is bound right away and bound again once fetchBallGameInfo succeeds.
        GameCenterManager.getInstance().bindItemView(colorBallItem, this);
        refreshColorBall();
    }

    private void refreshColorBall() {
        GameCenterManager.getInstance().fetchBallGameInfo(new GameCenterManager.BallGameCallback() {
            @Override
            public void onSuccess() {
                // The answer may arrive after the activity has gone, and the view is then left
                // alone.
                if (ActivityUtils.isActivityAlive(GameCenterActivity.this)) {
                    GameCenterManager.getInstance().bindItemView(colorBallItem, GameCenterActivity.this);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onCountdownFinish() {
        // When a draw countdown reaches zero, the ball game info is fetched again.
        refreshColorBall();
    }

    /**
     * A ticket not yet shown to this user is shown; the lock screen then reloads its lottery
     * (result 20000).
     */
    private void showFreeLottery() {
        GameCenterManager.getInstance().fetchFreeLottery(new GameCenterManager.FreeLotteryCallback() {
            @Override
            public void onSuccess(FreeLotteryBean lotteryBean) {
                // Whether a ticket was shown is checked per lotto id.
                if (lotteryBean != null && lotteryBean.getCurrent() != null
                        && FreeLotteryUtil.isNotShownFor(lotteryBean.getCurrent().getLotto_id())) {
                    // The result is set before the ticket is shown, so it is returned whenever the
                    // activity finishes.
                    setResult(20000);
                    FreeLotteryUtil.show(GameCenterActivity.this, lotteryBean, null);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    public void handleClick(View view) {
        if (view.getId() == R.id.game_center_back) {
            finish();
        }
    }
}
