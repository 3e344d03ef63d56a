/*
 * Describes one ranking entry, a ranking type string plus a user and a post, and flattens them
 * into a Parcel in a fixed order that the Parcel constructor reads back in the same order. The two
 * is-predicates classify the entry by comparing ranking_type case-insensitively.
 */
package com.daltedex.veeu.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PickRankBean implements Parcelable {
    public static final Creator<PickRankBean> CREATOR = new Creator<PickRankBean>() {
        @Override
        public PickRankBean createFromParcel(Parcel in) {
            return new PickRankBean(in);
        }

        @Override
        public PickRankBean[] newArray(int size) {
            return new PickRankBean[size];
        }
    };

    private String ranking_type;
    private User user;
    private VeeuPostBean doc;

    public String getRanking_type() {
        return ranking_type;
    }

    public void setRanking_type(String ranking_type) {
        this.ranking_type = ranking_type;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public VeeuPostBean getDoc() {
        return doc;
    }

    public void setDoc(VeeuPostBean doc) {
        this.doc = doc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor (string, user, doc); changing one side only
        // would read values into the wrong fields.
        dest.writeString(this.ranking_type);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.doc, flags);
    }

    public PickRankBean() {
    }

    protected PickRankBean(Parcel in) {
        this.ranking_type = in.readString();
        this.user = in.readParcelable(User.class.getClassLoader());
        this.doc = in.readParcelable(VeeuPostBean.class.getClassLoader());
    }

    /**
     * equalsIgnoreCase returns false for a null ranking_type, so an unset type matches neither
     * predicate, while "Daily_Doc_Pick" matches this one.
     */
    public boolean isDailyDocPick() {
        return "daily_doc_pick".equalsIgnoreCase(ranking_type);
    }

    public boolean isDailyUserPick() {
        return "daily_user_pick".equalsIgnoreCase(ranking_type);
    }
}
