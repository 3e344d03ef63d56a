/*
 * Sends a click to the feeds list view's onTopTipClicked through the click aspect. onClick builds
 * a join point and packs the listener, the view and the join point into a closure for the aspect's
 * around advice, and the closure's run leads back to onClickBody.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.widget.FeedsListView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class FeedsListClickListener implements View.OnClickListener {
    private final FeedsListView listView;

    public FeedsListClickListener(FeedsListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(final View arg0) {
        // The click runs through the click aspect's around advice
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, arg0);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, arg0, joinPoint};
        aspect.aroundClick(new FeedsListClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * initStaticPart assigns this from the static block. The field is declared above that block,
     * so its null initializer runs first and does not overwrite the value.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initStaticPart() {
        Factory factory = new Factory("<Unknown>", FeedsListClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.widget.FeedsListView$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Static, so the listener arrives as a parameter. The clicked view is passed on unchanged.
     */
    static final void onClickBody(FeedsListClickListener listener, View arg0, JoinPoint joinPoint) {
        listener.listView.onTopTipClicked(arg0)
        ;
    }

    static {
        initStaticPart();
    }
}
