package com.daltedex.veeu.main.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.FeedbackInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.FeedbackClickListener;
import unnamed.FeedbackClickListenerA;
import unnamed.FeedbackClickListenerB;
import unnamed.FeedbackClickListenerC;
import unnamed.FeedbackClickListenerD;
import unnamed.NetworkUtils;
import unnamed.ToastUtil;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Feedback form from the me tab's side menu: one of four topics, a description and an optional
 * contact. Submitting needs a description and a network; the screen closes once the server took it.
 */
public class VeeuFeedbackActivity extends VeeuActivity {
    /**
     * Index i is the topic sent for the i-th view in typeViewIds. The two arrays must stay in the
     * same order and length.
     */
    private static final String[] TYPES = {"video", "coins", "account", "other"};
    private final int[] typeViewIds = {R.id.feedback_type_1, R.id.feedback_type_2, R.id.feedback_type_3, R.id.feedback_type_4};
    EditText contentInput;
    EditText contactInput;
    View submitButton;
    /**
     * Starts at index 3, "other".
     */
    int selectedType = 3;
    boolean submitting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        contentInput = findViewById(R.id.et_feedback_content);
        contactInput = findViewById(R.id.et_feedback_contact);
        submitButton = findViewById(R.id.tv_feedback_submit);
        submitButton.setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.feedback_type_1).setOnClickListener(new FeedbackClickListenerD(this));
        findViewById(R.id.feedback_type_2).setOnClickListener(new FeedbackClickListenerC(this));
        findViewById(R.id.feedback_type_3).setOnClickListener(new FeedbackClickListenerB(this));
        findViewById(R.id.feedback_type_4).setOnClickListener(new FeedbackClickListenerA(this));
        // Marks the default topic on open so exactly one view starts selected.
        selectType(selectedType);
    }

    public void onFirstFeedbackViewClick(View v) {
        selectType(0);
    }

    public void onSecondFeedbackViewClick(View v) {
        selectType(1);
    }

    public void onThirdFeedbackViewClick(View v) {
        selectType(2);
    }

    public void onFourthFeedbackViewClick(View v) {
        selectType(3);
    }

    /**
     * index must be 0 to 3, because it indexes TYPES when submitting.
     */
    private void selectType(int index) {
        selectedType = index;
        // Deselects every other topic view, so only one shows as selected.
        for (int i = 0; i < typeViewIds.length; i++) {
            findViewById(typeViewIds[i]).setSelected(i == index);
        }
    }

    public void onSubmitClick(View v) {
        // Trimmed, so a description of only spaces counts as empty.
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, getString(R.string.feedback_empty_content));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, getString(R.string.no_internet_connection));
            return;
        }
        // Checked after the validation toasts, so while a request is in flight taps still validate
        // but send nothing.
        if (submitting) {
            return;
        }
        submitting = true;
        // The contact is optional. It is trimmed and may be empty.
        FeedbackInfo info = new FeedbackInfo(TYPES[selectedType], content, contactInput.getText().toString().trim());
        VeeuApiService.feedback(info, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Reset before the finishing check, so the flag clears whether or not the screen
                // is still open.
                submitting = false;
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    ToastUtil.show(VeeuFeedbackActivity.this, getString(R.string.feedback_sent));
                    // Closes only once the server accepted it. On failure the typed text stays for
                    // another try.
                    finish();
                } else {
                    ToastUtil.show(VeeuFeedbackActivity.this, getString(R.string.feedback_failed));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Cleared here too, so a network error does not block later submits.
                submitting = false;
                if (!isFinishing()) {
                    ToastUtil.show(VeeuFeedbackActivity.this, getString(R.string.feedback_failed));
                }
            }
        });
    }
}
