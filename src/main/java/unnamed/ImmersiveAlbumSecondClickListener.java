/*
 * Passes clicks to the album activity's onShareClick via the AspectJ click aspect. Each click
 * builds a join point from the static part prepared when the class loads. It wraps that join
 * point, the listener and the view in a closure for AspectManager.aroundClick, and the closure's
 * run calls dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.immersion.ImmersivePictureAlbumActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ImmersiveAlbumSecondClickListener implements View.OnClickListener {
    private final ImmersivePictureAlbumActivity activity;

    public ImmersiveAlbumSecondClickListener(ImmersivePictureAlbumActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", ImmersiveAlbumSecondClickListener.class);
        // Names a public void onClick(View) on the given class as the wrapped method.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.immersion.ImmersivePictureAlbumActivity$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void dispatchClick(ImmersiveAlbumSecondClickListener listener, View v, JoinPoint joinPoint) {
        // Ignores the joinPoint argument.
        listener.activity.onShareClick(v);
    }

    /**
     * Filled once by the static block below and shared by every instance.
     */
    private static JoinPoint.StaticPart joinPoint; 

    static {
        initJoinPoint();
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the click aspect; the closure invokes dispatchClick.
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectManager aspectManager = AspectManager.getInstance();
        // Listener, view, join point: this order must match the closure's state indexes.
        aspectManager.aroundClick(new ImmersiveAlbumSecondClickClosure(new Object[] { this, v, clickPoint }).linkClosureAndJoinPoint(69648));
    }
}
