/*
 * Holds a user's point figures: current, cumulative and today's revenue points, plus a VIP level.
 * Plain getters and setters expose each field, and toString prints all five.
 */
package com.daltedex.veeu.network.bean;

public class VeeuIncentivePointBean {

    private String user_id;
    private int current_point;
    private int cumulative_point;
    private int today_revenue_point;
    /**
     * Starts at -1 instead of the int default 0, so a level that was never assigned reads -1 and
     * can be told apart from level 0.
     */
    private int vip_level = -1;

    @Override
    public String toString() {
        return "VeeuIncentivePointBean{" +
                "user_id='" + user_id + '\'' +
                ", current_point=" + current_point +
                ", cumulative_point=" + cumulative_point +
                ", today_revenue_point=" + today_revenue_point +
                ", vip_level=" + vip_level +
                '}';
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getCurrent_point() {
        return current_point;
    }

    public void setCurrent_point(int current_point) {
        this.current_point = current_point;
    }

    public int getCumulative_point() {
        return cumulative_point;
    }

    public void setCumulative_point(int cumulative_point) {
        this.cumulative_point = cumulative_point;
    }

    public int getToday_revenue_point() {
        return today_revenue_point;
    }

    public void setToday_revenue_point(int today_revenue_point) {
        this.today_revenue_point = today_revenue_point;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }
}
