/*
 * Handles clicks on the personal settings screen by sending them through OnClickAspect and then to
 * the activity's onVersionClicked. onClick bundles itself, the view and a new join point into a
 * PersonalSettingClickBAction. Only that closure's run reaches invokeClick, so the activity is
 * called when the aspect runs it. The shared static part is created when the class loads.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.settings.VeeuPersonalSettingActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class PersonalSettingClickB implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    private final VeeuPersonalSettingActivity activity;

    static {
        initStaticPart();
    }

    public PersonalSettingClickB(VeeuPersonalSettingActivity activity) {
        this.activity = activity;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", PersonalSettingClickB.class);
        // The signature names a lambda type of the activity as the declarer of onClick(View), so
        // the join point reports that type, not this class.
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.settings.VeeuPersonalSettingActivity$$Lambda$5",
                "android.view.View", "arg0", "", "void"), 0);
    }

    static final void invokeClick(PersonalSettingClickB listener, View v, JoinPoint joinPoint) {
        listener.activity.onVersionClicked(v);
    }

    // The click body runs through the aspect's around advice.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        OnClickAspect aspect = OnClickAspect.aspectOf();
        Object[] args = {this, v, joinPoint};
        // The join point must stay the last element, because linkClosureAndJoinPoint reads it from
        // there.
        aspect.aroundClick(new PersonalSettingClickBAction(args).linkClosureAndJoinPoint(69648));
    }
}
