/*
 * Calls EditProfileActivity.onFemaleGenderSelected with the dialog and UserInfoBean captured at
 * construction, plus the clicked view. onClick does not call the activity directly. It packs this
 * listener, the view and a fresh join point into an EditProfileUserInfoActionClosure and passes it
 * to ClickAspect's around advice. performClick runs only if that advice proceeds.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.account.login.UserInfoBean;
import com.daltedex.veeu.main.me.EditProfileActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class EditProfileUserInfoActionListener implements View.OnClickListener {
    private final EditProfileActivity activity;

    private final Dialog dialog;

    /**
     * The same bean instance given to the constructor is passed on each click, so the activity
     * sees that bean's current state.
     */
    private final UserInfoBean userInfo;

    /**
     * Static description of the advised onClick execution, created once and shared by every
     * instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        Factory joinPointFactory = new Factory("<Unknown>", EditProfileUserInfoActionListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.EditProfileActivity$$Lambda$6", "android.view.View", "arg0", "", "void"), 0);
    }

    public EditProfileUserInfoActionListener(EditProfileActivity activity, Dialog dialog,
                                             UserInfoBean bean) {
        this.activity = activity;
        this.dialog = dialog;
        this.userInfo = bean;
    }

    static final void performClick(EditProfileUserInfoActionListener editProfileUserInfoActionListener, View arg0, JoinPoint joinPoint) {
        // Argument order is dialog, user info, then view.
        editProfileUserInfoActionListener.activity.onFemaleGenderSelected(
                editProfileUserInfoActionListener.dialog, editProfileUserInfoActionListener.userInfo,
                arg0);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
        // The array order must match the closure's casts: listener, view, join point.
        ClickAspect.aspectOf().aroundClick(new EditProfileUserInfoActionClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
