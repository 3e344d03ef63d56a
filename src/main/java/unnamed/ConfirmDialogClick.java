/*
 * Routes a click through an around-advice chain before it reaches the wheel screen. onClick builds
 * a join point and a ConfirmDialogClickClosure and hands them to AspectManager. When the closure
 * runs, invokeClick calls showSpinResultDialog on the stored activity, passing the stored dialog
 * and the clicked view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.reward.luckywheel.LuckyWheelActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ConfirmDialogClick implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance. onClick reads it on each
     * click, so it has to be set before the first click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private final LuckyWheelActivity activity;
    private final Dialog dialog;

    public ConfirmDialogClick(LuckyWheelActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", ConfirmDialogClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.others.luckywheel.LuckyWheelActivity$$Lambda$9", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeClick(ConfirmDialogClick listener, final View view, JoinPoint joinPoint) {
        listener.activity.showSpinResultDialog(listener.dialog, view);
    }

    @Override
    public void onClick(View view) {
        // The click runs through the aspect, which calls invokeClick via the closure.
        JoinPoint link = Factory.makeJP(joinPoint, this, this, view);
        AspectManager instance = AspectManager.getInstance();
        // The closure reads these back by position: index 0 is the listener, 1 is the view and 2
        // is the join point.
        Object[] args = new Object[]{this, view, link};
        instance.dispatch(new ConfirmDialogClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
