/*
 * Handles the server's answer to a confirmed redeem, reaching the dialog through the listener that
 * sent it. onResponse, called for any HTTP reply, stops the spinner, restores the button label,
 * shows a success or failure toast, refreshes a RedeemActivity host on success, and dismisses the
 * dialog. onFailure, for a request that got no reply, dismisses and shows a generic message.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.redeem.RedeemActivity;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.util.AnimationUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfirmRedeemCallback implements Callback<Void> {
    final ConfirmClickListener listener;

    ConfirmRedeemCallback(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // If any of the three is null the spinner and blank label are left as they are; the dialog
        // is still dismissed below.
        if (listener.dialog.loadingImage != null && listener.dialog.confirmButton != null && listener.dialog.activity != null) {
            listener.dialog.loadingImage.setVisibility(View.GONE);
            AnimationUtil.stopSpin(listener.dialog.loadingImage);
            listener.dialog.confirmButton.setText(listener.dialog.activity.getResources().getString(R.string.veeu_redeem_confirm_btn));
        }
        if (listener.dialog.activity != null) {
            // Retrofit counts only 2xx status codes as successful, so a 400 or 500 reply shows the
            // failure toast.
            if (response.isSuccessful()) {
                String succ_res = listener.dialog.activity.getResources().getString(R.string.veeu_redeem_success_toast);
                ToastUtils.showToast(listener.dialog.activity, succ_res);
                if (listener.dialog.activity instanceof RedeemActivity) {
                    ((RedeemActivity) listener.dialog.activity).refresh();
                }

            } else {
                String fail_res = listener.dialog.activity.getResources().getString(R.string.veeu_redeem_fail_toast);
                ToastUtils.showToast(listener.dialog.activity, fail_res);

            }
        }
        listener.dialog.dismiss();


    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // With no activity nothing is done here, and the dialog is not dismissed.
        if (listener.dialog.activity != null) {
            listener.dialog.dismiss();
            String fail_res = listener.dialog.activity.getResources().getString(com.daltedex.veeu.login.R.string.nothing_new);
            ToastUtils.showToast(listener.dialog.activity, fail_res);
        }
    }
}
