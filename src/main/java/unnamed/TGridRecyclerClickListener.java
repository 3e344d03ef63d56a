/*
 * Sends each click through AspectManager.aroundClick before it reaches
 * TGridRecyclerView.onFooterClick. onClick builds a join point and packs this listener, the view
 * and the join point into a TGridClickAction, then hands it to the aspect. When that closure runs,
 * it calls onClickBody, which passes the view on to the footer handler.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.gridview.TGridRecyclerView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener whose body is routed through the aspect before it runs.
 */
public final class TGridRecyclerClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;

    private final TGridRecyclerView recyclerView;
    static {
        // The static join point is built once when the class loads, before any onClick can read
        // staticPart.
        initJoinPoint();
    }

    public TGridRecyclerClickListener(TGridRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", TGridRecyclerClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.feeds.view.gridview.TGridRecyclerView$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClickBody(TGridRecyclerClickListener listener, View view, JoinPoint joinPoint) {
        listener.recyclerView.onFooterClick(view);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        AspectManager aspect = AspectManager.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        // The footer click happens only if aroundClick runs the closure, and the array order must
        // match the slots TGridClickAction reads.
        aspect.aroundClick((new TGridClickAction(args)).linkClosureAndJoinPoint(69648));
    }
}
