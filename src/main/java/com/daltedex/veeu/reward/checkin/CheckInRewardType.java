/*
 * Lists the check-in reward kinds; each constant stores a string label, identical to its constant
 * name, which toString returns.
 */
package com.daltedex.veeu.reward.checkin;

import android.support.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming the enum and its constants.
 */
@Keep
public enum CheckInRewardType {
    coins("coins"),
    iphone("iphone"),
    ipad("ipad"),
    prize_opportunity("prize_opportunity"),
    treasure_box("treasure_box"),
    wheel("wheel");
    private String name;

    CheckInRewardType(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return name;
    }
}
