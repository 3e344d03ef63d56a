/*
 * Holds the pick state for one item (whether it can be or was picked, counts, an optional rank and
 * reward points, a nested User, a campaign and view counters) and makes it Parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor walk the fields in
 * the same fixed order, each using a matching write and read call, so the two must always change
 * together. Nullable numbers are boxed Integers sent through writeValue and readValue, which carry
 * null across, while primitives default to 0 or false. The nested User follows the same
 * write-then-read pattern for its own fields.
 */
package com.daltedex.veeu.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickInfo implements Parcelable {

    private boolean could_pick;
    private boolean is_picked;
    private int picked_count;
    /**
     * Boxed so it can be absent; hasRank tests this for null, and writeValue/readValue keep that
     * null through a Parcel round trip.
     */
    private Integer rank;
    private boolean is_active;
    private Integer reward_points;
    private User user;
    private String hint;
    /**
     * Sent with writeLong and read with readLong, so the full long range survives parceling.
     */
    private long expire_countdown;
    /**
     * Written with writeList; on the read side it is filled into a fresh list.
     */
    private List<Integer> init_reward_points;
    private Integer pv_count;
    private Integer view_count;

    private int today_picked_count;
    private boolean is_hitting;
    private CampaignInfo campaign_info;

    public boolean isIs_hitting() {
        return is_hitting;
    }

    public void setIs_hitting(boolean is_hitting) {
        this.is_hitting = is_hitting;
    }

    public Integer getView_count() {
        return view_count;
    }

    public void setView_count(Integer view_count) {
        this.view_count = view_count;
    }

    public Integer getPv_count() {
        return pv_count;
    }

    public void setPv_count(Integer pv_count) {
        this.pv_count = pv_count;
    }

    public long getExpire_countdown() {
        return expire_countdown;
    }

    public void setExpire_countdown(long expire_countdown) {
        this.expire_countdown = expire_countdown;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Integer getReward_points() {
        return reward_points;
    }

    /**
     * Takes a primitive int and autoboxes it, so this setter can never put null back into
     * reward_points.
     */
    public void setReward_points(int reward_points) {
        this.reward_points = reward_points;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public int getPicked_count() {
        return picked_count;
    }

    public void setPicked_count(int picked_count) {
        this.picked_count = picked_count;
    }

    public boolean isCould_pick() {
        return could_pick;
    }

    public void setCould_pick(boolean could_pick) {
        this.could_pick = could_pick;
    }

    public boolean isIs_picked() {
        return is_picked;
    }

    public void setIs_picked(boolean is_picked) {
        this.is_picked = is_picked;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public List<Integer> getInit_reward_points() {
        return init_reward_points;
    }

    public void setInit_reward_points(List<Integer> init_reward_points) {
        this.init_reward_points = init_reward_points;
    }

    public int getToday_picked_count() {
        return today_picked_count;
    }

    public void setToday_picked_count(int today_picked_count) {
        this.today_picked_count = today_picked_count;
    }

    public CampaignInfo getCampaign_info() {
        return campaign_info;
    }

    public void setCampaign_info(CampaignInfo campaign_info) {
        this.campaign_info = campaign_info;
    }

    /**
     * True only when rank is non-null; a rank of 0 still counts as present.
     */
    public boolean hasRank() {
        return rank != null;
    }

    /**
     * Lists every field; user and campaign_info print through their own toString, or as null when
     * unset.
     */
    @Override
    public String toString() {
        return "PickInfo{" +
                "could_pick=" + could_pick +
                ", is_picked=" + is_picked +
                ", picked_count=" + picked_count +
                ", rank=" + rank +
                ", is_active=" + is_active +
                ", reward_points=" + reward_points +
                ", user=" + user +
                ", hint='" + hint + '\'' +
                ", expire_countdown=" + expire_countdown +
                ", init_reward_points=" + init_reward_points +
                ", pv_count=" + pv_count +
                ", view_count=" + view_count +
                ", today_picked_count=" + today_picked_count +
                ", is_hitting=" + is_hitting +
                ", campaign_info=" + campaign_info +
                '}';
    }

    /**
     * Static nested and Parcelable on its own, so PickInfo can nest it with writeParcelable and
     * rebuild it with readParcelable.
     */
    public static class User implements Parcelable {

        private String user_id;
        private String nickname;
        private int vip_level;
        private boolean is_followed;
        private String profile_picture_url;
        private String verified_type;
        private int heat;
        private int rank;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getHeat() {
            return heat;
        }

        public void setHeat(int heat) {
            this.heat = heat;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getVip_level() {
            return vip_level;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        public boolean isIs_followed() {
            return is_followed;
        }

        public void setIs_followed(boolean is_followed) {
            this.is_followed = is_followed;
        }

        public String getProfile_picture_url() {
            return profile_picture_url;
        }

        public void setProfile_picture_url(String profile_picture_url) {
            this.profile_picture_url = profile_picture_url;
        }

        /**
         * Case-insensitive match on verified_type: "VERIFIED" gives true, while null or any other
         * text gives false, since equalsIgnoreCase returns false for a null argument.
         */
        public boolean isVerified() {
            return "verified".equalsIgnoreCase(verified_type);
        }

        @Override
        public String toString() {
            return "User{" +
                    "user_id='" + user_id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", vip_level=" + vip_level +
                    ", is_followed=" + is_followed +
                    ", profile_picture_url='" + profile_picture_url + '\'' +
                    ", verified_type='" + verified_type + '\'' +
                    ", rank='" + rank + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * These eight writes (three strings and ints, with a byte for is_followed and two more
         * strings) are exactly the sequence the Parcel constructor reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_id);
            dest.writeString(this.nickname);
            dest.writeInt(this.vip_level);
            dest.writeByte(this.is_followed ? (byte) 1 : (byte) 0);
            dest.writeString(this.profile_picture_url);
            dest.writeString(this.verified_type);
            dest.writeInt(this.heat);
            dest.writeInt(this.rank);
        }

        public User() {
        }

        /**
         * Reads in the same order as writeToParcel; is_followed becomes true for any nonzero byte.
         */
        protected User(Parcel in) {
            this.user_id = in.readString();
            this.nickname = in.readString();
            this.vip_level = in.readInt();
            this.is_followed = in.readByte() != 0;
            this.profile_picture_url = in.readString();
            this.verified_type = in.readString();
            this.heat = in.readInt();
            this.rank = in.readInt();
        }

        /**
         * Required by the Parcelable contract: readParcelable uses this static field to turn a
         * Parcel back into a User.
         */
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel source) {
                return new User(source);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }


    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fifteen values in a fixed order; each boolean becomes one byte, 1 or 0, and each boxed
     * Integer goes through writeValue so a null survives.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.could_pick ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_picked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.picked_count);
        dest.writeValue(this.rank);
        dest.writeByte(this.is_active ? (byte) 1 : (byte) 0);
        dest.writeValue(this.reward_points);
        // Nested Parcelables are written together with their class name, so a null user or
        // campaign_info is also carried and read back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.hint);
        dest.writeLong(this.expire_countdown);
        dest.writeList(this.init_reward_points);
        dest.writeValue(this.pv_count);
        dest.writeValue(this.view_count);
        dest.writeInt(this.today_picked_count);
        dest.writeByte(this.is_hitting ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.campaign_info, flags);
    }

    /**
     * Leaves every field at its default: false, 0 or null.
     */
    public PickInfo() {
    }

    /**
     * Mirrors writeToParcel call for call; reading a wrong type or out of order would misalign
     * every later field.
     */
    protected PickInfo(Parcel in) {
        this.could_pick = in.readByte() != 0;
        this.is_picked = in.readByte() != 0;
        this.picked_count = in.readInt();
        // readValue returns Object, hence the cast; a null written by writeValue comes back as
        // null.
        this.rank = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_active = in.readByte() != 0;
        this.reward_points = (Integer) in.readValue(Integer.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.hint = in.readString();
        this.expire_countdown = in.readLong();
        // The list is created here and then filled by readList, so init_reward_points is never
        // null after unparceling.
        this.init_reward_points = new ArrayList<Integer>();
        in.readList(this.init_reward_points, Integer.class.getClassLoader());
        this.pv_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.view_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.today_picked_count = in.readInt();
        this.is_hitting = in.readByte() != 0;
        this.campaign_info = in.readParcelable(CampaignInfo.class.getClassLoader());
    }

    /**
     * Static CREATOR that readParcelable and the Parcelable contract use to build PickInfo
     * instances and arrays.
     */
    public static final Parcelable.Creator<PickInfo> CREATOR = new Parcelable.Creator<PickInfo>() {
        @Override
        public PickInfo createFromParcel(Parcel source) {
            return new PickInfo(source);
        }

        @Override
        public PickInfo[] newArray(int size) {
            return new PickInfo[size];
        }
    };
}
