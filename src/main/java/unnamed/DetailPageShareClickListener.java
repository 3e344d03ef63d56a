/*
 * Turns a detail-page share click into an AspectJ around-advice call before the player handles it.
 * The static join point part is prepared when the class loads. Each onClick pairs it with this
 * listener and the view in a runtime join point, packs all three into a closure and passes the
 * linked proceeding join point to AspectManager.aroundClick, whose proceeding reaches the player's
 * onShareClick through dispatchClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.DetailPageVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("ALL")
public final class DetailPageShareClickListener implements View.OnClickListener {
    // fields ---------------------------------------------------------------------------------------------------------
    private final DetailPageVideoPlayer player;
    private static JoinPoint.StaticPart joinPoint;

    // constructors ---------------------------------------------------------------------------------------------------
    public DetailPageShareClickListener(DetailPageVideoPlayer player) {
        this.player = player;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory javaFactory = new Factory("<Unknown>", DetailPageShareClickListener.class);


        // The signature names onClick with one View parameter and a void return.
        DetailPageShareClickListener.joinPoint = javaFactory.makeSJP("method-execution", javaFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.player.DetailPageVideoPlayer$$Lambda$15", "android.view.View", "arg0", "", "void"), 0);
    }
    // click body, called back by the closure -------------------------------------------------------------------------
    final static void dispatchClick(DetailPageShareClickListener aspectOf, View v, JoinPoint clickJoinPoint) {
        aspectOf.player.onShareClick(v);
    }

    // View.OnClickListener impl --------------------------------------------------------------------------------------
    @Override public void onClick(View v) {

        // The listener serves as both this and target; the view is the sole argument.
        @SuppressWarnings("UnnecessaryLocalVariable") JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this,  this, v);
        AspectManager closureManage = AspectManager.aspectOf();
        // Element order is fixed by the closure's casts: listener, view, join point.
        Object[] closureState = {this, v, clickJoinPoint};
        DetailPageShareClickClosure closureClass = new DetailPageShareClickClosure(closureState);
        int advicePartial = 69648;

        // hands the linked closure to the aspect's around advice
        closureManage.aroundClick(closureClass.linkClosureAndJoinPoint(advicePartial));
    }
}
