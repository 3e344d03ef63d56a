/*
 * Pairs a string-keyed map of posts with a string-keyed map of users and makes the pair Parcelable
 * by writing each map as a Serializable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, docs first and then users, and the CREATOR routes unparcelling through
 * that constructor.
 */
package com.daltedex.veeu.network.datasync;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.HashMap;

public class DocsInfo implements Parcelable {
    /**
     * Public fields that also have accessors, so both routes reach the same map objects.
     */
    public HashMap<String, VeeuPostBean> docs;
    public HashMap<String, PickInfo.User> users;

    public HashMap<String, VeeuPostBean> getDocs() {
        return docs;
    }

    public void setDocs(HashMap<String, VeeuPostBean> docs) {
        this.docs = docs;
    }

    public HashMap<String, PickInfo.User> getUsers() {
        return users;
    }

    public void setUsers(HashMap<String, PickInfo.User> users) {
        this.users = users;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special contents such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The values in both maps must be Serializable at runtime, or this write throws.
        dest.writeSerializable(this.docs);
        dest.writeSerializable(this.users);
    }

    public DocsInfo() {
    }

    protected DocsInfo(Parcel in) {
        // These are unchecked casts. The reads must stay in the order they were written, because
        // swapping them would cast the users map into the docs field.
        this.docs = (HashMap<String, VeeuPostBean>) in.readSerializable();
        this.users = (HashMap<String, PickInfo.User>) in.readSerializable();
    }

    public static final Parcelable.Creator<DocsInfo> CREATOR = new Parcelable.Creator<DocsInfo>() {
        @Override
        public DocsInfo createFromParcel(Parcel source) {
            return new DocsInfo(source);
        }

        @Override
        public DocsInfo[] newArray(int size) {
            return new DocsInfo[size];
        }
    };

    @Override
    public String toString() {
        return "DocsInfo{" +
                "docs=" + docs +
                ", users=" + users +
                '}';
    }
}
