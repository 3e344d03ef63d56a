/*
 * Runs a deferred int preference write for the apply aspect: run unpacks the SpUtils, Editor and
 * JoinPoint that putInt stored in the state array and calls applyInt.
 */
package unnamed;

import android.content.SharedPreferences;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyIntClosure extends AroundClosure {

    public ApplyIntClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SpUtils.applyInt((SpUtils)state[0], (SharedPreferences.Editor)state[1], (JoinPoint)state[2]);
        return null;
    }
}
