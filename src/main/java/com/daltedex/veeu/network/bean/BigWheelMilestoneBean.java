/*
 * Four int counters describing wheel milestone progress: completed count, upper limit, spin count
 * and milestone count, each 0 by default. The fields are package-private, so code in the same
 * package can read them directly as well as through the accessors.
 */
package com.daltedex.veeu.network.bean;

public class BigWheelMilestoneBean {

    int complete_count;
    int upper_limit_count;
    int spin_count;
    int milestone_count;


    public int getComplete_count() {
        return complete_count;
    }

    public void setComplete_count(int complete_count) {
        this.complete_count = complete_count;
    }

    public int getUpper_limit_count() {
        return upper_limit_count;
    }

    public void setUpper_limit_count(int upper_limit_count) {
        this.upper_limit_count = upper_limit_count;
    }

    public int getSpin_count() {
        return spin_count;
    }

    public void setSpin_count(int spin_count) {
        this.spin_count = spin_count;
    }


    public int getMilestone_count() {
        return milestone_count;
    }

    public void setMilestone_count(int milestone_count) {
        this.milestone_count = milestone_count;
    }
}
