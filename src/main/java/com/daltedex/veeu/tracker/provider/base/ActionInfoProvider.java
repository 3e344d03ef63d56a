/*
 * Holds one action-info object plus a map of extra key/value parameters; the setters return the
 * instance so calls can be chained.
 */
package com.daltedex.veeu.tracker.provider.base;

import java.util.HashMap;
import java.util.Map;

public class ActionInfoProvider {

    private Object actionInfo;
    /**
     * A key put twice keeps only its last value, and the getter hands out this same map rather
     * than a copy.
     */
    private Map<String, Object> extendParams = new HashMap<>();

    public ActionInfoProvider(Object actionInfo) {
        this.actionInfo = actionInfo;
    }

    public ActionInfoProvider putParams(String key, Object value){
        this.extendParams.put(key, value);
        return this;
    }

    public Map<String, Object> getExtendParams() {
        return extendParams;
    }

    public Object getActionInfo() {
        return actionInfo;
    }

    public ActionInfoProvider setActionInfo(Object actionInfo) {
        this.actionInfo = actionInfo;
        return this;
    }
}
