package com.daltedex.veeu.network.bean;

import java.util.ArrayList;
import java.util.Date;

/**
 * Announcements newer than the since_ts sent, plus the server time to send next.
 */
public class AnnouncementBean {
    /**
     * The value to send as since_ts on the next request.
     */
    private long current_ts;
    private ArrayList<Announcement> announcement;

    public long getCurrent_ts() {
        return current_ts;
    }

    public ArrayList<Announcement> getAnnouncement() {
        return announcement;
    }

    public static class Announcement {
        private String title;
        private String content;
        private Date create_time;
        private boolean is_new;

        public String getTitle() {
            return title;
        }

        /**
         * HTML text.
         */
        public String getContent() {
            return content;
        }

        public Date getCreate_time() {
            return create_time;
        }

        public boolean is_new() {
            return is_new;
        }

        /**
         * Lets the client change the flag locally; nothing here sends it back.
         */
        public void setIs_new(boolean is_new) {
            this.is_new = is_new;
        }
    }
}
