package unnamed;

import android.view.View;

import com.daltedex.veeu.main.userCenter.fragment.BigVipFragment;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on the delete icon over the top video: hides the overlay and offers the post's actions; runs through the aspect's around advice.
 */
public final class HideCoverClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    private final BigVipFragment fragment;
    private final VeeuPostBean post;

    static {
        // Names BigVipFragment.java as the source file and describes the onClick that the advice
        // wraps.
        Factory factory = new Factory("BigVipFragment.java", HideCoverClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "unnamed.HideCoverClickListener", "android.view.View", "v", "", "void"), 0);
    }

    public HideCoverClickListener(BigVipFragment fragment, VeeuPostBean post) {
        this.fragment = fragment;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // The aspect decides whether the closure runs. If it does not proceed, the fragment is
        // never told of the click.
        AspectManager.aspectOf().aroundClick(new AroundClosure(new Object[]{this, v, jp}) {
            @Override
            public Object run(Object[] args) {
                Object[] state = this.state;
                handleClick((HideCoverClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }.linkClosureAndJoinPoint(69648));
    }

    /**
     * The join point is not used; the fragment hides the overlay and offers the post's actions.
     */
    static void handleClick(HideCoverClickListener listener, View v, JoinPoint joinPoint) {
        listener.fragment.onHideCoverClick(listener.post, v);
    }
}
