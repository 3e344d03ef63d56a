/*
 * Holds one post's data as a mutable bean. The post comes with nested value types: a
 * recommendation reason, featured comments and their users, gallery items and images, thumbnails
 * and their variants, video renditions, market-ops info and pickers. Every type is Parcelable, so
 * a post can pass between Android components. Each type writes its fields to a Parcel in a fixed
 * order and reads them back in the same order through a protected Parcel constructor that its
 * CREATOR calls. Beyond getters and setters, the post can pick a thumbnail URL by sorting the
 * first thumbnail's encoded variants by short side. It falls back to a video ratio of [640, 360]
 * when none is set, and parses its gallery content from a JSON string with Gson on demand.
 * VideoInfo also acts as an IVideoInfo and derives its dpi from the smaller of its two ratio
 * values.
 */
package com.daltedex.veeu.network.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.daltedex.media.IVideoInfo;
import com.daltedex.veeu.bussiness.upload.VideoItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The no-arg constructor leaves every field at its default. The copy constructor shares references
 * with its source. The Parcel constructor rebuilds each field in the exact order writeToParcel
 * wrote it.
 */
public class VeeuPostBean implements Parcelable{

    private List<String> channels;
    private String locale;
    private long duration;
    private String title;
    private String sub_title;
    private String source;
    /**
     * Parceled with writeParcelable, so a null reason is written as null and read back as null.
     */
    private Rec_reason rec_reason;
    private String publisher_name;
    private String video_type;
    private String publisher_profile_picture_url;
    private String user_id;
    private long publish_ts;
    private int like_count;
    private int click_count;
    private int comment_count;
    private int share_count;
    private int status;
    private String video_url;
    private String src_url;
    private boolean is_liked;
    private boolean is_disliked;
    private int dislike_count;
    private String doc_id;
    /**
     * Read through getVideo_ratio, which replaces a null or empty list with [640, 360] and stores
     * that list in this field.
     */
    private List<Integer> video_ratio;
    private String share_url;
    private boolean followed_by_ad;
    /**
     * Both thumbnail helpers fall back to the first entry here only when thumbnails is null or
     * empty.
     */
    private List<String> cover_img_urls;
    private int editor_score;
    private String content_type;
    private String content_url;
    private String view_type;
    private int user_scoring_percentage;
    /**
     * Parceled as a typed list, so the reader rebuilds each entry with Featured_comments.CREATOR
     * rather than from a recorded class name.
     */
    private List<Featured_comments> featured_comments;
    /**
     * Raw JSON text of the gallery items, kept as a String. Only getContent parses it, so
     * setContent takes JSON text, not objects.
     */
    private String content;
    /**
     * The thumbnail helpers read only the first entry. They sort that entry's encoded_thumbnails
     * list in place, so its order changes after either helper runs.
     */
    private List<Thumbnails> thumbnails;
    /**
     * Holds whatever object the deserializer or a caller supplies. Parceling keeps only its
     * toString() text, so after a round trip this field holds a String, and a null value arrives
     * as an empty string.
     */
    private Object debug_info;
    private PickInfo pick_info;
    /**
     * Declared as ArrayList to match its getter and setter. It is parceled with writeTypedList and
     * rebuilt from PickerInfo.CREATOR.
     */
    private ArrayList<PickerInfo> picker_list;
    /**
     * Alternative video renditions. Each VideoInfo carries its own url, ratio pair and dpi.
     */
    private List<VideoInfo> video_list;
    private MarketOpsInfo market_ops_info;

    /**
     * Its position in the parcel sits after market_ops_info, not next to followed_by_ad, and the
     * Parcel constructor reads it from that same position.
     */
    private boolean followed_by_interest;

    /**
     * This class only stores, copies, prints and parcels the upload fields below; none of its own
     * methods derive anything from them.
     */
    private int upload_unique_id;
    private int video_item_position;
    private int upload_status;      //upload_video_item 上传的状态
    private float upload_progress;   //upload_video_item 上传的进度
    private String upload_video_tag;   //upload_video_item 上传的tag
    private String description;
    /**
     * Written with writeParcelable, so VideoItem has to be Parcelable; it is read back with
     * VideoItem's class loader.
     */
    private VideoItem upload_video_item;
    private int view_count;


    /**
     * Returns the URL of the first thumbnail's encoded variant with the smallest short side. For
     * example, variants 1280x720 and 320x180 sort on keys 720 and 180, so the 320x180 URL wins.
     * Without encoded variants it returns the thumbnail's own url. With no thumbnails it returns
     * the first cover image URL, and otherwise null.
     */
    public String getSmallestThumbnailUrl() {
        String url = null;
        List<Thumbnails> thumbnailsList = getThumbnails();
        if (thumbnailsList != null && thumbnailsList.size() > 0) {
            Thumbnails thumbnail = thumbnailsList.get(0);
            List<Encoded_thumbnails> encodedThumbnailsList = thumbnail.getEncoded_thumbnails();
            if (encodedThumbnailsList != null && encodedThumbnailsList.size() > 0) {
                // Sorts the list held by the Thumbnails object in place, ascending by min(width,
                // height). The new order persists in that object and in any bean sharing it
                // through the copy constructor. A null entry compares as 0 against anything.
                Collections.sort(encodedThumbnailsList, (o1, o2) -> {
                    if (o1 != null && o2 != null) {
                        // The short side is the key, so a portrait and a landscape image of the
                        // same scale compare alike: 720x1280 and 1280x720 both give 720.
                        float size1 = Math.min(o1.getImage_info().getWidth(), o1.getImage_info().getHeight());
                        float size2 = Math.min(o2.getImage_info().getWidth(), o2.getImage_info().getHeight());
                        return size1 > size2 ? 1 : -1;
                    } else {
                        return 0;
                    }
                });
                // After the ascending sort, the first entry has the smallest short side.
                Encoded_thumbnails encodedThumbnail = encodedThumbnailsList.get(0);
                url = encodedThumbnail.getUrl();
            } else {
                // A first thumbnail with a null or empty variant list falls back to its own url,
                // which may be null. Cover images are not consulted in that case.
                url = thumbnail.getUrl();
            }
        } else {
            // This branch is reached only when thumbnails is null or empty. Both the null and empty
            // cases of cover_img_urls are checked here.
            if (getCover_img_urls() != null && !getCover_img_urls().isEmpty()) {
                url = getCover_img_urls().get(0);
            }
        }
        return url;
    }

