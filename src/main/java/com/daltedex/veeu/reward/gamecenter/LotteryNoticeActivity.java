/*
 * Shows a lock-screen notice for a lottery reminder. onCreate reads the lottery type from the
 * "lotto_class" extra, asks GameCenterManager for the matching title and description, puts them in
 * the inherited lock-screen text views and logs a push impression. Unlocking opens the game center
 * and then logs a push click. Both tracking records use the same push type and a message built
 * from the stored title and summary, so those two fields must be filled in onCreate before either
 * report runs.
 */
package com.daltedex.veeu.reward.gamecenter;

import android.os.Bundle;

import com.daltedex.veeu.main.lock.LockScreenActivity;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import unnamed.GameCenterManager;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

public class LotteryNoticeActivity extends LockScreenActivity {

    private CharSequence titleText;
    private CharSequence summaryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives type 0, which is still passed on to GameCenterManager.
        int lotteryType = getIntent().getIntExtra("lotto_class", 0);

        titleText = GameCenterManager.getInstance().getNotificationTitle(this, lotteryType);
        summaryText = GameCenterManager.getInstance().getNotificationDesc(this, lotteryType);
        tvLockTitle.setText(titleText);
        tvLockSummary.setText(summaryText);

        // Runs only after titleText and summaryText are assigned, so the impression message
        // carries the real texts.
        reportLotteryPush();
    }

    @Override
    public void onUnlocked() {
        VeeuIntentMaker.openGameCenter(this);
        // Logs the click after the game center has been asked to open.
        disableKeyguard();
    }

    private void disableKeyguard() {
        EventLog.PushData pushData = new EventLog.PushData();
        pushData.push_type = "lottery_remind_push";
        pushData.push_id = "";
        // The message joins title and summary with a comma, for example "Title,Summary"; a null
        // field shows up as "null" in the string.
        pushData.message = titleText + "," + summaryText;
        VeeuApplicationTracker.getIns().clickPushNotification(pushData, System.currentTimeMillis());
    }

    private void reportLotteryPush() {
        EventLog.PushData pushData = new EventLog.PushData();
        pushData.push_type = "lottery_remind_push";
        pushData.push_id = "";
        pushData.message = titleText + "," + summaryText;
        // Same payload as the click record above, but sent as an impression with the current time.
        VeeuApplicationTracker.getIns().pushImpression(pushData, System.currentTimeMillis());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_screen_lottery;
    }
}
