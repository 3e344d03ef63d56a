/*
 * Closes a dialog, then opens the report dialog for a stored view, value and delete callback. The
 * click reaches that body only through ClickAspect. onClick wraps itself, the clicked view and a
 * join point in a DismissAndActionClosure, and the advice runs onClickBody via that closure.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DismissAndActionClickListener implements View.OnClickListener {
    final Dialog dialog;
    final View view;
    final String value;
    /**
     * Passed on untouched to DialogFactory.showReportDialog together with view and value; this
     * class never calls it.
     */
    final DialogFactory.DeleteCallback callback;

    DismissAndActionClickListener(Dialog dialog, View view, String value, DialogFactory.DeleteCallback callback) {
        this.dialog = dialog;
        this.view = view;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new DismissAndActionClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The dialog is dismissed before the report dialog opens, so the first one is gone by then.
     * The dialog field must be non-null, because it is used without a check.
     */
    static final void onClickBody(DismissAndActionClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        DialogFactory.showReportDialog(listener.view, listener.value, listener.callback);
    }

    /**
     * This sits above the static block on purpose: static initializers run in text order, so an "=
     * null" placed after the block would erase the value that initJoinPoint stored.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", DismissAndActionClickListener.class);

        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory
                                .makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$10",
                                        "android.view.View", "view", "", "void"), 451);
    }

}
