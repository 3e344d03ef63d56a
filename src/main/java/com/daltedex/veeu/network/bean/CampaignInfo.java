/*
 * Describes a campaign tag: its id, name, a color specification, cover picture, title and
 * description. tag_color is a comma-separated list: the first entry gives the main color and the
 * second the sub color, and each falls back to a fixed default when it is missing or cannot be
 * parsed. The class implements Parcelable so it can be passed between Android components;
 * writeToParcel and the Parcel constructor must keep the same six-field order.
 */
package com.daltedex.veeu.network.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.graphics.ColorUtils;

public class CampaignInfo implements Parcelable {

    private String campaign_id;
    private String tag_name;
    private String tag_color;
    private String cover_picture_url;
    private String title;
    private String description;

    public CampaignInfo() {
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_color() {
        return tag_color;
    }

    public void setTag_color(String tag_color) {
        this.tag_color = tag_color;
    }

    public String getCover_picture_url() {
        return cover_picture_url;
    }

    public void setCover_picture_url(String cover_picture_url) {
        this.cover_picture_url = cover_picture_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMainColor() {
        // For example, "#112233,#445566" splits into two entries and the main color is #112233. A
        // null tag_color gives an empty array, so the default is kept.
        final String[] splits = null != this.tag_color ? this.tag_color.split(",") : new String[0];
        int color;
        try {
            color = Color.parseColor("#FF9500"); // default
            if (splits.length > 0) color= Color.parseColor(splits[0]);
        } catch (Exception e) {
            color = Color.parseColor("#FF9500"); // default
        }
        return color;
    }

    public int getSubColor() {
        // Same parsing, but it uses the second entry. "#112233" alone gives a single entry, so the
        // sub color falls back to the default, and "#112233, #445566" hands the second entry to
        // parseColor with its leading space.
        final String[] splits = null != this.tag_color ? this.tag_color.split(",") : new String[0];
        int color;
        try {
            color = Color.parseColor("#FFDB2C"); // default
            if (splits.length > 1) color= Color.parseColor(splits[1]);
        } catch (Exception e) {
            color = Color.parseColor("#FFDB2C"); // default
        }
        return color;
    }

    /**
     * Worked example: the default main color #FF9500 with alpha 26 (0x1A) becomes 0x1AFF9500.
     */
    public int getAlphaMainColor() {
        // alpha 26 is about 10% opacity
        return ColorUtils.setAlphaComponent(getMainColor(),26);
    }

    @Override
    public String toString() {
        return "User{" +
                "campaign_id='" + campaign_id + '\'' +
                ", tag_name='" + tag_name + '\'' +
                ", tag_color=" + tag_color +
                ", cover_picture_url=" + cover_picture_url +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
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
     * Writes the six strings in a fixed order that the Parcel constructor reads back in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.campaign_id);
        parcel.writeString(this.tag_name);
        parcel.writeString(this.tag_color);
        parcel.writeString(this.cover_picture_url);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. Reordering either side
     * would put values into the wrong fields.
     */
    protected CampaignInfo(Parcel parcel) {
        this.campaign_id = parcel.readString();
        this.tag_name = parcel.readString();
        this.tag_color = parcel.readString();
        this.cover_picture_url = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray
     * allocates typed arrays for parcelled arrays.
     */
    public static final Creator<CampaignInfo> CREATOR = new Creator<CampaignInfo>() {
        @Override
        public CampaignInfo createFromParcel(Parcel parcel) {
            return new CampaignInfo(parcel);
        }

        @Override
        public CampaignInfo[] newArray(int i) {
            return new CampaignInfo[i];
        }
    };
}
