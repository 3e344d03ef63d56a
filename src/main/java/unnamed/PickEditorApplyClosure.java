/*
 * Around-advice closure whose state holds a SharedPreferences editor and its join point; run calls
 * PickUtils.applyEditor, which applies the editor.
 */
package unnamed;

import android.content.SharedPreferences;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickEditorApplyClosure extends AroundClosure {
    public PickEditorApplyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PickUtils.applyEditor((SharedPreferences.Editor) state[0], (JoinPoint) state[1]);
        return null;
    }
}
