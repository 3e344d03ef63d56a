package com.daltedex.veeu.network.bean;

/**
 * Points-for-picks exchange state: the rate, today's limits and, after a purchase, the picks
 * bought.
 */
public class IncentivePointPickBean {
    private int current_point;
    private int equivalent_picks;
    private int exchange_rates;
    private int exchange_limit;
    private int remaining_count;
    /**
     * purchased_count is a long, unlike the other counts. It stays 0 in replies that are not a
     * purchase.
     */
    private long purchased_count;

    public int getCurrent_point() {
        return current_point;
    }

    public int getEquivalent_picks() {
        return equivalent_picks;
    }

    public int getExchange_rates() {
        return exchange_rates;
    }

    public int getExchange_limit() {
        return exchange_limit;
    }

    public int getRemaining_count() {
        return remaining_count;
    }

    public long getPurchased_count() {
        return purchased_count;
    }
}
