/*
 * Closure that sends a checked-state change held in its state array to
 * VeeuPersonalSettingActivity$3.onCheckedChangedAspect as the owner, the button, the checked flag
 * and the join point.
 */
package unnamed;

import android.widget.CompoundButton;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.daltedex.veeu.main.settings.VeeuPersonalSettingActivity$3;

public class PersonalSettingCheckedAction extends AroundClosure {
    public PersonalSettingCheckedAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The checked flag is stored in the array as an object, so Conversions.booleanValue turns
        // it back into the primitive boolean that the target expects.
        VeeuPersonalSettingActivity$3.onCheckedChangedAspect((VeeuPersonalSettingActivity$3) state[0], (CompoundButton) state[1],
                Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
