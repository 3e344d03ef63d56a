/*
 * Expects its state array in the order fragment, view, join point. When the aspect runs it, the
 * closure calls the static VeeuBaseListViewFragment.finishActivity with those three values. run
 * ignores its parameters argument and returns null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.userCenter.fragment.VeeuBaseListViewFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListFragmentBackClickClosure extends AroundClosure {

    public ListFragmentBackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        Object target = state[0];
        final View view = (View) state[1];
        VeeuBaseListViewFragment.finishActivity((VeeuBaseListViewFragment) target, view, (JoinPoint) state[2]);
        return null;
    }
}