    /**
     * Picks the smallest encoded variant whose short side is at least minSize. With short sides
     * 180, 480 and 720 and a minSize of 300, it returns the 480 variant; with a minSize of 1000,
     * it returns the 720 one. When variants or thumbnails are missing, the fallbacks match
     * getSmallestThumbnailUrl.
     */
    public String getMediumThumbnailUrl(int minSize) {
        String url = null;
        List<Thumbnails> thumbnailsList = getThumbnails();
        if (thumbnailsList != null && thumbnailsList.size() > 0) {
            Thumbnails thumbnail = thumbnailsList.get(0);
            List<Encoded_thumbnails> encodedThumbnailsList = thumbnail.getEncoded_thumbnails();
            if (encodedThumbnailsList != null && encodedThumbnailsList.size() > 0) {
                // Uses the same in-place ascending sort by short side as getSmallestThumbnailUrl.
                // The first match in the loop below is therefore the smallest variant that is
                // large enough.
                Collections.sort(encodedThumbnailsList, (o1, o2) -> {
                    if (o1 != null && o2 != null) {
                        float size1 = Math.min(o1.getImage_info().getWidth(), o1.getImage_info().getHeight());
                        float size2 = Math.min(o2.getImage_info().getWidth(), o2.getImage_info().getHeight());
                        return size1 > size2 ? 1 : -1;
                    } else {
                        return 0;
                    }
                });
                for (Encoded_thumbnails encodedThumbnail : encodedThumbnailsList) {
                    // The check is inclusive: a variant whose short side equals minSize is
                    // accepted. Every entry the loop reaches must have image_info set, since its
                    // width and height are read directly.
                    if (Math.min(encodedThumbnail.getImage_info().getWidth(), encodedThumbnail.getImage_info().getHeight()) >= minSize) {
                        return encodedThumbnail.getUrl();
                    }
                }
                //如果没有大于等于minSize的，返回最后一个
                return encodedThumbnailsList.get(encodedThumbnailsList.size() - 1).getUrl();
            } else {
                // With no encoded variants, the thumbnail's own url is returned, even when it is
                // null.
                url = thumbnail.getUrl();
            }
        } else {
            // This is the cover-image fallback, as in getSmallestThumbnailUrl: the first cover
            // URL, or null when the list is null or empty.
            if (getCover_img_urls() != null && !getCover_img_urls().isEmpty()) {
                url = getCover_img_urls().get(0);
            }
        }
        return url;
    }

