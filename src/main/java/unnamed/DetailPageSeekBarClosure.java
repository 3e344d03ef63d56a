/*
 * Around-closure whose run ignores its arguments, casts its state to a DetailPageVideoPlayer, a
 * SeekBar and a join point, in that order, and passes them to the static
 * DetailPageVideoPlayer.afterSeekStop.
 */
package unnamed;

import android.widget.SeekBar;

import com.daltedex.veeu.player.DetailPageVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailPageSeekBarClosure extends AroundClosure {
    public DetailPageSeekBarClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] thiz = this.state;
        DetailPageVideoPlayer.afterSeekStop((DetailPageVideoPlayer) thiz[0], (SeekBar) thiz[1], (JoinPoint) thiz[2]);
        return null;
    }
}
