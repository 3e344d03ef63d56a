/*
 * Around-closure whose run ignores its arguments, unpacks relay, view and join point from state in
 * that order, and hands them to DetailPageClickRelayF.relayClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailPageClickClosureF extends AroundClosure {
    public DetailPageClickClosureF(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] thiz = this.state;
        DetailPageClickRelayF.relayClick((DetailPageClickRelayF) thiz[0], (View) thiz[1], (JoinPoint) thiz[2]);
        return null;
    }
}
