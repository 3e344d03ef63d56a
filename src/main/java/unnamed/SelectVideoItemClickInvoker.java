/*
 * Closure for the click aspect. Its run calls SelectVideoActivity$1.handleItemClick with the
 * listener, AdapterView, view, position and id taken from state. Because the array holds objects,
 * Conversions.intValue and longValue turn state[3] and state[4] back into the int position and
 * long id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.daltedex.veeu.bussiness.upload.SelectVideoActivity$1;

public class SelectVideoItemClickInvoker extends AroundClosure{

	public SelectVideoItemClickInvoker(Object[] state){
		super(state);
	}

	@Override
	public Object run(Object[] args){
		SelectVideoActivity$1.handleItemClick((SelectVideoActivity$1)state[0],(AdapterView)state[1],(View)state[2],Conversions.intValue(state[3]),Conversions.longValue(state[4]),(JoinPoint)state[5]);
		return null;
	}
}
