/*
 * Two package-private ints with getters only: remaining count and picked count.
 */
package com.daltedex.veeu.network.bean;

public class ComboPicksResultBean {
    int remaining_count;
    int picked_count;

    public int getPicked_count() {
        return picked_count;
    }

    public int getRemaining_count() {
        return remaining_count;
    }
}
