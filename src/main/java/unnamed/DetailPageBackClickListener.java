/*
 * Sends a detail-page back click through AspectJ around advice before the player sees it. onClick
 * wraps the listener, the view and a fresh runtime join point in a closure and hands the linked
 * proceeding join point to AspectManager.aroundClick. When that advice proceeds, the closure calls
 * dispatchClick, which forwards to the player's onBackClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.DetailPageVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("ALL")
public final class DetailPageBackClickListener implements View.OnClickListener {
    // fields ---------------------------------------------------------------------------------------------------------
    private final DetailPageVideoPlayer player;
    /**
     * Built once during class initialization, so it exists before any click and is shared by all
     * instances.
     */
    private static JoinPoint.StaticPart joinPoint;

    // constructors ---------------------------------------------------------------------------------------------------
    public DetailPageBackClickListener(DetailPageVideoPlayer player) {
        this.player = player;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory javaFactory = new Factory("<Unknown>", DetailPageBackClickListener.class);


        DetailPageBackClickListener.joinPoint = javaFactory.makeSJP("method-execution", javaFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.player.DetailPageVideoPlayer$$Lambda$14", "android.view.View", "arg0", "", "void"), 0);
    }
    // click body, called back by the closure -------------------------------------------------------------------------
    final static void dispatchClick(DetailPageBackClickListener aspectOf, View v, JoinPoint clickJoinPoint) {
        // A null player given to the constructor fails here with NullPointerException, and only
        // when a click is dispatched.
        aspectOf.player.onBackClick(v);
    }

    // View.OnClickListener impl --------------------------------------------------------------------------------------
    @Override public void onClick(View v) {

        @SuppressWarnings("UnnecessaryLocalVariable") JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this,  this, v);
        AspectManager closureManage = AspectManager.aspectOf();
        // Order must match the casts in the closure's run: listener, view, join point.
        Object[] closureState = {this, v, clickJoinPoint};
        DetailPageBackClickClosure closureClass = new DetailPageBackClickClosure(closureState);
        int advicePartial = 69648;

        // hands the linked closure to the aspect's around advice
        closureManage.aroundClick(closureClass.linkClosureAndJoinPoint(advicePartial));
    }
}
