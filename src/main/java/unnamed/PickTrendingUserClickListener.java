/*
 * Passes a click to the pick-trending view holder's onUnFollowClick with the user and position
 * captured at construction, plus the clicked view. onClick hands itself, the view and a new
 * JoinPoint to the click aspect in a PickTrendingUserClickClosure; only the closure's run calls
 * dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.trending.adapter.VnPickTrendingAdapter;
import com.daltedex.veeu.network.bean.DailyPickTrendingBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class PickTrendingUserClickListener implements View.OnClickListener {
    static {
        initJoinPoint();
    }

    private final VnPickTrendingAdapter.PickTrendingViewHolder viewHolder;
    private final DailyPickTrendingBean.TopPickUser user;
    /**
     * Fixed at construction and not re-read when the click arrives.
     */
    private final int position;

    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Runs once from the static initializer; every onClick reuses the resulting static part.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", PickTrendingUserClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.trending.adapter.VnPickTrendingAdapter$PickTrendingViewHolder$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    public PickTrendingUserClickListener(VnPickTrendingAdapter.PickTrendingViewHolder viewHolder, DailyPickTrendingBean.TopPickUser user, int position) {
        this.viewHolder = viewHolder;
        this.user = user;
        this.position = position;
    }

    static final void dispatchClick(PickTrendingUserClickListener listener, View view, JoinPoint joinPoint) {
        listener.viewHolder.onUnFollowClick(listener.user, listener.position, view);
    }

    // The click aspect runs dispatchClick through the closure.
    @Override
    public void onClick(View view) {
        // State order, this, view, join point, must match the casts in
        // PickTrendingUserClickClosure.run.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        AspectManager aspect = AspectManager.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.aroundOnClick(new PickTrendingUserClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
