/*
 * Opens the report dialog for a stored view, value and delete callback, closes the current dialog,
 * and records a report event for the video item. The click reaches onClickBody through ClickAspect
 * and ReportAndDismissClosure. The event uses the item's doc data, the name of the activity class
 * that hosts the stored view, and the current time.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ReportAndDismissClickListener implements View.OnClickListener {
    final View view;
    /**
     * Passed only to showReportDialog as its second argument; it is not used for tracking.
     */
    final String value;
    final DialogFactory.DeleteCallback callback;
    final Dialog dialog;
    final VeeuVideoItem item;

    ReportAndDismissClickListener(View view, String value, DialogFactory.DeleteCallback callback, Dialog dialog,
            VeeuVideoItem item) {
        this.view = view;
        this.value = value;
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
        aspect.aroundClick(new ReportAndDismissClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The report dialog is opened before this dialog is dismissed, the reverse of
     * DismissReportClickListener. If showReportDialog throws, the current dialog stays open and no
     * event is tracked.
     */
    static final void onClickBody(ReportAndDismissClickListener listener, View v,
            JoinPoint joinPoint) {
        DialogFactory.showReportDialog(listener.view, listener.value, listener.callback);
        listener.dialog.dismiss();
        // The event is recorded as the report dialog opens, not when a report is sent; the
        // activity is resolved from the stored view.
        VeeuApplicationTracker.getIns()
                .report(DocDataProvider.getDocData(listener.item),
                        ActivityUtils.getActivity(listener.view).getClass().getName(),
                        System.currentTimeMillis());
    }

    /**
     * This has to be declared above the static block so that initJoinPoint's assignment is the
     * last one applied.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", ReportAndDismissClickListener.class);

        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$2",
                                "android.view.View", "view", "", "void"), 185);
    }

}
