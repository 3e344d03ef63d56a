package com.daltedex.veeu.bussiness.upload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local mp4 found in the media store: id, file path, thumbnail, duration (ms), size in pixels
 * and in bytes.
 */
public class VideoItem implements Parcelable {
    private final int id;
    private final String path;
    private final VideoThumbnail thumb;
    private final int duration;
    private final int width;
    private final int height;
    /**
     * size is the only mutable field, since setSize can change it after creation.
     */
    private long size;

    public VideoItem(int id, String path, VideoThumbnail thumb, int duration, int width, int height, long size) {
        this.id = id;
        this.path = path;
        this.thumb = thumb;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public VideoThumbnail getThumb() {
        return thumb;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "VideoItem{id=" + id + ", path='" + path + "', duration=" + duration + ", width=" + width
                + ", height=" + height + ", size=" + size + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in createFromParcel: id, path, thumb, duration,
        // width, height, size. A new field has to go in at the same place in both.
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeParcelable(thumb, flags);
        dest.writeInt(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            // Arguments are read in constructor order, which is also the write order. thumb is
            // read with VideoThumbnail's class loader.
            return new VideoItem(in.readInt(), in.readString(), in.readParcelable(VideoThumbnail.class.getClassLoader()),
                    in.readInt(), in.readInt(), in.readInt(), in.readLong());
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
