/*
 * Handles the not-interested action for a video. It first notifies the delete callback and closes
 * the dialog. When the network is available, it also shows a confirmation toast, sends a
 * "not_interest" report for the doc id and records a tracking event. Offline, it only shows a
 * no-connection toast. The click reaches onClickBody through ClickAspect and NotInterestedClosure.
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

final class NotInterestedClickListener implements View.OnClickListener {
    final DialogFactory.DeleteCallback callback;
    final Dialog dialog;
    final View view;
    final String docId;
    /**
     * Used only to build the doc data for the tracking event; the server request uses docId
     * instead.
     */
    final VeeuVideoItem item;

    NotInterestedClickListener(DialogFactory.DeleteCallback callback, Dialog dialog, View view, String docId,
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
        aspect.aroundClick(new NotInterestedClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * onAction runs before the network check, so the caller's action happens even offline and
     * before the server is contacted. The dialog must be non-null because dismiss is called
     * unchecked.
     */
    static final void onClickBody(NotInterestedClickListener listener, View v,
            JoinPoint joinPoint) {
        if (listener.callback != null) {
            listener.callback.onAction();
        }
        listener.dialog.dismiss();
        // Offline path: only the no-connection toast is shown, with no request and no tracking,
        // but onAction and the dismissal have already happened.
        if (!NetworkUtils.isNetworkAvailable(listener.view.getContext())) {
            ToastUtils.show(listener.view.getContext(), listener.view.getContext()
                    .getString(R.string.no_internet_connection));
        } else {
            // The confirmation toast is shown before the request is even sent, so the user sees it
            // regardless of the server's reply.
            ToastUtils.show(listener.view.getContext(), listener.view.getContext()
                    .getString(com.daltedex.veeu.sdk.R.string.veeu_not_interested_response));
            // The reply only reaches NotInterestedCallback, which logs it, so a failed request
            // does not undo the toast or onAction.
            VeeuApiService.report(listener.docId, new DocReportRequest("not_interest"),
                    new NotInterestedCallback(listener));
            // Tracking is recorded only on the online path, with the class name of the activity
            // hosting the stored view and the current time in milliseconds.
            VeeuApplicationTracker.getIns()
                    .notInterested(DocDataProvider.getDocData(listener.item),
                            ActivityUtils.getActivity(listener.view).getClass().getName(),
                            System.currentTimeMillis());
        }
    }

    /**
     * This must stay above the static block; a null initializer after it would overwrite the
     * static part set during class initialization.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", NotInterestedClickListener.class);

        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$1",
                                "android.view.View", "view", "", "void"), 154);
    }

}
