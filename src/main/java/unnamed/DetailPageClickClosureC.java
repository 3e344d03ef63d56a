/*
 * Around-closure that unpacks its state as relay, view and join point, in the order
 * DetailPageClickRelayC.onClick stores them, and forwards them to relayClick, returning null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailPageClickClosureC extends AroundClosure {
    public DetailPageClickClosureC(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] thiz = this.state;
        DetailPageClickRelayC.relayClick((DetailPageClickRelayC) thiz[0], (View) thiz[1], (JoinPoint) thiz[2]);
        return null;
    }
}
