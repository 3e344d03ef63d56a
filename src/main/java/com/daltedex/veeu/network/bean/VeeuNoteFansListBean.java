/*
 * Wraps a list of NoteFanItemBean notification items. Each item has the same id, overview string,
 * creation time, user and is_follow fields as a comment item, but no comment text or doc_id.
 */
package com.daltedex.veeu.network.bean;

import java.util.Date;
import java.util.List;

public class VeeuNoteFansListBean {

    private List<NoteFanItemBean> notifications;

    public List<NoteFanItemBean> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NoteFanItemBean> notifications) {
        this.notifications = notifications;
    }

    /**
     * A non-static inner class, separate from VeeuNoteCommentsListBean.NoteCommentItemBean despite
     * the shared fields, so items of one list type cannot be put into the other.
     */
    public class NoteFanItemBean {

        private int notification_id;
        private String overview_string;
        private Date create_time;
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

        /**
         * is_follow stays false until setIs_follow changes it.
         */
        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean follow) {
            is_follow = follow;
        }

        public Date getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Date create_time) {
            this.create_time = create_time;
        }

    }
}
