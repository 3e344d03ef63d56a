package com.daltedex.veeu.main.dialog.activity;

import android.os.Bundle;
import android.view.View;

import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import unnamed.UserInfoCollectFirstClickListener;
import unnamed.UserInfoCollectSecondClickListener;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Guidance queued by VeeuScreenActivity when the server says the profile is incomplete: the first
 * button opens the profile editor, the second closes the guidance.
 */
public class UserInfoCollectDialogActivity extends VeeuDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veeu_dialog_user_info_collect);
        findViewById(R.id.tv_fill_user_info).setOnClickListener(new UserInfoCollectFirstClickListener(this));
        findViewById(R.id.tv_cancel_user_info).setOnClickListener(new UserInfoCollectSecondClickListener(this));
        // Tracked on every create, including re-creation after a configuration change.
        VeeuApplicationTracker.getIns().showUserPortraitGuidance(getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Each button tracks its own event before acting; both close the dialog, and only this one
     * opens the profile editor.
     */
    public void onFirstButtonClick(View v) {
        VeeuApplicationTracker.getIns().clickOkToFillUserPortrait(getClass().getName(), System.currentTimeMillis());
        VeeuIntentMaker.openEditProfile(this);
        finish();
    }

    public void onSecondButtonClick(View v) {
        VeeuApplicationTracker.getIns().clickCancelToFillUserPortrait(getClass().getName(), System.currentTimeMillis());
        finish();
    }
}
