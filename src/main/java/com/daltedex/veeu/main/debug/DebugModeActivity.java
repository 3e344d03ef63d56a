package com.daltedex.veeu.main.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.daltedex.veeu.base.VeeuActivity;

import unnamed.DebugModeCheckListener;
import unnamed.DebugModeCheckedChangeListener;
import unnamed.DebugModeToggleListener;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Hidden developer screen (eleven taps on the login page's backend icon). Every control writes one
 * of the debug preferences the app reads: debug_switch, debug_switch_video_develop,
 * debug_show_copy_author_id, DEBUG_LOCALE, TEST_SERVER and DEBUG_CHANNEL.
 */
public class DebugModeActivity extends VeeuActivity {
    /**
     * Read only when a radio choice changes or Apply is pressed; typing alone writes nothing to
     * the preferences.
     */
    EditText serverInput;
    EditText channelInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_mode);
        PreferenceStore prefs = PreferenceStore.getInstance();
        serverInput = findViewById(R.id.et_debug_server);
        serverInput.setText(prefs.getString("TEST_SERVER", ""));
        channelInput = findViewById(R.id.et_debug_channel);
        channelInput.setText(prefs.getString("DEBUG_CHANNEL", ""));

        // Each switch gets its stored state before its listener is attached, so restoring the
        // value does not write it back.
        bindSwitch(R.id.switch_debug_mode, "debug_switch", DebugModeCheckListener.instance);
        bindSwitch(R.id.switch_video_develop, "debug_switch_video_develop", DebugModeToggleListener.instance);
        bindSwitch(R.id.switch_leak, "debug_leak_watch", new DebugModeCheckedChangeListener(this));
        bindSwitch(R.id.switch_copy_author_id, "debug_show_copy_author_id", new DebugModeActivity$4(this));
        Switch loginShown = findViewById(R.id.switch_login_shown);
        // The presence of the key, not its value, marks the login page as shown; unchecking
        // removes the key rather than storing false.
        loginShown.setChecked(prefs.contains("ENTER_APP_LOGIN_HAS_SHOWN"));
        loginShown.setOnCheckedChangeListener(new DebugModeActivity$10(this));

        RadioGroup locale = findViewById(R.id.rg_debug_locale);
        String debugLocale = prefs.getString("DEBUG_LOCALE", "");
        // Any stored locale other than en_US or th_TH, including none, checks the system choice.
        locale.check("en_US".equals(debugLocale) ? R.id.rb_locale_en : "th_TH".equals(debugLocale) ? R.id.rb_locale_th : R.id.rb_locale_system);
        locale.setOnCheckedChangeListener(new DebugModeActivity$2(this));
        RadioGroup server = findViewById(R.id.rg_debug_server);
        // Test is checked only when a non-empty host is stored. As with the switches, the group is
        // checked before its listener is set, so nothing is written here.
        server.check(TextUtils.isEmpty(prefs.getString("TEST_SERVER", "")) ? R.id.rb_server_online : R.id.rb_server_test);
        server.setOnCheckedChangeListener(new DebugModeActivity$5(this));
        RadioGroup channel = findViewById(R.id.rg_debug_channel);
        channel.check(TextUtils.isEmpty(prefs.getString("DEBUG_CHANNEL", "")) ? R.id.rb_channel_none : R.id.rb_channel_custom);
        channel.setOnCheckedChangeListener(new DebugModeActivity$6(this));

        findViewById(R.id.iv_back).setOnClickListener(new DebugModeActivity$1(this));
        findViewById(R.id.tv_copy_user_id).setOnClickListener(new DebugModeActivity$3(this));
        findViewById(R.id.tv_apply).setOnClickListener(new DebugModeActivity$7(this));
        findViewById(R.id.tv_reset).setOnClickListener(new DebugModeActivity$8(this));
        findViewById(R.id.tv_show_user_info).setOnClickListener(new DebugModeActivity$9(this));
    }

    /**
     * Shared by the four boolean switches; a missing key reads as off.
     */
    private void bindSwitch(int id, String key, CompoundButton.OnCheckedChangeListener listener) {
        Switch view = findViewById(id);
        view.setChecked(PreferenceStore.getInstance().getBoolean(key, false));
        view.setOnCheckedChangeListener(listener);
    }

    public static void onDebugModeChecked(CompoundButton button, boolean isChecked) {
        PreferenceStore.getInstance().putBoolean("debug_switch", isChecked);
    }

    public static void onDebugModeToggled(CompoundButton button, boolean isChecked) {
        PreferenceStore.getInstance().putBoolean("debug_switch_video_develop", isChecked);
    }

    public void onLeakChanged(CompoundButton button, boolean isChecked) {
        PreferenceStore.getInstance().putBoolean("debug_leak_watch", isChecked);
    }

    void onCopyAuthorIdChanged(boolean isChecked) {
        PreferenceStore.getInstance().putBoolean("debug_show_copy_author_id", isChecked);
    }

    /** Checked: the login page counts as shown and is not offered on start; unchecked offers it again. */
    void onLoginShownChanged(boolean isChecked) {
        if (isChecked) {
            PreferenceStore.getInstance().putBoolean("ENTER_APP_LOGIN_HAS_SHOWN", true);
        } else {
            PreferenceStore.getInstance().remove("ENTER_APP_LOGIN_HAS_SHOWN");
        }
    }

    void onLocaleChecked(int checkedId) {
        if (checkedId == R.id.rb_locale_en) {
            PreferenceStore.getInstance().putString("DEBUG_LOCALE", "en_US");
        } else if (checkedId == R.id.rb_locale_th) {
            PreferenceStore.getInstance().putString("DEBUG_LOCALE", "th_TH");
        } else {
            PreferenceStore.getInstance().remove("DEBUG_LOCALE");
        }
    }

    /** The online server clears TEST_SERVER; the test server takes the host typed above. */
    void onServerChecked(int checkedId) {
        String host = serverInput.getText().toString().trim();
        // Choosing test with an empty or blank host clears TEST_SERVER, so the screen reopens with
        // online checked.
        if (checkedId == R.id.rb_server_test && !TextUtils.isEmpty(host)) {
            PreferenceStore.getInstance().putString("TEST_SERVER", host);
        } else {
            PreferenceStore.getInstance().remove("TEST_SERVER");
        }
    }

    void onChannelChecked(int checkedId) {
        String channel = channelInput.getText().toString().trim();
        if (checkedId == R.id.rb_channel_custom && !TextUtils.isEmpty(channel)) {
            PreferenceStore.getInstance().putString("DEBUG_CHANNEL", channel);
        } else {
            PreferenceStore.getInstance().remove("DEBUG_CHANNEL");
        }
    }

    void copyUserId() {
        String userId = PreferenceStore.getInstance().getUserId();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing user id copies an empty string instead of null.
        clipboard.setPrimaryClip(ClipData.newPlainText("user_id", userId == null ? "" : userId));
        ToastUtil.show(this, getString(R.string.debug_copied));
    }

    /** Saves the typed server host and channel for the radio choices already made. */
    void applyInputs() {
        // Reuses the radio handlers so Apply follows the same rules; an empty or whitespace-only
        // field removes its key.
        onServerChecked(((RadioGroup) findViewById(R.id.rg_debug_server)).getCheckedRadioButtonId());
        onChannelChecked(((RadioGroup) findViewById(R.id.rg_debug_channel)).getCheckedRadioButtonId());
        ToastUtil.show(this, getString(R.string.debug_applied));
    }

    void resetOverrides() {
        // Only the three string overrides are cleared; the switches and the login-shown key keep
        // their values. recreate() makes onCreate read the cleared state back into the controls.
        PreferenceStore.getInstance().remove("TEST_SERVER");
        PreferenceStore.getInstance().remove("DEBUG_CHANNEL");
        PreferenceStore.getInstance().remove("DEBUG_LOCALE");
        recreate();
    }

    void showUserInfo() {
        // A missing HOST_USER_INFO shows an empty message.
        new AlertDialog.Builder(this)
                .setMessage(PreferenceStore.getInstance().getString("HOST_USER_INFO", ""))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
