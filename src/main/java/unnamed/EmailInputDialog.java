/*
 * Lets the user enter an email address in a centered, full-width dialog, checks it, and sends it
 * to the server as a user-info update. initViews prefills the field from the cached host user,
 * opens the keyboard after a delay, drops typed spaces and restyles the confirm button as the text
 * changes. Clicks reach dispatchClick only through onClick and an EmailInputClickClosure. On
 * success the email is written into the cached host user and the OnConfirmListener is called.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.daltedex.veeu.account.login.UserInfoBean;
import com.daltedex.veeu.base.VeeuDialog;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import veeu.watch.funny.video.vlog.moment.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EmailInputDialog extends VeeuDialog implements View.OnClickListener {
    private EditText emailInput;
    private TextView confirmButton;
    /**
     * Read once in initViews; the success callback edits this same object and stores it back, so
     * if it or its user is null, neither prefill nor cache update happens.
     */
    private HostUserInfo hostUserInfo;
    /**
     * Null until the first request; a new one is made per request and closed by the callbacks or
     * by dismiss.
     */
    private LoadingDialog loadingDialog;
    private OnConfirmListener confirmListener;

    public EmailInputDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_input_email_dialog);
        getWindow().setBackgroundDrawableResource(com.daltedex.veeu.login.R.color.biu_transparent);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(com.daltedex.veeu.login.R.style.ActionSheetDialogAnimation);
        // The attributes are read, changed and written back so the dialog fills the screen width
        // and is only as tall as its content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        initViews();
    }

    private void initViews() {
        hostUserInfo = PostInfoCache.getInstance().getUserInfo();
        findViewById(R.id.close_iv).setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.tv_dialog_btn_confirm);
        confirmButton.setOnClickListener(this);
        emailInput = (EditText) findViewById(R.id.et_email);
        if (hostUserInfo != null && hostUserInfo.getUser() != null) {
            if (!TextUtils.isEmpty(hostUserInfo.getUser().getEmail())) {
                // The button gets its active style here too, because the TextWatcher is added
                // further down and does not see this setText.
                emailInput.setText(hostUserInfo.getUser().getEmail());
                emailInput.setSelection(emailInput.getText().length());
                confirmButton.setBackgroundResource(com.daltedex.veeu.sdk.R.drawable.shape_followers_page_btn);
                confirmButton.setTextColor(ContextCompat.getColor(getContext(), com.daltedex.veeu.login.R.color.veeu_white));
            }
        }
        // Focus and the soft keyboard are requested 300 ms after posting; if the input method
        // service is unavailable, only focus is taken.
        emailInput.postDelayed(() -> {
            emailInput.setFocusable(true);
            emailInput.setFocusableInTouchMode(true);
            emailInput.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) emailInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(emailInput, 0);
            }
        }, 300);
        // Only an inserted chunk that is a String equal to one space is dropped; returning null
        // keeps input as typed, so a pasted "a b" keeps its space.
        emailInput.setFilters(new InputFilter[]{(charSequence, i, i1, spanned, i2, i3) -> {
            if (" ".equals(charSequence)) {
                return "";
            }
            return null;
        }});
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Styling only: non-empty trimmed text shows the active button, so "  " counts as
                // empty.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    confirmButton.setBackgroundResource(com.daltedex.veeu.sdk.R.drawable.shape_followers_page_btn);
                    confirmButton.setTextColor(ContextCompat.getColor(getContext(), com.daltedex.veeu.login.R.color.veeu_white));
                } else {
                    confirmButton.setBackgroundResource(com.daltedex.veeu.sdk.R.drawable.shape_oval_bgc_f3f3f8);
                    confirmButton.setTextColor(ContextCompat.getColor(getContext(), com.daltedex.veeu.sdk.R.color.color_999));
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The loading dialog is closed only while the context is alive and one exists;
        // super.dismiss always runs.
        if (ActivityUtils.isAlive(getContext()) && loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.dismiss();
    }

    private boolean isValidEmail(@Nullable String email) {
        return PatternMatcher.getInstance().matchesRegex(email, "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");
    }

    private void submitEmail(@NonNull String emailAddress) {
        // This dialog closes before the request; the update carries only the email, on a fresh
        // UserInfoBean.
        dismiss();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setEmail(emailAddress);
        updateUserEmail(userInfoBean);
    }

    private void updateUserEmail(UserInfoBean userInfo) {
        // Null input does nothing; without a network connection only a toast is shown.
        if (userInfo == null) {
            return;
        }
        if (!NetworkUtils.isConnected(getContext())) {
            ToastUtils.show(getContext(), R.string.no_internet_connection);
            return;
        }
        // Each call creates a new loading dialog with cancel disabled, replacing any earlier
        // reference.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getContext());
        loadingDialog.disableCancel();
        // The stored token goes with the request. Both callbacks skip everything, including
        // closing the loading dialog, once the context is not alive.
        VeeuApiService.updateUserInfo(userInfo, new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                if (ActivityUtils.isAlive(getContext())) {
                    loadingDialog.dismiss();
                    // The body is not read: on a 2xx response the entered email is copied into the
                    // cached host user and saved before the listener runs; any other status shows
                    // the same time-out toast as a failure.
                    if (response.isSuccessful()) {
                        if (hostUserInfo != null && hostUserInfo.getUser() != null) {
                            hostUserInfo.getUser().setEmail(userInfo.getEmail());
                            PostInfoCache.getInstance().setUserInfo(hostUserInfo);
                        }
                        ToastUtils.show(getContext(), com.daltedex.veeu.sdk.R.string.str_complete_email_address);
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    } else {
                        ToastUtils.show(getContext(), com.daltedex.veeu.sdk.R.string.veeu_request_time_out);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                if (ActivityUtils.isAlive(getContext())) {
                    ToastUtils.show(getContext(), com.daltedex.veeu.sdk.R.string.veeu_request_time_out);
                    loadingDialog.dismiss();
                }
            }
        }, PreferenceStore.getInstance().getToken());
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Built once at class load and reused by every onClick to make its JoinPoint.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("InputEmailDialog.java", EmailInputDialog.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.trending.dialog.InputEmailDialog", "android.view.View", "v", "", "void"), 123);
    }

    // Click handling, run by the click aspect through EmailInputClickClosure.
    static final void dispatchClick(EmailInputDialog dialog, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.close_iv:
                dialog.dismiss();
                break;
            case R.id.tv_dialog_btn_confirm:
                String emailAddress = dialog.emailInput.getText().toString().trim().toLowerCase();
                // Empty input shows the enter-email hint and an invalid address shows the failure
                // toast; both keep the dialog open.
                if (!TextUtils.isEmpty(emailAddress)) {
                    if (!dialog.isValidEmail(emailAddress)) {
                        ToastUtils.show(view.getContext(), com.daltedex.veeu.sdk.R.string.str_email_address_failed);
                    } else {
                        dialog.submitEmail(emailAddress);
                    }
                } else {
                    ToastUtils.show(view.getContext(), com.daltedex.veeu.sdk.R.string.str_enter_your_email_tips);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // onClick only builds the closure; its state order, dialog, view, join point, must match
        // the casts in EmailInputClickClosure.run.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        AspectManager aspect = AspectManager.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.aroundOnClick(new EmailInputClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
