/*
 * AspectJ around-closure that stores listener, view and join point, and whose run passes them to
 * WebClickListener.handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebClickClosure extends AroundClosure{
	public WebClickClosure(Object[] args){
		super(args);
	}

	@Override
	public Object run(Object[] args){
		Object[] state = this.state;
		WebClickListener.handleClick((WebClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
