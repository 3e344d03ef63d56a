package com.daltedex.veeu.network.bean;

/**
 * Body of POST incentive/prize: the prize to redeem and the account to pay it to.
 */
public class RedeemPostPrizeInfo {
    private String prize_name;
    private String account;
    /**
     * The timezone and locale must be set separately. Each stays null unless set.
     */
    private String timezone;
    private String locale;

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
