/*
 * Replays the AutoPlaySettingsDialogActivity$1 click body when AspectJ around advice proceeds,
 * using the state captured at the click.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.dialog.activity.AutoPlaySettingsDialogActivity$1;

public class AutoPlaySettingsActivity1Closure extends AroundClosure {
	public AutoPlaySettingsActivity1Closure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// State slots must be listener, view, join point in that order; the void body yields null.
		AutoPlaySettingsDialogActivity$1.onClick_aroundBody0((AutoPlaySettingsDialogActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
