/*
 * Validates and sends the account typed into the dialog. onClick wraps the call in a join point
 * and closure for the aspect manager. handleClick reads the text, rejects empty input, checks
 * three prize types against the email pattern and two against the phone pattern, and accepts any
 * other type unchecked. Once the input passes, it locks the button, shows the spinner, sends the
 * account through RedeemHelper with a SubmitCallback that clears the busy state, and logs a
 * tracker event.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SubmitClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final AccountInputDialog dialog;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AccountInputDialog.java", SubmitClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.redeem.AccountInputDialog$2", "android.view.View", "v", "",
                "void"), 159);
    }

    SubmitClickListener(AccountInputDialog dialog) {
        this.dialog = dialog;
    }

    static final void handleClick(SubmitClickListener listener, View v, JoinPoint joinPoint) {
        // getText().toString() never yields null here, so the pattern checks below cannot receive
        // null.
        String account = listener.dialog.accountInput.getText().toString();
        // isEmpty is true only for "". A lone space passes this check, fails the email or phone
        // pattern, and is sent unchecked for any other type.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(v.getContext(), v.getContext().getResources().getString(R.string.veeu_redeem_input_empty));
            return;
        } else if ("paypal".equals(listener.dialog.prizeType) || "amazon".equals(listener.dialog.prizeType) || "lazada_giftcard".equals(listener.dialog.prizeType)) {
            if (!listener.dialog.isValidEmail(account)) {
                ToastUtils.showToast(v.getContext(), v.getContext().getResources().getString(R.string.veeu_redeem_email_valid));
                return;
            }
        } else if ("truemoney".equals(listener.dialog.prizeType) || "momo".equals(listener.dialog.prizeType)) {
            if (!listener.dialog.isValidPhone(account)) {
                ToastUtils.showToast(v.getContext(), v.getContext().getResources().getString(R.string.veeu_redeem_phone_valid));
                return;
            }
        }

        // The button is made unclickable so a pending request cannot be submitted twice.
        // SubmitCallback restores the label and dismisses the dialog rather than re-enabling it.
        listener.dialog.submitButton.setClickable(false);
        listener.dialog.submitButton.setText("");
        listener.dialog.loadingView.setVisibility(View.VISIBLE);
        AnimationUtil.startSpin(listener.dialog.loadingView);
        // The request is asynchronous, so the event below is logged right away with redeem_result
        // 0, not with the server's answer.
        RedeemHelper.submitRedeemAccount(listener.dialog.prizeType, account, new SubmitCallback(listener, account));

        EventLog.RedeemData data = new EventLog.RedeemData();
        data.redeem_type = listener.dialog.prizeType;
        data.redeem_result = 0;
        data.redeem_amount = listener.dialog.prize.getRedeem_point();
        // Two types store the account in email_address, and every other type stores it in
        // phone_number.
        if ("paypal".equals(listener.dialog.prizeType) || "amazon".equals(listener.dialog.prizeType)) {
            data.email_address = account;
        } else {
            data.phone_number = account;
        }
        data.redeem_currency = listener.dialog.prize.getDisplay_name();
        VeeuApplicationTracker.getIns().clickSubmitRedeemAccount(data, AccountInputDialog.class.getName(), System.currentTimeMillis());
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        AspectManager aspectManager = AspectManager.getInstance();
        Object[] state = {this, v, joinPoint};
        // The aspect decides whether the handler runs
        aspectManager.aroundClick(new SubmitClickAction(state).linkClosureAndJoinPoint(69648));
    }
}
