/*
 * Value holder for one post being prepared. The constructor fixes the title, tag, chosen video and
 * a timestamp, while the timestamp and an attached campaign can be changed later through setters.
 * Title and tag have no setters and are package-visible fields, and toString prints the four
 * constructor values.
 */
package unnamed;

import com.daltedex.veeu.bussiness.upload.VideoItem;
import com.daltedex.veeu.network.bean.CampaignInfo;

public class PostItem {
    String title;
    String tag;
    private VideoItem videoItem;
    private long timestamp;

    /**
     * Null until setCampaignInfo is called, because the constructor doesn't set it.
     */
    private CampaignInfo campaignInfo;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public CampaignInfo getCampaignInfo() {
        return campaignInfo;
    }

    public void setCampaignInfo(CampaignInfo campaignInfo) {
        this.campaignInfo = campaignInfo;
    }

    public PostItem(String title, String tag, VideoItem videoItem, long timestamp) {
        this.title = title;
        this.tag = tag;
        this.videoItem = videoItem;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "PostItem{" +
            "title='" + title + '\'' +
            ", tag='" + tag + '\'' +
            ", videoItem=" + videoItem +
            ", timestamp=" + timestamp +
            '}';
    }
}
