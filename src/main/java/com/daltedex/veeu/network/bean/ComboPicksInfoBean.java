/*
 * Two package-private ints with getters only: remaining count and combo limit.
 */
package com.daltedex.veeu.network.bean;

public class ComboPicksInfoBean {

    int remaining_count;
    int combo_limit;

    public int getCombo_limit() {
        return combo_limit;
    }

    public int getRemaining_count() {
        return remaining_count;
    }
}
