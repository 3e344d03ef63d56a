/*
 * Handles a dialog click by passing it through OnClickAspect to the static
 * VeeuPersonalSettingActivity.onLogoutCancelled. The listener holds only the dialog, because the
 * target is static and needs no activity. onClick packs the listener, the view and a new join
 * point into a PersonalSettingDialogStaticClickAction. That closure's run is the only route to
 * invokeClick.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.main.settings.VeeuPersonalSettingActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class PersonalSettingDialogStaticClick implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    private final Dialog dialog;

    static {
        initStaticPart();
    }

    public PersonalSettingDialogStaticClick(Dialog dialog) {
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", PersonalSettingDialogStaticClick.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.settings.VeeuPersonalSettingActivity$$Lambda$8",
                "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeClick(PersonalSettingDialogStaticClick listener, View v, JoinPoint joinPoint) {
        // A static call, so the cancel path works from the dialog and the view alone.
        VeeuPersonalSettingActivity.onLogoutCancelled(listener.dialog, v);
    }

    // The click body runs through the aspect's around advice.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        OnClickAspect aspect = OnClickAspect.aspectOf();
        Object[] args = {this, v, joinPoint};
        // The join point must be the final element so that linkClosureAndJoinPoint can find it.
        aspect.aroundClick(new PersonalSettingDialogStaticClickAction(args).linkClosureAndJoinPoint(69648));
    }
}
