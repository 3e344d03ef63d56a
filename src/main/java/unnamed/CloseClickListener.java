package unnamed;

import android.view.View;

/**
 * Close button listener; the click passes through the aspect manager before the dialog is
 * dismissed.
 */
final class CloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    private final AccountInputDialog dialog;

    static {
        initStaticPart();
    }

    CloseClickListener(AccountInputDialog dialog) {
        this.dialog = dialog;
    }

    private static void initStaticPart() {
        // The signature describes a lambda with source "<Unknown>" and line 0, unlike the numbered
        // entries of the inner classes.
        JoinPointFactory factory = new JoinPointFactory("<Unknown>", CloseClickListener.class);
        joinPointStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick", "com.daltedex.veeu.main.redeem.AccountInputDialog$$Lambda$0", "android.view.View",
                "arg0", "", "void"), 0);
    }

    /**
     * Only forwards to the dialog; the join point is not used.
     */
    static final void handleClick(CloseClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.onCloseClick(v);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, v);
        AspectManager aspectManager = AspectManager.getInstance();
        Object[] state = {this, v, joinPoint};
        aspectManager.aroundClick(new CloseClickAction(state).linkClosureAndJoinPoint(69648));
    }
}
