/*
 * Replays the AutoPlaySettingsDialogActivity$2 click body when AspectJ around advice proceeds,
 * using the state captured at the click.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.dialog.activity.AutoPlaySettingsDialogActivity$2;

public class AutoPlaySettingsActivity2Closure extends AroundClosure {
	public AutoPlaySettingsActivity2Closure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// State slots must be listener, view, join point in that order; the void body yields null.
		AutoPlaySettingsDialogActivity$2.onClick_aroundBody2((AutoPlaySettingsDialogActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
