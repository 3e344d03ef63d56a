package com.daltedex.veeu.main.settings;

import android.os.Bundle;
import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;

import unnamed.TermsClickB;
import unnamed.TermsClickC;
import unnamed.TermsClickD;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Lists the legal pages; each row opens its page in the in-app web view.
 */
public class VeeuSettingTermsActivity extends VeeuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_terms);
        findViewById(R.id.iv_back).setOnClickListener(new TermsClickD(this));
        findViewById(R.id.setting_terms_of_use).setOnClickListener(new TermsClickC(this));
        findViewById(R.id.setting_privacy_policy).setOnClickListener(new TermsClickB(this));
    }

    public void onPrivacyClicked(View v) {
        // Each page passes its own title, URL constant and name. Keep the three matched when
        // adding another page.
        VeeuIntentMaker.openWebView(this, getString(R.string.veeu_setting_privacy_policy), VeeuConstant.LEGAL_PRIVACY_URL, "privacy_policy");
    }

    public void onTermsOfUseClicked(View v) {
        VeeuIntentMaker.openWebView(this, getString(R.string.veeu_setting_terms), VeeuConstant.LEGAL_TERMS_URL, "terms_of_use");
    }

    /**
     * Back only finishes this page; nothing is saved.
     */
    public void onBackClicked(View v) {
        finish();
    }
}
