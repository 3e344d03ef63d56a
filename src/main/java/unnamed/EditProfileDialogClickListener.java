/*
 * Handles a dialog click through the static EditProfileActivity.dismissDialog, so it keeps only
 * the Dialog and no activity reference. onClick packs this listener, the view and a fresh join
 * point into an EditProfileDialogClickClosure. It then gives the closure to ClickAspect's around
 * advice, which decides whether to proceed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.me.EditProfileActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class EditProfileDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    /**
     * Static description of the advised onClick execution, shared by every instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        Factory joinPointFactory = new Factory("<Unknown>", EditProfileDialogClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.EditProfileActivity$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditProfileDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    static final void performClick(EditProfileDialogClickListener editProfileDialogClickListener, View arg0, JoinPoint joinPoint) {
        // Static call: no activity instance is involved, only the captured dialog and the view.
        EditProfileActivity.dismissDialog(editProfileDialogClickListener.dialog,
                arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
        // The array order must match the closure's casts: listener, view, join point.
        ClickAspect.aspectOf().aroundClick(new EditProfileDialogClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
