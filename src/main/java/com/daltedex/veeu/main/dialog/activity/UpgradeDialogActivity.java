package com.daltedex.veeu.main.dialog.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * New-version notice queued by UpdateInfoChecker. "Update" opens the link (or the store page);
 * a forced update hides the close button and ignores back.
 */
public class UpgradeDialogActivity extends VeeuDialogActivity {
    String link;
    boolean cancelable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veeu_dialog_notice);
        link = getIntent().getStringExtra("link");
        // An absent extra means cancelable; false marks a forced update.
        cancelable = getIntent().getBooleanExtra("cancelable", true);
        // A forced update also ignores taps outside the dialog.
        setFinishOnTouchOutside(cancelable);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.update_title)).setText(title);
        }
        ((TextView) findViewById(R.id.update_description)).setText(getIntent().getStringExtra("description"));
        findViewById(R.id.tv_update).setOnClickListener(new UpgradeDialogActivity$1(this));
        View close = findViewById(R.id.iv_close);
        close.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new UpgradeDialogActivity$2(this));
    }

    void onUpdateClick() {
        // Empty and null links both reach openUriOrMarket as null.
        VeeuIntentMaker.openUriOrMarket(TextUtils.isEmpty(link) ? null : link);
        // A forced update stays open after Update, so returning to the app shows it again.
        if (cancelable) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A forced update swallows back entirely.
        if (cancelable) {
            super.onBackPressed();
        }
    }
}
