/*
 * run ignores its args and reads the constructor's array as listener, AdapterView, View, boxed int
 * position, boxed long id and JoinPoint, in that order. It unboxes the two numbers with
 * Conversions, then calls onItemClickBody and returns null.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.daltedex.veeu.feeds.view.listview.NoVideoFeedsListView$3;

/**
 * Closure that runs the original item click body of the no-video feeds list.
 */
public class NoVideoListItemClickAction extends AroundClosure {
    public NoVideoListItemClickAction(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NoVideoFeedsListView$3.onItemClickBody((NoVideoFeedsListView$3)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
        return null;
    }
}
