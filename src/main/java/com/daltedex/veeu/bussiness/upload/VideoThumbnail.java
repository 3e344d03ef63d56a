package com.daltedex.veeu.bussiness.upload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The media store's thumbnail of a local video; empty when the store has none.
 */
public class VideoThumbnail implements Parcelable {
    /**
     * The no-arg instance starts with an empty path and zero size. SelectVideoAdapter falls back
     * to the video file when the path is empty or null.
     */
    private String thumbPath = "";
    private int width;
    private int height;

    public VideoThumbnail() {
    }

    public VideoThumbnail(String thumbPath, int width, int height) {
        this.thumbPath = thumbPath;
        this.width = width;
        this.height = height;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match createFromParcel: path, width, height. A null path comes back as null,
        // not as the empty default.
        dest.writeString(thumbPath);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<VideoThumbnail> CREATOR = new Creator<VideoThumbnail>() {
        @Override
        public VideoThumbnail createFromParcel(Parcel in) {
            return new VideoThumbnail(in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public VideoThumbnail[] newArray(int size) {
            return new VideoThumbnail[size];
        }
    };
}
