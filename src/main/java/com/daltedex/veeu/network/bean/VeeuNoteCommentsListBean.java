/*
 * Wraps a list of notification items. Each NoteCommentItemBean carries a notification id, an
 * overview string, comment text, a creation time, a doc_id, a VeeuUserBaseBean user and an
 * is_follow flag, each with a plain getter and setter.
 */
package com.daltedex.veeu.network.bean;

import java.util.Date;
import java.util.List;

public class VeeuNoteCommentsListBean {

    private List<NoteCommentItemBean> notifications;

    public List<NoteCommentItemBean> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NoteCommentItemBean> notifications) {
        this.notifications = notifications;
    }

    /**
     * A non-static inner class, so code that builds an item directly needs an enclosing
     * VeeuNoteCommentsListBean instance.
     */
    public class NoteCommentItemBean {

        private int notification_id;
        private String overview_string;
        private String comment;
        private Date create_time;
        private String doc_id;
        private VeeuUserBaseBean user;
        private boolean is_follow;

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

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public Date getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Date create_time) {
            this.create_time = create_time;
        }

        /**
         * The accessor names wrap the field name is_follow, which gives isIs_follow and
         * setIs_follow. The flag is false until it is set.
         */
        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean follow) {
            is_follow = follow;
        }
    }
}
