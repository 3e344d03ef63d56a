/*
 * AspectJ around closure whose run casts its saved state back to store, editor and join point and
 * calls PrefsStore.applyLongEdit, which applies the edit; args is ignored.
 */
package unnamed;

import android.content.SharedPreferences;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PutLongApplyTask extends AroundClosure {

    public PutLongApplyTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PrefsStore.applyLongEdit((PrefsStore) state[0],
                (SharedPreferences.Editor) state[1],
                (JoinPoint) state[2]);

        return null;
    }

}
