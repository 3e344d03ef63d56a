/*
 * Presents a full-screen login page with Facebook, Google and phone sign-in buttons, each gated by
 * a terms checkbox and a network check, and finishes with a result once a login succeeds. onCreate
 * inflates the layout, binds the views, registers a local broadcast receiver that closes the page,
 * and asks the server for a login config whose phone_login flag decides whether the phone button
 * stays. Login outcomes come back through loginCallback, either directly or routed through
 * onActivityResult. A success sets RESULT_OK with a boolean extra before finishing. One Handler
 * carries the delayed popup and loading-dialog dismissals and is cleared in onDestroy, which also
 * unregisters the receiver.
 */
package com.daltedex.veeu.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltedex.veeu.account.login.LoginConfig;
import com.daltedex.veeu.account.login.LoginConfigLiveData;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.datasync.LoginResultOption;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.EventLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.UserInfoManager;
import unnamed.LoadingDialog;
import unnamed.PreferenceStore;
import unnamed.CommunityNavigationTracker;
import unnamed.PreferenceStore;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import unnamed.DisplayUtil;
import com.daltedex.business.utils.Utils;
import unnamed.NetworkChecker;
import unnamed.StatusBarHelper;
import unnamed.Logger;
import unnamed.ToastUtil;

public class ThirdPartyLoginActivity extends VeeuActivity implements View.OnClickListener {

  /**
   * Extra key under which finishWithResult stores the boolean login outcome for the calling
   * activity.
   */
  private static final String KEY_RESULT = "LOGIN_RESULT";
  private ImageView closeButton;
  private CheckBox termsCheckBox;
  private ImageView facebookButton;
  private ImageView googleButton;
  private TextView termsPolicyView;
  private View backendButton;
  private LoadingDialog loadingHelper;

  private PopupWindow privacyTipsPopup;
  /**
   * Shared by the privacy-tip auto-dismiss and the loading-dialog timeout; onDestroy clears every
   * pending message so neither runs after the page is gone.
   */
  private Handler handler = new Handler();
  /**
   * Counts taps on the backend view toward the debug-screen trigger in onClick; it is only reset
   * when that trigger fires.
   */
  private int tapCount;
  private LoginFinishReceiver receiver;
  private View phoneButton;
  private Group numberGroup;
  /**
   * googleAnchor and facebookAnchor are bound to the same view ids as googleButton and
   * facebookButton; they are kept separately for the chain-style change in setPhoneLoginVisible.
   */
  private View googleAnchor;
  private View facebookAnchor;

