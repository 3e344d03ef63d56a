/*
 * Closes a dialog and reports a fixed on/off value to a ToggleCallback. The boolean is chosen when
 * the listener is built, so one instance can serve the "on" button and another the "off" button.
 * Clicks pass through ClickAspect and DismissAndToggleClosure before onClickBody runs.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DismissAndToggleClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ToggleCallback toggleCallback;
    /**
     * Captured at construction and never read from the view at click time. A listener built with
     * false always reports false, whatever the widget shows.
     */
    final boolean checked;

    DismissAndToggleClickListener(Dialog dialog, ToggleCallback toggleCallback,
                                  boolean checked) {
        this.dialog = dialog;
        this.toggleCallback = toggleCallback;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new DismissAndToggleClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The null and isShowing guards let a click on an absent or already closed dialog fall through
     * to the callback. The dialog is dismissed first, then onToggle receives the captured flag,
     * unless the callback is null.
     */
    static final void onClickBody(DismissAndToggleClickListener listener, View v,
                                  JoinPoint joinPoint) {
        if (listener.dialog != null && listener.dialog.isShowing()) {
            listener.dialog.dismiss();
        }
        if (listener.toggleCallback != null) {
            listener.toggleCallback.onToggle(listener.checked);
        }
    }

    /**
     * This must precede the static block, because static initializers run top to bottom and a
     * later "= null" would discard the value set by initJoinPoint.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", DismissAndToggleClickListener.class);

        onClickStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$19",
                                "android.view.View", "v", "", "void"), 915);
    }

}
