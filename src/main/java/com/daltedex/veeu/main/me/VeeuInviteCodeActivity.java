package com.daltedex.veeu.main.me;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.InviteInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DialogFactory;
import unnamed.InviteClickListenerA;
import unnamed.InviteClickListenerB;
import unnamed.InviteDialogClickListener;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Entering the code of the friend who invited the user. A code is sent once; success is stored in
 * VEEU_SUBMIT_INVITE_CODE_RESULT, which hides the menu entry, and confirmed in a dialog.
 */
public class VeeuInviteCodeActivity extends VeeuActivity {
    EditText codeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);
        codeInput = findViewById(R.id.et_invite_code);
        findViewById(R.id.iv_back).setOnClickListener(new InviteClickListenerA(this));
        findViewById(R.id.tv_go_watch).setOnClickListener(new InviteClickListenerB(this));
        findViewById(R.id.tv_invite_submit).setOnClickListener(v -> submitCode());
    }

    void submitCode() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, getString(R.string.invite_code_empty));
            return;
        }
        // Rejects the user's own code, ignoring case, before any request. If the store gives null,
        // equalsIgnoreCase returns false and the check passes.
        if (code.equalsIgnoreCase(PreferenceStore.getInstance().getString("VEEU_HOST_INVITE_CODE"))) {
            ToastUtil.show(this, getString(R.string.invite_code_own));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, getString(R.string.no_internet_connection));
            return;
        }
        VeeuApiService.postMeInviter(new InviteInfo(code), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // Stored only on a successful status, before the dialog. This flag hides the
                    // menu entry.
                    PreferenceStore.getInstance().putBoolean("VEEU_SUBMIT_INVITE_CODE_RESULT", true);
                    showSuccessDialog();
                } else {
                    // Any non-successful status is reported as an invalid code.
                    ToastUtil.show(VeeuInviteCodeActivity.this, getString(R.string.invite_code_invalid));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!isFinishing()) {
                    // A network failure is also shown as an invalid code.
                    ToastUtil.show(VeeuInviteCodeActivity.this, getString(R.string.invite_code_invalid));
                }
            }
        });
    }

    private void showSuccessDialog() {
        // Inflated without a parent, because it becomes the dialog's content.
        View view = LayoutInflater.from(this).inflate(R.layout.veeu_dialog_invite_success, null);
        Dialog dialog = DialogFactory.createDialog(this, view, "invite_code_success");
        view.findViewById(R.id.tv_invite_success_ok).setOnClickListener(new InviteDialogClickListener(this, dialog));
        dialog.show();
    }

    public void onSuccessDialogOk(Dialog dialog, View v) {
        // Dismisses the dialog before finishing the activity that owns it.
        dialog.dismiss();
        finish();
    }

    public void onBackClicked(View v) {
        finish();
    }

    /** For users without a code: back to the videos. */
    public void gotoVeeuScreen(View v) {
        // Finishes after opening home, so back does not return here.
        VeeuIntentMaker.openHomeTab(this);
        finish();
    }
}
