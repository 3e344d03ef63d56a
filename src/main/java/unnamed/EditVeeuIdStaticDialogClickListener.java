/*
 * Click listener for a dialog cancel tap that holds only the dialog, no activity. onClick packs
 * itself, the view and a fresh join point into an EditVeeuIdStaticDialogClickClosure for
 * AspectManager's aroundOnClick. The closure's run then calls handleClick, which passes the dialog
 * and view on.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.me.EditVeeuIdActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class EditVeeuIdStaticDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private static final JoinPoint.StaticPart clickJoinPoint;

    @Override
    public final void onClick(View arg0) {
        // The click body runs through the aspect's around advice
        JoinPoint joinProxy = Factory.makeJP(clickJoinPoint, this, this, arg0);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] state = new Object[]{this, arg0, joinProxy};
        aspectManager.aroundOnClick(new EditVeeuIdStaticDialogClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    public EditVeeuIdStaticDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    static {
        Factory joinFactory = new Factory("<Unknown>", EditVeeuIdStaticDialogClickListener.class);
        clickJoinPoint = joinFactory.makeSJP("method-execution", joinFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.EditVeeuIdActivity$$Lambda$4", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void handleClick(EditVeeuIdStaticDialogClickListener listener, View arg0, JoinPoint joinProxy) {
        // No activity instance is needed because onDialogCancelClick is static; the dialog
        // captured at construction is passed along with the clicked view.
        EditVeeuIdActivity.onDialogCancelClick(listener.dialog, arg0);
    }
}
