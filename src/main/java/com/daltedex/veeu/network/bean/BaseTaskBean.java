/*
 * Describes one reward task: its type and name, display text, progress (completed count against an
 * upper limit), reward points in int and double form, multiplier and category. equals identifies
 * tasks by task_name alone. isComplete takes completion from a stored preference for two specific
 * task names and from the progress counts for every other task. isInfinite flags tasks whose limit
 * is effectively unbounded.
 */
package com.daltedex.veeu.network.bean;

import unnamed.FeatureSwitch;
import unnamed.PreferenceStore;

public class BaseTaskBean {
    private String task_type;
    private String task_name;
    private String display_name;
    private String description;
    private int upper_limit_count;
    private int completed_count;
    private String recurrence;
    private String reward_hint;
    private int reward_point;
    private double reward_point_double;
    private double multiplier;
    private String category;

    /**
     * Sets every field except reward_hint, which stays null until setReward_hint is called.
     */
    public BaseTaskBean(String task_type, String task_name, String display_name, String description, int upper_limit_count, int completed_count, String recurrence, int reward_point, double reward_point_double, double multiplier, String category) {
        this.task_type = task_type;
        this.task_name = task_name;
        this.display_name = display_name;
        this.description = description;
        this.upper_limit_count = upper_limit_count;
        this.completed_count = completed_count;
        this.recurrence = recurrence;
        this.reward_point = reward_point;
        this.reward_point_double = reward_point_double;
        this.multiplier = multiplier;
        this.category = category;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public double getReward_point_double() {
        return reward_point_double;
    }

    public void setReward_point_double(double reward_point_double) {
        this.reward_point_double = reward_point_double;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUpper_limit_count() {
        return upper_limit_count;
    }

    public void setUpper_limit_count(int upper_limit_count) {
        this.upper_limit_count = upper_limit_count;
    }

    public int getCompleted_count() {
        return completed_count;
    }

    public void setCompleted_count(int completed_count) {
        this.completed_count = completed_count;
    }

    public String getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(String recurrence) {
        this.recurrence = recurrence;
    }

    public int getReward_point() {
        return reward_point;
    }

    public void setReward_point(int reward_point) {
        this.reward_point = reward_point;
    }

    public String getReward_hint() {
        return reward_hint;
    }

    public void setReward_hint(String reward_hint) {
        this.reward_hint = reward_hint;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on task_name, so two beans with the same name but different counts
        // or rewards are equal, and list lookups such as contains or indexOf match by name.
        // Because instanceof accepts subclasses, a BigWheelCommitResult with the same name also
        // equals a BaseTaskBean.
        if(obj instanceof BaseTaskBean) {
            return task_name.equals(((BaseTaskBean)obj).task_name);
        }

        return false;
    }

    public boolean isComplete() {

        // This starting value is always replaced by exactly one of the three branches below.
        boolean isComplete = true;
        if ("click_lock_screen_hint_01".equals(task_name)) {
            // For the lock-screen hint task, completion mirrors the stored SHOW_LOCK_SCREEN_SWITCH
            // value, falling back to the feature's default when nothing is stored. The counts are
            // ignored.
            isComplete = PreferenceStore.getInstance().getBoolean("SHOW_LOCK_SCREEN_SWITCH", FeatureSwitch.getLockscreenTurnedOnByDefault());
        } else if ("click_push_notification_hint_01".equals(task_name)) {
            // For the push-notification hint task, the stored switch decides and defaults to true,
            // so the task counts as complete until the switch is stored as false.
            isComplete = PreferenceStore.getInstance().getBoolean("PUSH_NOTIFICATION_SWITCH",true);
        } else {
            // Every other task is judged by progress: completed 3 with limit 3 is complete, 2 with
            // limit 3 is not, and a limit of 0 makes the task complete immediately.
            isComplete = completed_count >= upper_limit_count ? true : false;
        }
        return isComplete;
    }

    /**
     * This check tests task_type, whereas isComplete tests task_name. For example, limit 100 with
     * any other type gives false, and limit 99999 gives true.
     */
    public boolean isInfinite() {
        // Infinite when the task is "vip_watch_video_ball" or the upper limit is 99999 or more
        if (upper_limit_count >= 99999 || "vip_watch_video_ball".equals(task_type)) {
            return true;
        }
        return false;
    }

    /**
     * Always false in this class. It is public and non-final, so subclasses can override it.
     */
    public boolean isTaskCountSpecifiedInDescription() {
        return false;
    }

    /**
     * Leaves out reward_point_double, multiplier and category.
     */
    @Override
    public String toString() {
        return "BaseTaskBean{" +
                "task_type='" + task_type + '\'' +
                ", task_name='" + task_name + '\'' +
                ", display_name='" + display_name + '\'' +
                ", description='" + description + '\'' +
                ", upper_limit_count=" + upper_limit_count +
                ", completed_count=" + completed_count +
                ", recurrence='" + recurrence + '\'' +
                ", reward_hint='" + reward_hint + '\'' +
                ", reward_point=" + reward_point +
                '}';
    }
}
