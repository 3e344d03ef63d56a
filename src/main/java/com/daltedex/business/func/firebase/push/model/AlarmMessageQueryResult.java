package com.daltedex.business.func.firebase.push.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Result of the alarm message query: the scheduled tasks as the server lists them.
 */
public class AlarmMessageQueryResult extends BaseResult {
    @SerializedName("tasks")
    private List<Map<String, Object>> tasks;

    public List<Map<String, Object>> getTasks() {
        return tasks;
    }

    @Override
    public String toString() {
        return "AlarmMessageQueryResult{error_code=" + getErrorCode() + ", msg='" + getMessage() + "', tasks=" + tasks + "}";
    }
}
