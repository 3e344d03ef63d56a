/*
 * Holds one notice as delivered: an id, a title, a list of description lines, a link, a display
 * count, an action, a button hint and a long config_ts. It has only getters, setters and a
 * toString, with no checks, so any string or list field may be null and any number 0 until set.
 */
package com.daltedex.veeu.network.bean;

import java.util.List;

public class OperationNoticeBean {

    private String notice_id;
    private String title;
    /**
     * Stored by reference, so the getter returns this same list and any change made through it
     * alters the bean.
     */
    private List<String> description;
    private String link;
    private int display_count;
    private String action;
    private long config_ts;

    private String button_hint;

    public String getNotice_id() {
        return notice_id;
    }

    public String getButton_hint() {
        return button_hint;
    }

    public void setButton_hint(String button_hint) {
        this.button_hint = button_hint;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getDescription() {
        return description;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getDisplay_count() {
        return display_count;
    }

    public void setDisplay_count(int display_count) {
        this.display_count = display_count;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getConfig_ts() {
        return config_ts;
    }

    public void setConfig_ts(long config_ts) {
        this.config_ts = config_ts;
    }

    /**
     * Wraps each string field in single quotes and prints the list with its own toString; a null
     * string shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "OperationNoticeBean{" +
                "notice_id='" + notice_id + '\'' +
                ", title='" + title + '\'' +
                ", description=" + description +
                ", link='" + link + '\'' +
                ", display_count=" + display_count +
                ", action='" + action + '\'' +
                ", config_ts=" + config_ts +
                ", button_hint='" + button_hint + '\'' +
                '}';
    }
}
