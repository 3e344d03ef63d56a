/*
 * Carries two counters, new activities and new announcements, through plain getters and setters.
 * Both default to 0 when never set, and toString prints both for logging.
 */
package com.daltedex.veeu.network.bean;

public class ActivityCount {

    private int new_activities_count;
    private int new_announcement_count;

    public int getNew_activities_count() {
        return new_activities_count;
    }

    public void setNew_activities_count(int new_activities_count) {
        this.new_activities_count = new_activities_count;
    }

    public int getNew_announcement_count() {
        return new_announcement_count;
    }

    public void setNew_announcement_count(int new_announcement_count) {
        this.new_announcement_count = new_announcement_count;
    }

    @Override
    public String toString() {
        return "ActivityCount{" +
                "new_activities_count=" + new_activities_count +
                ", new_announcement_count=" + new_announcement_count +
                '}';
    }
}
