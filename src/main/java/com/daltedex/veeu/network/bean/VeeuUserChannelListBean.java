/*
 * Wraps a list of channel entries, each with an id, name, icon URL, follow time and fan count, as
 * plain getters and setters.
 */
package com.daltedex.veeu.network.bean;

import java.util.Date;
import java.util.List;

public class VeeuUserChannelListBean {

    /**
     * Null until set. The getter hands back the same list object it holds.
     */
    private List<VeeuUserChannelBean> channels;

    public List<VeeuUserChannelBean> getChannels() {
        return channels;
    }

    public void setChannels(List<VeeuUserChannelBean> channels) {
        this.channels = channels;
    }

    /**
     * This is a non-static inner class, so each entry needs an enclosing VeeuUserChannelListBean
     * instance.
     */
    public class VeeuUserChannelBean {

        private String channel_id;
        private String channel_name;
        private String channel_icon_url;
        private Date follow_time;
        /**
         * An int that defaults to 0, so an unset count cannot be told apart from a real zero.
         */
        private int fan_count;

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getChannel_icon_url() {
            return channel_icon_url;
        }

        public void setChannel_icon_url(String channel_icon_url) {
            this.channel_icon_url = channel_icon_url;
        }

        public Date getFollow_time() {
            return follow_time;
        }

        public void setFollow_time(Date follow_time) {
            this.follow_time = follow_time;
        }

        public int getFan_count() {
            return fan_count;
        }

        public void setFan_count(int fan_count) {
            this.fan_count = fan_count;
        }
    }
}
