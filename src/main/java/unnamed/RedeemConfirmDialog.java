/*
 * Shows a dialog that asks the user to confirm the account entered for a prize. The constructor
 * stores the activity, account and prize, derives the type and its label, then builds and shows
 * itself, so callers only create it. Its confirm, cancel and close listeners read the
 * package-visible fields to act and log, and the redeem callback later resets the spinner and
 * button.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuDialog;
import com.daltedex.veeu.login.R;
import com.daltedex.veeu.network.bean.PrizeBean;

public class RedeemConfirmDialog extends VeeuDialog {
    TextView confirmButton;
    Activity activity;
    ImageView loadingImage;
    PrizeBean prize;
    String account;
    private TextView cancelButton;
    String prizeType;
    private ImageView closeImage;
    private TextView titleText;
    private TextView accountText;
    private View dialogView;
    private String prizeName;
    /**
     * Field initializers run before the constructor body, so both listeners exist when setupView
     * attaches them.
     */
    private View.OnClickListener confirmListener = new ConfirmClickListener(this);

    private View.OnClickListener cancelListener = new CancelClickListener(this);

    public RedeemConfirmDialog(Activity activity, String account, PrizeBean prize) {
        super(activity);
        setName(RedeemConfirmDialog.class.getName());
        this.activity = activity;
        this.account = account;
        this.prize = prize;
        // prize must not be null; a null type is allowed and gives an empty label.
        this.prizeType = prize.getPrize_type();
        this.prizeName = RedeemHelper.getAccountLabel(this.activity, prizeType);
        setupView();
    }

    private void setupView() {
        this.getWindow().setBackgroundDrawableResource(R.color.biu_transparent);
        this.getWindow().setGravity(Gravity.CENTER);
        dialogView = LayoutInflater.from(getContext()).inflate(veeu.watch.funny.video.vlog.moment.R.layout.dialog_redeem_confirm, null);
        titleText = dialogView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.confirm_title);
        accountText = dialogView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.account_text);
        loadingImage = dialogView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.post_loading);
        confirmButton = dialogView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.confirm_btn);
        cancelButton = dialogView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.cancel_btn);
        closeImage = dialogView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.close_iv);
        // Two types get a fixed email title; every other type puts the account label into the
        // confirm title's format slot, an empty one for unknown types.
        if ("lazada_giftcard".equals(prizeType) || "amazon".equals(prizeType)) {
            titleText.setText(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_redeem_your_email));
        } else {
            titleText.setText(String.format(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_redeem_confirm_title), prizeName));
        }
        accountText.setText(account);
        confirmButton.setOnClickListener(confirmListener);
        cancelButton.setOnClickListener(cancelListener);
        closeImage.setOnClickListener(new DismissClickListener(this));
        // Taps outside the window no longer cancel it; the buttons close it.
        setCanceledOnTouchOutside(false);
        setContentView(dialogView);

        // For a finishing or destroyed activity the dialog is only logged, not shown; isDestroyed
        // exists from API 17, so older versions skip the check and always show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (activity.isFinishing() || activity.isDestroyed())) {
            Logger.d("ConfirmDialog","activity is Destroyed");

        } else {
            show();
            // Size is set after show: full screen width, height wrapping the content.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
        }
    }

    final void onCloseClick(View view) {
        dismiss();
    }
}
