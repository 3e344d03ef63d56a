/*
 * Configures a prize wheel: the bet limit and bet step, the player's total points, the VIP level,
 * an alert text for insufficient points, and the list of award spots. AwardSpot describes one
 * wheel segment: its display text, its name and whether it is the highest prize. There is no logic
 * beyond accessors. getSpots returns the stored list itself, so changes the caller makes to it
 * show up in this bean.
 */
package com.daltedex.veeu.network.bean;

import java.util.ArrayList;

public class BigWheelBean {

    private int bet_limit;
    private int total_point;
    private float max_multiplier;
    private int bet_step;
    private int vip_level;
    private String not_enough_alert;
    /**
     * Null until set, so callers that iterate over the spots need a null check first.
     */
    private ArrayList<AwardSpot> spots;

    public int getBet_limit() {
        return bet_limit;
    }

    public void setBet_limit(int bet_limit) {
        this.bet_limit = bet_limit;
    }

    public int getTotal_point() {
        return total_point;
    }

    public void setTotal_point(int total_point) {
        this.total_point = total_point;
    }

    public float getMax_multiplier() {
        return max_multiplier;
    }

    public void setMax_multiplier(float max_multiplier) {
        this.max_multiplier = max_multiplier;
    }

    public int getBet_step() {
        return bet_step;
    }

    public void setBet_step(int bet_step) {
        this.bet_step = bet_step;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public String getNot_enough_alert() {
        return not_enough_alert;
    }

    public void setNot_enough_alert(String not_enough_alert) {
        this.not_enough_alert = not_enough_alert;
    }

    public ArrayList<AwardSpot> getSpots() {
        return spots;
    }

    public void setSpots(ArrayList<AwardSpot> spots) {
        this.spots = spots;
    }

    /**
     * Declared static, so a spot can be created without an enclosing BigWheelBean instance.
     */
    public static class AwardSpot {

        private boolean is_highest;
        private String display;
        private String name;

        public boolean isIs_highest() {
            return is_highest;
        }

        public void setIs_highest(boolean is_highest) {
            this.is_highest = is_highest;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
