package com.daltedex.veeu.network.bean;

/**
 * Body of POST a video: the uploaded files and their details; the reply carries the new doc_id.
 */
public class PostVideoInfo {
    /**
     * Only doc_id is read back. Every other field exists just to be sent.
     */
    private String doc_id;
    private String locale;
    private String user_id;
    private String publisher_id;
    private String publisher;
    private PublisherIcon publisher_icon;
    private long publish_ts;
    private long timestamp;
    /**
     * These are left null unless their setters are called.
     */
    private String[] tag;
    private String title;
    private String region;
    private String campaign_id;
    /**
     * Thumbnails is one Thumbnail object despite the plural key.
     */
    private Thumbnail thumbnails;
    private VideoInfo video;

    public String getDoc_id() {
        return doc_id;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setPublisher_icon(PublisherIcon publisher_icon) {
        this.publisher_icon = publisher_icon;
    }

    public void setPublish_ts(long publish_ts) {
        this.publish_ts = publish_ts;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setThumbnails(Thumbnail thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
    }

    /**
     * An uploaded image: size in pixels, width / height ratio, md5, stored name and byte size.
     */
    public static class Image {
        private int width;
        private int height;
        /**
         * The ratio is not derived here. The caller must keep it equal to width / height, e.g.
         * 1080 x 1920 gives 0.5625.
         */
        private float ratio;
        private String md5;
        private String norm_name;
        private long size;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setNorm_name(String norm_name) {
            this.norm_name = norm_name;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }

    /**
     * This carries all of Image's fields plus icon_url.
     */
    public static class PublisherIcon extends Image {
        private String icon_url;

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }
    }

    /**
     * This carries all of Image's fields plus thumbnail_url.
     */
    public static class Thumbnail extends Image {
        private String thumbnail_url;

        public void setThumbnail_url(String thumbnail_url) {
            this.thumbnail_url = thumbnail_url;
        }
    }

    /**
     * This does not extend Image. Its size keys are video_width and video_height, and its ratio is
     * still width / height, e.g. 1920 x 1080 gives about 1.778.
     */
    public static class VideoInfo {
        private long duration;
        private int video_width;
        private int video_height;
        private float ratio;
        private String md5;
        private String norm_name;
        private long size;
        private String video_url;

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setVideo_width(int video_width) {
            this.video_width = video_width;
        }

        public void setVideo_height(int video_height) {
            this.video_height = video_height;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setNorm_name(String norm_name) {
            this.norm_name = norm_name;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
