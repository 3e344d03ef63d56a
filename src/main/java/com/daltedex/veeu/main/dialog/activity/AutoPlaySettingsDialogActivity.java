package com.daltedex.veeu.main.dialog.activity;

import android.os.Bundle;

import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Offered while auto-play runs on mobile data: keep auto-play as it is, or go to the auto-play
 * setting page.
 */
public class AutoPlaySettingsDialogActivity extends VeeuDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veeu_dialog_auto_play_settings);
        findViewById(R.id.tv_keep_auto_play).setOnClickListener(new AutoPlaySettingsDialogActivity$1(this));
        findViewById(R.id.tv_goto_setting).setOnClickListener(new AutoPlaySettingsDialogActivity$2(this));
    }

    /**
     * Only logs the click and closes; the auto-play setting is left as it is.
     */
    void onKeepAutoPlay() {
        VeeuApplicationTracker.getIns().clickKeepAutoPlay(getClass().getName(), System.currentTimeMillis());
        finish();
    }

    void onGotoSetting() {
        VeeuApplicationTracker.getIns().clickGoToChangeAutoPlaySetting(getClass().getName(), System.currentTimeMillis());
        VeeuIntentMaker.openAutoPlaySettings(this);
        // Closes after starting the settings page so the dialog does not remain behind it.
        finish();
    }
}
