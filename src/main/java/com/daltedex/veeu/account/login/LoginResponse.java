package com.daltedex.veeu.account.login;

/**
 * Outcome of the server login that LoginTask runs after a third-party sign-in: the trigger
 * (request code), the login type (15 Google, 16 Facebook), the server account type and success.
 */
public class LoginResponse {
    /**
     * All fields are final and set only by the constructor, so a response never changes after it
     * is built.
     */
    private final int triggerSource;
    private final int loginType;
    private final String accountType;
    private final boolean loginSuccess;

    public LoginResponse(int triggerSource, int loginType, String accountType, boolean loginSuccess) {
        this.triggerSource = triggerSource;
        this.loginType = loginType;
        this.accountType = accountType;
        this.loginSuccess = loginSuccess;
    }

    public int getTriggerSource() {
        return triggerSource;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getAccountType() {
        return accountType;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    @Override
    public String toString() {
        // A null accountType prints as "null".
        return "LoginResponse{triggerSource=" + triggerSource + ", loginType=" + loginType
                + ", accountType=" + accountType + ", loginSuccess=" + loginSuccess + "}";
    }
}
