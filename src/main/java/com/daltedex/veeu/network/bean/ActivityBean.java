/*
 * Holds one activity-feed entry: who acted (nickname, icon), what happened (type, overview text,
 * document and user ids), links to open it (web or deep link), two timestamps, and two
 * display-side values (a view type and a hidden flag). Instances are filled through setters,
 * copied field by field through the copy constructor, or created with only a view type through the
 * int constructor. toString prints most fields but leaves out weblink, deeplink, request_time and
 * isHide.
 */
package com.daltedex.veeu.network.bean;

import android.support.annotation.NonNull;

public class ActivityBean {
    /**
     * Starts at 1. Only the int constructor, the copy constructor and setViewType change it, so a
     * bean built with the no-argument constructor reports view type 1.
     */
    private int viewType = 1;
    private String nickname;
    private String icon_url;
    private String overview_string;
    private String create_time;
    private String activity_type;
    private long time;
    /**
     * The annotation is for static analysis only; nothing here checks it at run time. Neither the
     * no-argument nor the int constructor assigns it, so setActivity_id supplies the value for
     * beans built that way.
     */
    @NonNull
    private String activity_id;
    private String doc_id;
    private String user_id;
    private String weblink;
    private String deeplink;
    private long request_time;
    private boolean isHide;

    public ActivityBean() {
    }

    /**
     * Builds an entry that carries only a view type; every other field stays null, 0 or false.
     */
    public ActivityBean(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Copies every field, including viewType and isHide, so the copy is displayed and filtered
     * like the source. String fields share references, which is harmless because strings are
     * immutable. A null argument throws NullPointerException on the first field read.
     */
    public ActivityBean(ActivityBean bean) {
        this.nickname = bean.nickname;
        this.icon_url = bean.icon_url;
        this.overview_string = bean.overview_string;
        this.create_time = bean.create_time;
        this.activity_type = bean.activity_type;
        this.time = bean.time;
        this.activity_id = bean.activity_id;
        this.doc_id = bean.doc_id;
        this.user_id = bean.user_id;
        this.weblink = bean.weblink;
        this.deeplink = bean.deeplink;
        this.request_time = bean.request_time;
        this.isHide = bean.isHide;
        this.viewType = bean.viewType;
    }

    public long getRequest_time() {
        return request_time;
    }

    public void setRequest_time(long request_time) {
        this.request_time = request_time;
    }

    public String getWeblink() {
        return weblink;
    }

    public void setWeblink(String weblink) {
        this.weblink = weblink;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getOverview_string() {
        return overview_string;
    }

    public void setOverview_string(String overview_string) {
        this.overview_string = overview_string;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * Labelled "Activity{". Because weblink, deeplink, request_time and isHide are left out, two
     * beans that differ only in those fields log identically.
     */
    @Override
    public String toString() {
        return "Activity{" +
                "nickname='" + nickname + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", overview_string='" + overview_string + '\'' +
                ", create_time='" + create_time + '\'' +
                ", activity_type='" + activity_type + '\'' +
                ", time=" + time +
                ", activity_id='" + activity_id + '\'' +
                ", doc_id='" + doc_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}
