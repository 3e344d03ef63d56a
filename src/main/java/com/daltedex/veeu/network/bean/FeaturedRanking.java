/*
 * Wraps a single VeeuPostBean so it can travel through an Android Parcel. writeToParcel writes the
 * post with writeParcelable, and the Parcel constructor reads it back using VeeuPostBean's class
 * loader. A null post reads back as null.
 */
package com.daltedex.veeu.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FeaturedRanking implements Parcelable {
    private VeeuPostBean doc;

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
        dest.writeParcelable(this.doc, flags);
    }

    public FeaturedRanking() {
    }

    protected FeaturedRanking(Parcel in) {
        this.doc = in.readParcelable(VeeuPostBean.class.getClassLoader());
    }

    /**
     * The Parcel framework uses this to rebuild instances and arrays of FeaturedRanking.
     */
    public static final Parcelable.Creator<FeaturedRanking> CREATOR = new Parcelable.Creator<FeaturedRanking>() {
        @Override
        public FeaturedRanking createFromParcel(Parcel source) {
            return new FeaturedRanking(source);
        }

        @Override
        public FeaturedRanking[] newArray(int size) {
            return new FeaturedRanking[size];
        }
    };
}
