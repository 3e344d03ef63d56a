/*
 * Replays LevelUpFirstClickListener's click body when AspectJ around advice proceeds.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LevelUpFirstClickClosure extends AroundClosure {
	public LevelUpFirstClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// State order must be listener, view, join point; the void body yields null.
		LevelUpFirstClickListener.onClick_aroundBody0((LevelUpFirstClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
