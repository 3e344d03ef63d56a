package com.daltedex.veeu.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A channel of the trending page with its first docs. Parcel order: channel_id, channel_name,
 * description, doc_list.
 */
public class ChannelBean implements Parcelable {
    private String channel_id;
    private String channel_name;
    private String description;
    private List<VeeuPostBean> doc_list;

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getDescription() {
        return description;
    }

    public List<VeeuPostBean> getDoc_list() {
        return doc_list;
    }

    public ChannelBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one order without the other mixes
     * up the fields.
     */
    protected ChannelBean(Parcel in) {
        this.channel_id = in.readString();
        this.channel_name = in.readString();
        this.description = in.readString();
        // A null doc_list written by writeTypedList reads back as null, not as an empty list.
        this.doc_list = in.createTypedArrayList(VeeuPostBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors among the fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channel_id);
        dest.writeString(this.channel_name);
        dest.writeString(this.description);
        dest.writeTypedList(this.doc_list);
    }

    public static final Parcelable.Creator<ChannelBean> CREATOR = new Parcelable.Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel source) {
            return new ChannelBean(source);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };
}
