package com.daltedex.veeu.account.login;

/**
 * Server switches for the login page; phone_login shows the phone-number entry.
 */
public class LoginConfig {
    /**
     * Java's default is false, so phone login stays hidden unless the server turns it on.
     */
    private boolean phone_login;

    public boolean isPhone_login() {
        return phone_login;
    }

    @Override
    public String toString() {
        return "LoginConfig{phone_login=" + phone_login + "}";
    }
}
