/*
 * Holds a list of like notifications. Each item carries a notification id, a summary string, a
 * follow flag, the acting user, a doc id and a creation time, all as plain fields with getters and
 * setters and no logic.
 */
package com.daltedex.veeu.network.bean;

import java.util.Date;
import java.util.List;

public class VeeuNoteLikesListBean {

    /**
     * Stays null until set. The getter returns this same list object, so changes made through it
     * show up in this bean.
     */
    private List<NoteLikeItemBean> notifications;

    public List<NoteLikeItemBean> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NoteLikeItemBean> notifications) {
        this.notifications = notifications;
    }

    /**
     * This is a non-static inner class, so each item is tied to an enclosing
     * VeeuNoteLikesListBean, and creating one directly needs an outer instance.
     */
    public class NoteLikeItemBean {

        private int notification_id;
        private String overview_string;
        /**
         * Defaults to false when never set. Its accessor keeps the name isIs_follow by adding the
         * "is" prefix to the field name.
         */
        private boolean is_follow;
        private VeeuUserBaseBean user;
        private String doc_id;
        private Date create_time;

        public int getNotification_id() {
            return notification_id;
        }

        public void setNotification_id(int notification_id) {
            this.notification_id = notification_id;
        }

        public String getOverview_string() {
            return overview_string;
        }

        public void setOverview_string(String overview_string) {
            this.overview_string = overview_string;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public VeeuUserBaseBean getUser() {
            return user;
        }

        public void setUser(VeeuUserBaseBean user) {
            this.user = user;
        }

        public String getDoc_id() {
            return doc_id;
        }

        public void setDoc_id(String doc_id) {
            this.doc_id = doc_id;
        }

        public Date getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Date create_time) {
            this.create_time = create_time;
        }
    }
}
