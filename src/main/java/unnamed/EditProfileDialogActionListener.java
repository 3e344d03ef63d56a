/*
 * Handles a dialog click by calling EditProfileActivity.onCameraChosen with the dialog captured at
 * construction and the clicked view. onClick packs this listener, the view and a fresh join point
 * into an EditProfileDialogActionClosure. It then hands the closure to ClickAspect's around
 * advice, which must proceed for the activity to be called.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.me.EditProfileActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class EditProfileDialogActionListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    private final Dialog dialog;

    /**
     * Static description of the advised onClick execution, built once when the class loads and
     * shared by every instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        Factory joinPointFactory = new Factory("<Unknown>", EditProfileDialogActionListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.EditProfileActivity$$Lambda$3", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditProfileDialogActionListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Reached from the closure's run; the dialog goes first and the view second.
     */
    static final void performClick(EditProfileDialogActionListener editProfileDialogActionListener, View arg0, JoinPoint joinPoint) {
        editProfileDialogActionListener.activity.onCameraChosen(editProfileDialogActionListener.dialog,
                arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
        // The array order must match the closure's casts: listener, view, join point.
        ClickAspect.aspectOf().aroundClick(new EditProfileDialogActionClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
