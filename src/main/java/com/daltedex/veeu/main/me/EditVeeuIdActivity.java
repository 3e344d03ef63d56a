package com.daltedex.veeu.main.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.daltedex.veeu.account.login.UserInfoBean;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.VeeuApiService;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DialogFactory;
import unnamed.EditVeeuIdClickListener;
import unnamed.EditVeeuIdSaveClickListener;
import unnamed.EditVeeuIdDialogClickListener;
import unnamed.EditVeeuIdSecondClickListener;
import unnamed.EditVeeuIdStaticDialogClickListener;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Changes the Veeu ID ("EXTRA_ORIGIN_TEXT" is the current one). The ID can change only once, so
 * saving asks for confirmation first; the new ID comes back as "EXTRA_EDIT_VEEU_ID_RESULT".
 * An ID is 4 to 20 letters, digits, dots or underscores.
 */
public class EditVeeuIdActivity extends VeeuActivity {
    /**
     * matches() must cover the whole trimmed string, so "abc" (too short), 21 characters, or an
     * inner space or hyphen are all rejected.
     */
    private static final Pattern VALID_ID = Pattern.compile("[A-Za-z0-9._]{4,20}");
    EditText input;
    String originText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_veeu_id);
        originText = getIntent().getStringExtra("EXTRA_ORIGIN_TEXT");
        input = findViewById(R.id.et_veeu_id);
        input.setText(originText);
        findViewById(R.id.iv_back).setOnClickListener(new EditVeeuIdClickListener(this));
        findViewById(R.id.tv_save).setOnClickListener(new EditVeeuIdSaveClickListener(this));
        findViewById(R.id.iv_clear).setOnClickListener(new EditVeeuIdSecondClickListener(this));
    }

    public void onBackClick(View v) {
        finish();
    }

    public void onClearClick(View v) {
        input.setText("");
    }

    public void onSaveClick(View v) {
        String id = input.getText().toString().trim();
        // The check runs on the trimmed text, so "  same_id  " equals an unchanged "same_id". An
        // empty or unchanged ID closes with no request and no result, so the caller keeps its
        // current ID.
        if (TextUtils.isEmpty(id) || id.equals(originText)) {
            finish();
            return;
        }
        if (!VALID_ID.matcher(id).matches()) {
            ToastUtil.show(this, getString(R.string.edit_veeu_id_invalid));
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_veeu_id, null);
        Dialog dialog = DialogFactory.createDialog(this, view, "edit_veeu_id");
        view.findViewById(R.id.tv_veeu_id_confirm).setOnClickListener(new EditVeeuIdDialogClickListener(this, dialog));
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new EditVeeuIdStaticDialogClickListener(dialog));
        dialog.show();
    }

    /**
     * Static because it only needs the dialog; nothing is sent, and the typed ID stays in the
     * field.
     */
    public static void onDialogCancelClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public void onDialogConfirmClick(Dialog dialog, View v) {
        // The dialog closes before the network check, so going offline leaves the user back on the
        // edit screen with the text intact.
        dialog.dismiss();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, getString(R.string.no_internet_connection));
            return;
        }
        // The ID is read again at confirm time. It is final, so the result extra holds exactly the
        // value that was sent.
        final String id = input.getText().toString().trim();
        UserInfoBean bean = new UserInfoBean();
        bean.setVeeu_id(id);
        VeeuApiService.updateUserInfo(bean, new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                // The reply can arrive after the user has left, so no result is set and no toast
                // is shown then.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    Intent data = new Intent();
                    data.putExtra("EXTRA_EDIT_VEEU_ID_RESULT", id);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // Every unsuccessful response, whatever its status, is shown with the "taken"
                    // message.
                    ToastUtil.show(EditVeeuIdActivity.this, getString(R.string.edit_veeu_id_taken));
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                if (!isFinishing()) {
                    ToastUtil.show(EditVeeuIdActivity.this, getString(R.string.veeu_request_time_out));
                }
            }
        }, PreferenceStore.getInstance().getAccessToken());
    }
}
