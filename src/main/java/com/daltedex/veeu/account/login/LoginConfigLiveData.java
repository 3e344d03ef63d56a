package com.daltedex.veeu.account.login;

import android.arch.lifecycle.MutableLiveData;

/**
 * The last login config the login page fetched, shared with the screens that follow it; null
 * after a failed fetch.
 */
public class LoginConfigLiveData extends MutableLiveData<LoginConfig> {
    /**
     * One instance per process, so every screen observes and sets the same value.
     */
    private static final LoginConfigLiveData INSTANCE = new LoginConfigLiveData();

    public static LoginConfigLiveData getInstance() {
        return INSTANCE;
    }
}
