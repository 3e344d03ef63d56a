package com.daltedex.veeu.network.bean;

import java.util.List;

/**
 * App update info: action is "none", "force" or another value for an optional update.
 */
public class VeeuUpdateInfoBean {
    /**
     * Callers compare the action as a string. Any value other than "none" or "force" means an
     * optional update.
     */
    private String action;
    private String title;
    private List<String> description;
    private String link;

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
