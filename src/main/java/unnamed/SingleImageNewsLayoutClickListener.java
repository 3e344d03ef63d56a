/*
 * Routes a click on the single image news layout to onImageNewsClicked on the held content view,
 * passing the clicked view. onClick makes a join point and wraps the listener, the view and the
 * join point in a SingleImageNewsLayoutClickClosure, and the click aspect's around advice reaches
 * onClickBody through that closure's run.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.viewholder.VeeuSingleImageNewsContentView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class SingleImageNewsLayoutClickListener implements View.OnClickListener {
    private final VeeuSingleImageNewsContentView contentView;

    public SingleImageNewsLayoutClickListener(VeeuSingleImageNewsContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new SingleImageNewsLayoutClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Filled once by initStaticPart from the static block, which follows the null initializer so
     * the value stays.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", SingleImageNewsLayoutClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.viewholder.VeeuSingleImageNewsContentView$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Static, so the listener is passed in explicitly; the view goes on unchanged.
     */
    static final void onClickBody(SingleImageNewsLayoutClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.contentView.onImageNewsClicked(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
