/*
 * Around-closure whose run ignores its arguments, casts state elements 0 to 2 to an
 * ImmersiveVideoPlayer$3, a View and a join point, and passes them to the static
 * ImmersiveVideoPlayer$3.handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.player.ImmersiveVideoPlayer$3;

public class ImmersiveSecondaryClosure extends AroundClosure {
    public ImmersiveSecondaryClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] thiz = this.state;
        ImmersiveVideoPlayer$3.handleClick((ImmersiveVideoPlayer$3) thiz[0], (View) thiz[1], (JoinPoint) thiz[2]);
        return null;
    }
}
