/*
 * Handles the cancel button of a confirm-style dialog. The click goes through ClickAspect and
 * DismissAndCancelClosure to onClickBody. onClickBody closes the dialog if it is still showing and
 * then reports the cancellation to the ConfirmCallback.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DismissAndCancelClickListener implements View.OnClickListener {
    final Dialog dialog;
    /**
     * May be null; in that case a click only closes the dialog.
     */
    final ConfirmCallback confirmCallback;

    DismissAndCancelClickListener(Dialog dialog, ConfirmCallback confirmCallback) {
        this.dialog = dialog;
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new DismissAndCancelClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Both fields are null-checked, so a missing or already hidden dialog is skipped without
     * error. The dialog is closed before onCancel runs, so the callback sees it already gone.
     */
    static final void onClickBody(DismissAndCancelClickListener listener, View v,
                                  JoinPoint joinPoint) {
        if (listener.dialog != null && listener.dialog.isShowing()) {
            listener.dialog.dismiss();
        }
        if (listener.confirmCallback != null) {
            listener.confirmCallback.onCancel();
        }
    }

    /**
     * This is declared ahead of the static block so that its null initializer runs first; moving
     * it below would reset the static part to null after initJoinPoint set it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", DismissAndCancelClickListener.class);

        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$18",
                                "android.view.View", "v", "", "void"), 873);
    }

}
