/*
 * Sends a click through AspectManager before closing a dialog. onClick builds a join point and a
 * DialogDismissClickClosure. Running the closure calls invokeClick, which calls the static
 * LuckyWheelActivity.dismissDialog with the held dialog and the view. Unlike the other wheel
 * listeners, it keeps no activity reference.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.reward.luckywheel.LuckyWheelActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class DialogDismissClick implements View.OnClickListener {

    /**
     * Set once by the static initializer and then reused by every click. onClick reads it, so it
     * must be initialized before any click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private final Dialog dialog;

    public DialogDismissClick(Dialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", DialogDismissClick.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.others.luckywheel.LuckyWheelActivity$$Lambda$8", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeClick(DialogDismissClick listener, final View view, JoinPoint joinPoint) {
        LuckyWheelActivity.dismissDialog(listener.dialog, view);
    }

    @Override
    public void onClick(View view) {
        // The click runs through the aspect, which calls invokeClick via the closure.
        JoinPoint link = Factory.makeJP(joinPoint, this, this, view);
        AspectManager instance = AspectManager.getInstance();
        // The order must match what DialogDismissClickClosure.run reads: listener first, then
        // view, then join point.
        Object[] args = new Object[]{this, view, link};
        instance.dispatch(new DialogDismissClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
