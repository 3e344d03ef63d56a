package unnamed;

import android.app.Dialog;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Re-upload button of the failed-upload dialog; the body runs through the aspect's around advice.
 */
final class ReUploadClickListener implements View.OnClickListener {
    /**
     * Made once for the class; it describes onClick's execution to the around advice.
     */
    private static JoinPoint.StaticPart joinPoint;
    private final DialogFactory.ViewClickListener clickListener;
    private final Dialog dialog;

    static {
        Factory factory = new Factory("DialogFactory.java", ReUploadClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.ReUploadClickListener", "android.view.View", "v", "", "void"), 0);
    }

    ReUploadClickListener(DialogFactory.ViewClickListener clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A new join point per click, with this listener and the clicked view.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // run casts by position, so the state must stay listener, view, join point. The re-upload
        // happens only if the advice runs the closure.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((ReUploadClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards the saved click listener and dialog from the listener in the closure state.
     */
    static void onClickBody(ReUploadClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onReUploadClick(listener.clickListener, listener.dialog, v);
    }
}
