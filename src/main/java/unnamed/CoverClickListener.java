package unnamed;

import android.view.View;

import com.daltedex.veeu.main.userCenter.fragment.BigVipFragment;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on the cover or title of the top video: hides the delete overlay, or opens the video; runs through the aspect's around advice.
 */
public final class CoverClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    private final BigVipFragment fragment;
    private final VeeuPostBean post;

    static {
        // The source name given is BigVipFragment.java, and the signature describes
        // CoverClickListener.onClick(View v).
        Factory factory = new Factory("BigVipFragment.java", CoverClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.CoverClickListener", "android.view.View", "v", "", "void"), 0);
    }

    public CoverClickListener(BigVipFragment fragment, VeeuPostBean post) {
        this.fragment = fragment;
        // The post is fixed when the listener is made; a row showing another post needs a new
        // listener.
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // State order this, v, jp must match the indexes run reads back.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                Object[] state = this.state;
                handleClick((CoverClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    static void handleClick(CoverClickListener listener, View v, JoinPoint joinPoint) {
        // The fragment decides between hiding the delete overlay and opening the video.
        listener.fragment.onToggleCoverClick(listener.post, v);
    }
}
