/*
 * Holds today's revenue points as an int and extra revenue points as a double, plus a start_ts
 * string. Each point value has a getter and a setter.
 */
package com.daltedex.veeu.network.bean;

public class VeeuIncentivePointSingleBean {
    private int today_revenue_point;

    private String start_ts;

    private double today_revenue_extra_point;

    public int getToday_revenue_point() {
        return today_revenue_point;
    }

    public void setToday_revenue_point(int today_revenue_point) {
        this.today_revenue_point = today_revenue_point;
    }

    public double getToday_revenue_extra_point() {
        return today_revenue_extra_point;
    }

    public void setToday_revenue_extra_point(double today_revenue_extra_point) {
        this.today_revenue_extra_point = today_revenue_extra_point;
    }

}
