package com.daltedex.veeu.network.bean;

/**
 * Body of POST finance/account: the payout account to bind.
 */
public class RedeemAccountInfo {
    private String account_type;
    /**
     * The account is sent with its type. Neither value is checked here.
     */
    private String account;

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
