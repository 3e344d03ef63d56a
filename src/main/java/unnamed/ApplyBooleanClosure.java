/*
 * Runs a deferred boolean preference write for the apply aspect: run unpacks the SpUtils, Editor
 * and JoinPoint that putBoolean stored in the state array and calls applyBoolean.
 */
package unnamed;

import android.content.SharedPreferences;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApplyBooleanClosure extends AroundClosure {

    public ApplyBooleanClosure(Object[] copy) {
        super(copy);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SpUtils.applyBoolean((SpUtils)state[0], (SharedPreferences.Editor)state[1], (JoinPoint)state[2]);
        return null;
    }
}
