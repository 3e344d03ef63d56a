package com.daltedex.business.func.noah.presentation;

import android.content.Context;
import android.content.Intent;

/**
 * Carries out what a presentation asks for: opening its page in the presentation web view.
 */
public class ActionDriver {
    private final Context mContext;

    public ActionDriver(Context context) {
        mContext = context.getApplicationContext();
    }

    public void openUrl(String url, String title) {
        Intent intent = new Intent(mContext, PresentationWebViewActivity.class);
        intent.putExtra(PresentationClient.EXTRA_STRING_URL, url);
        intent.putExtra(PresentationClient.EXTRA_STRING_TITLE, title);
        // Required because the context is the application context; starting an activity without it
        // throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
