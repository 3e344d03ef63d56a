/*
 * Runs Google and Facebook sign-in and turns a successful third-party sign-in into a server login
 * and a stored user profile. initThirdPartySdk must run first, because it builds the Google client
 * and the Facebook CallbackManager used by loginGoogle, loginFacebook and
 * clearThirdPartyAccountInfo. Google results come back through the host's activity result into
 * handleGoogleSignResult. Facebook results come through the callback registered on
 * callbackManager. Both paths meet in handleAuthorizationSuccess, which stores the token and uid,
 * runs LoginTask and then fetches the host user. Any later failure is rolled back with logout,
 * which drops the third-party sessions and runs LogoutTask.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.daltedex.lamech.push.Channel;
import com.daltedex.lamech.push.LamechPush;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.ThirdPartyInfo;
import com.daltedex.veeu.network.bean.VeeuUserBean;
import com.daltedex.veeu.network.datasync.LoginResultOption;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handle the login/logOut Request,
 * Handle the basic data and analytics responseData here.
 */
public class FeedsLoginManager {


    /**
     * Built by initThirdPartySdk and null before it; while it is null, clearThirdPartyAccountInfo
     * skips the Google sign-out.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Created in initThirdPartySdk and recreated by loginFacebook when it is null or not the SDK's
     * own implementation; the same instance is registered with LoginManager for results and
     * unregistered after a Facebook logout.
     */
    private CallbackManager callbackManager;
    /**
     * Set only by registerReceiver, so unregisterReceiver does nothing if registration never
     * happened.
     */
    private LocalBroadcastManager broadcastManager;

    /**
     * Volatile so that the instance published inside the synchronized block in getInstance is seen
     * fully built by other threads.
     */
    private static volatile FeedsLoginManager instance;

    private FeedsLoginManager() {
    }

