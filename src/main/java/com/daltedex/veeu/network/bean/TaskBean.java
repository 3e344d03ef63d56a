/*
 * Holds one task record: its type and name, display text and description, a cap on completions
 * with the current completion count, a recurrence string, a reward in points, an ExtraBean payload
 * and a request time. The constructor fills every field at once, and plain getters and setters
 * change them one at a time. isComplete compares the two counts. TaskBean does not extend
 * BaseTaskBean, so TaskBeanDeserializer, which returns BaseTaskBean, never produces it.
 */
package com.daltedex.veeu.network.bean;

import java.util.Date;

public class TaskBean {

    private Date request_time;

    private String task_type;

    private String task_name;

    private String display_name;

    private String description;

    private int upper_limit_count;

    private int completed_count;

    private String recurrence;

    private int reward_point;

    private ExtraBean extra;

    /**
     * Arguments follow the order the fields are declared in. upper_limit_count, completed_count
     * and reward_point are all int, so swapping two of them still compiles and silently changes
     * isComplete or the reward.
     */
    public TaskBean(Date request_time, String task_type, String task_name, String display_name, String description,
                    int upper_limit_count, int completed_count,
                    String recurrence,
                    int reward_point, ExtraBean extra) {
        this.request_time = request_time;
        this.task_type = task_type;
        this.task_name = task_name;
        this.display_name = display_name;
        this.description = description;
        this.upper_limit_count = upper_limit_count;
        this.completed_count = completed_count;
        this.recurrence = recurrence;
        this.reward_point = reward_point;
        this.extra = extra;
    }

    public Date getRequest_time() {
        return request_time;
    }

    public void setRequest_time(Date request_time) {
        this.request_time = request_time;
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

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    /**
     * True once completed_count reaches or passes upper_limit_count. With a cap of 3, counts 0 to
     * 2 give false and 3 or more give true. A cap of 0 or below makes the task complete even with
     * no completions.
     */
    public boolean isComplete(){
        return completed_count >= upper_limit_count;
    }

}
