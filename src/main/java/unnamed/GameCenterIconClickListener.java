/*
 * Sends clicks on the game-center icon through AspectManager's aroundClick. onClick wraps this
 * listener, the view and a new join point in a closure whose run calls dispatchClick, which opens
 * the login popup for the stored icon.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.reward.gamecenter.GameCenterIconView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 点击图标，提示登陆
final class GameCenterIconClickListener implements View.OnClickListener {

    private final GameCenterIconView icon;

    private static JoinPoint.StaticPart staticPart;

    static {
        // Runs once at class load, so staticPart is set before any onClick builds a join point
        // from it.
        createJoinPoint();
    }

    GameCenterIconClickListener(GameCenterIconView icon) {
        this.icon = icon;
    }

    private static void createJoinPoint() {
        Factory factory = new Factory("<Unknown>", GameCenterIconClickListener.class);
        JoinPoint.StaticPart point = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.reward.gamecenter.GameCenterManager$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
        staticPart = point;
    }

    @Override
    public void onClick(View arg0) {
        JoinPoint jp = Factory.makeJP(staticPart, this, this, arg0);
        // The order listener, view, join point must match the indices the closure reads in run.
        AspectManager.aspectOf().aroundClick(new GameCenterIconClickClosure(new Object[]{this, arg0, jp}).linkClosureAndJoinPoint(69648));
    }

    final static void dispatchClick(GameCenterIconClickListener listener, View view, JoinPoint joinPoint){
        GameCenterManager.openLoginFromIcon(listener.icon, view);
    }

}
