package com.daltedex.veeu.main.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuActivity;

import unnamed.EditTextClickListener;
import unnamed.EditTextQuaternaryClickListener;
import unnamed.EditTextSecondaryClickListener;
import unnamed.EditTextTertiaryClickListener;
import unnamed.ToastUtil;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Edits one line of profile text ("EXTRA_TITLE", "EXTRA_ORIGIN_TEXT", "EXTRA_MAX_LENGTH",
 * "EXTRA_ALLOW_EMPTY") and hands it back as "EXTRA_EDIT_TEXT_RESULT". Unchanged text just closes;
 * empty text is refused unless allowed.
 */
public class EditTextActivity extends VeeuActivity {
    EditText input;
    String originText;
    boolean allowEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        Intent intent = getIntent();
        originText = intent.getStringExtra("EXTRA_ORIGIN_TEXT");
        allowEmpty = intent.getBooleanExtra("EXTRA_ALLOW_EMPTY", false);
        ((TextView) findViewById(R.id.tv_edit_title)).setText(intent.getStringExtra("EXTRA_TITLE"));
        input = findViewById(R.id.et_edit_text);
        int maxLength = intent.getIntExtra("EXTRA_MAX_LENGTH", 0);
        // A missing or zero EXTRA_MAX_LENGTH means no length limit.
        if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        input.setText(originText);
        // Puts the cursor after the existing text.
        input.setSelection(input.getText().length());
        findViewById(R.id.iv_back).setOnClickListener(new EditTextClickListener(this));
        findViewById(R.id.tv_save).setOnClickListener(new EditTextSecondaryClickListener(this));
        findViewById(R.id.iv_save).setOnClickListener(new EditTextTertiaryClickListener(this));
        findViewById(R.id.iv_clear).setOnClickListener(new EditTextQuaternaryClickListener(this));
    }

    public void onBackClick(View v) {
        finish();
    }

    public void onSaveButtonClick(View v) {
        save();
    }

    public void onSaveClick(View v) {
        save();
    }

    public void onCloseClick(View v) {
        // This only clears the field and does not save.
        input.setText("");
    }

    private void save() {
        // The text is trimmed before both checks and returned trimmed. Whitespace alone therefore
        // counts as empty.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text) && !allowEmpty) {
            ToastUtil.show(this, getString(R.string.edit_text_empty));
            return;
        }
        // A null origin compares as "". Unchanged text finishes without setResult, so the caller
        // sees RESULT_CANCELED and sends nothing.
        if (!text.equals(originText == null ? "" : originText.trim())) {
            Intent data = new Intent();
            data.putExtra("EXTRA_EDIT_TEXT_RESULT", text);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
