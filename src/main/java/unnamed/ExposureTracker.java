/*
 * Sends tracking events for recommended video cards and the recommended video bar to
 * VeeuApplicationTracker, through a single lazily created instance. Every method that takes a post
 * turns it into an EventLog.DocData with buildDocData and returns silently when the post is null.
 * Card impressions also attach screen metrics, the card's window coordinates and a duplicate flag.
 * page_type and duration are passed to the tracker unchanged.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.Set;

/**
 * 推荐视频卡片及推荐视频条的埋点。
 */
public class ExposureTracker {

    private ExposureTracker() {
    }

    /**
     * The instance lives in SingletonHolder, so it is created on the first getInstance call, and
     * class initialization makes that creation happen once.
     */
    public static ExposureTracker getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 埋点：推荐视频卡片曝光打点。
     *
     * @param position  当前曝光卡片位置。
     * @param doc_ids   用于判断是否重复曝光的 doc id 集合。
     * @param post      当前卡片数据。
     * @param parent    当前卡片的视图。
     * @param page_type 埋点打点参数。
     * @param duration  埋点打点参数。
     */
    public void trackCardImpression(int position, Set<String> doc_ids, VeeuPostBean post, View parent, String page_type, long duration) {
        // Returns without logging when the post or view is missing; doc_ids gets no such check and
        // must be non-null.
        if (null == post || null == parent) {
            return;
        }
        int[] position_int = new int[2];
        //获取卡片在窗口中的坐标
        parent.getLocationInWindow(position_int);
        EventLog.ImpressionInfo impressionInfo = new EventLog.ImpressionInfo();
        // 1 if the post's doc id is already in doc_ids, else 0; the set is only read here, never
        // updated.
        impressionInfo.is_duplicated = doc_ids.contains(post.getDoc_id()) ? 1 : 0;
        // Screen width, height and density all come from DisplayUtil's cached metrics.
        impressionInfo.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
        impressionInfo.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
        impressionInfo.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
        // Example: a card whose top-left sits at window x=0, y=640 is recorded as "(0, 640)".
        impressionInfo.coordinate = String.format("(%s, %s)", position_int[0], position_int[1]);
        EventLog.DocData docData = buildDocData(post, position);
        VeeuApplicationTracker.getIns().recommendVideoCardImpression(docData, impressionInfo, page_type, duration);
    }

    /**
     * 推荐视频条曝光
     *
     * @param post      当前展示的内容
     * @param page_type 埋点打点参数
     * @param duration  埋点打点参数
     * @param position  内容位置
     */
    public void trackBarShown(VeeuPostBean post, String page_type, long duration, int position) {
        if (null == post) {
            return;
        }
        EventLog.DocData docData = buildDocData(post, position);
        VeeuApplicationTracker.getIns().showRecommendVideoBar(docData, page_type, duration);
    }

    /**
     * 关闭推荐视频条
     *
     * @param page_type 埋点打点参数
     * @param duration  埋点打点参数
     */
    public void trackBarClose(String page_type, long duration) {
        // Closing the bar involves no post, so no DocData is built and only page_type and duration
        // are sent.
        VeeuApplicationTracker.getIns().clickCloseRecommendVideoBar(page_type, duration);
    }

    /**
     * 点击推荐视频卡片
     *
     * @param position  点击卡片位置
     * @param post      点击卡片数据
     * @param page_type 埋点打点参数
     * @param duration  埋点打点参数
     */
    public void trackCardClick(int position, VeeuPostBean post, String page_type, long duration) {
        if (null == post) {
            return;
        }
        EventLog.DocData docData = buildDocData(post, position);
        VeeuApplicationTracker.getIns().clickRecommendVideoCard(docData, page_type, duration);
    }

    /**
     * Copies the post fields that card and bar events share; position is the list position given
     * by the caller.
     */
    private EventLog.DocData buildDocData(VeeuPostBean post, int position) {
        EventLog.DocData docData = new EventLog.DocData();
        docData.rec_reason = post.getRec_reason();
        docData.editor_score = post.getEditor_score();
        docData.position_at_list = position;
        docData.video_duration = post.getDuration();
        docData.doc_id = post.getDoc_id();
        // DocData's page_type is always the lock-screen feed type, whatever page_type string the
        // public methods pass alongside it.
        docData.page_type = VeeuConstant.FeedsType.LOCK_SCREEN.toString();
        docData.content_type = post.getContent_type();
        return docData;
    }

    static class SingletonHolder {
        private static ExposureTracker instance = new ExposureTracker();
    }
}
