/*
 * Pairs a wheel commit result with the user's point balance after the commit. Point holds the user
 * id, the current, cumulative and today's point totals, and the last update time as a
 * java.util.Date.
 */
package com.daltedex.veeu.network.bean;

import java.util.Date;

public class BigWheelTaskFeedbackBean {

    private BigWheelCommitResult task;
    private Point point;

    public BigWheelCommitResult getTask() {
        return task;
    }

    public void setTask(BigWheelCommitResult task) {
        this.task = task;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }


    /**
     * Inner, non-static class, so each Point needs an enclosing BigWheelTaskFeedbackBean instance
     * to be created with new.
     */
    public class Point {
        private String user_id    ;
        private int current_point     ;
        private int cumulative_point     ;
        private int today_revenue_point    ;
        /**
         * The getter returns this Date object itself, and Date is mutable, so a caller that
         * changes it also changes the value held here.
         */
        private Date last_update_time        ;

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

        public Date getLast_update_time() {
            return last_update_time;
        }

        public void setLast_update_time(Date last_update_time) {
            this.last_update_time = last_update_time;
        }
    }
}
