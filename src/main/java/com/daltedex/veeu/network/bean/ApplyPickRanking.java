/*
 * Holds the outcome of a ranking application: a success flag and a description text. is_success
 * defaults to false, so a result whose flag was never set reads as a failure.
 */
package com.daltedex.veeu.network.bean;

public class ApplyPickRanking {

    private boolean is_success;
    private String description;

    public boolean isIs_success() {
        return is_success;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
