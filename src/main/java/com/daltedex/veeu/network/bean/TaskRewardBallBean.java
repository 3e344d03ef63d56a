/*
 * Holds a reward-ball task together with a point snapshot. Unlike TaskFeedbackBean, the task is
 * typed as RewardBallTaskBean. Neither class here declares a constructor, so every field stays at
 * its Java default (null or 0) until it is set.
 */
package com.daltedex.veeu.network.bean;

import java.util.Date;

public class TaskRewardBallBean {

    private Point point;
    /**
     * Typed as the subclass that TaskBeanDeserializer chooses for a watch_video task named
     * watch_video_ball_01.
     */
    private RewardBallTaskBean task;

    public RewardBallTaskBean getTask() {
        return task;
    }

    public void setTask(RewardBallTaskBean task) {
        this.task = task;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    /**
     * Point declares no toString, so its part of the output is Object's default
     * class-name-and-hash form. The task part uses whatever RewardBallTaskBean prints.
     */
    @Override
    public String toString() {
        return "TaskRewardBallBean{" +
                "task=" + task +
                ", point=" + point +
                '}';
    }

    /**
     * A non-static inner class, so creating a Point in code needs an enclosing TaskRewardBallBean
     * instance, as in bean.new Point().
     */
    public class Point {

        private String user_id;
        private int current_point;
        private int cumulative_point;
        private int today_revenue_point;
        private Date last_update_time;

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
