package com.daltedex.veeu.reward.pick;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltedex.veeu.base.VeeuActivity;

import java.util.ArrayList;

import unnamed.FeedsShareUtil;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * After a pick, lists the platforms the user ticked ("fb", "line", "tt", "wa"); each row shares the
 * picked post there and leaves the list once shared. The screen closes when none is left.
 */
public class SharePickActivity extends VeeuActivity implements FeedsShareUtil.ShareCallback {

    LinearLayout mainContainer;
    LinearLayout shareList;

    private String shareUrl;
    private String docId;
    private String contentType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_pick);
        ButterKnife.bind(this);
        shareUrl = getIntent().getStringExtra("SHARE_URL");
        docId = getIntent().getStringExtra("SHARE_DOC_ID");
        contentType = getIntent().getStringExtra("SHARE_CONTENT_TYPE");
        ArrayList<String> platforms = getIntent().getStringArrayListExtra("SHARE_PICK_LIST");
        // A missing list gives no rows, and the screen then closes at once below.
        for (int i = 0; platforms != null && i < platforms.size(); i++) {
            final String platform = platforms.get(i);
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_share_pick, shareList, false);
            row.setText(getString(R.string.veeu_share_pick_to, platformName(platform)));
            // The tag is the platform key; onResult finds the row to drop by this tag.
            row.setTag(platform);
            row.setOnClickListener(v -> share(platform));
            shareList.addView(row);
        }
        // With no rows there is nothing to share, so the screen closes right away.
        if (shareList.getChildCount() == 0) {
            finish();
        }
    }

    /**
     * Any key other than "fb", "line" or "tt", "wa" included, is shown as WhatsApp.
     */
    private String platformName(String platform) {
        switch (platform) {
            case "fb":
                return "Facebook";
            case "line":
                return "LINE";
            case "tt":
                return "Twitter";
            default:
                return "WhatsApp";
        }
    }

    /**
     * The same default applies here: an unknown key shares to WhatsApp. Each share reports back
     * through onResult.
     */
    private void share(String platform) {
        switch (platform) {
            case "fb":
                FeedsShareUtil.shareToFacebook2(this, shareUrl, docId, "share_pick", contentType, 1, this);
                break;
            case "line":
                FeedsShareUtil.shareToLine2(this, shareUrl, docId, "share_pick", contentType, 1, this);
                break;
            case "tt":
                FeedsShareUtil.shareToTwitter2(this, shareUrl, docId, "share_pick", contentType, 1, this);
                break;
            default:
                FeedsShareUtil.shareToWhatsApp2(this, shareUrl, docId, "share_pick", contentType, 1, this, false, null);
                break;
        }
    }

    @Override
    public void onResult(String platform, boolean success) {
        // A failed or cancelled share keeps its row so the user can try again.
        if (!success) {
            return;
        }
        // findViewWithTag returns only the first match, so each success removes one row even if a
        // platform was listed twice.
        View row = shareList.findViewWithTag(platform);
        if (row != null) {
            shareList.removeView(row);
        }
        if (shareList.getChildCount() == 0) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows that come back through activity results are passed on to FeedsShareUtil.
        FeedsShareUtil.handleActivityResult(requestCode, resultCode, data);
    }
}
