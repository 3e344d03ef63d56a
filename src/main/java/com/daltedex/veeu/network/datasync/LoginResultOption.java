package com.daltedex.veeu.network.datasync;

/**
 * A login event for observers of PostBeanRepository: a login finished, or the login page closed.
 */
public class LoginResultOption {
    /**
     * The two flags are independent, and both start false.
     */
    private boolean login;
    private boolean closeLoginPage;

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setCloseLoginPage(boolean closeLoginPage) {
        this.closeLoginPage = closeLoginPage;
    }

    @Override
    public String toString() {
        // The string form exists so events can be logged readably.
        return "LoginResultOption{login=" + login + ", closeLoginPage=" + closeLoginPage + '}';
    }
}
