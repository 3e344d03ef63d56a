/*
 * Holds the state packed by HowToPlayClickListener.onClick; run ignores its argument and passes
 * elements 0, 1 and 2 to dispatchClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HowToPlayClickClosure extends AroundClosure {

	public HowToPlayClickClosure(Object[] data) {
		super(data);
	}

	@Override
	public Object run(Object[] data) {
		Object[] state = this.state;
		HowToPlayClickListener.dispatchClick((HowToPlayClickListener)state[0], (View)state[1]
		, (JoinPoint)state[2]);
		return null;
	}
}
