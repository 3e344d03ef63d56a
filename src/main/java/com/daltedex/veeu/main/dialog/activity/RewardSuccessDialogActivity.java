package com.daltedex.veeu.main.dialog.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.RewardSuccessClickListener;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Tells the user a task paid out: the coins are the reward point of the server's task feedback.
 */
public class RewardSuccessDialogActivity extends VeeuDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veeu_dialog_notice);
        ((TextView) findViewById(R.id.update_title)).setText(
                getString(R.string.veeu_reward_success_coins, getIntent().getIntExtra("coins", 0)));
        ((TextView) findViewById(R.id.update_description)).setText(getIntent().getStringExtra("display_name"));
        TextView button = findViewById(R.id.tv_update);
        button.setText(android.R.string.ok);
        // Both buttons only finish the dialog, each with its own listener instance.
        button.setOnClickListener(new RewardSuccessClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new RewardSuccessClickListener(this));
    }

    public void onViewClicked(View view) {
        finish();
    }
}
