package unnamed;

import android.content.SharedPreferences;

/**
 * Closure that performs the deferred apply() for SpUtils.putBoolean.
 */
public class ApplyBooleanClosure extends Closure {

    public ApplyBooleanClosure(Object[] copy) {
        super(copy);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // State order must match the array built in putBoolean: wrapper, editor, join point.
        SpUtils.applyBoolean((SpUtils)state[0], (SharedPreferences.Editor)state[1], (AspectJoinPoint)state[2]);
        return null;
    }
}
