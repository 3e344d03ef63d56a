/*
 * Carries a daily-pick board: a next-update time, a description, a list of ranked entries and a
 * can_apply flag. Each TopPickUser pairs a UserInfo with a list of VeeuPostBean.PickerInfo
 * entries. All three classes implement Parcelable, so the whole tree can be flattened into an
 * Android Parcel and rebuilt. The outer writeToParcel writes the list with writeTypedList, which
 * calls each TopPickUser's writeToParcel, which then writes its UserInfo and picker list. Each
 * Parcel constructor must read its fields in exactly the order its writeToParcel writes them.
 */
package com.daltedex.veeu.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class DailyPickTrendingBean implements Parcelable {
    private Date next_update_time;
    private String description;
    private ArrayList<TopPickUser> user_list;
    private boolean can_apply;

    public boolean isCan_apply() {
        return can_apply;
    }

    public void setCan_apply(boolean can_apply) {
        this.can_apply = can_apply;
    }

    public Date getNext_update_time() {
        return next_update_time;
    }

    public void setNext_update_time(Date next_update_time) {
        this.next_update_time = next_update_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<TopPickUser> getUser_list() {
        return user_list;
    }

    public void setUser_list(ArrayList<TopPickUser> user_list) {
        this.user_list = user_list;
    }

    @Override
    public String toString() {
        return "DailyPickTrendingBean{" +
                "next_update_time=" + next_update_time +
                ", description='" + description + '\'' +
                ", user_list=" + user_list +
                '}';
    }

    /**
     * Per-user stats on the board. view_type is protected so subclasses such as
     * DocPickRankingBean.DocPickRankInfo can assign it directly in their constructors.
     */
    public static class UserInfo implements Parcelable {
        private int today_picked_count;
        private String user_id;
        private String profile_picture_url;
        private int picked_count;
        private boolean is_follow;
        private String nickname;
        private String verified_type;
        private long rank;

        protected int view_type;

        public int getToday_picked_count() {
            return today_picked_count;
        }

        public void setToday_picked_count(int today_picked_count) {
            this.today_picked_count = today_picked_count;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getProfile_picture_url() {
            return profile_picture_url;
        }

        public void setProfile_picture_url(String profile_picture_url) {
            this.profile_picture_url = profile_picture_url;
        }

        public int getPicked_count() {
            return picked_count;
        }

        public void setPicked_count(int picked_count) {
            this.picked_count = picked_count;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getVerified_type() {
            return verified_type;
        }

        public void setVerified_type(String verified_type) {
            this.verified_type = verified_type;
        }

        /**
         * Case-insensitive match against "verified". The literal is the receiver, so a null
         * verified_type gives false instead of throwing. For example, "VERIFIED" gives true and
         * "unverified" gives false.
         */
        public boolean isVerified() {
            return "verified".equalsIgnoreCase(verified_type);
        }

        public long getRank() {
            return rank;
        }

        public void setRank(long rank) {
            this.rank = rank;
        }

        public int getView_type() {
            return view_type;
        }

        public void setView_type(int view_type) {
            this.view_type = view_type;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "today_picked_count=" + today_picked_count +
                    ", user_id='" + user_id + '\'' +
                    ", profile_picture_url='" + profile_picture_url + '\'' +
                    ", picked_count=" + picked_count +
                    ", is_follow=" + is_follow +
                    ", nickname='" + nickname + '\'' +
                    ", verified_type='" + verified_type + '\'' +
                    ", rank=" + rank +
                    ", view_type=" + view_type +
                    '}';
        }

        /**
         * Returns 0 because no file descriptors are written to the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine values in a fixed order that the Parcel constructor below reads back one for
         * one. Adding, removing or reordering a value here without the same change there shifts
         * every later read and corrupts the object.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.today_picked_count);
            dest.writeString(this.user_id);
            dest.writeString(this.profile_picture_url);
            dest.writeInt(this.picked_count);
            // The flag goes out as a byte, 1 for true and 0 for false; the reader treats any
            // non-zero byte as true.
            dest.writeByte(this.is_follow ? (byte) 1 : (byte) 0);
            dest.writeString(this.nickname);
            dest.writeString(this.verified_type);
            dest.writeLong(this.rank);
            dest.writeInt(this.view_type);
        }

        /**
         * Leaves every field at its default (null, 0 or false) so the object can be filled through
         * setters.
         */
        public UserInfo() {
        }

        /**
         * Rebuilds a UserInfo from a parcel written by writeToParcel, reading the same nine values
         * in the same order.
         */
        protected UserInfo(Parcel in) {
            this.today_picked_count = in.readInt();
            this.user_id = in.readString();
            this.profile_picture_url = in.readString();
            this.picked_count = in.readInt();
            this.is_follow = in.readByte() != 0;
            this.nickname = in.readString();
            this.verified_type = in.readString();
            this.rank = in.readLong();
            this.view_type = in.readInt();
        }

        /**
         * The Parcel framework uses this static CREATOR to rebuild UserInfo objects and arrays,
         * for example through readParcelable in TopPickUser.
         */
        public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel source) {
                return new UserInfo(source);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };
    }

    /**
     * One board entry: the ranked user plus the list of pickers that goes with them.
     */
    public static class TopPickUser implements Parcelable {
        private UserInfo user;
        private ArrayList<VeeuPostBean.PickerInfo> picker_list;

        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

        public ArrayList<VeeuPostBean.PickerInfo> getPicker_list() {
            return picker_list;
        }

        public void setPicker_list(ArrayList<VeeuPostBean.PickerInfo> picker_list) {
            this.picker_list = picker_list;
        }

        @Override
        public String toString() {
            return "TopPickUser{" +
                    "user=" + user +
                    ", picker_list=" + picker_list +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeParcelable records the user's class name before its contents so the reader can find
         * the matching CREATOR; the picker list follows. A null user or list is written as a null
         * marker and reads back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.user, flags);
            dest.writeTypedList(this.picker_list);
        }

        public TopPickUser() {
        }

        protected TopPickUser(Parcel in) {
            // UserInfo's class loader is passed so the class name written by writeParcelable can
            // be resolved when the parcel is read.
            this.user = in.readParcelable(UserInfo.class.getClassLoader());
            this.picker_list = in.createTypedArrayList(VeeuPostBean.PickerInfo.CREATOR);
        }

        public static final Parcelable.Creator<TopPickUser> CREATOR = new Parcelable.Creator<TopPickUser>() {
            @Override
            public TopPickUser createFromParcel(Parcel source) {
                return new TopPickUser(source);
            }

            @Override
            public TopPickUser[] newArray(int size) {
                return new TopPickUser[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // next_update_time is sent as epoch milliseconds, and -1 marks a null date so the reader
        // can restore null.
        dest.writeLong(this.next_update_time != null ? this.next_update_time.getTime() : -1);
        dest.writeString(this.description);
        // writeTypedList writes the list size (or -1 for a null list), then each element's
        // writeToParcel output, which matches createTypedArrayList on the read side.
        dest.writeTypedList(this.user_list);
        dest.writeByte(this.can_apply ? (byte) 1 : (byte) 0);
    }

    public DailyPickTrendingBean() {
    }

    /**
     * Reads the four values in the order writeToParcel writes them: time, description, user list,
     * flag.
     */
    protected DailyPickTrendingBean(Parcel in) {
        long tmpNext_update_time = in.readLong();
        // Turns the -1 marker back into null; any other value becomes a Date with that millisecond
        // time. For example, 1000 gives one second after the epoch.
        this.next_update_time = tmpNext_update_time == -1 ? null : new Date(tmpNext_update_time);
        this.description = in.readString();
        // Returns null when a null list was written; otherwise returns a new ArrayList built with
        // TopPickUser.CREATOR.
        this.user_list = in.createTypedArrayList(TopPickUser.CREATOR);
        this.can_apply = in.readByte() != 0;
    }

    /**
     * Entry point the Parcel framework uses to rebuild this class and arrays of it.
     */
    public static final Parcelable.Creator<DailyPickTrendingBean> CREATOR =
            new Parcelable.Creator<DailyPickTrendingBean>() {
                @Override
                public DailyPickTrendingBean createFromParcel(Parcel source) {
                    return new DailyPickTrendingBean(source);
                }

                @Override
                public DailyPickTrendingBean[] newArray(int size) {
                    return new DailyPickTrendingBean[size];
                }
            };
}
