/*
 * Routes a detail-page pause click through AspectJ around advice instead of calling the player
 * directly. Each click creates a runtime join point and a closure holding the listener, view and
 * that join point. AspectManager.aroundClick receives the closure linked as a proceeding join
 * point, and proceeding runs dispatchClick, which calls the player's onPauseClick.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.player.DetailPageVideoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("ALL")
public final class DetailPagePauseClickListener implements View.OnClickListener {
    // fields ---------------------------------------------------------------------------------------------------------
    private final DetailPageVideoPlayer player;
    /**
     * Static and set in the static initializer, so every listener instance reuses the same static
     * part.
     */
    private static JoinPoint.StaticPart joinPoint;

    // constructors ---------------------------------------------------------------------------------------------------
    public DetailPagePauseClickListener(DetailPageVideoPlayer player) {
        this.player = player;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory javaFactory = new Factory("<Unknown>", DetailPagePauseClickListener.class);


        DetailPagePauseClickListener.joinPoint = javaFactory.makeSJP("method-execution", javaFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.player.DetailPageVideoPlayer$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }
    // click body, called back by the closure -------------------------------------------------------------------------
    final static void dispatchClick(DetailPagePauseClickListener aspectOf, View v, JoinPoint clickJoinPoint) {
        // Reads the player from the listener stored at index 0 of the closure state; a null player
        // throws here.
        aspectOf.player.onPauseClick(v);
    }

    // View.OnClickListener impl --------------------------------------------------------------------------------------
    @Override public void onClick(View v) {

        @SuppressWarnings("UnnecessaryLocalVariable") JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this,  this, v);
        AspectManager closureManage = AspectManager.aspectOf();
        // Reordering this array would break the casts in the closure's run method.
        Object[] closureState = {this, v, clickJoinPoint};
        DetailPagePauseClickClosure closureClass = new DetailPagePauseClickClosure(closureState);
        int advicePartial = 69648;

        // hands the linked closure to the aspect's around advice
        closureManage.aroundClick(closureClass.linkClosureAndJoinPoint(advicePartial));
    }
}
