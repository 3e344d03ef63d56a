/*
 * Around-closure that unpacks an ImmersiveVideoPlayer, a View and a join point from its state, in
 * that order, and forwards them to the static ImmersiveVideoPlayer.handleClick, returning null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.ImmersiveVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersiveVideoPlayerClosure extends AroundClosure {
    public ImmersiveVideoPlayerClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] thiz = (Object[]) this.state;
        ImmersiveVideoPlayer.handleClick((ImmersiveVideoPlayer) thiz[0], (View) thiz[1], (JoinPoint) thiz[2]);
        return null;
    }
}
