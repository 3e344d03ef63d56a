/*
 * Holds a two-level channel tree. The outer bean keeps a list of Category entries, and each
 * Category carries its own id, icon, name, parent id and fan count plus a children list of Channel
 * entries. Category and Channel share most field names, but Category stores fan_count as a String,
 * Channel stores it as an int, and only Channel has the follow flag. All fields are public and
 * also have getters and setters, so code may change them either way.
 */
package com.daltedex.veeu.network.bean;

import java.util.ArrayList;

public class CategoryBean {
    /**
     * This is null until setChannels is called. The getter hands back this same list object, so
     * changes made through it show up in the bean.
     */
    private ArrayList<Category> channels;

    public ArrayList<Category> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<Category> channels) {
        this.channels = channels;
    }

    public static class Category {

        public String parent_id;
        public String channel_id;
        public String channel_icon_url;
        public String channel_name;
        /**
         * children holds Channel, not Category, so the tree this bean describes is at most two
         * levels deep.
         */
        public ArrayList<Channel> children;
        /**
         * This is a String here, while Channel keeps fan_count as an int, so it must be parsed
         * before comparing counts across the two levels.
         */
        public String fan_count;

        public String getFan_count() {
            return fan_count;
        }

        public void setFan_count(String fan_count) {
            this.fan_count = fan_count;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getChannel_icon_url() {
            return channel_icon_url;
        }

        public void setChannel_icon_url(String channel_icon_url) {
            this.channel_icon_url = channel_icon_url;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public ArrayList<Channel> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<Channel> children) {
            this.children = children;
        }

        /**
         * fan_count is printed first, not in field order. children is rendered through each
         * Channel's own toString, or as the text null when unset.
         */
        @Override
        public String toString() {
            return "Category{" +
                    "fan_count='" + fan_count + '\'' +
                    ", parent_id='" + parent_id + '\'' +
                    ", channel_id='" + channel_id + '\'' +
                    ", channel_icon_url='" + channel_icon_url + '\'' +
                    ", channel_name='" + channel_name + '\'' +
                    ", children=" + children +
                    '}';
        }
    }

    public static class Channel {
        public String channel_id;
        public String channel_icon_url;
        public String parent_id;
        /**
         * This defaults to 0 when never set, so a missing count and a count of zero look the same.
         */
        public int fan_count;
        public String channel_name;
        /**
         * This defaults to false, and its getter is isIf_follow.
         */
        public boolean if_follow;

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getChannel_icon_url() {
            return channel_icon_url;
        }

        public void setChannel_icon_url(String channel_icon_url) {
            this.channel_icon_url = channel_icon_url;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public int getFan_count() {
            return fan_count;
        }

        public void setFan_count(int fan_count) {
            this.fan_count = fan_count;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public boolean isIf_follow() {
            return if_follow;
        }

        public void setIf_follow(boolean if_follow) {
            this.if_follow = if_follow;
        }

        @Override
        public String toString() {
            return "Channel{" +
                    "channel_id='" + channel_id + '\'' +
                    ", channel_icon_url='" + channel_icon_url + '\'' +
                    ", parent_id='" + parent_id + '\'' +
                    ", fan_count=" + fan_count +
                    ", channel_name='" + channel_name + '\'' +
                    ", if_follow=" + if_follow +
                    '}';
        }
    }
}
