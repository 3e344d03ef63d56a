/*
 * Handles the close icon of the redeem confirmation dialog. onClick packs itself, the view and a
 * join point into a DismissClickAdvice for AspectManager.aroundClick; when the advice runs,
 * performDismiss calls the dialog's onCloseClick, which dismisses it. Unlike cancel, this path
 * logs no event.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DismissClickListener implements View.OnClickListener {
    /**
     * Built once in the static block and shared by every instance; each click only adds its own
     * this and view.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    private final RedeemConfirmDialog dialog;

    static {
        initJoinPoint();
    }

    DismissClickListener(RedeemConfirmDialog dialog) {
        this.dialog = dialog;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void initJoinPoint() {
        Factory join = new Factory("<Unknown>", DismissClickListener.class);
        clickJoinPoint = join.makeSJP("method-execution",
                join.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.redeem.ConfirmDialog$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    final static void performDismiss(final DismissClickListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.onCloseClick(view);
    }

    // Hands the click body to the click aspect, which decides whether it runs.
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] args = new Object[]{this, view, joinPoint};
        aspectManager.aroundClick(new DismissClickAdvice(args).linkClosureAndJoinPoint(69648));
    }
}