    public List<VideoInfo> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<VideoInfo> video_list) {
        this.video_list = video_list;
    }

    public ArrayList<PickerInfo> getPicker_list() {
        return picker_list;
    }

    public void setPicker_list(ArrayList<PickerInfo> picker_list) {
        this.picker_list = picker_list;
    }

    public PickInfo getPick_info() {
        return pick_info;
    }

    public void setPick_info(PickInfo pick_info) {
        this.pick_info = pick_info;
    }

    /**
     * Returns the stored object as is. After the bean has come back from a Parcel, this is always
     * a String.
     */
    public Object getDebug_info() {
        return debug_info;
    }

    public void setDebug_info(Object debug_info) {
        this.debug_info = debug_info;
    }

    public boolean isIs_disliked() {
        return is_disliked;
    }

    public void setIs_disliked(boolean is_disliked) {
        this.is_disliked = is_disliked;
    }

    public int getDislike_count() {
        return dislike_count;
    }

    public void setDislike_count(int dislike_count) {
        this.dislike_count = dislike_count;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    /**
     * Leaves every field at its Java default: references are null, numbers 0 and flags false.
     * video_ratio only gets its default once getVideo_ratio is called.
     */
    public VeeuPostBean() {
    }

    public List<String> getChannels() {
        return channels;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Rec_reason getRec_reason() {
        return rec_reason;
    }

    public void setRec_reason(Rec_reason rec_reason) {
        this.rec_reason = rec_reason;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getPublisher_profile_picture_url() {
        return publisher_profile_picture_url;
    }

    public void setPublisher_profile_picture_url(String publisher_profile_picture_url) {
        this.publisher_profile_picture_url = publisher_profile_picture_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getPublish_ts() {
        return publish_ts;
    }

    public void setPublish_ts(long publish_ts) {
        this.publish_ts = publish_ts;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getClick_count() {
        return click_count;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public boolean isIs_liked() {
        return is_liked;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getSrc_url() {
        return src_url;
    }

    public void setSrc_url(String src_url) {
        this.src_url = src_url;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    /**
     * Installs a default pair [640, 360] when the list is null or empty and stores it in the
     * field. The call therefore changes the bean: later toString output, parceling and copies see
     * the default too. A one-element list is returned unchanged.
     */
    public List<Integer> getVideo_ratio() {
        if (video_ratio == null || video_ratio.size() == 0) {
            video_ratio = new ArrayList<>();
            video_ratio.add(640);
            video_ratio.add(360);
        }
        return video_ratio;
    }

    public void setVideo_ratio(List<Integer> video_ratio) {
        this.video_ratio = video_ratio;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public boolean isFollowed_by_ad() {
        return followed_by_ad;
    }

    public void setFollowed_by_ad(boolean followed_by_ad) {
        this.followed_by_ad = followed_by_ad;
    }

    public boolean isFollowed_by_interest() {
        return followed_by_interest;
    }

    public void setFollowed_by_interest(boolean followed_by_interest) {
        this.followed_by_interest = followed_by_interest;
    }

    public List<String> getCover_img_urls() {
        return cover_img_urls;
    }

    public void setCover_img_urls(List<String> cover_img_urls) {
        this.cover_img_urls = cover_img_urls;
    }

    public int getEditor_score() {
        return editor_score;
    }

    public void setEditor_score(int editor_score) {
        this.editor_score = editor_score;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getView_type() {
        return view_type;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }

    public int getUser_scoring_percentage() {
        return user_scoring_percentage;
    }

    public void setUser_scoring_percentage(int user_scoring_percentage) {
        this.user_scoring_percentage = user_scoring_percentage;
    }

    public List<Featured_comments> getFeatured_comments() {
        return featured_comments;
    }

    public void setFeatured_comments(List<Featured_comments> featured_comments) {
        this.featured_comments = featured_comments;
    }

    public int getUpload_unique_id() {
        return upload_unique_id;
    }

    public void setUpload_unique_id(int upload_unique_id) {
        this.upload_unique_id = upload_unique_id;
    }

    public int getVideo_item_position() {
        return video_item_position;
    }

    public void setVideo_item_position(int video_item_position) {
        this.video_item_position = video_item_position;
    }

    public int getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(int upload_status) {
        this.upload_status = upload_status;
    }

    public float getUpload_progress() {
        return upload_progress;
    }

    public void setUpload_progress(float upload_progress) {
        this.upload_progress = upload_progress;
    }

    public String getUpload_video_tag() {
        return upload_video_tag;
    }

    public void setUpload_video_tag(String upload_video_tag) {
        this.upload_video_tag = upload_video_tag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public VideoItem getUpload_video_item() {
        return upload_video_item;
    }

    public void setUpload_video_item(VideoItem upload_video_item) {
        this.upload_video_item = upload_video_item;
    }

    public List<Thumbnails> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(List<Thumbnails> thumbnails) {
        this.thumbnails = thumbnails;
    }

    /**
     * Parses content with a fresh Gson on each call into a new list, so edits to the returned list
     * or its items never reach the bean. Null or empty content gives null rather than an empty
     * list. Malformed JSON makes Gson throw JsonSyntaxException at this point, not when setContent
     * is called.
     */
    public List<ImageGalleryContent> getContent() {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // The anonymous TypeToken subclass captures the generic type List<ImageGalleryContent>,
        // which a plain class literal cannot express. Without it, Gson would not know to build
        // ImageGalleryContent elements.
        return new Gson().fromJson(content, new TypeToken<List<ImageGalleryContent>>() {
        }.getType());
    }

    /**
     * Stores the JSON text itself without checking it. Any parse error surfaces only when
     * getContent is called.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public MarketOpsInfo getMarket_ops_info() {
        return market_ops_info;
    }

    public void setMarket_ops_info(MarketOpsInfo market_ops_info) {
        this.market_ops_info = market_ops_info;
    }

    /**
     * Makes a shallow field-by-field copy. Lists and nested objects are shared with bean, so
     * sorting thumbnails or editing a shared list through one bean shows up in the other. Fields
     * are read directly, not through getters, so a null video_ratio stays null in the copy. A null
     * bean throws NullPointerException on the first read.
     */
    public VeeuPostBean(VeeuPostBean bean) {
        this.channels = bean.channels;
        this.locale = bean.locale;
        this.duration = bean.duration;
        this.title = bean.title;
        this.sub_title = bean.sub_title;
        this.source = bean.source;
        this.rec_reason = bean.rec_reason;
        this.publisher_name = bean.publisher_name;
        this.video_type = bean.video_type;
        this.publisher_profile_picture_url = bean.publisher_profile_picture_url;
        this.user_id = bean.user_id;
        this.publish_ts = bean.publish_ts;
        this.like_count = bean.like_count;
        this.click_count = bean.click_count;
        this.comment_count = bean.comment_count;
        this.share_count = bean.share_count;
        this.status = bean.status;
        this.video_url = bean.video_url;
        this.src_url = bean.src_url;
        this.is_liked = bean.is_liked;
        this.is_disliked = bean.is_disliked;
        this.dislike_count = bean.dislike_count;
        this.doc_id = bean.doc_id;
        this.video_ratio = bean.video_ratio;
        this.share_url = bean.share_url;
        this.followed_by_ad = bean.followed_by_ad;
        this.followed_by_interest = bean.followed_by_interest;
        this.cover_img_urls = bean.cover_img_urls;
        this.editor_score = bean.editor_score;
        this.content_type = bean.content_type;
        this.content_url = bean.content_url;
        this.view_type = bean.view_type;
        this.user_scoring_percentage = bean.user_scoring_percentage;
        this.featured_comments = bean.featured_comments;
        this.content = bean.content;
        this.thumbnails = bean.thumbnails;
        this.debug_info = bean.debug_info;
        this.pick_info = bean.pick_info;
        this.video_list = bean.video_list;
        this.market_ops_info = bean.market_ops_info;

        // The upload, view and picker fields are copied here as well, so a copied bean keeps its
        // upload state and picker list.
        this.upload_unique_id = bean.upload_unique_id;
        this.upload_progress = bean.upload_progress;
        this.upload_video_tag = bean.upload_video_tag;
        this.description = bean.description;
        this.upload_video_item = bean.upload_video_item;
        this.video_item_position = bean.video_item_position;
        this.upload_status = bean.upload_status;
        this.view_count = bean.view_count;
        this.picker_list = bean.picker_list;
    }


    /**
     * A debug rendering of every field, read directly rather than through getters. video_ratio
     * shows null until getVideo_ratio has installed its default, and content shows the raw JSON
     * text instead of parsed items.
     */
    @Override
    public String toString() {
        return "VeeuPostBean{" +
                "channels=" + channels +
                ", locale='" + locale + '\'' +
                ", duration=" + duration +
                ", title='" + title + '\'' +
                ", sub_title='" + sub_title + '\'' +
                ", source='" + source + '\'' +
                ", rec_reason=" + rec_reason +
                ", publisher_name='" + publisher_name + '\'' +
                ", video_type='" + video_type + '\'' +
                ", publisher_profile_picture_url='" + publisher_profile_picture_url + '\'' +
                ", user_id='" + user_id + '\'' +
                ", publish_ts=" + publish_ts +
                ", like_count=" + like_count +
                ", click_count=" + click_count +
                ", comment_count=" + comment_count +
                ", share_count=" + share_count +
                ", status=" + status +
                ", video_url='" + video_url + '\'' +
                ", src_url='" + src_url + '\'' +
                ", is_liked=" + is_liked +
                ", is_disliked=" + is_disliked +
                ", dislike_count=" + dislike_count +
                ", doc_id='" + doc_id + '\'' +
                ", video_ratio=" + video_ratio +
                ", share_url='" + share_url + '\'' +
                ", followed_by_ad=" + followed_by_ad +
                ", followed_by_interest=" + followed_by_interest +
                ", cover_img_urls=" + cover_img_urls +
                ", editor_score=" + editor_score +
                ", content_type='" + content_type + '\'' +
                ", content_url='" + content_url + '\'' +
                ", view_type='" + view_type + '\'' +
                ", user_scoring_percentage=" + user_scoring_percentage +
                ", featured_comments=" + featured_comments +
                ", content='" + content + '\'' +
                ", thumbnails=" + thumbnails +
                ", debug_info=" + debug_info +
                ", pick_info=" + pick_info +
                ", video_list=" + video_list +
                ", market_ops_info =" + market_ops_info +
                ", upload_unique_id =" + upload_unique_id +
                ", video_item_position =" + video_item_position +
                ", upload_status =" + upload_status +
                ", upload_progress =" + upload_progress +
                ", upload_video_tag =" + upload_video_tag +
                ", description =" + description +
                ", upload_video_item =" + upload_video_item +
                ", view_count =" + view_count +
                ", picker_list =" + picker_list +
                '}';
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. A Parcel
     * carries no field names, so adding, removing or reordering a write without the matching read
     * shifts every later value. Nested objects go through their own writeToParcel via
     * writeParcelable or writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.channels);
        dest.writeString(this.locale);
        dest.writeLong(this.duration);
        dest.writeString(this.title);
        dest.writeString(this.sub_title);
        dest.writeString(this.source);
        dest.writeParcelable(this.rec_reason, flags);
        dest.writeString(this.publisher_name);
        dest.writeString(this.video_type);
        dest.writeString(this.publisher_profile_picture_url);
        dest.writeString(this.user_id);
        dest.writeLong(this.publish_ts);
        dest.writeInt(this.like_count);
        dest.writeInt(this.click_count);
        dest.writeInt(this.comment_count);
        dest.writeInt(this.share_count);
        dest.writeInt(this.status);
        dest.writeString(this.video_url);
        dest.writeString(this.src_url);
        // Booleans travel as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.is_liked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_disliked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.dislike_count);
        dest.writeString(this.doc_id);
        // writeList tags each element with its value type, so readList can restore the Integers
        // without a CREATOR.
        dest.writeList(this.video_ratio);
        dest.writeString(this.share_url);
        dest.writeByte(this.followed_by_ad ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.cover_img_urls);
        dest.writeInt(this.editor_score);
        dest.writeString(this.content_type);
        dest.writeString(this.content_url);
        dest.writeString(this.view_type);
        dest.writeInt(this.user_scoring_percentage);
        // writeTypedList writes each entry's contents but not its class name, so the reader must
        // supply the matching CREATOR in the same position.
        dest.writeTypedList(this.featured_comments);
        dest.writeString(this.content);
        dest.writeTypedList(this.thumbnails);
        // Only the text form of debug_info survives. A null value is written as an empty string,
        // so the reader never gets null back for this field.
        dest.writeString(this.debug_info == null ? "" : this.debug_info.toString());
        dest.writeParcelable(this.pick_info, flags);
        dest.writeTypedList(this.picker_list);
        dest.writeTypedList(this.video_list);
        dest.writeParcelable(this.market_ops_info, flags);

        // This block, from followed_by_interest through description, follows market_ops_info. The
        // reader expects exactly this order, with description last.
        dest.writeByte(this.followed_by_interest ? (byte) 1 : (byte) 0);
        dest.writeInt(this.upload_unique_id);
        dest.writeFloat(this.upload_progress);
        dest.writeString(this.upload_video_tag);
        dest.writeParcelable(this.upload_video_item, flags);
        dest.writeInt(this.video_item_position);
        dest.writeInt(this.upload_status);
        dest.writeInt(this.view_count);
        dest.writeString(this.description);

    }

    /**
     * Mirrors writeToParcel: each read must consume the same type, in the same position, as the
     * matching write. Nested objects are rebuilt with their CREATOR or with their class's loader.
     */
    protected VeeuPostBean(Parcel in) {
        this.channels = in.createStringArrayList();
        this.locale = in.readString();
        this.duration = in.readLong();
        this.title = in.readString();
        this.sub_title = in.readString();
        this.source = in.readString();
        // The class loader lets readParcelable resolve the class name that writeParcelable
        // recorded for the nested object.
        this.rec_reason = in.readParcelable(Rec_reason.class.getClassLoader());
        this.publisher_name = in.readString();
        this.video_type = in.readString();
        this.publisher_profile_picture_url = in.readString();
        this.user_id = in.readString();
        this.publish_ts = in.readLong();
        this.like_count = in.readInt();
        this.click_count = in.readInt();
        this.comment_count = in.readInt();
        this.share_count = in.readInt();
        this.status = in.readInt();
        this.video_url = in.readString();
        this.src_url = in.readString();
        this.is_liked = in.readByte() != 0;
        this.is_disliked = in.readByte() != 0;
        this.dislike_count = in.readInt();
        this.doc_id = in.readString();
        // A fresh list is created before readList fills it, so video_ratio is non-null after
        // unparceling even if it was null when written.
        this.video_ratio = new ArrayList<Integer>();
        in.readList(this.video_ratio, Integer.class.getClassLoader());
        this.share_url = in.readString();
        this.followed_by_ad = in.readByte() != 0;
        this.cover_img_urls = in.createStringArrayList();
        this.editor_score = in.readInt();
        this.content_type = in.readString();
        this.content_url = in.readString();
        this.view_type = in.readString();
        this.user_scoring_percentage = in.readInt();
        this.featured_comments = in.createTypedArrayList(Featured_comments.CREATOR);
        this.content = in.readString();
        this.thumbnails = in.createTypedArrayList(Thumbnails.CREATOR);
        // debug_info comes back as the String that writeToParcel produced, not as its original
        // type.
        this.debug_info = in.readString();
        this.pick_info = in.readParcelable(PickInfo.class.getClassLoader());
        this.picker_list = in.createTypedArrayList(PickerInfo.CREATOR);
        this.video_list = in.createTypedArrayList(VideoInfo.CREATOR);
        this.market_ops_info = in.readParcelable(MarketOpsInfo.class.getClassLoader());

        this.followed_by_interest = in.readByte() != 0;
        this.upload_unique_id = in.readInt();
        this.upload_progress = in.readFloat();
        this.upload_video_tag = in.readString();
        this.upload_video_item = in.readParcelable(VideoItem.class.getClassLoader());
        this.video_item_position = in.readInt();
        this.upload_status = in.readInt();
        this.view_count = in.readInt();
        this.description = in.readString();
    }

    /**
     * Android looks up this public static field, named CREATOR, by reflection to rebuild beans
     * from a Parcel. newArray serves callers that need typed arrays of beans.
     */
    public static final Creator<VeeuPostBean> CREATOR = new Creator<VeeuPostBean>() {
        @Override
        public VeeuPostBean createFromParcel(Parcel source) {
            return new VeeuPostBean(source);
        }

        @Override
        public VeeuPostBean[] newArray(int size) {
            return new VeeuPostBean[size];
        }
    };

    /**
     * The reason a post was recommended, as three strings: type, id and display.
     */
    public static class Rec_reason implements Parcelable {

        private String type;
        private String id;
        private String display;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is type, id, display, and the Parcel constructor below must read them the
         * same way.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.id);
            dest.writeString(this.display);
        }

        public Rec_reason() {
        }

        protected Rec_reason(Parcel in) {
            this.type = in.readString();
            this.id = in.readString();
            this.display = in.readString();
        }

        public static final Parcelable.Creator<Rec_reason> CREATOR = new Parcelable.Creator<Rec_reason>() {
            @Override
            public Rec_reason createFromParcel(Parcel source) {
                return new Rec_reason(source);
            }

            @Override
            public Rec_reason[] newArray(int size) {
                return new Rec_reason[size];
            }
        };

        @Override
        public String toString() {
            return "Rec_reason{" +
                    "type='" + type + '\'' +
                    ", id='" + id + '\'' +
                    ", display='" + display + '\'' +
                    '}';
        }
    }


    /**
     * One highlighted comment with its author and reaction counts. Its boolean getters are named
     * is_liked() and is_disliked(), following the field names.
     */
    public static class Featured_comments implements Parcelable {

        private long id;
        private User user;
        private String comment_content;
        private String comment_time;
        private int like_count;
        private int reply_count;
        private boolean is_liked;
        private int dislike_count;
        private boolean is_disliked;

        public int getDislike_count() {
            return dislike_count;
        }

        public void setDislike_count(int dislike_count) {
            this.dislike_count = dislike_count;
        }

        public boolean is_disliked() {
            return is_disliked;
        }

        public void setIs_disliked(boolean is_disliked) {
            this.is_disliked = is_disliked;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getComment_time() {
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getReply_count() {
            return reply_count;
        }

        public void setReply_count(int reply_count) {
            this.reply_count = reply_count;
        }

        public boolean is_liked() {
            return is_liked;
        }

        public void setIs_liked(boolean is_liked) {
            this.is_liked = is_liked;
        }

        @Override
        public String toString() {
            return "Featured_comments{" +
                    "id=" + id +
                    ", user=" + user +
                    ", comment_content='" + comment_content + '\'' +
                    ", comment_time='" + comment_time + '\'' +
                    ", like_count=" + like_count +
                    ", reply_count=" + reply_count +
                    ", is_liked=" + is_liked +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The parcel order is id, user, content, time, like count, reply count, the liked flag,
         * the dislike count and the disliked flag. The constructor below reads them in that same
         * sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeParcelable(this.user, flags);
            dest.writeString(this.comment_content);
            dest.writeString(this.comment_time);
            dest.writeInt(this.like_count);
            dest.writeInt(this.reply_count);
            dest.writeByte(this.is_liked ? (byte) 1 : (byte) 0);
            dest.writeInt(this.dislike_count);
            dest.writeByte(this.is_disliked ? (byte) 1 : (byte) 0);
        }

        public Featured_comments() {
        }

        protected Featured_comments(Parcel in) {
            this.id = in.readLong();
            // The user is read with User's class loader so the nested Parcelable written by
            // writeParcelable can be resolved.
            this.user = in.readParcelable(User.class.getClassLoader());
            this.comment_content = in.readString();
            this.comment_time = in.readString();
            this.like_count = in.readInt();
            this.reply_count = in.readInt();
            this.is_liked = in.readByte() != 0;
            this.dislike_count = in.readInt();
            this.is_disliked = in.readByte() != 0;
        }

        public static final Parcelable.Creator<Featured_comments> CREATOR = new Parcelable.Creator<Featured_comments>() {
            @Override
            public Featured_comments createFromParcel(Parcel source) {
                return new Featured_comments(source);
            }

            @Override
            public Featured_comments[] newArray(int size) {
                return new Featured_comments[size];
            }
        };
    }


    /**
     * The author of a featured comment: four strings parceled in declaration order and nested in
     * Featured_comments through writeParcelable.
     */
    public static class User implements Parcelable {

        private String user_id;
        private String nickname;
        private String gender;
        private String profile_picture_url;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getProfile_picture_url() {
            return profile_picture_url;
        }

        public void setProfile_picture_url(String profile_picture_url) {
            this.profile_picture_url = profile_picture_url;
        }


        @Override
        public String toString() {
            return "User{" +
                    "user_id='" + user_id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", gender='" + gender + '\'' +
                    ", profile_picture_url='" + profile_picture_url + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is user_id, nickname, gender, profile_picture_url, matching the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_id);
            dest.writeString(this.nickname);
            dest.writeString(this.gender);
            dest.writeString(this.profile_picture_url);
        }

        public User() {
        }

        protected User(Parcel in) {
            this.user_id = in.readString();
            this.nickname = in.readString();
            this.gender = in.readString();
            this.profile_picture_url = in.readString();
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel source) {
                return new User(source);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }


    /**
     * One item of the gallery that getContent parses from JSON. The default Gson used there maps
     * JSON keys to field names exactly, so renaming rich_content, text or image stops that key
     * from being filled.
     */
    public static class ImageGalleryContent implements Parcelable {

        private String rich_content;
        private String text;
        private Image image;

        public String getRich_content() {
            return rich_content;
        }

        public void setRich_content(String rich_content) {
            this.rich_content = rich_content;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Image getImage() {
            return image;
        }

        public void setImage(Image image) {
            this.image = image;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is rich_content, text, then the nested image, matching the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rich_content);
            dest.writeString(this.text);
            dest.writeParcelable(this.image, flags);
        }

        public ImageGalleryContent() {
        }

        protected ImageGalleryContent(Parcel in) {
            this.rich_content = in.readString();
            this.text = in.readString();
            this.image = in.readParcelable(Image.class.getClassLoader());
        }

        public static final Parcelable.Creator<ImageGalleryContent> CREATOR = new Parcelable.Creator<ImageGalleryContent>() {
            @Override
            public ImageGalleryContent createFromParcel(Parcel source) {
                return new ImageGalleryContent(source);
            }

            @Override
            public ImageGalleryContent[] newArray(int size) {
                return new ImageGalleryContent[size];
            }
        };

        @Override
        public String toString() {
            return "ImageGalleryContent{" +
                    "rich_content='" + rich_content + '\'' +
                    ", text='" + text + '\'' +
                    ", image=" + image +
                    '}';
        }
    }

    /**
     * A gallery image: its URL plus an ImageInfo with its metadata. getContent fills it through
     * Gson, so its field names double as JSON keys.
     */
    public static class Image implements Parcelable {

        private ImageInfo image_info;
        private String url;

        public ImageInfo getImage_info() {
            return image_info;
        }

        public void setImage_info(ImageInfo image_info) {
            this.image_info = image_info;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "Image{" +
                    "image_info=" + image_info +
                    ", url='" + url + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // image_info goes first as a nested Parcelable, then url; the Parcel constructor reads
            // them in that order.
            dest.writeParcelable(this.image_info, flags);
            dest.writeString(this.url);
        }

        public Image() {
        }

        protected Image(Parcel in) {
            this.image_info = in.readParcelable(ImageInfo.class.getClassLoader());
            this.url = in.readString();
        }

        public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel source) {
                return new Image(source);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };
    }

    /**
     * Full metadata for gallery images, filled by Gson through Image. It is a separate class from
     * the two-field Image_info that thumbnails use, even though both expose float width and
     * height.
     */
    public static class ImageInfo implements Parcelable {

        private String norm_name;
        private float ratio;
        private String format;
        private boolean qr_code;
        private float height;
        private float width;
        private int size;
        private String md5;

        public String getNorm_name() {
            return norm_name;
        }

        public void setNorm_name(String norm_name) {
            this.norm_name = norm_name;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public boolean isQr_code() {
            return qr_code;
        }

        public void setQr_code(boolean qr_code) {
            this.qr_code = qr_code;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        @Override
        public String toString() {
            return "ImageInfo{" +
                    "norm_name='" + norm_name + '\'' +
                    ", ratio=" + ratio +
                    ", format='" + format + '\'' +
                    ", qr_code=" + qr_code +
                    ", height=" + height +
                    ", width=" + width +
                    ", size=" + size +
                    ", md5='" + md5 + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The eight fields go in declaration order, with qr_code as a single byte. The Parcel
         * constructor below reads the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.norm_name);
            dest.writeFloat(this.ratio);
            dest.writeString(this.format);
            dest.writeByte(this.qr_code ? (byte) 1 : (byte) 0);
            dest.writeFloat(this.height);
            dest.writeFloat(this.width);
            dest.writeInt(this.size);
            dest.writeString(this.md5);
        }

        public ImageInfo() {
        }

        protected ImageInfo(Parcel in) {
            this.norm_name = in.readString();
            this.ratio = in.readFloat();
            this.format = in.readString();
            this.qr_code = in.readByte() != 0;
            this.height = in.readFloat();
            this.width = in.readFloat();
            this.size = in.readInt();
            this.md5 = in.readString();
        }

        public static final Parcelable.Creator<ImageInfo> CREATOR = new Parcelable.Creator<ImageInfo>() {
            @Override
            public ImageInfo createFromParcel(Parcel source) {
                return new ImageInfo(source);
            }

            @Override
            public ImageInfo[] newArray(int size) {
                return new ImageInfo[size];
            }
        };
    }


    /**
     * A thumbnail with its main url, a square variant, its own size and optional encoded variants.
     * The post's thumbnail helpers read only url and encoded_thumbnails, and they reorder
     * encoded_thumbnails in place.
     */
    public static class Thumbnails implements Parcelable {

        private String url;
        private String square_url;
        /**
         * The size of the main thumbnail. The post's helpers compare the sizes of the encoded
         * variants instead.
         */
        private Image_info image_info;
        private List<Encoded_thumbnails> encoded_thumbnails;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setSquare_url(String square_url) {
            this.square_url = square_url;
        }

        public String getSquare_url() {
            return square_url;
        }

        public void setImage_info(Image_info image_info) {
            this.image_info = image_info;
        }

        public Image_info getImage_info() {
            return image_info;
        }

        public void setEncoded_thumbnails(List<Encoded_thumbnails> encoded_thumbnails) {
            this.encoded_thumbnails = encoded_thumbnails;
        }

        public List<Encoded_thumbnails> getEncoded_thumbnails() {
            return encoded_thumbnails;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * encoded_thumbnails goes last as a typed list, rebuilt on read with
         * Encoded_thumbnails.CREATOR.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.square_url);
            dest.writeParcelable(this.image_info, flags);
            dest.writeTypedList(this.encoded_thumbnails);
        }

        public Thumbnails() {
        }

        protected Thumbnails(Parcel in) {
            this.url = in.readString();
            this.square_url = in.readString();
            this.image_info = in.readParcelable(Image_info.class.getClassLoader());
            this.encoded_thumbnails = in.createTypedArrayList(Encoded_thumbnails.CREATOR);
        }

        public static final Parcelable.Creator<Thumbnails> CREATOR = new Parcelable.Creator<Thumbnails>() {
            @Override
            public Thumbnails createFromParcel(Parcel source) {
                return new Thumbnails(source);
            }

            @Override
            public Thumbnails[] newArray(int size) {
                return new Thumbnails[size];
            }
        };
    }

    /**
     * One size variant of a thumbnail. Its image_info supplies the width and height that the
     * post's helpers compare, so every entry they examine needs image_info set.
     */
    public static class Encoded_thumbnails implements Parcelable {
        private String url;
        private Image_info image_info;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImage_info(Image_info image_info) {
            this.image_info = image_info;
        }

        public Image_info getImage_info() {
            return image_info;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is url, then the nested image_info, matching the Parcel constructor.
            dest.writeString(this.url);
            dest.writeParcelable(this.image_info, flags);
        }

        public Encoded_thumbnails() {
        }

        protected Encoded_thumbnails(Parcel in) {
            this.url = in.readString();
            this.image_info = in.readParcelable(Image_info.class.getClassLoader());
        }

        public static final Parcelable.Creator<Encoded_thumbnails> CREATOR = new Parcelable.Creator<Encoded_thumbnails>() {
            @Override
            public Encoded_thumbnails createFromParcel(Parcel source) {
                return new Encoded_thumbnails(source);
            }

            @Override
            public Encoded_thumbnails[] newArray(int size) {
                return new Encoded_thumbnails[size];
            }
        };
    }

    /**
     * Width and height only, used by Thumbnails and Encoded_thumbnails. The short side, min(width,
     * height), is what the post's helpers sort and filter on.
     */
    public static class Image_info implements Parcelable {
        private float width;
        private float height;

        public void setWidth(float width) {
            this.width = width;
        }

        public float getWidth() {
            return width;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getHeight() {
            return height;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Width is written first, then height. Swapping the order on only one side would exchange
         * the dimensions after a round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.width);
            dest.writeFloat(this.height);
        }

        public Image_info() {
        }

        protected Image_info(Parcel in) {
            this.width = in.readFloat();
            this.height = in.readFloat();
        }

        public static final Parcelable.Creator<Image_info> CREATOR = new Parcelable.Creator<Image_info>() {
            @Override
            public Image_info createFromParcel(Parcel source) {
                return new Image_info(source);
            }

            @Override
            public Image_info[] newArray(int size) {
                return new Image_info[size];
            }
        };
    }



    /**
     * One playable rendition of a video, usable wherever an IVideoInfo is expected. The
     * constructor fixes dpi as the smaller of the first two ratio values, while getDpi recomputes
     * it from the list.
     */
    public static class VideoInfo implements Parcelable, IVideoInfo {

        private String url;
        private long duration;
        private List<Integer> video_ratio;
        /**
         * Cached smaller ratio value, set by the constructor or read from a parcel. equals and
         * hashCode use this field; getDpi does not.
         */
        private int dpi;
        private int index;

        public int getIndex() {
            return index;
        }

        @Override
        public String toString() {
            return "VideoInfo{" +
                    "url='" + url + '\'' +
                    ", duration=" + duration +
                    ", video_ratio=" + video_ratio +
                    ", dpi=" + dpi +
                    ", index=" + index +
                    '}';
        }

        /**
         * Two renditions are equal when dpi, url and the first two ratio entries match; duration
         * and index are not compared. Ratio entries are compared with Integer.equals, so values
         * are compared, not object identity.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            VideoInfo that = (VideoInfo) obj;

            return dpi == that.dpi && (url != null ? url.equals(that.url) : that.url == null) && (video_ratio != null ? (video_ratio.get(0).equals(that.video_ratio.get(0)) && video_ratio.get(1).equals(that.getVideo_ratio().get(1))) : that.video_ratio == null);

        }

        /**
         * Combines url, duration, the full ratio list and dpi with the usual multiply-by-31
         * scheme. The 64-bit duration is folded into an int by XOR of its high and low halves.
         */
        @Override
        public int hashCode() {
            int result = url != null ? url.hashCode() : 0;
            result = 31 * result + (int) (duration ^ (duration >>> 32));
            result = 31 * result + (video_ratio != null ? video_ratio.hashCode() : 0);
            result = 31 * result + dpi;
            return result;
        }

        /**
         * video_ratio must hold at least two entries, or get(1) throws IndexOutOfBoundsException.
         * dpi becomes the smaller of the two: [1280, 720] and [720, 1280] both give 720. The list
         * is stored by reference, not copied.
         */
        public VideoInfo(String url, long duration, List<Integer> video_ratio, int index) {
            this.url = url;
            this.duration = duration;
            this.video_ratio = video_ratio;
            this.dpi = Math.min(video_ratio.get(0), video_ratio.get(1));
            this.index = index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        /**
         * Takes an int, which is widened into the long field.
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public long getDuration() {
            return duration;
        }

        /**
         * Same default as the post's getVideo_ratio: a null or empty list is replaced in the field
         * by [640, 360]. That new list is what later parceling writes.
         */
        public List<Integer> getVideo_ratio() {
            if (video_ratio == null || video_ratio.size() == 0) {
                video_ratio = new ArrayList<>();
                video_ratio.add(640);
                video_ratio.add(360);
            }
            return video_ratio;
        }

        /**
         * Recomputes from the list on each call instead of returning the dpi field; for [640, 360]
         * it returns 360. It reads the field directly, so it does not install the default list.
         */
        @Override
        public int getDpi() {
            return Math.min(video_ratio.get(0), video_ratio.get(1));
        }

        /**
         * No bitrate is stored, so this always reports 0.
         */
        @Override
        public long getBitrate() {
            return 0;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is url, duration, ratio list, dpi, index. dpi is parceled as stored, not
         * recomputed.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeLong(this.duration);
            dest.writeList(this.video_ratio);
            dest.writeInt(this.dpi);
            dest.writeInt(this.index);
        }

        /**
         * Restores dpi from the parcel rather than deriving it from the ratio list. The freshly
         * created list makes video_ratio non-null after unparceling.
         */
        protected VideoInfo(Parcel in) {
            this.url = in.readString();
            this.duration = in.readLong();
            this.video_ratio = new ArrayList<Integer>();
            in.readList(this.video_ratio, Integer.class.getClassLoader());
            this.dpi = in.readInt();
            this.index = in.readInt();
        }

        public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
            @Override
            public VideoInfo createFromParcel(Parcel source) {
                return new VideoInfo(source);
            }

            @Override
            public VideoInfo[] newArray(int size) {
                return new VideoInfo[size];
            }
        };
    }

    /**
     * Two strings, caption and path, parceled in that order.
     */
    public static class MarketOpsInfo implements Parcelable {

        private String caption;
        private String path;

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.caption);
            dest.writeString(this.path);
        }

        public MarketOpsInfo() {
        }

        protected MarketOpsInfo(Parcel in) {
            this.caption = in.readString();
            this.path = in.readString();
        }

        public static final Parcelable.Creator<MarketOpsInfo> CREATOR = new Parcelable.Creator<MarketOpsInfo>() {
            @Override
            public MarketOpsInfo createFromParcel(Parcel source) {
                return new MarketOpsInfo(source);
            }

            @Override
            public MarketOpsInfo[] newArray(int size) {
                return new MarketOpsInfo[size];
            }
        };
    }

    /**
     * One entry of the post's picker_list: five strings parceled in declaration order.
     */
    public static class PickerInfo implements Parcelable {

        private String user_id;
        private String nickname;
        private String profile_picture_url;
        private String verified_type;
        private String vip_level;


        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getProfile_picture_url() {
            return profile_picture_url;
        }

        public void setProfile_picture_url(String profile_picture_url) {
            this.profile_picture_url = profile_picture_url;
        }

        public String getVerified_type() {
            return verified_type;
        }

        public void setVerified_type(String verified_type) {
            this.verified_type = verified_type;
        }


        /**
         * A case-insensitive match against the literal "verified". Calling equalsIgnoreCase on the
         * literal means a null verified_type yields false instead of throwing. "Verified" gives
         * true; "unverified" gives false.
         */
        public boolean isVerified() {
            return "verified".equalsIgnoreCase(this.verified_type);
        }


        public String getVip_level() {
            return vip_level;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }


        @Override
        public String toString() {
            return "PickerInfo{" +
                    "user_id='" + user_id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", profile_picture_url='" + profile_picture_url + '\'' +
                    ", verified_type='" + verified_type + '\'' +
                    ", vip_level='" + vip_level + '\'' +
                    '}';
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is user_id, nickname, profile_picture_url, verified_type, vip_level, and
            // the Parcel constructor reads the same sequence.
            dest.writeString(this.user_id);
            dest.writeString(this.nickname);
            dest.writeString(this.profile_picture_url);
            dest.writeString(this.verified_type);
            dest.writeString(this.vip_level);
        }

        public PickerInfo() {
        }

        protected PickerInfo(Parcel in) {
            this.user_id = in.readString();
            this.nickname = in.readString();
            this.profile_picture_url = in.readString();
            this.verified_type = in.readString();
            this.vip_level = in.readString();
        }

        public static final Parcelable.Creator<PickerInfo> CREATOR = new Parcelable.Creator<PickerInfo>() {
            @Override
            public PickerInfo createFromParcel(Parcel source) {
                return new PickerInfo(source);
            }

            @Override
            public PickerInfo[] newArray(int size) {
                return new PickerInfo[size];
            }
        };
    }
}
