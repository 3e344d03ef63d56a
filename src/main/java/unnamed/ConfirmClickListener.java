/*
 * Handles the confirm button of the redeem confirmation dialog. onClick routes the click through
 * AspectManager.aroundClick with a ConfirmClickAdvice, whose run calls performConfirm.
 * performConfirm locks the button behind a spinner, sends the redeem request with a
 * ConfirmRedeemCallback that later resets the views and reports the outcome, and logs the confirm
 * at the tap.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConfirmClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final RedeemConfirmDialog dialog;

    static {
        initJoinPoint();
    }

    ConfirmClickListener(RedeemConfirmDialog dialog) {
        this.dialog = dialog;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void initJoinPoint() {
        Factory join = new Factory("ConfirmDialog.java", ConfirmClickListener.class);
        clickJoinPoint = join.makeSJP("method-execution",
                join.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.redeem.ConfirmDialog$1", "android.view.View", "v", "", "void"), 94);
    }

    final static void performConfirm(ConfirmClickListener listener, View view, JoinPoint joinPoint) {
        // Making the button unclickable and blank stops a second tap from sending another request
        // while this one is pending.
        listener.dialog.confirmButton.setClickable(false);
        listener.dialog.confirmButton.setText("");
        listener.dialog.loadingImage.setVisibility(View.VISIBLE);
        AnimationUtil.startSpin(listener.dialog.loadingImage);
        // The request is asynchronous, so the logging below runs before any reply; the callback
        // keeps this listener to reach the dialog's views when the reply arrives.
        RedeemHelper.submitRedeemPrize(listener.dialog.prize.getPrize_name(), listener.dialog.account, new ConfirmRedeemCallback(listener));
        EventLog.RedeemData data = new EventLog.RedeemData();
        data.redeem_type = listener.dialog.prizeType;
        // Result 1 is recorded at the tap, whatever the server later answers; cancel sends -1.
        data.redeem_result = 1;
        data.redeem_amount = listener.dialog.prize.getRedeem_point();
        // Same split as in cancel: these three types log the account as email, all others, null
        // too, as a phone number.
        if ("paypal".equals(listener.dialog.prizeType) || "amazon".equals(listener.dialog.prizeType) || "lazada_giftcard".equals(listener.dialog.prizeType)) {
            data.email_address = listener.dialog.account;
        } else
            data.phone_number = listener.dialog.account;
        data.redeem_currency = listener.dialog.prize.getDisplay_name();
        VeeuApplicationTracker.getIns().clickConfirmRedeem(data, AccountInputDialog.class.getName(), System.currentTimeMillis());
    }

    // Hands the click body to the click aspect, which decides whether it runs.
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] args = new Object[]{this, view, joinPoint};
        aspectManager.aroundClick(new ConfirmClickAdvice(args).linkClosureAndJoinPoint(69648));
    }
}
