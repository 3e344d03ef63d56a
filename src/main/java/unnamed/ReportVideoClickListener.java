/*
 * Opens the report dialog for a video's doc id, closes the current dialog, and records a report
 * event for the item. The click reaches onClickBody through ClickAspect and ReportVideoClosure.
 * The event carries the item's doc data, the class name of the activity that hosts the stored
 * view, and the current time in milliseconds.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ReportVideoClickListener implements View.OnClickListener {
    final View view;
    /**
     * Passed as the second argument to showReportDialog; the tracking event takes its data from
     * item instead.
     */
    final String docId;
    final DialogFactory.DeleteCallback callback;
    final Dialog dialog;
    final VeeuVideoItem item;

    ReportVideoClickListener(View view, String docId, DialogFactory.DeleteCallback callback, Dialog dialog,
            VeeuVideoItem item) {
        this.view = view;
        this.docId = docId;
        this.callback = callback;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new ReportVideoClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The report dialog is shown before the current dialog is dismissed, and tracking follows
     * both. An exception in showReportDialog leaves the dialog open and skips tracking.
     */
    static final void onClickBody(ReportVideoClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.showReportDialog(listener.view, listener.docId, listener.callback);
        listener.dialog.dismiss();
        // This logs that the report flow was opened, at click time, not that a report was
        // submitted.
        VeeuApplicationTracker.getIns()
                .report(DocDataProvider.getDocData(listener.item),
                        ActivityUtils.getActivity(listener.view).getClass().getName(),
                        System.currentTimeMillis());
    }

    /**
     * Keep this declaration above the static block, because text order decides which assignment to
     * the static part wins.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", ReportVideoClickListener.class);

        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$4",
                                "android.view.View", "view", "", "void"), 307);
    }

}
