package com.daltedex.veeu.reward.gamecenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DateUtil;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * One game of the game center; its status line shows a past result, free coins to play, or the
 * time left until the draw, and a dot marks news the user has not opened yet.
 */
public class GameCenterItemView extends RelativeLayout {

    public interface CountdownFinishListener {
        void onCountdownFinish();
    }

    private TextView statusText;
    private View newDot;
    private CountDownTimer countDownTimer;

    public GameCenterItemView(Context context) {
        super(context);
    }

    public GameCenterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are found only after inflation, so the item must be inflated from XML with
        // these ids before any setter is called.
        statusText = findViewById(R.id.game_item_status);
        newDot = findViewById(R.id.game_item_dot);
    }

    public void showPastResult() {
        // Each fixed status cancels a running countdown, so a later tick cannot overwrite the
        // text.
        stopCountdown();
        statusText.setText(R.string.veeu_game_center_result_out);
        newDot.setVisibility(VISIBLE);
    }

    public void showFreePoints(int points) {
        stopCountdown();
        statusText.setText(getResources().getString(R.string.veeu_game_center_free_points, points));
        newDot.setVisibility(VISIBLE);
    }

    public void markClicked() {
        newDot.setVisibility(GONE);
    }

    public void startCountdown(long targetTs, final CountdownFinishListener listener) {
        stopCountdown();
        newDot.setVisibility(GONE);
        // A target already past gives 0, and onFinish comes almost at once. Example: a target 90 s
        // ahead ticks about once a second from 90000 ms.
        countDownTimer = new CountDownTimer(Math.max(0, targetTs - System.currentTimeMillis()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                statusText.setText(DateUtil.formatDuration(millisUntilFinished, true));
            }

            @Override
            public void onFinish() {
                // The listener may be null, and the countdown then just ends.
                if (listener != null) {
                    listener.onCountdownFinish();
                }
            }
        }.start();
    }

    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is cancelled on detach, so it cannot keep updating or call the listener for a
        // screen that has gone.
        stopCountdown();
    }
}
