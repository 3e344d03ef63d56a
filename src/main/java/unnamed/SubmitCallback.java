/*
 * Handles the result of sending the redeem account. On any HTTP response, it hides and stops the
 * spinner and restores the submit label when those views and the activity exist. It then opens the
 * redeem confirmation with the entered account on success, or toasts a failure message naming the
 * account label, and always dismisses the dialog. On a transport failure it dismisses and toasts
 * only when the activity is non-null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.util.AnimationUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubmitCallback implements Callback<Void> {
    final SubmitClickListener listener;
    final String account;

    SubmitCallback(SubmitClickListener listener, String account) {
        this.listener = listener;
        this.account = account;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // SubmitClickListener blanked the label and started the spinner, and this undoes both
        // before any result is shown.
        if (listener.dialog.loadingView != null && listener.dialog.submitButton != null && listener.dialog.activity != null) {
            listener.dialog.loadingView.setVisibility(View.GONE);
            AnimationUtil.stopSpin(listener.dialog.loadingView);
            listener.dialog.submitButton.setText(listener.dialog.activity.getResources().getString(R.string.veeu_feedback_submit));
        }

        if (listener.dialog.activity != null) {
            // Retrofit's isSuccessful is true only for codes 200 to 299. A 400 or 500 reply takes
            // the toast branch instead.
            if (response.isSuccessful()) {
                RedeemHelper.showRedeemConfirm(listener.dialog.activity, account, listener.dialog.prize);
            } else {
                String warning = String.format(listener.dialog.activity.getResources().getString(R.string.veeu_redeem_bind_failed), listener.dialog.prizeTitle);
                ToastUtils.showToast(listener.dialog.activity, warning);
            }
        }
        // Runs even when activity is null, so every response closes the dialog.
        listener.dialog.dismiss();
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        if (listener.dialog.activity != null) {
            listener.dialog.dismiss();
            String toastWarning = listener.dialog.activity.getResources().getString(com.daltedex.veeu.login.R.string.nothing_new);
            ToastUtils.showToast(listener.dialog.activity, toastWarning);
        }
    }
}
