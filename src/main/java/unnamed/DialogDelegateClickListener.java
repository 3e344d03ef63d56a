/*
 * Forwards a dialog button click to DialogFactory.onPhotoChooserClick, passing the stored handler,
 * the dialog and the clicked view, and routes the click through ClickAspect's around advice.
 * onClick builds a join point from the static part shared by the class. It packs itself, the
 * clicked view and that join point into a DialogDelegateClosure and hands the closure to
 * aroundClick. When the advice proceeds, the closure calls onClickBody, which does the actual
 * forwarding.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DialogDelegateClickListener implements View.OnClickListener {
    /**
     * A single descriptor shared by every instance, set once by initJoinPoint when the class is
     * initialized; each onClick builds its join point from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private final DialogFactory.ViewClickListener handler;

    private final Dialog dialog;

    DialogDelegateClickListener(DialogFactory.ViewClickListener listener, Dialog dialog) {
        this.handler = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        // The element order must match the casts in DialogDelegateClosure.run: index 0 is this
        // listener, 1 the clicked view, 2 the join point.
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new DialogDelegateClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(DialogDelegateClickListener listener, View v,
            JoinPoint joinPoint) {
        // The body ignores the join point; only the stored handler, the stored dialog and the
        // clicked view reach the factory.
        DialogFactory.onPhotoChooserClick(listener.handler, listener.dialog, v);
    }

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", DialogDelegateClickListener.class);

        // Describes execution of an onClick method that takes a View and returns void, so the
        // aspect sees the same signature for every click of this listener.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$$Lambda$0",
                        "android.view.View", "arg0", "", "void"), 0);
    }

}
