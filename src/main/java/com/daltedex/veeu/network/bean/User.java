package com.daltedex.veeu.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A user's profile as the server sends it. Boxed numbers are null when the key is absent (no
 * rank, no age). It is parcelled as its JSON, so every field travels.
 */
public class User implements Parcelable {
    /**
     * Gson maps these fields by name, so renaming one changes the JSON key both in server replies
     * and in the parcel.
     */
    private String user_id;
    private String veeu_id;
    private boolean can_edit_veeu_id;
    private String nickname;
    private String email;
    private String profile_picture_url;
    private String cover_picture_url;
    private String personalized_signature;
    private String gender;
    private Integer age;
    private String constellation;
    private String create_time;
    private String invite_code;
    private boolean is_invited;
    private boolean is_new_vip;
    /**
     * vip_level and rank are boxed, so callers must handle null before unboxing.
     */
    private Integer vip_level;
    private Integer rank;
    private boolean verified;
    private String verified_title;
    /**
     * This is null when the key is absent, not an empty list.
     */
    private List<Medal> medals;

    public String getUser_id() {
        return user_id;
    }

    public String getVeeu_id() {
        return veeu_id;
    }

    public void setVeeu_id(String veeu_id) {
        this.veeu_id = veeu_id;
    }

    public boolean isCan_edit_veeu_id() {
        return can_edit_veeu_id;
    }

    public void setCan_edit_veeu_id(boolean can_edit_veeu_id) {
        this.can_edit_veeu_id = can_edit_veeu_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfile_picture_url() {
        return profile_picture_url;
    }

    public String getCover_picture_url() {
        return cover_picture_url;
    }

    public String getPersonalized_signature() {
        return personalized_signature;
    }

    public String getGender() {
        return gender;
    }

    public Integer getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public boolean isIs_invited() {
        return is_invited;
    }

    public boolean is_new_vip() {
        return is_new_vip;
    }

    public Integer getVip_level() {
        return vip_level;
    }

    public Integer getRank() {
        return rank;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getVerified_title() {
        return verified_title;
    }

    public List<Medal> getMedals() {
        return medals;
    }

    public static class Medal {
        private String name;
        private boolean important;

        public String getName() {
            return name;
        }

        public boolean isImportant() {
            return important;
        }
    }

    @Override
    public int describeContents() {
        // There are no file descriptors, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole user, medals included, goes as one JSON string. createFromParcel must read
        // exactly one string back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            // Gson builds the object from the string without calling a constructor.
            return new Gson().fromJson(source.readString(), User.class);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
