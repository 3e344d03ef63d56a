/*
 * Around-closure whose run ignores its arguments, casts its state to an ImmersiveVideoPlayerV2, a
 * View and a join point, in that order, and passes them to the static
 * ImmersiveVideoPlayerV2.onClickAdvice.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.ImmersiveVideoPlayerV2;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersiveV2ClosureAction extends AroundClosure {
    public ImmersiveV2ClosureAction(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] thiz = this.state;
        ImmersiveVideoPlayerV2.onClickAdvice((ImmersiveVideoPlayerV2) thiz[0], (View) thiz[1], (JoinPoint) thiz[2]);
        return null;
    }
}
