package com.daltedex.veeu.network.bean;

/**
 * Third-party authorization of the user: sent with a token, read back with whether friends were
 * authorized.
 */
public class MeAuthBean {
    /**
     * One object serves both ways: the type and token are sent, and is_auth_friends is read from
     * the reply.
     */
    private String thirdparty_type;
    private String thirdparty_token;
    private boolean is_auth_friends;

    public String getThirdparty_type() {
        return thirdparty_type;
    }

    public void setThirdparty_type(String thirdparty_type) {
        this.thirdparty_type = thirdparty_type;
    }

    /**
     * The token has no getter, so it is only ever sent.
     */
    public void setThirdparty_token(String thirdparty_token) {
        this.thirdparty_token = thirdparty_token;
    }

    public boolean isIs_auth_friends() {
        return is_auth_friends;
    }
}
