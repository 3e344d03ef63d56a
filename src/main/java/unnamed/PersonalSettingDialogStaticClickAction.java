/*
 * Closure for PersonalSettingDialogStaticClick: run takes the listener, the view and the join
 * point out of its state and hands them to invokeClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingDialogStaticClickAction extends AroundClosure {
    public PersonalSettingDialogStaticClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonalSettingDialogStaticClick.invokeClick((PersonalSettingDialogStaticClick) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
