/*
 * Passes a detail-page exit-fullscreen click through AspectJ around advice on its way to the
 * player. onClick builds a runtime join point from the shared static part, stores it with the
 * listener and view in a closure, and gives the linked proceeding join point to
 * AspectManager.aroundClick. The player's onExitFullscreenClick runs through dispatchClick when
 * the advice proceeds.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.DetailPageVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("ALL")
public final class DetailPageExitFullscreenClickListener implements View.OnClickListener {
    // fields ---------------------------------------------------------------------------------------------------------
    private final DetailPageVideoPlayer player;
    private static JoinPoint.StaticPart joinPoint;

    // constructors ---------------------------------------------------------------------------------------------------
    public DetailPageExitFullscreenClickListener(DetailPageVideoPlayer player) {
        this.player = player;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory javaFactory = new Factory("<Unknown>", DetailPageExitFullscreenClickListener.class);


        // Describes execution of onClick with one View parameter and a void return, created once
        // when the class loads.
        DetailPageExitFullscreenClickListener.joinPoint = javaFactory.makeSJP("method-execution", javaFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.player.DetailPageVideoPlayer$$Lambda$10", "android.view.View", "arg0", "", "void"), 0);
    }
    // click body, called back by the closure -------------------------------------------------------------------------
    final static void dispatchClick(DetailPageExitFullscreenClickListener aspectOf, View v, JoinPoint clickJoinPoint) {
        aspectOf.player.onExitFullscreenClick(v);
    }

    // View.OnClickListener impl --------------------------------------------------------------------------------------
    @Override public void onClick(View v) {

        // Both this and target are the listener, and the clicked view is the only argument.
        @SuppressWarnings("UnnecessaryLocalVariable") JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this,  this, v);
        AspectManager closureManage = AspectManager.aspectOf();
        // Indices 0, 1 and 2 must stay listener, view and join point, matching the casts in the
        // closure.
        Object[] closureState = {this, v, clickJoinPoint};
        DetailPageExitFullscreenClickClosure closureClass = new DetailPageExitFullscreenClickClosure(closureState);
        int advicePartial = 69648;

        // hands the linked closure to the aspect's around advice
        closureManage.aroundClick(closureClass.linkClosureAndJoinPoint(advicePartial));
    }
}
