package com.daltedex.veeu.main.dialog.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltedex.veeu.reward.TaskManagerService;

import unnamed.VeeuNewUserGiftFirstClickListener;
import unnamed.VeeuNewUserGiftSecondClickListener;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * New-user gift: claiming commits the rookie login task, whose reward the server pays and the
 * reward dialog then shows.
 */
public class VeeuNewUserGiftActivity extends VeeuDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the notice layout, so the title and the button text are overwritten here.
        setContentView(R.layout.veeu_dialog_notice);
        ((TextView) findViewById(R.id.update_title)).setText(R.string.veeu_new_user_gift_title);
        TextView button = findViewById(R.id.tv_update);
        button.setText(R.string.veeu_new_user_gift_claim);
        button.setOnClickListener(new VeeuNewUserGiftFirstClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new VeeuNewUserGiftSecondClickListener(this));
    }

    /**
     * Claim button: commits the fixed rookie login task, then closes. VeeuDialogActivity.onDestroy
     * frees the queue.
     */
    public void onClaimClick(View view) {
        TaskManagerService.getInstance().commitTask(this, "rookie_login_01");
        finish();
    }

    /**
     * The close button only finishes, so the task stays uncommitted.
     */
    public void onCloseClick(View view) {
        finish();
    }
}
