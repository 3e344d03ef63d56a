/*
 * Carries a click's listener, view and join point into the click advice; run reads them back by
 * index, ignores its own arguments, calls the listener's dispatchClick and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GameCenterItemReceiptClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] props = this.state;
        GameCenterItemReceiptListener.dispatchClick((GameCenterItemReceiptListener) props[0], (View) props[1], (JoinPoint) props[2]);
        return null;
    }

    public GameCenterItemReceiptClosure(Object[] state) {
        super(state);
    }
}
