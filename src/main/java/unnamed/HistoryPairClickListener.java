/*
 * Passes a click to the history view holder's onFollowClick together with the follow view,
 * unfollow view, user and position captured at construction. The fields are final, so a click
 * always reports those construction-time values. onClick hands itself, the view and a new
 * JoinPoint to the click aspect in a HistoryPairClickClosure, whose run calls dispatchClick;
 * onClick never calls the holder directly.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.trending.adapter.VnPickTrendingHistoryAdapter;
import com.daltedex.veeu.network.bean.DailyPickTrendingBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class HistoryPairClickListener implements View.OnClickListener {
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
        Factory factory = new Factory("<Unknown>", HistoryPairClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.trending.adapter.VnPickTrendingHistoryAdapter$PickTrendingHistoryViewHolder$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
    }

    public HistoryPairClickListener(VnPickTrendingHistoryAdapter.PickTrendingHistoryViewHolder viewHolder, View followView, View unfollowView, DailyPickTrendingBean.TopPickUser user, int position) {
        this.viewHolder = viewHolder;
        this.followView = followView;
        this.unfollowView = unfollowView;
        this.user = user;
        this.position = position;
    }

    /**
     * followView and unfollowView go to onFollowClick in the order given to the constructor; swapping them
     * swaps their roles.
     */
    static final void dispatchClick(HistoryPairClickListener listener, View view, JoinPoint joinPoint) {
        listener.viewHolder.onFollowClick(listener.followView, listener.unfollowView, listener.user, listener.position, view);
    }

    // The click aspect runs dispatchClick through the closure.
    @Override
    public void onClick(View view) {
        // The array order, this, view, join point, must match the casts in
        // HistoryPairClickClosure.run, or the cast there fails.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        AspectManager aspect = AspectManager.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.aroundOnClick(new HistoryPairClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
