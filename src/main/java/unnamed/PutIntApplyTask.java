/*
 * AspectJ around closure whose run casts its saved state back to store, editor and join point and
 * calls PrefsStore.applyIntEdit; the args array is ignored.
 */
package unnamed;

import android.content.SharedPreferences;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PutIntApplyTask extends AroundClosure {

    public PutIntApplyTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PrefsStore.applyIntEdit((PrefsStore) state[0],
                (SharedPreferences.Editor) state[1],
                (JoinPoint) state[2]);

        return null;
    }

}
