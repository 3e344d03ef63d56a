package unnamed;

import android.view.View;

import com.daltedex.veeu.reward.gamecenter.GameCenterIconView;

// 进入游戏中心
final class GameCenterIconEnterListener implements View.OnClickListener {

    private final GameCenterIconView icon;

    private static JoinPoint.JoinPointStaticPart staticPart;

    static {
        createJoinPoint();
    }

    /**
     * Click handler for the logged-in icon; it enters the game center or prompts login.
     */
    GameCenterIconEnterListener(GameCenterIconView icon) {
        this.icon = icon;
    }

    private static void createJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("<Unknown>", GameCenterIconEnterListener.class);
        // Static join point built once per class and reused for every click.
        JoinPoint.JoinPointStaticPart point = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.daltedex.veeu.reward.gamecenter.GameCenterManager$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
        staticPart = point;
    }

    @Override
    public void onClick(View arg0) {
        JoinPoint jp = JoinPointFactory.makeJoinPoint(staticPart, this, this, arg0);
        // The click goes through the aspect's aroundClick, which runs the closure and reaches
        // dispatchClick from there.
        AspectManager.aspectOf().aroundClick(new GameCenterIconEnterClosure(new Object[]{this, arg0, jp}).linkClosureAndJoinPoint(69648));
    }

    final static void dispatchClick(GameCenterIconEnterListener listener, View view, JoinPoint joinPoint){
        GameCenterManager.enterGameCenterFromIcon(listener.icon, view);
    }
}
