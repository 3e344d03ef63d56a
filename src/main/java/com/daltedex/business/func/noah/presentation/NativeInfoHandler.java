package com.daltedex.business.func.noah.presentation;

import android.content.Context;

import com.daltedex.business.func.noah.eden.TokenProvider;
import com.daltedex.business.utils.Utils;

/**
 * Answers the presentation service's questions about the app: token, package and version.
 */
public class NativeInfoHandler {
    private final Context mContext;

    public NativeInfoHandler(Context context) {
        mContext = context.getApplicationContext();
    }

    public String getToken() {
        // Null until a token is stored; this only reads and never starts an activation.
        return TokenProvider.getToken(mContext);
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    public int getVersionCode() {
        // 0 when the package info cannot be read.
        return Utils.getVersionCode(mContext);
    }
}