    /**
     * Double-checked locking: the unlocked null check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from creating two managers.
     */
    public static FeedsLoginManager getInstance() {
        if (instance == null) {
            synchronized (FeedsLoginManager.class) {
                if (instance == null) {
                    instance = new FeedsLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 用户信息存储持久化的点
     */
    public static void storeUserInfo(VeeuUserBean value) {
        /** cache Host User Info. **/
        Logger.i("phone-log-in", "AvatarActivity.storeUserInfo()  veeuuserbean=" + value);
        // Persists the whole bean as JSON under HOST_USER_INFO, the key handleAuthorizationSuccess
        // also writes and LogoutTask removes; value and value.getUser() must be non-null, since
        // the last step reads is_new_vip from the user.
        PreferenceStore.getInstance().put("HOST_USER_INFO", JsonUtil.toJson(value));
        // Only the user part is wrapped into a HostUserInfo for the in-memory PostInfoCache.
        HostUserInfo hostUserInfo = new HostUserInfo();
        hostUserInfo.setUser(value.getUser());
        PostInfoCache.getInstance().setUserInfo(hostUserInfo);
        // LOGIN_STATUS stays true until LogoutTask.clearLoginData sets it to false.
        PreferenceStore.getInstance().put("LOGIN_STATUS", true);
        PreferenceStore.getInstance().put("is_new_vip",value.getUser().is_new_vip());
    }

    /**
     * In handleAuthorizationSuccess, startAnimation comes first. On success, stopAnimation,
     * onLoginSuccess and onDataSetSuccess follow in that order. On failure, onLoginFailed and
     * stopAnimation follow.
     */
    public interface LoginCallback {
        void onLoginSuccess(HostUserInfo hostUserInfo, int triggerSource);

        /**
         * loginType is 1 for a failed Google result, 0 for a Facebook error, -1 when LoginTask
         * yields null, and otherwise the login type of the server's LoginResponse.
         */
        void onLoginFailed(int loginType);

        void startAnimation();

        void stopAnimation();

        void onDataSetSuccess();
    }

    /**
     * Both methods are called from LogoutTask's result on the main thread; onLogoutSuccess is
     * called only for a server result of 0.
     */
    public interface LogoutCallback {
        void onLogoutSuccess();

        void onLogoutFailure();
    }

    /**
     * Null until initThirdPartySdk runs; the host passes Facebook activity results to it so that
     * the callback registered in loginFacebook fires.
     */
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Static entry points that hand the activity and triggerSource to the launcher of the
     * full-page or the popup login route.
     */
    public static void launchLogin(Activity activity, int triggerSource) {
        LoginRouter.getInstance().getLauncher().launch(activity, triggerSource);
    }
    public static void launchLoginPopup(Activity activity, int triggerSource) {
        PopupLoginRouter.getInstance().getLauncher().launch(activity, triggerSource);
    }

    /**
     * Handles the token-invalid and need-login actions; any other action reaches the default
     * branch and is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is skipped, because switching on a null String throws
            // NullPointerException.
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "INTENT_ACTION_TOKEN_INVALID":
                        // An invalid server token also drops the Facebook and Google sessions,
                        // then the time of the event is recorded.
                        FeedsLoginManager.this.clearThirdPartyAccountInfo();
                        MonitorAssist.logTokenInvalid(System.currentTimeMillis());
                        break;
                    // Starts the login route with FLAG_ACTIVITY_NEW_TASK, which Android needs when
                    // an activity is started from a context that is not an Activity, as
                    // AccountSession's context may be.
                    case "INTENT_ACTION_NEED_LOGIN":
                        ((LoginRouter.Route)LoginRouter.getInstance().route(Intent.FLAG_ACTIVITY_NEW_TASK)).getLauncher().start(AccountSession.getContext());
                        MonitorAssist.logNeedLogin(System.currentTimeMillis());
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * initThirdPartyValues.
     */
    public void initThirdPartySdk() {
        // Must run before any login or logout call. Facebook is initialised first. Google sign-in
        // is then set up to ask for the id, email, an extra Drive appdata scope, an id token and a
        // server auth code for the server client id. A CallbackManager is created last.
        Logger.i("FeedsLoginManager", "initThirdPartySDK");
        FacebookSdk.sdkInitialize(AccountSession.getContext());
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestIdToken(AccountSession.getContext().getResources().getString(R.string.server_client_id))
                .requestServerAuthCode(AccountSession.getContext().getResources().getString(R.string.server_client_id))
                .requestEmail().requestId().build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        googleApiClient = new GoogleApiClient.Builder(AccountSession.getContext())
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    // The connection callbacks and the failure listener only log; nothing in the
                    // sign-in flow checks them.
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        Logger.i("FeedsLoginManager", "onConnected");
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        Logger.i("FeedsLoginManager", "onConnectionSuspended i = [%s]", i);
                    }
                })
                .addOnConnectionFailedListener(connectionResult -> Logger.w("FeedsLoginManager", "connectionResult = [%s]", connectionResult))
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        //        facebook init.
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent within this process reach receiver.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INTENT_ACTION_TOKEN_INVALID");
        intentFilter.addAction("INTENT_ACTION_NEED_LOGIN");
        intentFilter.addAction("INTENT_ACTION_ACTIVITY_RESULT");
        broadcastManager = LocalBroadcastManager.getInstance(AccountSession.getContext());
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    public void unregisterReceiver() {
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }

    /**
     * Only request codes 10230 and 20231 are handled, and these must be the triggerSource values
     * loginGoogle used as its request code; any other code returns without calling the callback.
     * The code then serves as triggerSource: 20231 > 20000 gives popup_page, and 10230 gives
     * full_page.
     */
    public void handleGoogleSignResult(LoginCallback callback, int requestCode, Intent data) {
        Logger.i("FeedsLoginManager", "onGoogleSignResult trigger: %s", requestCode);
        switch (requestCode) {
            case 10230:
            case 20231:
                // Every outcome below except a non-null account calls onLoginFailed(1) and records
                // a failure with login type 15 and platform google; only the non-null account
                // moves on to the server login.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result != null) {
                    Logger.i("FeedsLoginManager", "result code = [%s]", result.getStatus());
                    if (result.isSuccess()) {
                        GoogleSignInAccount acct = result.getSignInAccount();
                        if (acct != null) {
                            Logger.i("FeedsLoginManager", "accountName = [%s]", acct.getEmail());
                            // LoginTask later uses this email to fetch a fresh Google token; if it
                            // is empty, LoginTask returns a failed LoginResponse without
                            // contacting the server.
                            PreferenceStore.getInstance().put("THIRD_PARTY_ACCOUNT_NAME", acct.getEmail());
                            String acctId = acct.getId();
                            // Google passes a null token and the account id; LoginTask fills in
                            // the token, and 15 marks the Google login type.
                            handleAuthorizationSuccess(callback
                                    , null, acctId, requestCode, 15);
                        } else {
                            Logger.w("FeedsLoginManager", "acct == null");
                            callback.onLoginFailed(1);
                            MonitorAssist.logLogin(15
                                    , "failure"
                                    , "acct == null; Status : " + result.getStatus() + "code = " + result.getStatus().getStatusCode()
                                    , System.currentTimeMillis());

                            String pageType = requestCode > 20000 ? "popup_page" : "full_page";
                            EventLog.LoginData loginData = new EventLog.LoginData();
                            loginData.login_result = "failure";
                            loginData.failure_reason = "acct == null; Status : " + result.getStatus() + "code = " + result.getStatus().getStatusCode();
                            loginData.login_page_type = pageType;
                            loginData.login_platform = "google";
                            VeeuApplicationTracker.getIns().loginResult(loginData,System.currentTimeMillis());
                        }
                    } else {
                        Logger.w("FeedsLoginManager", "google+ auth failed");
                        callback.onLoginFailed(1);
                        MonitorAssist.logLogin(15
                                , "failure"
                                , "google+ auth failed; Status : " + result.getStatus() + "code = " + result.getStatus().getStatusCode()
                                , System.currentTimeMillis());

                        String pageType = requestCode > 20000 ? "popup_page" : "full_page";
                        EventLog.LoginData loginData = new EventLog.LoginData();
                        loginData.login_result = "failure";
                        loginData.failure_reason = "google+ auth failed; Status : " + result.getStatus() + "code = " + result.getStatus().getStatusCode();
                        loginData.login_page_type = pageType;
                        loginData.login_platform = "google";
                        VeeuApplicationTracker.getIns().loginResult(loginData,System.currentTimeMillis());
                    }
                } else {
                    // getSignInResultFromIntent gave no result at all, so there is no status to
                    // report.
                    Logger.w("FeedsLoginManager", "result == null");
                    callback.onLoginFailed(1);
                    MonitorAssist.logLogin(15
                            , "failure"
                            , "result == null"
                            , System.currentTimeMillis());

                    String pageType = requestCode > 20000 ? "popup_page" : "full_page";
                    EventLog.LoginData loginData = new EventLog.LoginData();
                    loginData.login_result = "failure";
                    loginData.failure_reason = "result == null";
                    loginData.login_page_type = pageType;
                    loginData.login_platform = "google";
                    VeeuApplicationTracker.getIns().loginResult(loginData,System.currentTimeMillis());
                }
                break;
        }
    }

    /**
     * Drops the third-party sessions right away, then asks the server to log out in LogoutTask.
     * Local login data is cleared there for results 0 and 1001, but only 0 counts as success here.
     * logoutCallback may be null, as the rollbacks in handleAuthorizationSuccess pass it.
     */
    public void logout(LogoutCallback logoutCallback) {
        Logger.i("FeedsLoginManager", "logout");
        clearThirdPartyAccountInfo();
        // The listener runs on the main thread once the background logout finishes.
        LogoutTask logoutTask = new LogoutTask(result -> {
            Logger.i("FeedsLoginManager", "result = [%s]", result);
            if (result == 0) {
                // On success the logout is announced four ways: the msg_logout_success_event bus
                // event, the callback, a broadcast and the tracker.
                LiveEventBus.get().with("msg_logout_success_event", Boolean.class).post(true);
                if (logoutCallback != null) {
                    logoutCallback.onLogoutSuccess();
                }
                VeeuIntentMaker.broadcastLogoutSuccess();
                VeeuApplicationTracker.getIns().logout(System.currentTimeMillis());
            } else {
                if (logoutCallback != null) {
                    logoutCallback.onLogoutFailure();
                }
                Logger.w("FeedsLoginManager", "logout failed !!!");
            }
        });
        logoutTask.execute();
    }

    /**
     * Facebook: a DELETE on /me/permissions/ revokes the app's permissions, and only in its
     * response is the local Facebook session logged out and the callback unregistered. Google:
     * connect() is requested, and signOut is sent only if the client already reports itself
     * connected at this point.
     */
    public void clearThirdPartyAccountInfo() {
        Logger.i("FeedsLoginManager", "clearThirdPartyAccountInfo");
        if (AccessToken.getCurrentAccessToken() != null) {
            GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, response1 -> {
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().unregisterCallback(callbackManager);
            });
            graphRequest.executeAsync();
        }
        if (googleApiClient != null) {
            googleApiClient.connect();
            if (googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status ->
                        Logger.i("FeedsLoginManager", "status = [%s]", status));
            }
        }
    }

    /**
     * Starts a Facebook login from activity; results reach the callback registered at the end only
     * when the host forwards the activity result to callbackManager.
     */
    public void loginFacebook(Activity activity, int triggerSource, LoginCallback loginCallback) {
        Logger.i("FeedsLoginManager", "loginFB trigger: %s", triggerSource);
        // instanceof is false for null, so a missing manager is created here too, which lets this
        // method run even before initThirdPartySdk built one.
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            callbackManager = CallbackManager.Factory.create();
            if (callbackManager == null) {
                Logger.i("FeedsLoginManager", "CallbackManager.Factory.create() return null");
                return;
            }
        }
        // An existing session is revoked and logged out asynchronously; the new login below starts
        // without waiting for that to finish.
        if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
            Logger.w("FeedsLoginManager", "already login");
            GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, response -> {
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().unregisterCallback(callbackManager);
            });
            graphRequest.executeAsync();
        }
        LoginManager loginManager = LoginManager.getInstance();
        // Asks for the friends default audience, the native Facebook app with fallback, and three
        // read permissions.
        loginManager.setDefaultAudience(DefaultAudience.FRIENDS);
        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email", "user_friends"));

        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        Bundle parameters = new Bundle();
        // logging_in is 0 when a token already exists and 1 when none does, so a first sign-in
        // logs 1.
        parameters.putInt("logging_in", (AccessToken.getCurrentAccessToken() != null) ? 0 : 1);
        logger.logSdkEvent("fb_login_view_usage", null, parameters);

        // A fresh FacebookCallback is registered on every call, and it captures this call's
        // triggerSource and loginCallback.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object o) {
                // The raw FacebookCallback hands over an Object, which is cast to LoginResult
                // here.
                handleLoginResult((LoginResult) o);
            }

            public void handleLoginResult(LoginResult loginResult) {
                Logger.i("FeedsLoginManager", "registerCallback, onSuccess : %s", loginResult);
                // A null result ends silently, without calling loginCallback.
                if (loginResult != null) {
                    AccessToken accessToken = loginResult.getAccessToken();
                    String token = accessToken.getToken();
                    String uid = accessToken.getUserId();
                    // Facebook passes its access token and user id; 16 marks the Facebook login
                    // type.
                    handleAuthorizationSuccess(loginCallback, token, uid, triggerSource, 16);
                }
            }

            @Override
            public void onCancel() {
                // Cancellation is only logged and tracked as cancel; loginCallback is not called.
                Logger.i("FeedsLoginManager", "registerCallback, onCancel ");
                MonitorAssist.logLogin(16
                        , "cancel"
                        , "onCancel", System.currentTimeMillis());
                String pageType = triggerSource > 20000 ? "popup_page" : "full_page";
                EventLog.LoginData loginData = new EventLog.LoginData();
                loginData.login_result = "cancel";
                loginData.failure_reason = "result == null";
                loginData.login_page_type = pageType;
                loginData.login_platform = "facebook";
                VeeuApplicationTracker.getIns().loginResult(loginData,System.currentTimeMillis());
            }

            @Override
            public void onError(FacebookException error) {
                Logger.i("FeedsLoginManager", "registerCallback, onError : %s", error.getMessage());
                // A Facebook error reports login type 0 to the callback.
                loginCallback.onLoginFailed(0);
                MonitorAssist.logLogin(16
                        , "failure"
                        , error.toString()
                        , System.currentTimeMillis());

                String pageType = triggerSource > 20000 ? "popup_page" : "full_page";
                EventLog.LoginData loginData = new EventLog.LoginData();
                loginData.login_result = "failure";
                loginData.failure_reason = "exception="+error.getMessage();
                loginData.login_page_type = pageType;
                loginData.login_platform = "facebook";
                VeeuApplicationTracker.getIns().loginResult(loginData,System.currentTimeMillis());
            }
        });

    }

    /**
     * triggerSource becomes the request code, so it must be 10230 or 20231 for
     * handleGoogleSignResult to act on the result. A NullPointerException while starting sign-in
     * is reported instead of thrown, and the monitor gets whether a client exists and is connected
     * (null when there is none).
     */
    public void loginGoogle(Activity activity, int triggerSource) {
        Logger.i("FeedsLoginManager", "loginGoogle trigger: %s", triggerSource);
        try {
            Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            activity.startActivityForResult(intent, triggerSource);
        } catch (NullPointerException e) {
            ErrorReporter.report(e);
            MonitorAssist.logLoginWithGoogleError(e.getMessage(), googleApiClient != null ? googleApiClient.isConnected() : null);
        }
    }

    /**
     * Shared success path for both providers. It stores the token and id, starts the animation,
     * runs LoginTask off the main thread and, if the server accepts, fetches the host user with
     * the stored token. Every failure along the way calls logout(null) to roll back, then
     * onLoginFailed.
     */
    private void handleAuthorizationSuccess(LoginCallback loginCallback, String token, String id, int triggerSource, int loginType) {
        Logger.i("FeedsLoginManager", "onAuthorizationSuccess id = [%s], trigger = [%s], loginType = [%s]", id, triggerSource, loginType);
        // For Google the token is null at this point; LoginTask overwrites THIRD_PARTY_TOKEN when
        // it can fetch a token.
        PreferenceStore.getInstance().put("THIRD_PARTY_TOKEN", token);
        PreferenceStore.getInstance().put("THIRD_PARTY_UID", id);
        loginCallback.startAnimation();
        // login third part sdk success, send third sdk info.
        LoginTask task = new LoginTask(loginResponse -> {
            if (loginResponse != null) {
                Logger.i("FeedsLoginManager", "login ret = [%s]", loginResponse);
                if (loginResponse.isLoginSuccess()) {
                    // The token is read back from the store rather than taken from the parameter,
                    // so the Google token fetched by LoginTask is the one sent.
                    ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo(loginResponse.getAccountType(), PreferenceStore.getInstance().getString("THIRD_PARTY_TOKEN"));
                    VeeuApiService.getHostUserByPost(thirdPartyInfo, new Callback<HostUserInfo>() {
                        @Override
                        public void onResponse(Call<HostUserInfo> call, Response<HostUserInfo> retrofitRet) {
                            Logger.i("FeedsLoginManager", "response = [%s]", retrofitRet);
                            // Stopped before branching, so the animation ends on both success and
                            // failure.
                            loginCallback.stopAnimation();
                            if (retrofitRet.isSuccessful() && retrofitRet.body() != null) {
                                HostUserInfo userInfo = retrofitRet.body();
                                // The callback hears of the user before the cache, the preferences
                                // and the login event are updated.
                                loginCallback.onLoginSuccess(userInfo, triggerSource);
                                PostInfoCache.getInstance().setUserInfo(userInfo);
                                // The HostUserInfo itself is stored as JSON here, while
                                // storeUserInfo stores a VeeuUserBean under the same key.
                                PreferenceStore.getInstance().put("HOST_USER_INFO", JsonUtil.toJson(userInfo));
                                // Login Status.
                                PreferenceStore.getInstance().put("LOGIN_STATUS", true);
                                LiveEventBus.get().with("msg_login_success_event", Boolean.class).post(true);
                                loginCallback.onDataSetSuccess();
                                // userInfo.getUser() must be non-null, since it is dereferenced
                                // twice; when the flag is true, the tracked detail reads
                                // {"is_new_vip": true}.
                                PreferenceStore.getInstance().put("is_new_vip",userInfo.getUser().is_new_vip());
                                String temp = String.format("{\"is_new_vip\": %s}",userInfo.getUser().is_new_vip());
                                MonitorAssist.logLogin(loginType
                                                        , "success"
                                                        , temp
                                                        , System.currentTimeMillis());
                                /** bind account for push notification. **/
                                String token = FirebaseInstanceId.getInstance().getToken();
                                // Binds the FCM registration token for push and reports location
                                // now that a user is logged in.
                                LamechPush.bindToken(Channel.FCM, token, null, LamechPush.Trigger.CREATE);
                                LocationHelper.reportLocation(AccountSession.getContext(), null, null, null);
                                Logger.i("FeedsLoginManager", "setLoginOption");

                                // Tells PostBeanRepository that a login happened, as the last step
                                // of the success path.
                                LoginResultOption option = new LoginResultOption();
                                option.setLogin(true);
                                PostBeanRepository.getIns().setLoginOption(option);
                            } else {
                                // A successful login with an empty or failed user fetch is rolled
                                // back by logging out, and loginCallback gets a failure call.
                                logout(null);
                                loginCallback.onLoginFailed(loginResponse.getLoginType());
                            }
                        }

                        @Override
                        public void onFailure(Call<HostUserInfo> call, Throwable t) {
                            // The user fetch itself failed, so the server login is rolled back the
                            // same way.
                            Logger.i("FeedsLoginManager", "onFailure t = [%s]", t.toString());
                            loginCallback.stopAnimation();
                            logout(null);
                            loginCallback.onLoginFailed(loginResponse.getLoginType());
                            MonitorAssist.logLogin(loginType
                                    , "failure"
                                    , t.toString()
                                    , System.currentTimeMillis());
                        }
                    });
                } else {
                    // Either the server refused the login or LoginTask found no Google account
                    // name; both give isLoginSuccess false.
                    logout(null);
                    loginCallback.onLoginFailed(loginResponse.getLoginType());
                    MonitorAssist.logLogin(loginType
                            , "failure"
                            , loginResponse.toString(), System.currentTimeMillis());
                    loginCallback.stopAnimation();
                }
            } else {
                // LoginTask returned null, so -1 is passed as the login type because there is no
                // response to read it from.
                logout(null);
                loginCallback.onLoginFailed(-1);
                loginCallback.stopAnimation();
                Logger.w("FeedsLoginManager", "login response return null!!");
            }
        });
        // LoginTask reads the params by position as [0] token, [1] triggerSource, [2] loginType;
        // for example, a full-page Google login sends (null, "10230", "15").
        task.execute(token, String.valueOf(triggerSource), String.valueOf(loginType));
        String thirdpart = "";
        // Any loginType other than 15 is labelled facebook.
        if(loginType == 15){
            thirdpart = "google";
        }else{
            thirdpart = "facebook";
        }
        String pageType = triggerSource > 20000 ? "popup_page" : "full_page";
        EventLog.LoginData loginData = new EventLog.LoginData();
        // The success event is sent as soon as the task starts, before the server replies, so it
        // covers only the third-party step.
        loginData.login_result = "success";
        loginData.login_page_type = pageType;
        loginData.login_platform = thirdpart;
        VeeuApplicationTracker.getIns().loginResult(loginData,System.currentTimeMillis());
    }


}
