package com.daltedex.veeu.network.bean;

/**
 * A prize that points can be redeemed for.
 */
public class PrizeBean {
    /**
     * prize_name matches the prize_name field of RedeemPostPrizeInfo, while display_name is only
     * for showing.
     */
    private String prize_name;
    private String prize_type;
    private String display_name;
    private int redeem_point;

    public String getPrize_name() {
        return prize_name;
    }

    public String getPrize_type() {
        return prize_type;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public int getRedeem_point() {
        return redeem_point;
    }
}
