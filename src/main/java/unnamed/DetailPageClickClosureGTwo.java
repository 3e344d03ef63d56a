/*
 * Around-closure that unpacks relay, view and join point from its state, matching the array
 * DetailPageClickRelayGTwo.onClick builds, and forwards them to relayClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailPageClickClosureGTwo extends AroundClosure {
    public DetailPageClickClosureGTwo(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] thiz = this.state;
        DetailPageClickRelayGTwo.relayClick((DetailPageClickRelayGTwo) thiz[0], (View) thiz[1], (JoinPoint) thiz[2]);
        return null;
    }
}
