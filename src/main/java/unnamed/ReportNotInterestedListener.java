/*
 * Handles the not-interested click for a video. It runs the delete callback, closes the dialog
 * and, only when online, shows a confirmation toast, sends a "not_interest" report for docId and
 * records a tracking event. Offline, a no-connection toast is shown instead. Clicks reach
 * onClickBody through ClickAspect and ReportNotInterestedClosure, and the server reply is handled
 * by ReportNotInterestedCallback.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.DocReportRequest;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import veeu.watch.funny.video.vlog.moment.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ReportNotInterestedListener implements View.OnClickListener {
    /**
     * May be null; the body skips onAction in that case.
     */
    final DialogFactory.DeleteCallback callback;
    final Dialog dialog;
    final View view;
    final String docId;
    final VeeuVideoItem item;

    ReportNotInterestedListener(DialogFactory.DeleteCallback callback, Dialog dialog, View view, String docId,
            VeeuVideoItem item) {
        this.callback = callback;
        this.dialog = dialog;
        this.view = view;
        this.docId = docId;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new ReportNotInterestedClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The step order is callback, then dismiss, then the network check. The caller's onAction
     * therefore runs even when the request is never sent. The dialog and view must be non-null.
     */
    static final void onClickBody(ReportNotInterestedListener listener, View v,
            JoinPoint joinPoint) {
        if (listener.callback != null) {
            listener.callback.onAction();
        }
        listener.dialog.dismiss();
        // When no network is detected, the method ends after the toast: no report request and no
        // tracking event.
        if (!NetworkUtils.isNetworkAvailable(listener.view.getContext())) {
            ToastUtils.show(listener.view.getContext(), listener.view.getContext()
                    .getString(R.string.no_internet_connection));
        } else {
            ToastUtils.show(listener.view.getContext(), listener.view.getContext()
                    .getString(com.daltedex.veeu.sdk.R.string.veeu_not_interested_response));
            // Fire-and-forget: ReportNotInterestedCallback only logs, so the toast shown just
            // before stays even if this request fails.
            VeeuApiService.report(listener.docId, new DocReportRequest("not_interest"),
                    new ReportNotInterestedCallback(listener));
            // Recorded at click time with the host activity's class name, not after the server
            // confirms.
            VeeuApplicationTracker.getIns()
                    .notInterested(DocDataProvider.getDocData(listener.item),
                            ActivityUtils.getActivity(listener.view).getClass().getName(),
                            System.currentTimeMillis());
        }
    }

    /**
     * Static initializers run in source order, so this null assignment must come before the block
     * that calls initJoinPoint.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", ReportNotInterestedListener.class);

        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$3",
                                "android.view.View", "view", "", "void"), 276);
    }

}
