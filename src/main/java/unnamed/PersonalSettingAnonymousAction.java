/*
 * Closure that, once run, sends a click held in its state array to
 * VeeuPersonalSettingActivity$1.onClickAspect as the listener, the view and the join point.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.settings.VeeuPersonalSettingActivity$1;

public class PersonalSettingAnonymousAction extends AroundClosure {
    public PersonalSettingAnonymousAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0 to 2 must hold exactly these types, in this order, or the casts throw.
        VeeuPersonalSettingActivity$1.onClickAspect((VeeuPersonalSettingActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
