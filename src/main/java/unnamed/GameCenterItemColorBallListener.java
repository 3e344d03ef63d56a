/*
 * Sends clicks on a game item that has no stored color-ball data through AspectManager's
 * aroundClick. onClick wraps this listener, the view and a new join point in a closure whose run
 * calls dispatchClick, which opens the color-ball screen from the item's context.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.reward.gamecenter.GameCenterItemView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 点击 Ball Game
final class GameCenterItemColorBallListener implements View.OnClickListener {

    private final GameCenterItemView item;

    private static JoinPoint.StaticPart staticPart;

    static {
        // Runs once at class load, so staticPart is set before any onClick builds a join point
        // from it.
        createJoinPoint();
    }

    GameCenterItemColorBallListener(GameCenterItemView item) {
        this.item = item;
    }

    private static void createJoinPoint() {
        Factory factory = new Factory("<Unknown>", GameCenterItemColorBallListener.class);
        JoinPoint.StaticPart point = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.reward.gamecenter.GameCenterManager$$Lambda$3", "android.view.View", "arg0", "", "void"), 0);
        staticPart = point;
    }

    @Override
    public void onClick(View arg0) {
        JoinPoint jp = Factory.makeJP(staticPart, this, this, arg0);
        // The order listener, view, join point must match the indices the closure reads in run.
        AspectManager.aspectOf().aroundClick(new GameCenterItemColorBallClosure(new Object[]{this, arg0, jp}).linkClosureAndJoinPoint(69648));
    }

    final static void dispatchClick(GameCenterItemColorBallListener listener, View view, JoinPoint joinPoint){
        GameCenterManager.openColorBallFromItem(listener.item, view);
    }
}
