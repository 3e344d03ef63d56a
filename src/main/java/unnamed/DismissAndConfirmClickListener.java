/*
 * Handles the confirm button of a confirm-style dialog, mirroring the cancel listener but calling
 * onConfirm instead of onCancel. The click passes through ClickAspect and DismissAndConfirmClosure
 * before onClickBody closes the dialog and notifies the callback.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DismissAndConfirmClickListener implements View.OnClickListener {
    final Dialog dialog;
    /**
     * May be null; then confirming only closes the dialog.
     */
    final ConfirmCallback confirmCallback;

    DismissAndConfirmClickListener(Dialog dialog, ConfirmCallback confirmCallback) {
        this.dialog = dialog;
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new DismissAndConfirmClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The dialog is dismissed only when it is non-null and still showing, and the callback is
     * skipped when it is null. The dismissal always comes before onConfirm, so work done in the
     * callback happens with the dialog already closed.
     */
    static final void onClickBody(DismissAndConfirmClickListener listener, View v,
                                  JoinPoint joinPoint) {
        if (listener.dialog != null && listener.dialog.isShowing()) {
            listener.dialog.dismiss();
        }
        if (listener.confirmCallback != null) {
            listener.confirmCallback.onConfirm();
        }
    }

    /**
     * Text order matters: this null assignment must run before the static block below, or
     * initJoinPoint's result would be overwritten.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", DismissAndConfirmClickListener.class);

        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$17",
                                "android.view.View", "v", "", "void"), 861);
    }

}
