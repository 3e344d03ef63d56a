/*
 * Handles a click inside a dialog by passing it through OnClickAspect to the activity's
 * onLogoutConfirmed, together with the dialog itself. The listener keeps both the activity and the
 * dialog, because invokeClick needs the two of them. onClick wraps the listener, the view and a
 * new join point in a PersonalSettingDialogClickAction. The activity is reached only through that
 * closure's run.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.settings.VeeuPersonalSettingActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class PersonalSettingDialogClick implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    private final VeeuPersonalSettingActivity activity;
    /**
     * Passed to onLogoutConfirmed along with the clicked view.
     */
    private final Dialog dialog;

    static {
        initStaticPart();
    }

    public PersonalSettingDialogClick(VeeuPersonalSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", PersonalSettingDialogClick.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.settings.VeeuPersonalSettingActivity$$Lambda$7",
                "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeClick(PersonalSettingDialogClick listener, View v, JoinPoint joinPoint) {
        // Reads both fields from the listener taken out of the closure state; the static method
        // has no instance of its own.
        listener.activity.onLogoutConfirmed(listener.dialog, v);
    }

    // The click body runs through the aspect's around advice.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        OnClickAspect aspect = OnClickAspect.aspectOf();
        Object[] args = {this, v, joinPoint};
        // The join point stays last in the array because linkClosureAndJoinPoint takes it from the
        // final slot.
        aspect.aroundClick(new PersonalSettingDialogClickAction(args).linkClosureAndJoinPoint(69648));
    }
}
