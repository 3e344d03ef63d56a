package com.daltedex.business.func.hades;

/**
 * One method per outcome, with the token failure reported apart from success.
 */
public interface OnCheckCanLoadCallBack {
    void OnSuccess();

    void OnTokenFail();
}
