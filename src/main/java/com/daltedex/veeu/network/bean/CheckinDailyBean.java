/*
 * Holds one day's check-in entry: display text, reward points and a completion flag. reward_point
 * defaults to 0 and is_completed to false, and the boolean getter is named isIs_completed.
 */
package com.daltedex.veeu.network.bean;

public class CheckinDailyBean {
    private String display;
    private int reward_point;
    private boolean is_completed;

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public int getReward_point() {
        return reward_point;
    }

    public void setReward_point(int reward_point) {
        this.reward_point = reward_point;
    }

    public boolean isIs_completed() {
        return is_completed;
    }

    public void setIs_completed(boolean is_completed) {
        this.is_completed = is_completed;
    }
}
