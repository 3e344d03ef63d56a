/*
 * Click listener that routes a dialog confirm tap through AspectManager's around advice before
 * calling the activity's onDialogConfirmClick with the held dialog and the clicked view. onClick
 * builds a runtime join point from the shared static part and packs listener, view and join point
 * into a state array. It hands a closure over that array to aroundOnClick, and the closure later
 * calls handleClick.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.me.EditVeeuIdActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class EditVeeuIdDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final EditVeeuIdActivity activity;
    private static final JoinPoint.StaticPart clickJoinPoint;

    @Override
    public final void onClick(View arg0) {
        // The click body runs through the aspect's around advice
        JoinPoint joinProxy = Factory.makeJP(clickJoinPoint, this, this, arg0);
        AspectManager aspectManager = AspectManager.aspectOf();
        // The order matters: the closure casts slots 0, 1 and 2 to the listener, View and
        // JoinPoint, so reordering fails with a ClassCastException.
        Object[] state = new Object[]{this, arg0, joinProxy};
        aspectManager.aroundOnClick(new EditVeeuIdDialogClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    public EditVeeuIdDialogClickListener(EditVeeuIdActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    static {
        Factory joinFactory = new Factory("<Unknown>", EditVeeuIdDialogClickListener.class);
        clickJoinPoint = joinFactory.makeSJP("method-execution", joinFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.EditVeeuIdActivity$$Lambda$3", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void handleClick(EditVeeuIdDialogClickListener listener, View arg0, JoinPoint joinProxy) {
        listener.activity.onDialogConfirmClick(listener.dialog, arg0);
    }
}