  @Override
  public boolean canSetTheStatusBar() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_hub_activity);
    // Sets the slide-in transition right after setContentView so it applies to this activity's
    // entry.
    applyEnterAnimation();

    initViews();
    // Any local broadcast with this action reaches LoginFinishReceiver and closes the page; the
    // registration is undone in onDestroy.
    final IntentFilter filter = new IntentFilter("ACTION_FINISH_LOGIN_ACTIVITY");
    receiver = new LoginFinishReceiver();
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);


    requestLoginConfig();

    // StatusBarHelper makes the status bar transparent on API 21 and above; initViews has already
    // pushed the close button down by the status-bar height.
    if (Build.VERSION.SDK_INT >= 21) {
      StatusBarHelper.setTransparent(this);
    }
  }

  private void requestLoginConfig() {
    // A missing user id is sent as "0". The request also carries the platform string "android", a
    // package-name string and the device identifier from Utils.getIdentifier.
    VeeuApiService.getLoginConfig(String.valueOf((PreferenceStore.getInstance().getUserId() == null)? 0 : PreferenceStore.getInstance().getUserId()), "android", "veeu.watch.funny.video.vlog.moment", Utils.getIdentifier(this), new Callback<LoginConfig>() {
      @Override
      public void onResponse(Call<LoginConfig> call, Response<LoginConfig> response) {
        if (response != null && response.isSuccessful()) {
          LoginConfig loginConfig = response.body();
          // The config is published through LoginConfigLiveData before the phone button is
          // adjusted. An unsuccessful HTTP response hides the phone button but leaves the LiveData
          // unchanged, while onFailure sets it to null.
          LoginConfigLiveData.getInstance().setValue(loginConfig);
          setPhoneLoginVisible(loginConfig.isPhone_login());
          Logger.log("phone-log-in", "ThirdPartyLoginActivity.requestLoginConfig()  successful"
                  + "response="+response.body());
        } else {
          setPhoneLoginVisible(false);
        }
      }

      @Override
      public void onFailure(Call<LoginConfig> call, Throwable t) {
        Logger.log("phone-log-in", "ThirdPartyLoginActivity.onFailure()  t="+t);
        LoginConfigLiveData.getInstance().setValue(null);
        setPhoneLoginVisible(false);
      }
    });

  }

  /**
   * 控制手机号登录按钮的显示与否，并调整其他登录按钮的位置
   */
  private void setPhoneLoginVisible(boolean visible) {
    // Showing the button needs no work because the inflated layout already contains it, so true
    // returns early. The method also returns if initViews has not bound the group and anchors yet.
    if (visible || numberGroup == null || googleAnchor == null || facebookAnchor == null) {
      return;
    }
    // 如果手机号登录不显示，不仅隐藏手机号登录按钮，还要调整其他按钮的间距
    numberGroup.setVisibility(View.GONE);
    ConstraintLayout.LayoutParams googleParam = (ConstraintLayout.LayoutParams) googleAnchor.getLayoutParams();
    // With the phone button gone, switching the Google and Facebook chains to spread redistributes
    // the remaining buttons across the row; setLayoutParams is called again so the change is
    // applied.
    googleParam.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
    googleAnchor.setLayoutParams(googleParam);
    ConstraintLayout.LayoutParams facebookParams = (ConstraintLayout.LayoutParams) facebookAnchor.getLayoutParams();
    facebookParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
    facebookAnchor.setLayoutParams(facebookParams);

  }

  @SuppressLint("NewApi")
  private void applyEnterAnimation() {
    overridePendingTransition(R.anim.activity_login_bottom_in, 0);
  }


  private void initViews() {
    closeButton = (ImageView) findViewById(R.id.iv_close);
    // Adds the status-bar height to the top padding so the icon clears the transparent status bar.
    // The left and bottom padding become 0, and the right padding is kept.
    closeButton.setPadding(0, closeButton.getPaddingTop() + StatusBarHelper.getStatusBarHeight(this),
        closeButton.getPaddingRight(), 0);
    closeButton.setOnClickListener(this);
    termsPolicyView = (TextView) findViewById(R.id.tv_terms_policy);
    termsPolicyView.setText(buildTermsSpannable());
    // The transparent highlight hides the press flash on the clickable spans. LinkMovementMethod
    // is required for ClickableSpan taps to register at all.
    termsPolicyView.setHighlightColor(Color.TRANSPARENT);
    termsPolicyView.setMovementMethod(LinkMovementMethod.getInstance());
    facebookButton = findViewById(R.id.img_facebook);
    facebookButton.setOnClickListener(this);
    googleButton = findViewById(R.id.img_google);
    googleButton.setOnClickListener(this);
    termsCheckBox = findViewById(R.id.terms_checkbox);
    backendButton = findViewById(R.id.img_backend);
    backendButton.setOnClickListener(this);
    numberGroup = (Group) findViewById(R.id.group_number);
    phoneButton = findViewById(R.id.img_number);
    phoneButton.setOnClickListener(this);
    googleAnchor = findViewById(R.id.img_google);
    facebookAnchor = findViewById(R.id.img_facebook);
  }

  private SpannableString buildTermsSpannable() {

    SpannableString spannableString = new SpannableString(
        getResources().getString(R.string.terms_and_privacy_policy));
    // The span ranges are end-exclusive character offsets into the localized string: 4 to 16
    // covers characters 4 through 15 (the terms link), and 21 to 35 covers characters 21 through
    // 34 (the policy link). Each range gets an underline, a click handler and white text, so
    // changing the string's wording means changing these offsets too.
    spannableString.setSpan(new UnderlineSpan(), 4, 16,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(final View widget) {
        // Tags the tapped view with a localized label before opening the terms page in the in-app
        // web view.
        widget.setTag(getResources().getString(R.string.login_terms_tv));
        CommunityNavigationTracker.openWebPage(ThirdPartyLoginActivity.this, getString(
            R.string.veeu_setting_terms),
            "https://www.sample-app.example/page/legal_terms.html",
            "terms_of_use");
      }
    };
    spannableString.setSpan(clickableSpan, 4, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
    spannableString.setSpan(colorSpan, 4, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableString.setSpan(new UnderlineSpan(), 21, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    ClickableSpan clickableSpan1 = new ClickableSpan() {
      @Override
      public void onClick(final View widget) {
        widget.setTag(getResources().getString(R.string.login_policy_tv));
        CommunityNavigationTracker.openWebPage(ThirdPartyLoginActivity.this, getString(
            R.string.veeu_setting_privacy_policy),
            "https://www.sample-app.example/page/legal_privacy.html",
            "privacy_policy");
      }
    };
    spannableString.setSpan(clickableSpan1, 21, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.WHITE);
    spannableString.setSpan(colorSpan1, 21, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }
  @Override
  public void onClick(final View target) {
    // The Facebook, Google and phone branches share one pattern. An unchecked terms box shows the
    // tip popup, and no network shows a toast. Otherwise the login starts and a tracker event is
    // logged with the platform name, page type "full_page" and the current time.
    int id = target.getId();
    if (id == R.id.img_facebook) {
      if (!termsCheckBox.isChecked()) {
        showPrivacyTips();

      } else if (NetworkChecker.isNetworkAvailable(this)) {
        // Only the Facebook call receives loginCallback here; Google results reach the same
        // callback through handleActivityResult in onActivityResult.
        UserInfoManager.getInstance().loginWithFacebook(ThirdPartyLoginActivity.this, 10220, loginCallback);

        EventLog.LoginData loginData = new EventLog.LoginData();
        loginData.login_platform = "facebook";
        loginData.login_page_type = "full_page";
        VeeuApplicationTracker.getIns().login(loginData, getClass().getName(), System.currentTimeMillis());

      } else {
        ToastUtil.show(this, getString(R.string.no_internet_connection));
      }

    } else if (id == R.id.img_google) {

      if (!termsCheckBox.isChecked()) {
        showPrivacyTips();

      } else if (NetworkChecker.isNetworkAvailable(this)) {
        UserInfoManager.getInstance().loginWithGoogle(ThirdPartyLoginActivity.this, 10230);

        EventLog.LoginData loginData = new EventLog.LoginData();
        loginData.login_platform = "google";
        loginData.login_page_type = "full_page";
        VeeuApplicationTracker.getIns().login(loginData, getClass().getName(), System.currentTimeMillis());

      } else {
        ToastUtil.show(this, getString(R.string.no_internet_connection));
      }

    } else if (id == R.id.img_number) {

      if (!termsCheckBox.isChecked()) {
        showPrivacyTips();

      } else if (NetworkChecker.isNetworkAvailable(this)) {
        CommunityNavigationTracker.openPhoneLogin(ThirdPartyLoginActivity.this, "full_page");

        EventLog.LoginData loginData = new EventLog.LoginData();
        loginData.login_platform = "mobile_phone";
        loginData.login_page_type = "full_page";
        VeeuApplicationTracker.getIns().login(loginData, getClass().getName(), System.currentTimeMillis());
      } else {
        ToastUtil.show(this, getString(R.string.no_internet_connection));
      }

    } else if (id == R.id.iv_close) {

      finish();

    } else if (id == R.id.img_backend) {

      // Hidden entry: repeated taps open the debug screen
      ++tapCount;
      // The check is strict, so the 11th tap opens the debug activity by class name, and the count
      // restarts at 0 for the next sequence.
      if (tapCount > 10) {
        tapCount = 0;
        Intent intent = new Intent();
        intent.setClassName(getPackageName(),
            "com.daltedex.veeu.main.debug.DebugModeActivity");
        startActivity(intent);
      }

    }
  }

  @Override
  public void finish() {
    // overridePendingTransition has to follow super.finish() to replace the default exit
    // animation. Overriding finish lets every exit path, including finishWithResult and the close
    // button, slide out downward.
    super.finish();

    Logger.log("ThirdPartyLoginActivity", "finish");
    applyExitAnimation();
  }

  private void applyExitAnimation() {
    overridePendingTransition(0, R.anim.activity_login_bottom_out);
  }

  private void showPrivacyTips() {
    // The popup is built once on first use and reused. It is neither focusable nor
    // outside-touchable, so the page stays interactive while it is shown.
    if (privacyTipsPopup == null) {
      privacyTipsPopup = new PopupWindow(this);
      privacyTipsPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
      privacyTipsPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
      View tipsView = LayoutInflater.from(this)
          .inflate(R.layout.login_privacy_tips, null);
      privacyTipsPopup.setContentView(tipsView);
      privacyTipsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      privacyTipsPopup.setOutsideTouchable(false);
      privacyTipsPopup.setFocusable(false);
    }

    // The negative y offset lifts the popup above the checkbox: the checkbox's own height plus
    // 64dp. The popup is also shifted 16dp to the left.
    privacyTipsPopup.showAsDropDown(termsCheckBox, -DisplayUtil.dpToPx(16.0F),
        -termsCheckBox.getHeight() - DisplayUtil.dpToPx(64.0F));
    // The tip dismisses itself after 1500 ms. Repeated taps each post another dismissal, and the
    // isShowing check makes the extra ones harmless.
    handler.postDelayed(() -> {
      if (privacyTipsPopup != null && privacyTipsPopup.isShowing()) {
        privacyTipsPopup.dismiss();
      }
    }, 1500);
  }

  private UserInfoManager.LoginCallback loginCallback = new UserInfoManager.LoginCallback() {
    @Override
    public void onPrepareToLogin() {
      // A new dialog is created for each login attempt. The delayed task dismisses it after 3 * 60
      // * 1000 = 180000 ms (three minutes) if nothing else has, so a stalled login cannot leave it
      // up forever.
      loadingHelper = new LoadingDialog();
      loadingHelper.show(ThirdPartyLoginActivity.this);
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (loadingHelper != null) {
            loadingHelper.dismiss();
          }
        }
      }, 3 * 60 * 1000);
    }

    @Override
    public void onStartInitializeToken() {

    }

    @Override
    public void onLoginTokenVerifyFailed() {
      // Token verification failure only closes the loading dialog; no toast is shown on this path.
      if (loadingHelper != null) {
        loadingHelper.dismiss();
      }
    }

    @Override
    public void onLoginFailed(int platform) {
      Logger.log("ThirdPartyLoginActivity", "onLoginFailed platform = [%s]", platform);
      ToastUtil.show(ThirdPartyLoginActivity.this, ThirdPartyLoginActivity.this.getString(R.string.authorization_failed));
    }

    @Override
    public void onLoginSuccess(HostUserInfo bean, int platform) {
      Logger.log("ThirdPartyLoginActivity", "onLoginSuccess bean = [%s]", bean);
      // Sets the result and finishes before notifying CommunityNavigationTracker of the successful
      // login.
      finishWithResult(true);
      CommunityNavigationTracker.onLoginSuccess();
    }
  };

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is first handed to UserInfoManager together with loginCallback. Only request
    // code 64206 is also forwarded to the callback manager, and only when one exists.
    UserInfoManager.getInstance().handleActivityResult(loginCallback, requestCode, data);
    switch (requestCode) {
      case 64206:
        if (UserInfoManager.getInstance().getCallbackManager() != null) {
          UserInfoManager.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
        break;
      default:
        break;
    }
  }

  private void finishWithResult(boolean isSuccess) {
    Intent intent = new Intent();
    // The shown code only calls this with true, so the caller gets RESULT_OK with LOGIN_RESULT
    // true.
    intent.putExtra(KEY_RESULT, isSuccess);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Runs on every pause, not just on exit. It marks the login page as shown and publishes a
    // LoginResultOption with closeLoginPage set through PostBeanRepository.
    PreferenceStore.getInstance().putBoolean("ENTER_APP_LOGIN_HAS_SHOWN",
        true);
    Logger.log("ThirdPartyLoginActivity", "setLoginOption");
    LoginResultOption loginResultOption = new LoginResultOption();
    loginResultOption.setCloseLoginPage(true);
    PostBeanRepository.getIns().setLoginOption(loginResultOption);
  }

  @Override
  public void onDestroy() {
    // Removes both pending dismissals before teardown so no delayed runnable touches a destroyed
    // activity's popup or dialog.
    handler.removeCallbacksAndMessages(null);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    super.onDestroy();
    Logger.log("ThirdPartyLoginActivity", "onDestroy");
  }

  class LoginFinishReceiver extends BroadcastReceiver {

    private LoginFinishReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
      Logger.log("phone-log-in", "Receiver.onReceive()  ");
      // Calls finish(), which applies the slide-out transition, and then calls
      // overridePendingTransition again with its own pair of bottom animations for this
      // broadcast-driven close.
      finish();
      overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
    }
  }
}
