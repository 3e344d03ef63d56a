/*
 * Builds and sends one impression event for a picked post. It records where the post's view sits
 * in the window, the cached screen metrics, and whether the doc id is already in the caller's set.
 * It then pairs this impression info with doc details from the bean and passes both to
 * VeeuApplicationTracker. One shared instance is reached through getInstance.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.Set;

public class FeedImpressionReporter {

    private FeedImpressionReporter(){}

    public static FeedImpressionReporter getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * INSTANCE is created when Holder is first initialised, which happens on the first getInstance
     * call; JVM class initialisation makes that happen once.
     */
    static class Holder {
        private static FeedImpressionReporter INSTANCE = new FeedImpressionReporter();
    }

    public void reportImpression(int coldStartId, Set<String> docIdSet, VeeuPostBean bean,
                                 View view, String pickType, long timeSpent) {
        // A null bean or view makes the call do nothing. docIdSet is only read here, never
        // updated, and must be non-null once this check passes.
        if (bean != null && view != null) {
            int[] position2=new int[2];
            view.getLocationInWindow(position2);
            EventLog.ImpressionInfo impressionInfo = new EventLog.ImpressionInfo();
            // For example, doc id "a" with a set of {"a", "b"} gives 1; any id not in the set
            // gives 0.
            impressionInfo.is_duplicated = docIdSet.contains(bean.getDoc_id()) ? 1 : 0;

            impressionInfo.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
            impressionInfo.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
            impressionInfo.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
            // A window location of x 120 and y 480 becomes the string "(120, 480)".
            impressionInfo.coordinate = String.format("(%s, %s)", position2[0], position2[1]);

            EventLog.DocData docData = buildDocData(bean, coldStartId);

            VeeuApplicationTracker.getIns().pickedDocImpressionActivity(docData, impressionInfo, pickType, timeSpent);
        }
    }

    private EventLog.DocData buildDocData(VeeuPostBean bean, int coldStartId) {
        EventLog.DocData docData = new EventLog.DocData();
        docData.rec_reason = bean.getRec_reason();
        docData.editor_score = bean.getEditor_score();
        // The coldStartId argument is what ends up in position_at_list.
        docData.position_at_list = coldStartId;
        docData.video_duration = bean.getDuration();
        docData.doc_id = bean.getDoc_id();
        // Every impression from this reporter is tagged with the PICK feed type, whatever pickType
        // the caller passes.
        docData.page_type = VeeuConstant.FeedsType.PICK.toString();
        docData.content_type = bean.getContent_type();
        return docData;
    }
}
