/*
 * Reply to a subscription request: the BaseResult status plus the topics list from the server.
 */
package com.daltedex.business.func.firebase.push.model;

import java.util.Arrays;
import java.util.List;

public class SubscribeResult extends BaseResult {
    private List<String> topics;

    public List<String> getTopics() {
        return topics;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    @Override
    public String toString() {
        // A null topics list prints as [] because it is swapped for an empty array before
        // Arrays.toString.
        return "BaseResult{" +
                "errorCode=" + getErrorCode() +
                ", message='" + getMessage() + '\'' +
                ", topics='" + Arrays.toString(topics == null ? new String[0] : topics.toArray()) + '\'' +
                '}';
    }
}
