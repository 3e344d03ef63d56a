/*
 * Handles a dialog click by calling EditProfileActivity.onPhotoChosen with the dialog captured at
 * construction and the clicked view. onClick packs this listener, the view and a fresh join point
 * into an EditProfileDialogConfirmClosure. It then hands the closure to ClickAspect's around
 * advice, and the activity is reached only when that advice proceeds.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.me.EditProfileActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class EditProfileDialogConfirmListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    private final Dialog dialog;

    /**
     * Static description of the advised onClick execution, built once in the static block and
     * shared by all instances.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        Factory joinPointFactory = new Factory("<Unknown>", EditProfileDialogConfirmListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.EditProfileActivity$$Lambda$4", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditProfileDialogConfirmListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    static final void performClick(EditProfileDialogConfirmListener editProfileDialogConfirmListener, View arg0, JoinPoint joinPoint) {
        // Reached from the closure's run; the dialog goes first and the view second.
        editProfileDialogConfirmListener.activity.onPhotoChosen(editProfileDialogConfirmListener.dialog,
                arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
        // The array order must match the closure's casts: listener, view, join point.
        ClickAspect.aspectOf().aroundClick(new EditProfileDialogConfirmClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
