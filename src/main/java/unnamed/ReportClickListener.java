package unnamed;

import android.app.Dialog;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Report row of a post menu; the body runs through the aspect's around advice.
 */
final class ReportClickListener implements View.OnClickListener {
    /**
     * Built once in the static block. It describes onClick(View), with DialogFactory.java as its
     * source, so the aspect sees each click as that method running.
     */
    private static JoinPoint.StaticPart joinPoint;
    private final Dialog dialog;
    private final View context;
    private final String docId;
    private final DialogFactory.DeleteCallback callback;

    static {
        Factory factory = new Factory("DialogFactory.java", ReportClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.ReportClickListener", "android.view.View", "v", "", "void"), 0);
    }

    ReportClickListener(Dialog dialog, View context, String docId, DialogFactory.DeleteCallback callback) {
        this.dialog = dialog;
        this.context = context;
        this.docId = docId;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // A new join point per click, with this as both this and target and v as the argument. The
        // closure state order (listener, view, join point) must match the casts in run.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((ReportClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs only when the advice proceeds. It hands the dialog, context, docId and callback to
     * DialogFactory.onReportClick.
     */
    static void onClickBody(ReportClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onReportClick(listener.dialog, listener.context, listener.docId, listener.callback, v);
    }
}
