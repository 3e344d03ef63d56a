package com.daltedex.veeu.main.dialog.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.daltedex.veeu.network.bean.OperationNoticeBean;
import com.google.gson.Gson;

import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Operation notice queued by NoticeFetcher: title, description lines and one button that opens the
 * notice's link inside the app. The close button and back just dismiss it.
 */
public class OperationDefaultDialogActivity extends VeeuDialogActivity {
    OperationNoticeBean notice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veeu_dialog_notice);
        notice = new Gson().fromJson(getIntent().getStringExtra("notice"), OperationNoticeBean.class);
        // Gson gives null for a missing or empty extra. Finishing before any listener is set means
        // onButtonClick never sees a null notice.
        if (notice == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.update_title)).setText(notice.getTitle());
        // Lines are joined one per line, e.g. ["a", "b"] shows as "a\nb"; a null list leaves the
        // layout's text.
        if (notice.getDescription() != null) {
            ((TextView) findViewById(R.id.update_description)).setText(TextUtils.join("\n", notice.getDescription()));
        }
        TextView button = findViewById(R.id.tv_update);
        // An empty hint keeps the layout's button text.
        if (!TextUtils.isEmpty(notice.getButton_hint())) {
            button.setText(notice.getButton_hint());
        }
        button.setOnClickListener(new OperationDefaultDialogActivity$1(this));
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }

    void onButtonClick() {
        // With an empty link the button only closes the dialog.
        if (!TextUtils.isEmpty(notice.getLink())) {
            VeeuIntentMaker.openUriDirect(this, notice.getLink());
        }
        finish();
    }
}
