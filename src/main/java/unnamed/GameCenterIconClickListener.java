package unnamed;

import android.view.View;

import com.daltedex.veeu.reward.gamecenter.GameCenterIconView;

// 点击图标，提示登陆
final class GameCenterIconClickListener implements View.OnClickListener {

    private final GameCenterIconView icon;

    private static JoinPoint.JoinPointStaticPart staticPart;

    static {
        createJoinPoint();
    }

    /**
     * Click handler for the logged-out icon; it opens the login popup.
     */
    GameCenterIconClickListener(GameCenterIconView icon) {
        this.icon = icon;
    }

    private static void createJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("<Unknown>", GameCenterIconClickListener.class);
        // Static join point built once per class and reused for every click.
        JoinPoint.JoinPointStaticPart point = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.daltedex.veeu.reward.gamecenter.GameCenterManager$$Lambda$0", "android.view.View", "arg0", "", "void"), 0);
        staticPart = point;
    }

    @Override
    public void onClick(View arg0) {
        JoinPoint jp = JoinPointFactory.makeJoinPoint(staticPart, this, this, arg0);
        // The click goes through the aspect's aroundClick, which runs the closure and reaches
        // dispatchClick from there.
        AspectManager.aspectOf().aroundClick(new GameCenterIconClickClosure(new Object[]{this, arg0, jp}).linkClosureAndJoinPoint(69648));
    }

    final static void dispatchClick(GameCenterIconClickListener listener, View view, JoinPoint joinPoint){
        GameCenterManager.openLoginFromIcon(listener.icon, view);
    }

}
