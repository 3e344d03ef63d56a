/*
 * Around-closure that unpacks an ImmersiveVideoPlayer, a SeekBar and a join point from its state,
 * in that order, and forwards them to the static ImmersiveVideoPlayer.handleStopTracking,
 * returning null.
 */
package unnamed;

import android.widget.SeekBar;

import com.daltedex.veeu.player.ImmersiveVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersiveSeekBarClosure extends AroundClosure {
    public ImmersiveSeekBarClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] thiz = (Object[]) this.state;
        ImmersiveVideoPlayer.handleStopTracking((ImmersiveVideoPlayer) thiz[0], (SeekBar) thiz[1], (JoinPoint) thiz[2]);
        return null;
    }
}
