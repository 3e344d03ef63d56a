package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.me.EditProfileActivity;

/**
 * Listener that calls onCameraChosen with its dialog, routed through ClickAspect.
 */
public final class EditProfileDialogActionListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    private final Dialog dialog;

    /**
     * Built once in the static block and shared by every instance.
     */
    private static est.a joinPoint = null;

    static {
        etd joinPointFactory = new etd("<Unknown>", EditProfileDialogActionListener.class);
        joinPoint = joinPointFactory.a("method-execution", joinPointFactory.a("1", "onClick", "com.daltedex.veeu.main.me.EditProfileActivity$$Lambda$3", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditProfileDialogActionListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The real click body. The joinPoint argument is unused.
     */
    static final void performClick(EditProfileDialogActionListener editProfileDialogActionListener, View arg0, est joinPoint) {
        editProfileDialogActionListener.activity.onCameraChosen(editProfileDialogActionListener.dialog,
                arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        est joinPoint = etd.a(this.joinPoint, this, this, v);
        // The state order is listener, view, join point, matching
        // EditProfileDialogActionClosure.run.
        ClickAspect.aspectOf().aroundClick(new EditProfileDialogActionClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
