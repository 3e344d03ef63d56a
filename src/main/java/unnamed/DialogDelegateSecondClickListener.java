/*
 * Uses the same aspect-routed click pattern as the photo-chooser listener, but the body hands the
 * stored handler, the dialog and the clicked view to DialogFactory.onVideoChooserClick. onClick
 * wraps itself, the view and a fresh join point in a DialogDelegateSecondClosure, and ClickAspect
 * reaches onClickBody through that closure.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DialogDelegateSecondClickListener implements View.OnClickListener {
    /**
     * Filled once during class initialization and shared by all instances; every click's join
     * point is built from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private final DialogFactory.ViewClickListener handler;

    private final Dialog dialog;

    DialogDelegateSecondClickListener(DialogFactory.ViewClickListener listener, Dialog dialog) {
        this.handler = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        // The order must stay listener, view, join point, because DialogDelegateSecondClosure.run
        // reads indexes 0, 1 and 2 with exactly those casts.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new DialogDelegateSecondClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(DialogDelegateSecondClickListener listener, View v,
            JoinPoint joinPoint) {
        DialogFactory.onVideoChooserClick(listener.handler, listener.dialog, v);
    }

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", DialogDelegateSecondClickListener.class);

        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$$Lambda$1",
                        "android.view.View", "arg0", "", "void"), 0);
    }

}
