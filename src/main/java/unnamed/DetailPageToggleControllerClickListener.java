/*
 * Sends a detail-page toggle-controller click through AspectJ around advice. onClick wraps the
 * listener, the view and a runtime join point built from the class's static part in a closure,
 * then hands the linked proceeding join point to AspectManager.aroundClick. Proceeding runs the
 * closure, which calls dispatchClick and so the player's onToggleControllerClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.DetailPageVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("ALL")
public final class DetailPageToggleControllerClickListener implements View.OnClickListener {
    // fields ---------------------------------------------------------------------------------------------------------
    private final DetailPageVideoPlayer player;
    /**
     * Shared by every instance and assigned once by the static initializer before any click can
     * run.
     */
    private static JoinPoint.StaticPart joinPoint;

    // constructors ---------------------------------------------------------------------------------------------------
    public DetailPageToggleControllerClickListener(DetailPageVideoPlayer player) {
        this.player = player;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory javaFactory = new Factory("<Unknown>", DetailPageToggleControllerClickListener.class);


        DetailPageToggleControllerClickListener.joinPoint = javaFactory.makeSJP("method-execution", javaFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.player.DetailPageVideoPlayer$$Lambda$11", "android.view.View", "arg0", "", "void"), 0);
    }
    // click body, called back by the closure -------------------------------------------------------------------------
    final static void dispatchClick(DetailPageToggleControllerClickListener aspectOf, View v, JoinPoint clickJoinPoint) {
        // Dereferences the stored player, so a listener built with null fails here rather than in
        // its constructor.
        aspectOf.player.onToggleControllerClick(v);
    }

    // View.OnClickListener impl --------------------------------------------------------------------------------------
    @Override public void onClick(View v) {

        @SuppressWarnings("UnnecessaryLocalVariable") JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this,  this, v);
        AspectManager closureManage = AspectManager.aspectOf();
        // Must stay in this order, since the closure casts index 0 to the listener, 1 to the view
        // and 2 to the join point.
        Object[] closureState = {this, v, clickJoinPoint};
        DetailPageToggleControllerClickClosure closureClass = new DetailPageToggleControllerClickClosure(closureState);
        int advicePartial = 69648;

        // hands the linked closure to the aspect's around advice
        closureManage.aroundClick(closureClass.linkClosureAndJoinPoint(advicePartial));
    }
}
