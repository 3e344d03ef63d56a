/*
 * Runs the scoring step for a video item with the fixed tag "manual", then closes the dialog. The
 * click goes through ClickAspect and ManualActionClosure, and onClickBody then calls
 * VideoPlayLogger.triggerScoring with the stored view's context and root view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ManualActionClickListener implements View.OnClickListener {

    /**
     * Supplies both the context and the root view for scoring; it is distinct from the clicked
     * view passed to onClick.
     */
    final View view;
    final VeeuVideoItem item;
    final Dialog dialog;

    ManualActionClickListener(View view, VeeuVideoItem item, Dialog dialog) {
        this.view = view;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(ManualActionClickListener.onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new ManualActionClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Scoring runs before dismiss, so the dialog is still open while triggerScoring executes. If
     * scoring throws, the dialog is not dismissed.
     */
    static final void onClickBody(ManualActionClickListener listener, View v, JoinPoint joinPoint) {
        VideoPlayLogger.triggerScoring(listener.view.getContext(), listener.view.getRootView(), listener.item, "manual");
        listener.dialog.dismiss();
    }

    /**
     * The static block that fills this must come after it in the source, because a null
     * initializer placed below would clear the value.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", ManualActionClickListener.class);

        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$5",
                        "android.view.View", "view", "", "void"), 320);
    }

}
