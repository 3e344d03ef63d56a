package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Debug-info row of a video menu; the body runs through the aspect's around advice.
 */
final class VideoDebugInfoClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    private final VeeuVideoItem videoItem;
    private final Dialog dialog;

    static {
        // Built once per class; the signature describes onClick, so the advice sees a
        // method-execution join point for it.
        Factory factory = new Factory("DialogFactory.java", VideoDebugInfoClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.VideoDebugInfoClickListener", "android.view.View", "v", "", "void"), 0);
    }

    VideoDebugInfoClickListener(VeeuVideoItem videoItem, Dialog dialog) {
        this.videoItem = videoItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A fresh join point per click, with this listener as this and target and the clicked view
        // as argument.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // The body runs only if the advice proceeds; the state order is listener, view, join
        // point, matching the casts in run.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                onClickBody((VideoDebugInfoClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * Static so the closure can call it with the listener taken from its state.
     */
    static void onClickBody(VideoDebugInfoClickListener listener, View v, JoinPoint joinPoint) {
        DialogFactory.onVideoDebugInfoClick(listener.videoItem, listener.dialog, v);
    }
}
