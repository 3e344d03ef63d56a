package com.daltedex.veeu.main.dialog.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Level-up notice for a new user who has just become VIP 1; "keep watching" goes to the videos.
 */
public class LevelUpNewUserDialogActivity extends VeeuDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veeu_dialog_notice);
        ((TextView) findViewById(R.id.update_title)).setText(getString(R.string.veeu_level_up_title, 1));
        TextView button = findViewById(R.id.tv_update);
        button.setText(R.string.veeu_level_up_keep_watching);
        button.setOnClickListener(new LevelUpNewUserDialogActivity$1(this));
        findViewById(R.id.iv_close).setOnClickListener(new LevelUpNewUserDialogActivity$2(this));
    }

    /**
     * Unlike LevelUpDialogActivity, the home tab always opens here.
     */
    void onKeepWatchingClick(View view) {
        VeeuIntentMaker.openHomeTab(this);
        finish();
    }
}
