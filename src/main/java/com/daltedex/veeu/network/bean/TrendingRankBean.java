package com.daltedex.veeu.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The top user of the trending ranking.
 */
public class TrendingRankBean implements Parcelable {
    private User user;

    public User getUser() {
        return user;
    }

    public TrendingRankBean() {
    }

    protected TrendingRankBean(Parcel in) {
        // readParcelable needs User's class loader to rebuild the User written by writeParcelable.
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name first and then delegates to User, which writes
        // its JSON. The read order must match, and this is the only field.
        dest.writeParcelable(this.user, flags);
    }

    public static final Parcelable.Creator<TrendingRankBean> CREATOR = new Parcelable.Creator<TrendingRankBean>() {
        @Override
        public TrendingRankBean createFromParcel(Parcel source) {
            return new TrendingRankBean(source);
        }

        @Override
        public TrendingRankBean[] newArray(int size) {
            return new TrendingRankBean[size];
        }
    };
}
