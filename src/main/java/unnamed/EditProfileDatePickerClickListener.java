/*
 * Confirms a date choice by calling EditProfileActivity.onDateConfirmed with the DatePicker and
 * Dialog captured at construction, plus the clicked view. onClick does not call the activity
 * directly. It packs this listener, the view and a fresh join point into an
 * EditProfileDatePickerClickClosure and gives it to ClickAspect's around advice. The activity is
 * reached only if that advice proceeds.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import com.daltedex.veeu.main.me.EditProfileActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class EditProfileDatePickerClickListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    private final DatePicker datePicker;

    private final Dialog dialog;

    /**
     * Static description of the advised onClick execution, created in the static block and shared
     * by all instances.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        Factory joinPointFactory = new Factory("<Unknown>", EditProfileDatePickerClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.EditProfileActivity$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditProfileDatePickerClickListener(EditProfileActivity activity, DatePicker datePicker,
                                              Dialog dialog) {
        this.activity = activity;
        this.datePicker = datePicker;
        this.dialog = dialog;
    }

    /**
     * Reached from the closure's run. The picker and dialog are passed first and the view last,
     * matching onDateConfirmed's parameter order.
     */
    static final void performClick(EditProfileDatePickerClickListener editProfileDatePickerClickListener, View arg0, JoinPoint joinPoint) {
        editProfileDatePickerClickListener.activity.onDateConfirmed(editProfileDatePickerClickListener.datePicker,
                editProfileDatePickerClickListener.dialog, arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
        // The array order must match the closure's casts: listener, view, join point.
        ClickAspect.aspectOf().aroundClick(new EditProfileDatePickerClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
