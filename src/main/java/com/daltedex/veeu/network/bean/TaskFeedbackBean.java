/*
 * Pairs a task with a snapshot of a user's points. The outer class holds a BaseTaskBean and a
 * Point. Point records a user id, current, cumulative and today's revenue points, and a last
 * update time. Both classes take every field in their constructor and offer plain getters and
 * setters.
 */
package com.daltedex.veeu.network.bean;

import java.util.Date;

public class TaskFeedbackBean {

    /**
     * Declared as BaseTaskBean, so it can hold any subclass, such as the ones TaskBeanDeserializer
     * returns.
     */
    private BaseTaskBean task;
    private Point point;

    public TaskFeedbackBean(BaseTaskBean task, Point point) {
        this.task = task;
        this.point = point;
    }

    public BaseTaskBean getTask() {
        return task;
    }

    public void setTask(BaseTaskBean task) {
        this.task = task;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    /**
     * Static nested, so a Point can be built without a TaskFeedbackBean. It is a separate type
     * from TaskRewardBallBean.Point even though the fields match, so neither can be assigned to
     * the other.
     */
    public static class Point {

        private String user_id;
        private int current_point;
        private int cumulative_point;
        private int today_revenue_point;
        private Date last_update_time;

        /**
         * The three int arguments come in the order current, cumulative, today. Swapping any of
         * them still compiles.
         */
        public Point(String user_id, int current_point, int cumulative_point, int today_revenue_point, Date last_update_time) {
            this.user_id = user_id;
            this.current_point = current_point;
            this.cumulative_point = cumulative_point;
            this.today_revenue_point = today_revenue_point;
            this.last_update_time = last_update_time;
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

        public Date getLast_update_time() {
            return last_update_time;
        }

        public void setLast_update_time(Date last_update_time) {
            this.last_update_time = last_update_time;
        }
    }
}
