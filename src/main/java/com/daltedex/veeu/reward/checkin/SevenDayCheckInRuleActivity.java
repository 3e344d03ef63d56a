package com.daltedex.veeu.reward.checkin;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;

import unnamed.PreferenceStore;
import unnamed.SevenDayCheckInRuleClickListener;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Rules of the seven-day check-in, opened by the check-in dialog's rule link; the rule page is
 * served with the user's access token.
 */
public class SevenDayCheckInRuleActivity extends VeeuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seven_day_check_in_rule);
        // The close button ends up in handleClick, which finishes the page.
        findViewById(R.id.check_in_rule_close).setOnClickListener(new SevenDayCheckInRuleClickListener(this));
        WebView webView = findViewById(R.id.check_in_rule_web);
        // The rule page identifies the user by the access_token query parameter.
        webView.loadUrl(VeeuConstant.CHECKIN_RULE_URL + "?access_token=" + PreferenceStore.getInstance().getAccessToken());
    }

    public void handleClick(View view) {
        finish();
    }
}
