/*
 * Bundles a share task with a TaskFeedbackBean.Point so both travel as one object; the constructor
 * takes both, and setters can replace either later.
 */
package com.daltedex.veeu.network.bean;

public class PostShareTaskBean {
    private SharePickTaskBean task;
    private TaskFeedbackBean.Point point;

    public PostShareTaskBean(SharePickTaskBean task, TaskFeedbackBean.Point point) {
        this.task = task;
        this.point = point;
    }

    public SharePickTaskBean getTask() {
        return task;
    }

    public void setTask(SharePickTaskBean task) {
        this.task = task;
    }

    public TaskFeedbackBean.Point getPoint() {
        return point;
    }

    public void setPoint(TaskFeedbackBean.Point point) {
        this.point = point;
    }

    /**
     * Delegates to each member's own toString and prints null for an unset member.
     */
    @Override
    public String toString() {
        return "PostShareTaskBean{" +
                "task=" + task +
                ", point=" + point +
                '}';
    }
}
