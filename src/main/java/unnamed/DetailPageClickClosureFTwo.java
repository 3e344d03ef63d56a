/*
 * Around-closure that forwards the relay, view and join point held in its state array, in that
 * order, to DetailPageClickRelayFTwo.relayClick and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailPageClickClosureFTwo extends AroundClosure {
    public DetailPageClickClosureFTwo(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] thiz = this.state;
        DetailPageClickRelayFTwo.relayClick((DetailPageClickRelayFTwo) thiz[0], (View) thiz[1], (JoinPoint) thiz[2]);
        return null;
    }
}
