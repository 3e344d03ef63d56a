/*
 * Only dismisses the dialog it was built with. The click is wrapped in a DismissDialogClosure and
 * passes through ClickAspect's around advice before onClickBody runs.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * Must be non-null: onClickBody calls dismiss on it with no check.
     */
    final Dialog dialog;

    DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new DismissDialogClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * There is no isShowing test here, unlike the dismiss-and-callback listeners; the clicked view
     * and the join point are not used.
     */
    static final void onClickBody(DismissDialogClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    /**
     * This is placed before the static block so that its null initializer runs first and
     * initJoinPoint's assignment survives.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", DismissDialogClickListener.class);

        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$6",
                                "android.view.View", "view", "", "void"), 340);
    }

}
