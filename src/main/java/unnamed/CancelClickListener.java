/*
 * Handles the cancel button of the redeem confirmation dialog. onClick does no work itself: it
 * packs the listener, view and a fresh join point into a CancelClickAdvice for
 * AspectManager.aroundClick, whose run calls performCancel. performCancel closes the dialog, then
 * logs a cancelled redeem with the prize's points, display name and account.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final RedeemConfirmDialog dialog;

    static {
        // Runs once at class load, so clickJoinPoint is set before any onClick reads it.
        initJoinPoint();
    }

    CancelClickListener(RedeemConfirmDialog dialog) {
        this.dialog = dialog;
    }

    // Builds the static join point that describes onClick for the click aspect.
    private static void initJoinPoint() {
        Factory join = new Factory("ConfirmDialog.java", CancelClickListener.class);
        clickJoinPoint = join.makeSJP("method-execution",
                join.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.redeem.ConfirmDialog$2", "android.view.View", "v", "", "void"), 151);
    }

    final static void performCancel(CancelClickListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        EventLog.RedeemData data = new EventLog.RedeemData();
        data.redeem_type = listener.dialog.prizeType;
        // Result -1 is sent for cancel, against 1 for confirm and 0 when the dialog is shown.
        data.redeem_result = -1;
        data.redeem_amount = listener.dialog.prize.getRedeem_point();
        // The three listed types log the account as an email address; every other type, null
        // included, logs it as a phone number, since equals is called on the literal.
        if ("paypal".equals(listener.dialog.prizeType) || "amazon".equals(listener.dialog.prizeType) || "lazada_giftcard".equals(listener.dialog.prizeType)) {
            data.email_address = listener.dialog.account;
        } else
            data.phone_number = listener.dialog.account;
        data.redeem_currency = listener.dialog.prize.getDisplay_name();
        VeeuApplicationTracker.getIns().clickCancelRedeem(data, AccountInputDialog.class.getName(), System.currentTimeMillis());

    }

    // Hands the click body to the click aspect, which decides whether it runs.
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] args = new Object[]{this, view, joinPoint};
        aspectManager.aroundClick(new CancelClickAdvice(args).linkClosureAndJoinPoint(69648));
    }
}
