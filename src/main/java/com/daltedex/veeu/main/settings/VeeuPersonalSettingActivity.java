package com.daltedex.veeu.main.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.MeSettingsBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DialogFactory;
import unnamed.FeedsLoginManager;
import unnamed.PersonalSettingClickA;
import unnamed.PersonalSettingClickB;
import unnamed.PersonalSettingClickC;
import unnamed.PersonalSettingClickD;
import unnamed.PersonalSettingClickE;
import unnamed.PersonalSettingDialogClick;
import unnamed.PersonalSettingDialogStaticClick;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Settings from the me tab's side menu: block being found by contacts, terms, follow-us links,
 * version and logout. Logout and the contacts switch show only for a signed-in user.
 */
public class VeeuPersonalSettingActivity extends VeeuActivity {
    Switch blockContactsSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.setting_terms).setOnClickListener(new VeeuPersonalSettingActivity$1(this));
        findViewById(R.id.setting_instagram).setOnClickListener(new PersonalSettingClickC(this));
        findViewById(R.id.setting_twitter).setOnClickListener(new PersonalSettingClickD(this));
        findViewById(R.id.setting_facebook).setOnClickListener(new PersonalSettingClickE(this));
        TextView version = findViewById(R.id.setting_version);
        // A version name that cannot be read shows as an empty string in the row text.
        version.setText(getString(R.string.veeu_setting_version, getVersionName()));
        version.setOnClickListener(new PersonalSettingClickB(this));
        View logout = findViewById(R.id.setting_logout);
        logout.setOnClickListener(new PersonalSettingClickA(this));
        blockContactsSwitch = findViewById(R.id.switch_block_contacts);
        // Read once here, so a login change while the page is open does not update these rows.
        boolean loggedIn = VeeuApiService.isLogIn();
        logout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        findViewById(R.id.setting_block_contacts).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Signed-out users never load the switch value and never get its listener.
        if (loggedIn) {
            loadBlockContacts();
        }
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure gives an empty name instead of ending the page.
            return "";
        }
    }

    /** The switch gets its listener only after the server value is shown, so showing it posts nothing. */
    private void loadBlockContacts() {
        VeeuApiService.getMeSettings(new Callback<MeSettingsBean>() {
            @Override
            public void onResponse(Call<MeSettingsBean> call, Response<MeSettingsBean> response) {
                // A reply that arrives after finish touches no view.
                if (isFinishing()) {
                    return;
                }
                // An error response leaves the switch as laid out but still attaches the listener,
                // so later changes are posted.
                if (response.isSuccessful() && response.body() != null) {
                    blockContactsSwitch.setChecked(response.body().isIs_block_contacts());
                }
                blockContactsSwitch.setOnCheckedChangeListener(new VeeuPersonalSettingActivity$3(VeeuPersonalSettingActivity.this));
            }

            @Override
            public void onFailure(Call<MeSettingsBean> call, Throwable t) {
                // The listener is attached on failure too, so the switch keeps working from its
                // layout default.
                if (!isFinishing()) {
                    blockContactsSwitch.setOnCheckedChangeListener(new VeeuPersonalSettingActivity$3(VeeuPersonalSettingActivity.this));
                }
            }
        });
    }

    void onBlockContactsChanged(CompoundButton button, boolean isChecked) {
        MeSettingsBean bean = new MeSettingsBean();
        bean.setIs_block_contacts(isChecked);
        // The result is ignored, and a failed post does not move the switch back.
        VeeuApiService.postMeSettings(bean, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
        EventLog.SystemSettingData data = new EventLog.SystemSettingData();
        // The event records the change: checking goes from OFF to ON, and unchecking from ON to
        // OFF.
        data.current_state = isChecked ? EventLog.CurrentState.OFF : EventLog.CurrentState.ON;
        data.target_state = isChecked ? EventLog.CurrentState.ON : EventLog.CurrentState.OFF;
        VeeuApplicationTracker.getIns().clickBlockFindFriendSwitch(data, getClass().getName(), System.currentTimeMillis());
    }

    void openTerms() {
        startActivity(new Intent(this, VeeuSettingTermsActivity.class));
    }

    public void onInstagramClicked(View v) {
        VeeuApplicationTracker.getIns().clickFollowUsOnIns(getClass().getName(), System.currentTimeMillis());
        VeeuIntentMaker.openUriIfResolvable(this, getString(R.string.veeu_setting_instagram_url));
    }

    public void onTwitterClicked(View v) {
        VeeuApplicationTracker.getIns().clickFollowUsOnTwitter(getClass().getName(), System.currentTimeMillis());
        VeeuIntentMaker.openUriIfResolvable(this, getString(R.string.veeu_setting_twitter_url));
    }

    public void onFacebookClicked(View v) {
        VeeuIntentMaker.openUriIfResolvable(this, getString(R.string.veeu_setting_facebook_url));
    }

    /** The version row leads to the store page, where a newer version can be installed. */
    public void onVersionClicked(View v) {
        VeeuIntentMaker.openUriOrMarket(null);
    }

    public void onLogoutClicked(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.veeu_dialog_logout, null);
        Dialog dialog = DialogFactory.createDialog(this, view, "logout");
        view.findViewById(R.id.tv_logout_confirm).setOnClickListener(new PersonalSettingDialogClick(this, dialog));
        view.findViewById(R.id.tv_logout_cancel).setOnClickListener(new PersonalSettingDialogStaticClick(dialog));
        dialog.show();
    }

    public void onLogoutConfirmed(Dialog dialog, View v) {
        // The dialog closes before logout starts. Only success closes the page; failure leaves it
        // open with no message.
        dialog.dismiss();
        FeedsLoginManager.getInstance().logout(new FeedsLoginManager.LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                finish();
            }

            @Override
            public void onLogoutFailure() {
            }
        });
    }

    /**
     * Static because it needs only the dialog.
     */
    public static void onLogoutCancelled(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
