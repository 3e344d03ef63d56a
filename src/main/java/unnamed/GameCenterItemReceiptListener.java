/*
 * Sends clicks on a color-ball item bound from stored data through AspectManager's aroundClick.
 * onClick wraps this listener, the view and a new join point in a closure whose run calls
 * dispatchClick. That hands the manager the bean parsed at bind time, which records the round id
 * and opens the color-ball screen.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.network.bean.ColorBallBean;
import com.daltedex.veeu.reward.gamecenter.GameCenterItemView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class GameCenterItemReceiptListener implements View.OnClickListener {

    /**
     * The bean is the one parsed when bindItemView ran, so a click uses that snapshot even if
     * newer data has been stored since.
     */
    private final ColorBallBean bean;
    private final GameCenterItemView item;

    private static JoinPoint.StaticPart staticPart;

    static {
        // Runs once at class load, so staticPart is set before any onClick builds a join point
        // from it.
        createJoinPoint();
    }

    GameCenterItemReceiptListener(ColorBallBean bean, GameCenterItemView item) {
        this.bean = bean;
        this.item = item;
    }

    private static void createJoinPoint() {
        Factory factory = new Factory("<Unknown>", GameCenterItemReceiptListener.class);
        JoinPoint.StaticPart point = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.reward.gamecenter.GameCenterManager$$Lambda$4", "android.view.View", "arg0", "", "void"), 0);
        staticPart = point;
    }

    @Override
    public void onClick(View arg0) {
        JoinPoint jp = Factory.makeJP(staticPart, this, this, arg0);
        // The order listener, view, join point must match the indices the closure reads in run.
        AspectManager.aspectOf().aroundClick(new GameCenterItemReceiptClosure(new Object[]{this, arg0, jp}).linkClosureAndJoinPoint(69648));
    }

    final static void dispatchClick(GameCenterItemReceiptListener listener, View view, JoinPoint joinPoint){
        GameCenterManager.onColorBallItemClick(listener.bean, listener.item, view);
    }

}
