/*
 * Sends a report with a reason chosen in a radio group. The click reaches onClickBody through
 * ClickAspect and ReportReasonClosure. The dialog is closed first. Offline, only a no-connection
 * toast is shown. Online, the checked button is mapped to a reason string, a thank-you toast is
 * shown, and a report for docId is sent, whose reply only gets logged.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.DocReportRequest;

import veeu.watch.funny.video.vlog.moment.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ReportReasonClickListener implements View.OnClickListener {
    final Dialog dialog;
    final View view;
    /**
     * Read only at click time, so the reason is whatever button is checked at that moment.
     */
    final RadioGroup group;
    final String docId;

    ReportReasonClickListener(Dialog dialog, View view, RadioGroup group, String docId) {
        this.dialog = dialog;
        this.view = view;
        this.group = group;
        this.docId = docId;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new ReportReasonClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(ReportReasonClickListener listener, View v,
            JoinPoint joinPoint) {
        // Dismissing first means the dialog closes even when the network check fails and nothing
        // is sent.
        listener.dialog.dismiss();
        if (!NetworkUtils.isNetworkAvailable(listener.view.getContext())) {
            ToastUtils.show(listener.view.getContext(), listener.view.getContext()
                    .getString(R.string.no_internet_connection));
        } else {
            // The default covers the case where no button is checked (RadioGroup returns -1) and
            // any unlisted id, so a report always carries a reason. For example, with nothing
            // checked the request sends "reactionary", and with the fraud button checked it sends
            // "fraud".
            String value = "reactionary";
            switch (listener.group.getCheckedRadioButtonId()) {
                case R.id.reactionary:
                    value = "reactionary";
                    break;
                case R.id.porn:
                    value = "porn";
                    break;
                case R.id.fraud:
                    value = "fraud";
                    break;
            }
            // The thank-you toast appears before the request completes; ReportReasonCallback only
            // logs, so a failed request is not reported to the user.
            ToastUtils.show(listener.view.getContext(), listener.view.getContext()
                    .getString(com.daltedex.veeu.sdk.R.string.veeu_thanks_for_report));
            VeeuApiService.report(listener.docId, new DocReportRequest(value),
                    new ReportReasonCallback(listener));
        }
    }

    /**
     * This must stay above the static block, or its null initializer would run after initJoinPoint
     * and clear the static part.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", ReportReasonClickListener.class);

        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$7",
                                "android.view.View", "view", "", "void"), 350);
    }

}
