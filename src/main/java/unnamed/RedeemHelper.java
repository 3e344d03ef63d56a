/*
 * Gathers the redeem feature's shared static steps, with no state of its own: turning a prize type
 * into an account label, sending redeem API calls with caller-supplied Retrofit callbacks, opening
 * the account-input and confirm dialogs and logging that each was shown, and running a ticker that
 * swaps two text views through a list of broadcast lines. The dialogs show themselves when
 * constructed, so the helpers only create and log. The ticker consumes its list as it goes,
 * removing the front entry before each new round.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.IncentivePrizeInfo;
import com.daltedex.veeu.network.bean.PrizeBean;
import com.daltedex.veeu.network.bean.RedeemAccountInfo;
import com.daltedex.veeu.network.bean.RedeemBroadcastBean;
import com.daltedex.veeu.network.bean.RedeemPostPrizeInfo;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;

import java.util.List;

import retrofit2.Callback;

public class RedeemHelper {

    /**
     * Returns the string resource for each known type and the empty string, never null, for a null
     * type, a null context or an unknown type such as "cash".
     */
    public static String getAccountLabel(Context context, String prizeType) {
        String prizeName = "";
        if (prizeType != null && context != null) {
            switch (prizeType) {
                case "paypal":
                    prizeName = context.getResources().getString(R.string.account_paypal);
                    break;
                case "amazon":
                    prizeName = context.getResources().getString(R.string.account_amazon);
                    break;
                case "truemoney":
                    prizeName = context.getResources().getString(R.string.account_truemoney);
                    break;
                case "momo":
                    prizeName = context.getResources().getString(R.string.account_momo);
                    break;
                case "lazada_giftcard":
                    prizeName = context.getResources().getString(R.string.veeu_redeem_lazada_subtitle);
                    break;
                default:
                    prizeName = "";
                    break;
            }
        }
        return prizeName;
    }


    /**
     * Pass-throughs: the callback receives the API service's reply directly.
     */
    public static void fetchRedeemBroadcast(Callback<RedeemBroadcastBean> callback) {
        VeeuApiService.getRedeemBroadcast(callback);
    }

    public static void fetchIncentivePrizes(Callback<IncentivePrizeInfo> callback) {
        VeeuApiService.getIncentivePrizes(callback);
    }

    /**
     * Type and account go into a RedeemAccountInfo body; the Void callback gets no body, so only
     * the status and failure matter.
     */
    public static void submitRedeemAccount(String type, String account, Callback<Void> callback) {
        RedeemAccountInfo redeemAccountInfo = new RedeemAccountInfo();
        redeemAccountInfo.setAccount_type(type);
        redeemAccountInfo.setAccount(account);
        VeeuApiService.postRedeemAccount(redeemAccountInfo, callback);
    }

    /**
     * The request body holds only the prize name and account; the confirm button passes a
     * ConfirmRedeemCallback here.
     */
    public static void submitRedeemPrize(String prize_name, String account, Callback<Void> callback) {
        RedeemPostPrizeInfo redeemPostPrizeInfo = new RedeemPostPrizeInfo();
        redeemPostPrizeInfo.setPrize_name(prize_name);
        redeemPostPrizeInfo.setAccount(account);
        VeeuApiService.postRedeemRequest(redeemPostPrizeInfo, callback);
    }

    public static void showAccountInputDialog(Activity activity, PrizeBean prize) {
        // The dialog shows itself when constructed, so the instance is not kept; the event logs
        // result 0 and no account fields.
        new AccountInputDialog(activity, prize);
        EventLog.RedeemData data = new EventLog.RedeemData();
        data.redeem_amount = prize.getRedeem_point();
        data.redeem_result = 0;
        data.redeem_type = prize.getPrize_type();
        data.redeem_currency = prize.getDisplay_name();
        VeeuApplicationTracker.getIns().showRedeemModal(data, AccountInputDialog.class.getName(), System.currentTimeMillis());

    }

    public static void showRedeemConfirm(Activity activity, String account, PrizeBean prize) {
        // Logged after the dialog is created with result 0, against 1 for confirm and -1 for
        // cancel.
        new RedeemConfirmDialog(activity, account, prize);
        EventLog.RedeemData data = new EventLog.RedeemData();
        data.redeem_amount = prize.getRedeem_point();
        data.redeem_result = 0;
        data.redeem_type = prize.getPrize_type();
        // The account goes to email_address for the two listed types and to phone_number for every
        // other type, null included.
        if ("paypal".equals(prize.getPrize_type()) || "amazon".equals(prize.getPrize_type())) {
            data.email_address = account;
        } else
            data.phone_number = account;
        data.redeem_currency = prize.getDisplay_name();
        VeeuApplicationTracker.getIns().showRedeemModal(data, RedeemConfirmDialog.class.getName(), System.currentTimeMillis());
    }

    // Slides the first text out and the second in, then repeats with the next pair while entries remain.
    public static void animateTextSwap(TextView firstTextView, TextView secondTextView, List<String> broadcastString, TextSwapListener listener) {
        firstTextView.setVisibility(View.VISIBLE);
        secondTextView.setVisibility(View.VISIBLE);
        // With fewer than two entries both views are made visible but no text is set and nothing
        // animates.
        if (broadcastString.size() > 1) {

            // String.valueOf turns a null entry into the text "null" instead of throwing.
            firstTextView.setText(String.valueOf(broadcastString.get(0)));
            secondTextView.setText(String.valueOf(broadcastString.get(1)));

            AnimationSet currentAnimation = new AnimationSet(true);
            AnimationSet nextAnimation = new AnimationSet(true);

            // Both views move by the same 15 dp converted to pixels: the current text slides down
            // from 0 to step while fading from 1 to 0, and the next slides from -step to 0 while
            // fading in, so it drops into the old text's place; each part lasts 500 ms.
            float step = DisplayUtil.dpToPx(15);
            TranslateAnimation translateCurrentAnimation = new TranslateAnimation(0, 0, 0, step);
            translateCurrentAnimation.setDuration(500);
            translateCurrentAnimation.setInterpolator(new LinearInterpolator());
            AlphaAnimation alphaCurrentAnimation = new AlphaAnimation(1, 0);
            alphaCurrentAnimation.setDuration(500);
            currentAnimation.addAnimation(translateCurrentAnimation);
            currentAnimation.addAnimation(alphaCurrentAnimation);

            TranslateAnimation translateNextAnimation = new TranslateAnimation(0, 0, -step, 0);
            translateNextAnimation.setDuration(500);
            translateNextAnimation.setInterpolator(new LinearInterpolator());
            AlphaAnimation alphaNextAnimation = new AlphaAnimation(0, 1);
            alphaNextAnimation.setDuration(500);
            nextAnimation.addAnimation(translateNextAnimation);
            nextAnimation.addAnimation(alphaNextAnimation);

            translateCurrentAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    Logger.log(AnimationUtil.class, "currentAnimation start");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Logger.log(AnimationUtil.class, "currentAnimation end");
                    // After the slide only the second view shows; the next round resets both views
                    // to visible and reloads their text.
                    firstTextView.setVisibility(View.GONE);
                    secondTextView.setVisibility(View.VISIBLE);
                    // With more than two entries, the front entry is dropped after a 2000 ms pause
                    // and the method runs again, so [a, b, c] swaps a for b, then b for c, and
                    // stops once two remain. The list must be mutable, since remove on a
                    // fixed-size or unmodifiable list throws UnsupportedOperationException, and
                    // the caller's list is shortened.
                    if (broadcastString.size() > 2) {
                        firstTextView.postDelayed(() -> {
                            broadcastString.remove(0);
                            animateTextSwap(firstTextView, secondTextView, broadcastString, listener);
                        }, 2000);
                    } else {
                        firstTextView.postDelayed(() -> {
                        }, 2000);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    Logger.log(AnimationUtil.class, "currentAnimation repeat");

                }

            });

            translateNextAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    Logger.log(AnimationUtil.class, "nextAnimation start");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Logger.log(AnimationUtil.class, "nextAnimation end");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    Logger.log(AnimationUtil.class, "nextAnimation repeat");

                }

            });

            // Both animations start together, so the fade-out and fade-in overlap.
            firstTextView.startAnimation(currentAnimation);
            secondTextView.startAnimation(nextAnimation);
        }
    }

    public interface TextSwapListener {
    }

}
