package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.me.EditProfileActivity;

/**
 * Listener that calls onPhotoChosen with its dialog, routed through ClickAspect.
 */
public final class EditProfileDialogConfirmListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    private final Dialog dialog;

    /**
     * Built once in the static block and shared by every instance.
     */
    private static est.a joinPoint = null;

    static {
        etd joinPointFactory = new etd("<Unknown>", EditProfileDialogConfirmListener.class);
        joinPoint = joinPointFactory.a("method-execution", joinPointFactory.a("1", "onClick", "com.daltedex.veeu.main.me.EditProfileActivity$$Lambda$4", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditProfileDialogConfirmListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The real click body. The joinPoint argument is unused.
     */
    static final void performClick(EditProfileDialogConfirmListener editProfileDialogConfirmListener, View arg0, est joinPoint) {
        editProfileDialogConfirmListener.activity.onPhotoChosen(editProfileDialogConfirmListener.dialog,
                arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        est joinPoint = etd.a(this.joinPoint, this, this, v);
        // The state order is listener, view, join point, matching
        // EditProfileDialogConfirmClosure.run.
        ClickAspect.aspectOf().aroundClick(new EditProfileDialogConfirmClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
