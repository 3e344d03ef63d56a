/*
 * Passes a click to the history view holder's onUnfollowClick with the follow view, unfollow view,
 * user and position captured at construction, plus the clicked view. It has the same shape as
 * HistoryPairClickListener and differs only in the holder method it reaches. onClick hands itself,
 * the view and a new JoinPoint to the click aspect in a HistoryPairSecondaryClickClosure; only
 * that closure's run calls dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.trending.adapter.VnPickTrendingHistoryAdapter;
import com.daltedex.veeu.network.bean.DailyPickTrendingBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class HistoryPairSecondaryClickListener implements View.OnClickListener {
    static {
        initJoinPoint();
    }

    private final VnPickTrendingHistoryAdapter.PickTrendingHistoryViewHolder viewHolder;
    private final View followView;
    private final View unfollowView;
    private final DailyPickTrendingBean.TopPickUser user;
    private final int position;

    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Runs once from the static initializer; the static part is shared by every instance's
     * onClick.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", HistoryPairSecondaryClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.trending.adapter.VnPickTrendingHistoryAdapter$PickTrendingHistoryViewHolder$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    public HistoryPairSecondaryClickListener(VnPickTrendingHistoryAdapter.PickTrendingHistoryViewHolder viewHolder, View followView, View unfollowView, DailyPickTrendingBean.TopPickUser user, int position) {
        this.viewHolder = viewHolder;
        this.followView = followView;
        this.unfollowView = unfollowView;
        this.user = user;
        this.position = position;
    }

    /**
     * followView and unfollowView are forwarded in constructor order; the handler depends on that order.
     */
    static final void dispatchClick(HistoryPairSecondaryClickListener listener, View view, JoinPoint joinPoint) {
        listener.viewHolder.onUnfollowClick(listener.followView, listener.unfollowView, listener.user, listener.position, view);
    }

    // The click aspect runs dispatchClick through the closure.
    @Override
    public void onClick(View view) {
        // The array order, this, view, join point, must match the casts in
        // HistoryPairSecondaryClickClosure.run, or the cast there fails.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        AspectManager aspect = AspectManager.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.aroundOnClick(new HistoryPairSecondaryClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
