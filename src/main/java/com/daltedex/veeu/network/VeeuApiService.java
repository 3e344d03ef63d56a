/*
 * Wraps each call to the app's REST backend in a static method, and most of these share one
 * Retrofit VeeuApi built over a single OkHttpClient.Builder. Loading the class runs the private
 * constructor, which sets timeouts and interceptors on that builder and then calls
 * buildApiService, so api exists before any wrapper runs. Most wrappers first ask meetCondition
 * whether a token, the network and the INTERNET permission are available. They then read the
 * access token, locale and time zone from PreferenceStore and DateUtil and build a query map or
 * body bean. Finally they enqueue with the caller's Callback, or, in the blocking variants,
 * execute and return the body or null. The interceptors time and report each request and turn HTTP
 * 400 responses carrying code 4003 or 4004 into logout and login broadcasts.
 */
package com.daltedex.veeu.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.daltedex.veeu.account.login.LoginConfig;
import com.daltedex.veeu.account.login.LoginSmsResponse;
import com.daltedex.veeu.account.login.UserInfoBean;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.model.FeedsManager;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.network.api.VeeuApi;
import com.daltedex.veeu.network.bean.Activities;
import com.daltedex.veeu.network.bean.ActivityCount;
import com.daltedex.veeu.network.bean.AdDocInfoBean;
import com.daltedex.veeu.network.bean.AnnouncementBean;
import com.daltedex.veeu.network.bean.ApplyPickRanking;
import com.daltedex.veeu.network.bean.BigWheelCommitInfo;
import com.daltedex.veeu.network.bean.BigWheelTaskFeedbackBean;
import com.daltedex.veeu.network.bean.CampaignInfoList;
import com.daltedex.veeu.network.bean.CampaignListBean;
import com.daltedex.veeu.network.bean.CategoryBean;
import com.daltedex.veeu.network.bean.CheckInInfo;
import com.daltedex.veeu.network.bean.CheckInRequest;
import com.daltedex.veeu.network.bean.ColorBallBean;
import com.daltedex.veeu.network.bean.ComboPicksInfoBean;
import com.daltedex.veeu.network.bean.ComboPicksResultBean;
import com.daltedex.veeu.network.bean.CommentedListBean;
import com.daltedex.veeu.network.bean.DailyPickTrendingBean;
import com.daltedex.veeu.network.bean.DocPickRankingBean;
import com.daltedex.veeu.network.bean.DocReportRequest;
import com.daltedex.veeu.network.bean.ExtraBean;
import com.daltedex.veeu.network.bean.FeatureRankingUserBean;
import com.daltedex.veeu.network.bean.FeaturedRankingDocsBean;
import com.daltedex.veeu.network.bean.FeaturedRankingSummaryBean;
import com.daltedex.veeu.network.bean.FeedbackInfo;
import com.daltedex.veeu.network.bean.ForyouInterest;
import com.daltedex.veeu.network.bean.ForyouInterestPostBean;
import com.daltedex.veeu.network.bean.FreeLotteryBean;
import com.daltedex.veeu.network.bean.GreetingRedpacketBean;
import com.daltedex.veeu.network.bean.HistoryPickTrending;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.IncentivePointPickBean;
import com.daltedex.veeu.network.bean.IncentivePrizeInfo;
import com.daltedex.veeu.network.bean.InviteInfo;
import com.daltedex.veeu.network.bean.LatestLotteryBean;
import com.daltedex.veeu.network.bean.LikedListBean;
import com.daltedex.veeu.network.bean.LocationInfo;
import com.daltedex.veeu.network.bean.LockDigestBean;
import com.daltedex.veeu.network.bean.MeAuthBean;
import com.daltedex.veeu.network.bean.MeSettingsBean;
import com.daltedex.veeu.network.bean.OperationNoticeBean;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.PostCommentBean;
import com.daltedex.veeu.network.bean.PostShareTaskBean;
import com.daltedex.veeu.network.bean.PostVideoInfo;
import com.daltedex.veeu.network.bean.ProfileBean;
import com.daltedex.veeu.network.bean.ProfileStatusBean;
import com.daltedex.veeu.network.bean.PromoResponse;
import com.daltedex.veeu.network.bean.RedeemAccountInfo;
import com.daltedex.veeu.network.bean.RedeemBroadcastBean;
import com.daltedex.veeu.network.bean.RedeemPostPrizeInfo;
import com.daltedex.veeu.network.bean.ServerConfig;
import com.daltedex.veeu.network.bean.SevenDayCheckinRuleInfo;
import com.daltedex.veeu.network.bean.TaskBean;
import com.daltedex.veeu.network.bean.TaskBeanDeserializer;
import com.daltedex.veeu.network.bean.TaskCommitInfo;
import com.daltedex.veeu.network.bean.TaskFeedbackBean;
import com.daltedex.veeu.network.bean.TaskListBean;
import com.daltedex.veeu.network.bean.TaskRewardBallBean;
import com.daltedex.veeu.network.bean.TemplatesBean;
import com.daltedex.veeu.network.bean.ThirdPartyInfo;
import com.daltedex.veeu.network.bean.TrendingBean;
import com.daltedex.veeu.network.bean.TrendingVeeuerBean;
import com.daltedex.veeu.network.bean.User;
import com.daltedex.veeu.network.bean.VeeuDocListBean;
import com.daltedex.veeu.network.bean.VeeuFriendsListBean;
import com.daltedex.veeu.network.bean.VeeuIncentiveContributionBean;
import com.daltedex.veeu.network.bean.VeeuIncentivePointBean;
import com.daltedex.veeu.network.bean.VeeuIncentivePointSingleBean;
import com.daltedex.veeu.network.bean.VeeuInviteeCountBean;
import com.daltedex.veeu.network.bean.VeeuNoteCommentsListBean;
import com.daltedex.veeu.network.bean.VeeuNoteFansListBean;
import com.daltedex.veeu.network.bean.VeeuNoteLikesListBean;
import com.daltedex.veeu.network.bean.VeeuOperationBean;
import com.daltedex.veeu.network.bean.VeeuPointVipBean;
import com.daltedex.veeu.network.bean.VeeuPostListBean;
import com.daltedex.veeu.network.bean.VeeuUpdateInfoBean;
import com.daltedex.veeu.network.bean.VeeuUserBean;
import com.daltedex.veeu.network.bean.VeeuUserChannelListBean;
import com.daltedex.veeu.network.bean.VeeuUserFollowerBean;
import com.daltedex.veeu.network.bean.VeeuUserFollowingBean;
import com.daltedex.veeu.network.bean.VipLevelUpInfo;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.AccountSession;
import unnamed.DateUtil;
import unnamed.DeviceUtil;
import unnamed.ErrorReporter;
import unnamed.FeatureSwitch;
import unnamed.Logger;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.PermissionUtil;
import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;

/**
 * All members are static; the one instance exists only so that its constructor runs once, during
 * class initialisation.
 */
public class VeeuApiService {
    /**
     * Set only by the static initializer. Its value is never read afterwards; what matters is that
     * building it fills okhttpBuilder and api.
     */
    private static VeeuApiService service;
    /**
     * Default Retrofit interface used by most wrappers. buildApiService replaces it each time it
     * runs, so wrappers pick up the newest instance on their next call.
     */
    private static VeeuApi api;
    /**
     * Shared builder. The constructor adds timeouts and interceptors, buildApiService adds
     * redirect and retry flags, and VeeuApiFactory builds further clients from it. Any setting
     * added here reaches every client built afterwards.
     */
    private static OkHttpClient.Builder okhttpBuilder;
    public static final String TAG = "VeeuApiService";
    /**
     * Connect, read and write timeouts are each 45 seconds and apply to every client built from
     * okhttpBuilder.
     */
    public static final int CONNECT_TIMEOUT_SEC = 45;
    public static final int READ_TIMEOUT_SEC = 45;
    public static final int WRITE_TIMEOUT_SEC = 45;
    /**
     * Values of the "code" field in the JSON body of an HTTP 400 response.
     * modifyRequestHeaderInterceptor compares against them: 4003 starts logout cleanup and 4004
     * starts a need-login broadcast.
     */
    public static final int TOKEN_INVALID = 4003;
    public static final int NEED_LOGIN = 4004;
    /**
     * Epoch milliseconds of the last 400 response that isClickExpired let through. It starts at 0,
     * so the first check passes, because now minus 0 is far above 1200.
     */
    private static long sLastClickTime = 0;

    /**
     * Throttle for 400 handling. Returns false when the last accepted call was between 1 and 1199
     * ms ago; otherwise it records now and returns true. Example: last accepted at 10,000 ms and a
     * call at 10,500 gives 500, so false, and the stamp stays at 10,000. A call at 11,300 gives
     * 1,300, so true, and the stamp moves to 11,300. A difference of zero or below, as when the
     * clock steps back, also counts as expired and resets the stamp.
     */
    private static boolean isClickExpired() {
        long now = System.currentTimeMillis();
        long timeD = now - sLastClickTime;
        if (0 < timeD && timeD < 1200) {
            return false;
        } else {
            sLastClickTime = now;
            return true;
        }
    }

    static {
        // Runs once when the class is first used. Building the instance fills okhttpBuilder and
        // api, so no wrapper can run before Retrofit is ready.
        synchronized (VeeuApiService.class) {
            if (service == null) {
                synchronized (VeeuApiService.class) {
                    service = new VeeuApiService();
                }
            }
        }
    }

    /**
     * Logs the user out locally. It drops the in-memory host user and sets LOGIN_STATUS to false,
     * so isLogIn and getHostUser report no user. It also removes the stored host user info and the
     * three third-party login keys. The token-invalid branch of modifyRequestHeaderInterceptor
     * calls this after broadcasting.
     */
    public static void clearCaches() {
        PostInfoCache.getInstance().setUserInfo(null);
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
        PreferenceStore.getInstance().remove("HOST_USER_INFO");

        PreferenceStore.getInstance().remove("THIRD_PARTY_TOKEN");
        PreferenceStore.getInstance().remove("THIRD_PARTY_UID");
        PreferenceStore.getInstance().remove("THIRD_PARTY_ACCOUNT_NAME");
    }

    /**
     * Application interceptors run in the order they are added. OkHttpExceptionInterceptor
     * therefore wraps everything after it, and apmInterceptor's timing includes the header
     * interceptor and the network. The debug logger, added last, sees the request after the
     * Connection header has been added.
     */
    private VeeuApiService() {

        okhttpBuilder =
                new OkHttpClient.Builder()
                        .connectTimeout(CONNECT_TIMEOUT_SEC, TimeUnit.SECONDS)
                        .readTimeout(READ_TIMEOUT_SEC, TimeUnit.SECONDS)
                        .writeTimeout(WRITE_TIMEOUT_SEC, TimeUnit.SECONDS)
                        .addInterceptor(InterceptorFactory.OkHttpExceptionInterceptor())
                        .addInterceptor(InterceptorFactory.apmInterceptor())
                        .addInterceptor(InterceptorFactory.modifyRequestHeaderInterceptor());

        // Body-level logging is attached only in debug builds, and the lambda checks Logger.DEBUG
        // again for each message it receives.
        if (Logger.DEBUG) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
                if (Logger.DEBUG) {
                    Logger.debug(TAG, "request message:  %s", message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY);
            okhttpBuilder.addInterceptor(interceptor);
        }

        // Must come last, because it builds the client from the builder configured above.
        buildApiService();
    }

    /**
     * Adds SSL-redirect following and connection retry to the shared builder, builds a client and
     * a Retrofit that uses the default Gson converter, and replaces api. The base URL is read from
     * DeviceUtil.getTestServerUrl() at this moment, so calling this again rebuilds api against the
     * current value. The two flags stay on okhttpBuilder, so clients that VeeuApiFactory builds
     * later inherit them.
     */
    public static void buildApiService() {
        OkHttpClient okHttpClient = okhttpBuilder
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(DeviceUtil.getTestServerUrl() + "/v1.0/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        api = retrofit.create(VeeuApi.class);
    }

    /**
     * Sets FOLLOWING_UPDATE right after enqueueing, before any result arrives, so the flag is set
     * even when the request later fails. Like most wrappers here, it returns without touching the
     * callback when meetCondition fails, so the caller gets neither a response nor a failure.
     */
    public static void follow(String channelId, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.follow(channelId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
        PreferenceStore.getInstance().putBoolean("FOLLOWING_UPDATE", true);
    }

    /**
     * Unlike follow, this leaves FOLLOWING_UPDATE unchanged.
     */
    public static void unfollow(String channelId, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.unFollow(channelId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }


    /**
     * The user id goes into the path and the token is passed as a separate argument;
     * getUserFollowing below uses the same shape.
     */
    public static void getUserFollower(String userId, Callback<VeeuUserFollowerBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getUserFollower(userId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void getUserFollowing(String userId, Callback<VeeuUserFollowingBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getUserFollowing(userId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void getMeFollowing(Callback<VeeuUserFollowingBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getMeFollowing(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void getProfileStatus(Callback<ProfileStatusBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getProfileStatus(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    /**
     * The ProfileBean is sent as the request body through the default Gson converter, which leaves
     * out null fields.
     */
    public static void postProfile(ProfileBean data, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.postProfileStatus(PreferenceStore.getInstance().getAccessToken(), data).enqueue(callback);
    }

    /**
     * A callback that is a VeeuCallback gets setState(1) before the call is enqueued; any other
     * Callback is passed through unchanged.
     */
    public static void getLiked(Callback<LikedListBean> callback) {
        if (!meetCondition()) {
            return;
        }
        if (callback != null && callback instanceof VeeuCallback) {
            ((VeeuCallback) callback).setState(1);
        }
        api.getLiked(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    /**
     * Builds the paged query. page_num is always sent, while page_ts is sent only when nonzero, so
     * a first page passes 0 and leaves it out. Locale and pick_version v2 are added. Example:
     * getLikes(2, 20, 0, cb) sends page_num=2, locale and pick_version, with no page_ts.
     */
    public static void getLikes(int pageNumber, int perPage, long pageTs, Callback<LikedListBean> callback) {
        if (!meetCondition()) {
            return;
        }

        if (callback != null && callback instanceof VeeuCallback) {
            ((VeeuCallback) callback).setState(1);
        }

        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        queryParams.put("page_num", String.valueOf(pageNumber));
        queryParams.put("locale", DateUtil.getLocaleString());
        queryParams.put("pick_version", "v2");
        if (0 != pageTs) {
            queryParams.put("page_ts", String.valueOf(pageTs));
        }

        api.getLikes(queryParams).enqueue(callback);
    }

    /**
     * Blocking variant that must run off the main thread, because execute waits for the response.
     * Unlike the async overload it sends per_page and omits locale. Returns null when
     * meetCondition fails, on an IOException (which is reported), or when the body is null.
     * Retrofit also leaves the body null for non-2xx responses, so those return null as well.
     */
    public static LikedListBean getLikes(int pageNumber, int perPage, long pageTs) {
        if (!meetCondition()) {
            return null;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        queryParams.put("page_num", String.valueOf(pageNumber));
        if (0 != pageTs) {
            queryParams.put("page_ts", String.valueOf(pageTs));
        }
        queryParams.put("per_page", String.valueOf(perPage));
        queryParams.put("pick_version", "v2");


        try {
            Response<LikedListBean> response = api.getLikes(queryParams).execute();
            if (response != null && response.body() != null) {
                return response.body();
            } else {
                return null;
            }
        } catch (IOException e) {
            ErrorReporter.report(e);
            return null;
        }

    }

    public static void getActivity(Callback<Activities> callback, long since_ts, String type) {
        if (!meetCondition()) {
            return;
        }
        api.getActivity(PreferenceStore.getInstance().getAccessToken(), since_ts, type).enqueue(callback);
    }

    /**
     * Uses an Object map, so both timestamps go out as the text of their long values, and each is
     * sent even when it is 0.
     */
    public static void getActivityCount(Callback<ActivityCount> callback, long since_ts, long announcement_since_ts) {
        if (!meetCondition()) {
            return;
        }
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        queryParams.put("locale", DateUtil.getLocaleString());
        queryParams.put("timezone", DateUtil.getTimeZoneId());
        queryParams.put("since_ts", since_ts);
        queryParams.put("announcement_since_ts", announcement_since_ts);

        api.getActivityCount(queryParams).enqueue(callback);
    }

    public static void getLoginConfig(String locationAlpha, String country_alpha2, String locationCode, String languageCode, Callback<LoginConfig> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getLoginConfig(PreferenceStore.getInstance().getAccessToken(), locationAlpha, country_alpha2, locationCode, languageCode).enqueue(callback);
    }

    /**
     * The phone number travels in the query map together with the token and locale, and
     * locationAlpha is sent as country_alpha2.
     */
    public static void getLoginSmsConfig(String phone, String locationAlpha, Callback<LoginSmsResponse> callback) {
        if (!meetCondition()) {
            return;
        }

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("phone", phone);
        requestParams.put("country_alpha2", locationAlpha);

        api.getLoginSmsConfig(requestParams).enqueue(callback);
    }

    public static void getCommented(Callback<CommentedListBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getCommented(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    /**
     * The user id is a path segment; the token and locale travel as query parameters.
     */
    public static void getUser(@NonNull String userId, @NonNull Callback<VeeuUserBean> callback) {
        if (!meetCondition()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("access_token", PreferenceStore.getInstance().getAccessToken());
        map.put("locale", DateUtil.getLocaleString());
        api.getUserInfo(userId, map).enqueue(callback);
    }

    /**
     * Login state rests on the LOGIN_STATUS preference alone and is false when the key is unset.
     * clearCaches sets it back to false.
     */
    public static boolean isLogIn() {
        return PreferenceStore.getInstance().getBoolean("LOGIN_STATUS", false);
    }

    /**
     * Returns the cached host user only while LOGIN_STATUS is true. Otherwise it returns null,
     * even if PostInfoCache still holds a user.
     */
    public static HostUserInfo getHostUser() {
        if (isLogIn()) {
            return PostInfoCache.getInstance().getUserInfo();
        }
        return null;
    }

    public static void getUserId(Callback<User> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getUserId(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void getHostUser(Callback<VeeuUserBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getHostUser(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    /**
     * Blocking fetch with no meetCondition check, so it sends the request whatever the token and
     * network state are. An IOException is reported and gives null, and so does a null body.
     */
    public static VeeuUserBean syncGetHostUser() {
        try {
            Response<VeeuUserBean> response = api.getHostUser(PreferenceStore.getInstance().getAccessToken()).execute();
            if (response != null && response.body() != null) {
                return response.body();
            } else {
                return null;
            }
        } catch (IOException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    public static void getHostUserByPost(ThirdPartyInfo data, Callback<HostUserInfo> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getHostUserByPost(PreferenceStore.getInstance().getAccessToken(), data).enqueue(callback);
    }

    /**
     * Passes user_id and the bean without the access token. The meetCondition check still requires
     * a stored token before anything is sent.
     */
    public static void updateUserInfo(UserInfoBean data, Callback<UserInfoBean> callback, String user_id) {
        if (!meetCondition()) {
            return;
        }
        api.updateUserInfo(user_id, data).enqueue(callback);
    }

    /**
     * Blocking fetch of one feed page. USER feeds send the given id, and other feeds send the
     * logged-in host user's id. If that leaves the id empty or "not_login", the stored "userId"
     * preference is sent instead, defaulting to "not_login". Example: a FOR_YOU request while
     * logged out, with no stored userId, sends id=not_login.
     */
    public static VeeuPostListBean getPostList(@NonNull VeeuConstant.FeedsType type, @NonNull String id, int start, int count, String sessionId, HashMap<String, String> initParams) {
        if (!meetCondition()) {
            return null;
        }
        Map<String, String> requestParams = new HashMap<>();

        String access_token = PreferenceStore.getInstance().getAccessToken();
        String userId = "not_login";
        if (!type.equals(VeeuConstant.FeedsType.USER)) {

            if (isLogIn() && getHostUser() != null) {
                userId = getHostUser().getUser().getUser_id();
            }

        } else {
            userId = id;
        }

        requestParams.put("page_type", type.toString());
        requestParams.put("id", (!TextUtils.isEmpty(userId) && !userId.equals("not_login")) ? userId : PreferenceStore.getInstance().getString("userId", "not_login"));
        // A nonempty DEBUG_CHANNEL preference replaces the id for COMMUNITY feeds and turns
        // FOR_YOU requests into COMMUNITY requests for that channel. Example: DEBUG_CHANNEL=abc
        // with FOR_YOU sends page_type=COMMUNITY and id=abc. Other feed types ignore it.
        String channel = PreferenceStore.getInstance().getString("DEBUG_CHANNEL");
        if (!TextUtils.isEmpty(channel) && type == VeeuConstant.FeedsType.COMMUNITY) {
            requestParams.put("id", channel);
        }

        if (!TextUtils.isEmpty(channel) && type == VeeuConstant.FeedsType.FOR_YOU) {
            requestParams.put("page_type", VeeuConstant.FeedsType.COMMUNITY.toString());
            requestParams.put("id", channel);
        }


        // Each call gets a fresh random UUID, so two requests for the same page carry different
        // uuid values.
        requestParams.put("uuid", UUID.randomUUID().toString());
        requestParams.put("start", String.valueOf(start));
        requestParams.put("count", String.valueOf(count));
        // Only FOR_YOU, RELATED and CHANNEL feeds send double_column=true.
        if (type == VeeuConstant.FeedsType.FOR_YOU || type == VeeuConstant.FeedsType.RELATED || type == VeeuConstant.FeedsType.CHANNEL) {
            requestParams.put("double_column", "true");
        }

        // A null token or null session id is left out of the map rather than sent.
        if (access_token != null) {
            requestParams.put("access_token", access_token);
        }

        if (sessionId != null) {
            requestParams.put("session_id", sessionId);
        }

        requestParams.put("locale", DateUtil.getLocaleString());
        //add other params
        if (initParams != null) {
            for (Map.Entry<String, String> entry : initParams.entrySet()) {
                requestParams.put(entry.getKey(), entry.getValue());
            }

            // Requests whose extra parameters contain a source key are recorded for deep-link
            // monitoring, but only while FeatureSwitch allows it.
            if (initParams.containsKey("source") && FeatureSwitch.getEnableDeeplinkRequestRecord()) {
                MonitorAssist.logRequestWithDeeplink(initParams);
            }
        }

        // A non-2xx response is logged as a docs API error, but its body is still returned;
        // Retrofit leaves that body null, so callers get null. Exceptions and Errors thrown by the
        // network call are reported, logged and turned into null instead of reaching the caller.
        try {
            Response<VeeuPostListBean> response = api.getPostList(requestParams).execute();
            if (!response.isSuccessful()) {
                MonitorAssist.logDocsApiError();
            }
            return response.body();
        } catch (Exception e) {
            ErrorReporter.report(e);
            MonitorAssist.logDocsApiError();
            Logger.error(e);
            return null;
        } catch (Error e) {
            MonitorAssist.logDocsApiError();
            ErrorReporter.report(e);
            Logger.error(e);
            return null;
        }
    }

    /**
     * Blocking page of a user's picks, following the same paging rules as the blocking getLikes:
     * page_ts only when nonzero, per_page always, pick_version v2. An IOException is reported and
     * gives null, and a non-2xx response also gives a null body.
     */
    public static VeeuPostListBean getPicks(@NonNull String userId, int pageNumber, int perPage, long pageTs) {
        if (!meetCondition()) {
            return null;
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        queryParams.put("page_num", String.valueOf(pageNumber));
        if (0 != pageTs) {
            queryParams.put("page_ts", String.valueOf(pageTs));
        }
        queryParams.put("per_page", String.valueOf(perPage));
        queryParams.put("pick_version", "v2");
        VeeuPostListBean veeuPostListBean = null;
        try {
            veeuPostListBean = api.getPicks(userId, queryParams).execute().body();
            return veeuPostListBean;
        } catch (IOException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * Sends no token or other parameters, though the meetCondition check still applies.
     */
    public static void getPromoRes(@NonNull Callback<PromoResponse> callback) {
        if (!meetCondition()) {
            return;
        }
        Call<PromoResponse> call = api.getPromoResponse();
        call.enqueue(callback);
    }

    public static void getNoteFans(@NonNull Callback<VeeuNoteFansListBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getNoteFans(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void getNoteLikes(@NonNull Callback<VeeuNoteLikesListBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getNoteLikes(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void getNoteComments(@NonNull Callback<VeeuNoteCommentsListBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getNoteComments(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    /**
     * Enqueues without the meetCondition check, so the call goes out even when the token or
     * network is missing. The id is a path segment and the locale is passed as its own argument.
     */
    public static void getMainListChannels(@NonNull String id, @NonNull Callback<CategoryBean> callback) {
        api.getMainListChannels(id, PreferenceStore.getInstance().getAccessToken(), DateUtil.getLocaleString()).enqueue(callback);
    }

    public static void getAllChannels(@NonNull Callback<CategoryBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getAllChannels(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    /**
     * This cursor overload also skips the meetCondition check; the overload without a cursor above
     * checks it first.
     */
    public static void getAllChannels(@NonNull String cursor, @NonNull Callback<CategoryBean> callback) {
        api.getAllChannels(cursor, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    /**
     * When meetCondition fails, the callback's onFailure is called with a null Call, so callbacks
     * used here must handle a null Call. Nonempty initParams are added after the defaults and can
     * replace access_token or pick_version.
     */
    public static void getDocInfoById(@NonNull String id, Map<String, String> initParams, @NonNull Callback<VeeuDocListBean> callback) {
        if (!meetCondition()) {

            if (callback != null) {
                callback.onFailure(null, new Throwable("getDocInfoById !meetCondition"));
            }
            return;
        }
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("pick_version", "v2");
        if (initParams != null && !initParams.isEmpty()) {
            for (Map.Entry<String, String> entry : initParams.entrySet()) {
                requestParams.put(entry.getKey(), entry.getValue());
            }
        }


        api.getDocById(id, requestParams).enqueue(callback);
    }

    /**
     * Reports a failed meetCondition check the same way as getDocInfoById, with a null Call in
     * onFailure.
     */
    public static void getOperation(@NonNull String id, Callback<VeeuOperationBean> callback, String operation) {
        if (!meetCondition()) {

            if (callback != null) {
                callback.onFailure(null, new Throwable("getOperation !meetCondition"));
            }
            return;
        }
        api.getOperation(id, PreferenceStore.getInstance().getAccessToken(), operation).enqueue(callback);
    }

    public static void getOperationNotice(Callback<OperationNoticeBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getOperationNotice(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void getUserChannels(@NonNull String id, @NonNull Callback<VeeuUserChannelListBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getUserChannels(id, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void getMeChannels(@NonNull Callback<VeeuUserChannelListBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getMeChannels(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    /**
     * Sets FOLLOWING_UPDATE as soon as the call is enqueued, as follow does; unFollowChannel does
     * not set it.
     */
    public static void followChannel(@NonNull String channelId, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.followChannel(channelId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
        PreferenceStore.getInstance().putBoolean("FOLLOWING_UPDATE", true);
    }

    public static void unFollowChannel(@NonNull String channelId, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.unFollowChannel(channelId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void deleteActivity(@NonNull String activity_id, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.deleteActivity(activity_id, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    /**
     * The docId is a path segment and the report bean is the request body.
     */
    public static void report(@NonNull String docId, DocReportRequest docReportRequest, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.report(docId, PreferenceStore.getInstance().getAccessToken(), docReportRequest).enqueue(callback);
    }

    /**
     * true sends likeDoc and false sends unlikeDoc; the same callback receives whichever call
     * runs.
     */
    public static void likeDocEvent(@NonNull boolean evt, @NonNull String docId, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        if (evt) {
            api.likeDoc(docId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
        } else {
            api.unlikeDoc(docId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
        }

    }

    /**
     * The commentId is sent only when liking; the unlike call takes just the doc id and the token.
     */
    public static void likeCommentEvent(@NonNull boolean evt, @NonNull String docId, Callback<Void> callback, String commentId) {
        if (!meetCondition()) {
            return;
        }
        if (evt) {
            api.likeComment(docId, PreferenceStore.getInstance().getAccessToken(), commentId).enqueue(callback);
        } else {
            api.unlikeComment(docId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
        }
    }

    /**
     * Mirrors likeCommentEvent: only the dislike call receives the commentId.
     */
    public static void dislikeCommentEvent(@NonNull boolean evt, @NonNull String docId, Callback<Void> callback, String commentId) {
        if (!meetCondition()) {
            return;
        }
        if (evt) {
            api.dislikeComment(docId, PreferenceStore.getInstance().getAccessToken(), commentId).enqueue(callback);
        } else {
            api.unDislikeComment(docId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
        }
    }

    /**
     * When meetCondition fails it calls onFailure with a null Call and an Exception, whereas
     * replyComment below returns without notifying its callback.
     */
    public static void postCommentToDoc(@NonNull String docId, PostCommentBean postCommentBean, Callback<PostCommentBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Exception("postCommentToDoc !meetCondition"));
            }
            return;
        }
        api.postComment(docId, PreferenceStore.getInstance().getAccessToken(), postCommentBean).enqueue(callback);
    }

    public static void replyComment(@NonNull String docId, PostCommentBean postCommentBean, Callback<PostCommentBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.replyComment(docId, PreferenceStore.getInstance().getAccessToken(), postCommentBean).enqueue(callback);
    }

    /**
     * is_author is true when userId equals the stored user id, and TextUtils.equals also gives
     * true when both are null. Because the map holds Objects, the boolean goes out as the text
     * true or false.
     */
    public static void deleteComment(@NonNull String commentId, @NonNull String userId, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", PreferenceStore.getInstance().getAccessToken());
        params.put("locale", DateUtil.getLocaleString());
        params.put("timezone", timeZone);
        params.put("is_author", TextUtils.equals(userId, PreferenceStore.getInstance().getUserId()));
        api.deleteComment(commentId, params).enqueue(callback);
    }


    /**
     * Overload keyed by a numeric comment id: true posts a like and false deletes it.
     * dislikeComment below follows the same pattern.
     */
    public static void likeComment(@NonNull boolean evt, @NonNull long commendId, @NonNull String docId, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        if (evt) {
            api.likeComment(commendId, docId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
        } else {
            api.deleteLikeComment(commendId, docId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
        }
    }

    public static void dislikeComment(@NonNull boolean evt, @NonNull long commendId, @NonNull String docId, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        if (evt) {
            api.dislikeComment(commendId, docId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
        } else {
            api.deleteDislikeComment(commendId, docId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
        }
    }

    public static void postVideo(PostVideoInfo data, Callback<PostVideoInfo> callback) {
        if (!meetCondition()) {
            return;
        }
        api.postVideo(PreferenceStore.getInstance().getAccessToken(), data).enqueue(callback);
    }

    public static void deleteHostUserDoc(String daltedexId, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.deleteHostUserDoc(daltedexId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    /**
     * Token, locale and time zone form the standard query set that most of the incentive calls
     * below repeat.
     */
    public static void getIncentivePoint(Callback<VeeuIncentivePointBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);
        api.getIncentivePoint(requestParams).enqueue(callback);
    }

    public static void getGreetingRedpacket(Callback<GreetingRedpacketBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);
        api.getGreetingRedpacket(requestParams).enqueue(callback);
    }

    /**
     * Fetches the points for one task, whose fixed key is a path segment, using the standard query
     * set.
     */
    public static void getWatchingIncomeIncentivePoint(Callback<VeeuIncentivePointSingleBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);
        api.getIncentivePointByTask("vip_watch_video_ball_01", requestParams).enqueue(callback);
    }

    /**
     * When meetCondition fails it calls onFailure with a null Call instead of returning silently.
     */
    public static void postVipLevelUp(VipLevelUpInfo vipLevelUpInfo, Callback<VeeuPointVipBean> callback) {
        if (!meetCondition()) {

            if (callback != null) {
                callback.onFailure(null, new Throwable("!meetCondition"));
            }
            return;
        }
        api.postNewUserLevelUp(PreferenceStore.getInstance().getAccessToken(), vipLevelUpInfo).enqueue(callback);

    }


    public static void getIncentiveContribution(Callback<VeeuIncentiveContributionBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);
        api.getIncentiveContributions(requestParams).enqueue(callback);
    }

    /**
     * Sends the standard query set plus is_continuous=true.
     */
    public static void getIncentivePrizes(Callback<IncentivePrizeInfo> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);
        requestParams.put("is_continuous", "true");
        api.getIncentivePrizes(requestParams).enqueue(callback);
    }

    public static void getRedeemBroadcast(Callback<RedeemBroadcastBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);
        api.getRedeemBroadcast(requestParams).enqueue(callback);
    }

    /**
     * RedeemAccountInfo is the body of the bind-account call.
     */
    public static void postRedeemAccount(RedeemAccountInfo data, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.bindAccount(PreferenceStore.getInstance().getAccessToken(), data).enqueue(callback);
    }

    /**
     * Writes the current time zone and locale into the caller's bean before sending, so the object
     * passed in is changed in place.
     */
    public static void postRedeemRequest(RedeemPostPrizeInfo data, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        data.setTimezone(timeZone);
        data.setLocale(DateUtil.getLocaleString());
        api.postIncentivePrize(PreferenceStore.getInstance().getAccessToken(), data).enqueue(callback);
    }

    /**
     * Adds the last stored coordinates when present. Latitude and longitude are checked
     * separately, so one can be sent without the other. The call goes through a VeeuApi built for
     * this request with TaskBeanDeserializer's Gson rather than the shared api, so the task list
     * is parsed by that deserializer. A new client and Retrofit are built on every call.
     */
    public static void getDailyTaskList(Callback<TaskListBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);

        if (PreferenceStore.getInstance().contains("LAST_TIME_LATITUDE")) {
            float latitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LATITUDE");
            requestParams.put("latitude", String.valueOf(latitude));
        }
        if (PreferenceStore.getInstance().contains("LAST_TIME_LONGITUDE")) {
            float longitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LONGITUDE");
            requestParams.put("longitude", String.valueOf(longitude));
        }
        VeeuApi api = VeeuApiService.VeeuApiFactory.create(TaskBeanDeserializer.createGson());
        api.getTaskList(requestParams).enqueue(callback);
    }

    /**
     * Uses the shared api, so the response is parsed by the default Gson rather than by
     * TaskBeanDeserializer. When meetCondition fails it calls onFailure with a null Call.
     */
    public static void getTaskByName(String taskName, Callback<TaskBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Exception("getTaskByName !meetCondition"));
            }
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);

        if (PreferenceStore.getInstance().contains("LAST_TIME_LATITUDE")) {
            float latitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LATITUDE");
            requestParams.put("latitude", String.valueOf(latitude));
        }
        if (PreferenceStore.getInstance().contains("LAST_TIME_LONGITUDE")) {
            float longitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LONGITUDE");
            requestParams.put("longitude", String.valueOf(longitude));
        }
        api.getCheckinTask(taskName, requestParams).enqueue(callback);
    }

    /**
     * Same query set and per-key location handling as getDailyTaskList, but sent through the
     * shared api.
     */
    public static void getIncentiveVip(Callback<ExtraBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);

        if (PreferenceStore.getInstance().contains("LAST_TIME_LATITUDE")) {
            float latitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LATITUDE");
            requestParams.put("latitude", String.valueOf(latitude));
        }
        if (PreferenceStore.getInstance().contains("LAST_TIME_LONGITUDE")) {
            float longitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LONGITUDE");
            requestParams.put("longitude", String.valueOf(longitude));
        }

        api.getIncentiveVip(requestParams).enqueue(callback);
    }

    /**
     * Coordinates go into the body only when both are stored; otherwise both are null. The task id
     * and the following string argument are null here, while the commit methods below pass the
     * task id and an empty string.
     */
    public static void postVipPurchase(Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        TaskCommitInfo data;
        if (PreferenceStore.getInstance().contains("LAST_TIME_LATITUDE")
                && PreferenceStore.getInstance().contains("LAST_TIME_LONGITUDE")) {
            float latitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LATITUDE");
            float longitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LONGITUDE");

            data = new TaskCommitInfo(DateUtil.getLocaleString(), timeZone, null, null, latitude, longitude);
        } else {
            data = new TaskCommitInfo(DateUtil.getLocaleString(), timeZone, null, null, null, null);
        }
        api.postVipPurchase(PreferenceStore.getInstance().getAccessToken(), data).enqueue(callback);
    }

    /**
     * Body holds the locale, the time zone, the task id, an empty string, and the stored
     * coordinates when both exist. It is posted through a per-call VeeuApi built with
     * TaskBeanDeserializer's Gson, so that deserializer parses the TaskFeedbackBean response.
     */
    public static void commitTask(String taskId, Callback<TaskFeedbackBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        TaskCommitInfo data;

        if (PreferenceStore.getInstance().contains("LAST_TIME_LATITUDE")
                && PreferenceStore.getInstance().contains("LAST_TIME_LONGITUDE")) {
            float latitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LATITUDE");
            float longitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LONGITUDE");

            data = new TaskCommitInfo(DateUtil.getLocaleString(), timeZone, taskId, "", latitude, longitude);
        } else {
            data = new TaskCommitInfo(DateUtil.getLocaleString(), timeZone, taskId, "", null, null);
        }

        VeeuApi api = VeeuApiService.VeeuApiFactory.create(TaskBeanDeserializer.createGson());
        api.commitTask(PreferenceStore.getInstance().getAccessToken(), data).enqueue(callback);
    }

    /**
     * Same body and per-call Gson as commitTask, except that a failed meetCondition check calls
     * onFailure with a null Call.
     */
    public static void postSharePickTask(String taskId, Callback<PostShareTaskBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Exception("postSharePickTask !meetCondition"));
            }
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        TaskCommitInfo data;

        if (PreferenceStore.getInstance().contains("LAST_TIME_LATITUDE")
                && PreferenceStore.getInstance().contains("LAST_TIME_LONGITUDE")) {
            float latitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LATITUDE");
            float longitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LONGITUDE");

            data = new TaskCommitInfo(DateUtil.getLocaleString(), timeZone, taskId, "", latitude, longitude);
        } else {
            data = new TaskCommitInfo(DateUtil.getLocaleString(), timeZone, taskId, "", null, null);
        }

        VeeuApi api = VeeuApiService.VeeuApiFactory.create(TaskBeanDeserializer.createGson());
        api.postSharePickTask(PreferenceStore.getInstance().getAccessToken(), data).enqueue(callback);
    }

    /**
     * Same body and per-call Gson as commitTask, sent to the reward-ball endpoint.
     */
    public static void commitRewardBallTask(String taskId, Callback<TaskRewardBallBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        TaskCommitInfo data;

        if (PreferenceStore.getInstance().contains("LAST_TIME_LATITUDE")
                && PreferenceStore.getInstance().contains("LAST_TIME_LONGITUDE")) {
            float latitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LATITUDE");
            float longitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LONGITUDE");

            data = new TaskCommitInfo(DateUtil.getLocaleString(), timeZone, taskId, "", latitude, longitude);
        } else {
            data = new TaskCommitInfo(DateUtil.getLocaleString(), timeZone, taskId, "", null, null);
        }

        VeeuApi api = VeeuApiService.VeeuApiFactory.create(TaskBeanDeserializer.createGson());
        api.commitRewardBallTask(PreferenceStore.getInstance().getAccessToken(), data).enqueue(callback);
    }

    /**
     * Same body as commitTask, but sent through the shared api and its default Gson.
     */
    public static void commitCheckinTask(String taskId, Callback<TaskFeedbackBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        TaskCommitInfo data;
        if (PreferenceStore.getInstance().contains("LAST_TIME_LATITUDE")
                && PreferenceStore.getInstance().contains("LAST_TIME_LONGITUDE")) {
            float latitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LATITUDE");
            float longitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LONGITUDE");

            data = new TaskCommitInfo(DateUtil.getLocaleString(), timeZone, taskId, "", latitude, longitude);
        } else {
            data = new TaskCommitInfo(DateUtil.getLocaleString(), timeZone, taskId, "", null, null);
        }

        api.commitCheckinTask(PreferenceStore.getInstance().getAccessToken(), data).enqueue(callback);
    }

    /**
     * BigWheelCommitInfo takes the same six values as the task bodies above plus the selected
     * position. Coordinates follow the same rule: both are sent or neither is.
     */
    public static void commitBigWheelTask(String taskId, int position, Callback<BigWheelTaskFeedbackBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        BigWheelCommitInfo data;
        if (PreferenceStore.getInstance().contains("LAST_TIME_LATITUDE")
                && PreferenceStore.getInstance().contains("LAST_TIME_LONGITUDE")) {
            float latitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LATITUDE");
            float longitude = PreferenceStore.getInstance().getFloat("LAST_TIME_LONGITUDE");

            data = new BigWheelCommitInfo(DateUtil.getLocaleString(), timeZone, taskId, "", latitude, longitude, position);
        } else {
            data = new BigWheelCommitInfo(DateUtil.getLocaleString(), timeZone, taskId, "", null, null, position);
        }

        api.commitBigWheelTask(PreferenceStore.getInstance().getAccessToken(), data).enqueue(callback);
    }


    /**
     * Goes through VeeuApiFactory.create(5), a cached VeeuApi whose Gson serializes nulls, so null
     * FeedbackInfo fields are sent as JSON null.
     */
    public static void feedback(FeedbackInfo info, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        VeeuApiService.VeeuApiFactory.create(5).feedback(
                PreferenceStore.getInstance().getAccessToken(),
                info).enqueue(callback);
    }

    public static void reportLocationInfo(LocationInfo info, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.reportLocationInfo(PreferenceStore.getInstance().getAccessToken(), info).enqueue(callback);
    }

    /**
     * Uploads a JSON array of log entries outside Retrofit. The token goes in the auth_token query
     * parameter and a Content-Encoding: gzip header is set. When meetCondition fails it calls
     * onFailure with a null Call and an IOException.
     */
    public static void sendLog(JSONArray array, okhttp3.Callback callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new IOException("sendLog !meetCondition"));
            }
            return;
        }

        RequestBody requestBody = RequestBody.create(VeeuConstant.JSON_MEDIA_TYPE, array.toString());

        Request request = new Request.Builder()
                .header("Content-Encoding", "gzip")
                .url(DeviceUtil.getTestServerUrl() +
                        "/v1.0/log" +
                        "?auth_token=" +
                        PreferenceStore.getInstance().getAccessToken())
                .post(requestBody)
                .build();

        // A new OkHttpClient is built from FeedsManager's builder for every upload, and the call
        // is wrapped by FirebasePerfOkHttpClient for tracing.
        FirebasePerfOkHttpClient.enqueue(FeedsManager
                .getIns()
                .getOkHttpClientBuilder()
                .build()
                .newCall(request), callback);

    }

    /**
     * Blocking upload that returns the HTTP status code, or -1 when meetCondition fails or
     * something is caught. Each attempt that reaches a response adds 1 to LOG_UPLOAD_SUCCESS or to
     * LOG_UPLOAD_FAILURE. Example: a 500 response adds 1 to the failure counter, tags
     * response_code:500 and returns 500.
     */
    public static int sendLog(JSONArray array) {
        if (!meetCondition()) {
            return -1;
        }

        try {
            RequestBody requestBody = RequestBody.create(VeeuConstant.JSON_MEDIA_TYPE, array.toString());

            Request request = new Request.Builder()
                    .header("Content-Encoding", "gzip")
                    .url(DeviceUtil.getTestServerUrl() +
                            "/v1.0/log" +
                            "?auth_token=" +
                            PreferenceStore.getInstance().getAccessToken())
                    .post(requestBody)
                    .build();

            okhttp3.Response response = FirebasePerfOkHttpClient.execute(FeedsManager
                    .getIns()
                    .getOkHttpClientBuilder()
                    .build()
                    .newCall(request));

            if (response.isSuccessful()) {
                PreferenceStore.getInstance().putInt("LOG_UPLOAD_SUCCESS",
                        PreferenceStore.getInstance().getInt("LOG_UPLOAD_SUCCESS") + 1
                );
            } else {
                PreferenceStore.getInstance().putInt("LOG_UPLOAD_FAILURE",
                        PreferenceStore.getInstance().getInt("LOG_UPLOAD_FAILURE") + 1
                );

                MonitorAssist.onTagLog(String.format(
                        "response_code:%s",
                        response.code()
                ));
            }
            // The body is closed to release the connection before the code is returned.
            response.body().close();
            return response.code();

        } catch (Exception e) {
            // An Exception counts as a failure and is tagged with its message, or with an empty
            // string when the message is null. An Error is only reported and leaves both counters
            // unchanged.
            ErrorReporter.report(e);

            PreferenceStore.getInstance().putInt("LOG_UPLOAD_FAILURE",
                    PreferenceStore.getInstance().getInt("LOG_UPLOAD_FAILURE") + 1
            );

            MonitorAssist.onTagLog(String.format(
                    "error_message:%s",
                    e.getMessage() != null ? e.getMessage() : ""
            ));
        } catch (Error e) {
            ErrorReporter.report(e);
        }

        return -1;
    }


    /**
     * Builds extra VeeuApi instances over the shared okhttpBuilder for calls that need a different
     * Gson setup from the default api.
     */
    static final class VeeuApiFactory {
        /**
         * Maps each key passed to create(long) to the VeeuApi built for it; entries are never
         * removed.
         */
        private static HashMap<Long, VeeuApi> cache = new HashMap<>();

        /**
         * Returns the cached entry for this key. If there is none, it builds a Retrofit whose Gson
         * serializes nulls, stores it under the key and returns it. Because entries persist, each
         * one keeps the base URL that was current when it was first built.
         */
        public static VeeuApi create(long readTimeoutSecond) {
            if (cache.containsKey(readTimeoutSecond)) {
                return cache.get(readTimeoutSecond);
            } else {
                OkHttpClient okHttpClient = okhttpBuilder.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(DeviceUtil.getTestServerUrl() + "/v1.0/")
                        .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                        .client(okHttpClient)
                        .build();

                VeeuApi api = retrofit.create(VeeuApi.class);
                cache.put(readTimeoutSecond, api);
                return api;
            }
        }

        /**
         * Not cached: every call builds a new OkHttpClient and Retrofit with the given Gson, so
         * each task request that uses it pays that setup cost.
         */
        public static VeeuApi create(@NonNull Gson gson) {
            OkHttpClient okHttpClient = okhttpBuilder.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(DeviceUtil.getTestServerUrl() + "/v1.0/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build();
            return retrofit.create(VeeuApi.class);

        }
    }

    public static void getServerConfig(Callback<ServerConfig> callback) {
        if (!meetCondition()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", PreferenceStore.getInstance().getAccessToken());
        params.put("locale", DateUtil.getLocaleString());
        params.put("timezone", DateUtil.getTimeZoneId());
        api.getServerConfig(params).enqueue(callback);
    }

    public static void postMeInviter(InviteInfo info, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.postInviter(PreferenceStore.getInstance().getAccessToken(), info).enqueue(callback);
    }

    /**
     * Sends the installed version code, the fixed platform and app_name values, and the current
     * epoch milliseconds as ts.
     */
    public static void getVeeuUpdateInfo(int currentVerCode, Callback<VeeuUpdateInfoBean> callback) {
        if (!meetCondition()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", PreferenceStore.getInstance().getAccessToken());
        params.put("version", String.valueOf(currentVerCode));
        params.put("platform", "android");
        params.put("app_name", "veeu.watch.funny.video.vlog.moment");
        params.put("ts", String.valueOf(System.currentTimeMillis()));

        api.getUpdateInfo(params).enqueue(callback);
    }

    public static void getInviteeCount(Callback<VeeuInviteeCountBean> callback) {
        if (!meetCondition()) {
            return;
        }

        api.getInviteeCount(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void getGamePower(Callback<ColorBallBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);

        api.getGamePower(requestParams).enqueue(callback);
    }

    /**
     * Writes locale and time zone into the caller's receipt before posting it, so the receipt is
     * changed in place.
     */
    public static void postGamePower(ColorBallBean.Receipt receipt, Callback<ColorBallBean.PostGameResult> callback) {
        if (!meetCondition()) {
            return;
        }
        receipt.setLocale(DateUtil.getLocaleString());
        receipt.setTimezone(DateUtil.getTimeZoneId());
        api.postGamePower(PreferenceStore.getInstance().getAccessToken(), receipt).enqueue(callback);
    }

    /**
     * Builds a fresh redemption bean for the lotto id and stamps it with locale and time zone.
     */
    public static void postGamePowerRedemption(int lottoId, Callback<Void> callback){
        if (!meetCondition()) {
            return;
        }
        ColorBallBean.RedemptionBean bean = new ColorBallBean.RedemptionBean();
        bean.setLocale(DateUtil.getLocaleString());
        bean.setTimezone(DateUtil.getTimeZoneId());
        bean.setLotto_id(lottoId);

        api.postGamePowerRedemption(PreferenceStore.getInstance().getAccessToken(), bean).enqueue(callback);
    }

    /**
     * Only the token is sent; getLatestLottery below does the same.
     */
    public static void getFreeLottery(Callback<FreeLotteryBean> callback) {
        if (!meetCondition()) {
            return;
        }
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        api.getFreeLottery(requestParams).enqueue(callback);
    }

    public static void getLatestLottery(Callback<LatestLotteryBean> callback) {
        if (!meetCondition()) {
            return;
        }
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        api.getLatestLottery(requestParams).enqueue(callback);
    }

    /**
     * Sets KEY_NEW_PICK_UP before sending, whatever the result. need_reward is the inverse of
     * FeatureSwitch.isRewardDisabled, and shared_amount is sent only when positive. Example:
     * pushFans=true, followVeeuer=false and sharedAmount=0 give push_fans=true,
     * follow_picker=false and no shared_amount.
     */
    public static void pickUp(@NonNull String pickUserId, @NonNull String docId, boolean pushFans, boolean followVeeuer, int sharedAmount, Callback<PickInfo> callback){
        if (!meetCondition()) {
            return;
        }

        PreferenceStore.getInstance().putBoolean("KEY_NEW_PICK_UP", true);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("pick_user_id", pickUserId);
        requestParams.put("push_fans", String.valueOf(pushFans));
        requestParams.put("follow_picker", String.valueOf(followVeeuer));
        requestParams.put("need_reward", String.valueOf(!FeatureSwitch.isRewardDisabled()));

        if (sharedAmount > 0) {
            requestParams.put("shared_amount", String.valueOf(sharedAmount));
        }

        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", DateUtil.getTimeZoneId());

        api.putPick(docId, requestParams).enqueue(callback);
    }

    public static void deletePick(@NonNull String docId, Callback<PickInfo> callback) {
        if (!meetCondition()) {
            return;
        }
        api.deletePick(docId, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    /**
     * Async pick page. It sends locale and pick_version v2 but no per_page, adds page_ts only when
     * nonzero, and calls setState(1) on VeeuCallback instances.
     */
    public static void getPicks(@NonNull String userId, int pageNumber, long pageTs,Callback<VeeuPostListBean> callback) {
        if (!meetCondition()) {
            return;
        }

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("page_num", String.valueOf(pageNumber));
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("pick_version", "v2");
        if (0 != pageTs) {
            requestParams.put("page_ts", String.valueOf(pageTs));
        }

        if (callback != null && callback instanceof VeeuCallback) {
            ((VeeuCallback) callback).setState(1);
        }
        api.getPicks(userId, requestParams).enqueue(callback);
    }

    public static void getAdDocInfo(@NonNull String adDocInfo, Callback<AdDocInfoBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getAdDocInfo(adDocInfo, PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void getLockDigest(Callback<LockDigestBean> callback) {
        if (!meetCondition()){
            return;
        }
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", DateUtil.getTimeZoneId());
        api.getLockDigest(requestParams).enqueue(callback);
    }

    /**
     * The token goes in the query, while locale, time zone and the continuous flag go in the body.
     * fillCheckIn below sends the same body without setting that flag.
     */
    public static void dailyCheckIn(Callback<CheckInInfo> callback) {
        if (!meetCondition()) {
            return;
        }
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        CheckInRequest bodyParams = new CheckInRequest();
        bodyParams.setLocale(DateUtil.getLocaleString());
        bodyParams.setTimezone(DateUtil.getTimeZoneId());
        bodyParams.setContinous(true);
        api.dailyCheckIn(requestParams, bodyParams).enqueue(callback);
    }

    public static void sevenDayCheckInRules(Callback<SevenDayCheckinRuleInfo> callback) {
        if (!meetCondition()) {
            return;
        }
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", DateUtil.getTimeZoneId());
        requestParams.put("is_continuous", "true");
        api.sevenDayCheckinRule(requestParams).enqueue(callback);
    }

    public static void fillCheckIn(Callback<CheckInInfo> callback) {
        if (!meetCondition()) {
            return;
        }
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        CheckInRequest bodyParams = new CheckInRequest();
        bodyParams.setLocale(DateUtil.getLocaleString());
        bodyParams.setTimezone(DateUtil.getTimeZoneId());
        api.fillCheckIn(requestParams, bodyParams).enqueue(callback);
    }

    public static void getMeFriends(Callback<VeeuFriendsListBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getMeFriends(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void getMeSettings(Callback<MeSettingsBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getMeSettings(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void postMeSettings(MeSettingsBean meSettingsBean, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.postMeSettings(PreferenceStore.getInstance().getAccessToken(), meSettingsBean).enqueue(callback);
    }

    public static void getMeAuth(Callback<MeAuthBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getMeAuth(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void postMeAuth(MeAuthBean meAuthBean, Callback<Void> callback) {
        if (!meetCondition()) {
            return;
        }
        api.postMeAuth(PreferenceStore.getInstance().getAccessToken(), meAuthBean).enqueue(callback);
    }

    public static void getInterest(Callback<ForyouInterest> callback) {
        if (!meetCondition()) {

            if (callback != null) {
                callback.onFailure(null, new Throwable("!meetCondition"));
            }
            return;
        }
        api.getInterest(PreferenceStore.getInstance().getAccessToken()).enqueue(callback);
    }

    public static void postForyouInterest(ForyouInterestPostBean data, Callback<Void> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("!meetCondition"));
            }
            return;
        }
        api.postInterest(PreferenceStore.getInstance().getAccessToken(), data).enqueue(callback);
    }

    public static void getMeTemplates(String category, Callback<TemplatesBean> callback) {
        if (!meetCondition()) {
            return;
        }
        api.getMeTemplates(PreferenceStore.getInstance().getAccessToken(), category).enqueue(callback);
    }

    /**
     * Sends only the token and time zone, with no locale.
     */
    public static void getComboPickInfo(Callback<ComboPicksInfoBean> callback) {
        if (!meetCondition()) {
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("timezone", timeZone);

        api.getComboPickInfo(requestParams).enqueue(callback);
    }

    /**
     * Sets KEY_NEW_PICK_UP before sending, as pickUp does, and sends hitCount as text in
     * hit_count.
     */
    public static void comboPicks(@NonNull String docId, String pickUserId, long hitCount, Callback<ComboPicksResultBean> callback) {
        if (!meetCondition()) {
            return;
        }
        PreferenceStore.getInstance().putBoolean("KEY_NEW_PICK_UP", true);
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);
        requestParams.put("pick_user_id", pickUserId);
        requestParams.put("hit_count", String.valueOf(hitCount));

        api.comboPicks(docId, requestParams).enqueue(callback);
    }

    /**
     * Sends the token and locale only, with no time zone.
     */
    public static void getTrending(Callback<TrendingBean> callback) {
        if (!meetCondition()) {
            return;
        }
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());

        api.getTrending(requestParams).enqueue(callback);
    }

    public static void getTopPick(Callback<VeeuPostListBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("!meetCondition"));
            }
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);
        api.getTopPick(requestParams).enqueue(callback);
    }

    /**
     * This method and the ranking and campaign methods below report a failed meetCondition check
     * through onFailure, with a null Call and a Throwable carrying a text message.
     */
    public static void getTrendingVeeuer(Callback<TrendingVeeuerBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("getTrendingVeeuer !meetCondition"));
            }
            return;
        }

        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);
        api.getTrendingVeeuer(requestParams).enqueue(callback);
    }

    public static void getUsersPickRanking(Callback<DailyPickTrendingBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("getUsersPickRanking !meetCondition"));
            }
            return;
        }

        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);

        api.getUsersPickRanking(requestParams).enqueue(callback);
    }

    public static void getUsersPickRankingHistory(Callback<HistoryPickTrending> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("getUsersPickRankingHistory !meetCondition"));
            }
            return;
        }

        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);

        api.getHistoryUserPickRanking(requestParams).enqueue(callback);
    }

    public static void applyPickRanking(Callback<ApplyPickRanking> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("getUsersPickRankingHistory !meetCondition"));
            }
            return;
        }

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());

        api.applyPickRanking(requestParams).enqueue(callback);
    }

    public static void getIncentivePointPicks(Callback<IncentivePointPickBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("getIncentivePointPicks !meetCondition"));
            }
            return;
        }

        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("access_token", PreferenceStore.getInstance().getAccessToken());
        requestParams.put("locale", DateUtil.getLocaleString());
        requestParams.put("timezone", timeZone);
        api.getIncentivePointPicks(requestParams).enqueue(callback);
    }

    /**
     * Uses an Object map, so purchased_count goes out as the text of the int; docId is a path
     * segment.
     */
    public static void putComboPick(String pick_user_id, int purchased_count, String docId, Callback<IncentivePointPickBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("putComboPick !meetCondition"));
            }
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", PreferenceStore.getInstance().getAccessToken());
        params.put("locale", DateUtil.getLocaleString());
        params.put("timezone", timeZone);
        params.put("pick_user_id", pick_user_id);
        params.put("purchased_count", purchased_count);

        api.putComboPick(docId, params).enqueue(callback);
    }

    /**
     * since_ts comes from the stored ANNOUNCE_SINCE_TS preference, so a device that never stored
     * it sends since_ts=0.
     */
    public static void getAnnouncement(Callback<AnnouncementBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("getAnnouncement !meetCondition"));
            }
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", PreferenceStore.getInstance().getAccessToken());
        params.put("locale", DateUtil.getLocaleString());
        params.put("timezone", timeZone);
        params.put("since_ts", PreferenceStore.getInstance().getLong("ANNOUNCE_SINCE_TS", 0L));

        api.getAnnouncement(params).enqueue(callback);
    }

    public static void getDocPickRank(String docId, Callback<DocPickRankingBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("getDocPickRank !meetCondition"));
            }
            return;
        }

        String timeZone = DateUtil.getTimeZoneId();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", PreferenceStore.getInstance().getAccessToken());
        params.put("locale", DateUtil.getLocaleString());
        params.put("timezone", timeZone);
        api.getPickRanking(docId, params).enqueue(callback);
    }

    /**
     * campaign_id together with page_num and per_page selects one page of a campaign's featured
     * docs; getFeaturedRankingUsers does the same for users.
     */
    public static void getFeaturedRankingDocs(String campaignId, int pageNumber, int perPage, Callback<FeaturedRankingDocsBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("getFeaturedRankingDocs !meetCondition"));
            }
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", PreferenceStore.getInstance().getAccessToken());
        params.put("locale", DateUtil.getLocaleString());
        params.put("timezone", timeZone);
        params.put("campaign_id", campaignId);
        params.put("page_num", pageNumber);
        params.put("per_page", perPage);

        api.getFeaturedRankingDocs(params).enqueue(callback);
    }

    public static void getFeaturedRankingSummery(String campaignId, Callback<FeaturedRankingSummaryBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("getFeaturedRankingSummery !meetCondition"));
            }
            return;
        }

        String timeZone = DateUtil.getTimeZoneId();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", PreferenceStore.getInstance().getAccessToken());
        params.put("locale", DateUtil.getLocaleString());
        params.put("timezone", timeZone);
        params.put("campaign_id", campaignId);

        api.getFeaturedRankingSummery(params).enqueue(callback);
    }

    public static void getFeaturedRankingHistory(String campaignId, Callback<HistoryPickTrending> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("getFeaturedRankingHistory !meetCondition"));
            }
            return;
        }

        String timeZone = DateUtil.getTimeZoneId();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", PreferenceStore.getInstance().getAccessToken());
        params.put("locale", DateUtil.getLocaleString());
        params.put("timezone", timeZone);
        params.put("campaign_id", campaignId);

        api.getFeaturedRankingHistory(params).enqueue(callback);
    }

    public static void getFeaturedRankingUsers(String campaignId, int pageNum, int perPage, Callback<FeatureRankingUserBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("getFeaturedRankingHistory !meetCondition"));
            }
            return;
        }

        String timeZone = DateUtil.getTimeZoneId();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", PreferenceStore.getInstance().getAccessToken());
        params.put("locale", DateUtil.getLocaleString());
        params.put("timezone", timeZone);
        params.put("campaign_id", campaignId);
        params.put("page_num", pageNum);
        params.put("per_page", perPage);

        api.getFeaturedRankingUsers(params).enqueue(callback);
    }

    /**
     * Uses a String map, while its neighbours use Object maps; every value here is already a
     * string.
     */
    public static void getCampaignList(Callback<CampaignListBean> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("!meetCondition"));
            }
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", PreferenceStore.getInstance().getAccessToken());
        params.put("locale", DateUtil.getLocaleString());
        params.put("timezone", timeZone);
        api.getCampaignList(params).enqueue(callback);
    }

    public static void getCampaignInfoList(Callback<CampaignInfoList> callback) {
        if (!meetCondition()) {
            if (callback != null) {
                callback.onFailure(null, new Throwable("getCampaignInfoList !meetCondition"));
            }
            return;
        }
        String timeZone = DateUtil.getTimeZoneId();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", PreferenceStore.getInstance().getAccessToken());
        params.put("locale", DateUtil.getLocaleString());
        params.put("timezone", timeZone);
        api.getCampaignInfoList(params).enqueue(callback);
    }


    /**
     * Check that nearly every request runs first. It returns false with a warning when the session
     * is not initialised (no context or no token-invalid listener), the token is empty, the
     * network is down, the token starts with cn01, or the INTERNET permission is missing. The
     * checks run in that order and stop at the first failure. Example: with a stored token but no
     * network it logs network not available and returns false before the prefix check.
     */
    public static boolean meetCondition() {
        if ((AccountSession.getContext() != null) && (AccountSession.getTokenInvalidListener() != null)) {
            String token = PreferenceStore.getInstance().getAccessToken();
            if (TextUtils.isEmpty(token)) {
                Log.w(TAG, "token not available ");
                return false;
            }

            if (!NetworkUtils.isNetworkAvailable(AccountSession.getContext())) {
                Log.w(TAG, "network not available ");
                return false;
            }
            if (isCNtoken()) {
                Log.w(TAG, "cn token");
                return false;
            }
            if (!PermissionUtil.hasPermission(AccountSession.getContext(), "android.permission.INTERNET")) {
                Log.w(TAG, "no permission");
                return false;
            }
            return true;
        }
        Log.w(TAG, "init not finished");
        return false;
    }

    /**
     * True only for a nonempty token that starts with cn01. In debug builds it logs whether a
     * token exists, never the token itself.
     */
    public static boolean isCNtoken() {
        String token = PreferenceStore.getInstance().getAccessToken();
        if (Logger.DEBUG) {
            Log.d("VeeuApiService", "token present: " + !TextUtils.isEmpty(token));
        }
        return !TextUtils.isEmpty(token) && token.startsWith("cn01");
    }


    /**
     * Interceptor factories that the constructor installs on the shared builder.
     */
    public static class InterceptorFactory {

        /**
         * Adds Connection: close to each request, times the rest of the chain, and reports the
         * result unless the URL has the log-upload form. It also inspects 400 responses for the
         * backend's code field.
         */
        public static Interceptor modifyRequestHeaderInterceptor() {
            return chain -> {
                Request originalRequest = chain.request();
                Request request = originalRequest.newBuilder()
                        .addHeader("Connection", "close")
                        .build();
                long start = System.currentTimeMillis();
                okhttp3.Response response = chain.proceed(request);
                long end = System.currentTimeMillis();
                if (!request.url().toString().contains("/v1.0/log?auth_token=")) {

                    MonitorAssist.logApiRequestResult(end - start, request, response);

                }

                if (response.code() == 400) {
                    // peekBody copies up to 1 MiB (1024 * 1024 = 1,048,576 bytes) and leaves the
                    // response body readable for the caller. The copy is made before the throttle
                    // check, so it is read even when isClickExpired drops the handling.
                    String responeBody = response.peekBody(1024 * 1024).string();
                    // At most one 400 response is acted on per 1200 ms window, so a burst of
                    // failing requests produces only one broadcast.
                    if (isClickExpired()) {
                        try {
                            JSONObject jsonData = new JSONObject(responeBody);
                            int code = jsonData.optInt("code");
                            // Code 4003 logs the URL. Only while LOGIN_STATUS is still true does
                            // it broadcast token-invalid and clear caches, so a later 4003 after
                            // logout only notifies the listener.
                            if (code == TOKEN_INVALID) {

                                MonitorAssist.logTokenInvalidException(request.url().toString());

                                if (PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
                                    VeeuIntentMaker.broadcastTokenInvalid();
                                    clearCaches();
                                }
                                if (AccountSession.getTokenInvalidListener() != null) {
                                    AccountSession.getTokenInvalidListener().onTokenInvalid();
                                }
                            }
                            // Code 4004 broadcasts need-login whatever the login state and clears
                            // nothing.
                            if (code == NEED_LOGIN) {

                                MonitorAssist.logNeedLoginException(request.url().toString());

                                VeeuIntentMaker.broadcastNeedLogin();
                            }

                        } catch (JSONException e) {
                            // A 400 body that is not JSON is reported, and the response is still
                            // returned as received.
                            ErrorReporter.report(e);
                        }

                    }
                }

                // The response is passed on unchanged; the checks above only cause side effects.
                return response;
            };
        }

        /**
         * Outermost interceptor. It rethrows IOExceptions and wraps any other Throwable from later
         * interceptors, including runtime exceptions and Errors, in an IOException. Those failures
         * then reach Retrofit's onFailure or the IOException catches of the blocking wrappers.
         */
        public static Interceptor OkHttpExceptionInterceptor() {
            return chain -> {
                try {
                    return chain.proceed(chain.request());
                } catch (Throwable e) {
                    if (e instanceof IOException) {
                        throw e;
                    }
                    throw new IOException(e);
                }
            };
        }

        /**
         * Wraps each request in a Firebase HttpMetric keyed by URL and method, and stops the
         * metric in finally so it also ends on failure. The response body's content length is
         * recorded through setRequestPayloadSize. Throwables other than IOException are wrapped
         * the same way as in OkHttpExceptionInterceptor.
         */
        public static Interceptor apmInterceptor() {
            return chain -> {
                Request request = chain.request();
                HttpMetric metric = FirebasePerformance.getInstance().newHttpMetric(request.url().toString(), request.method());
                metric.start();
                okhttp3.Response response;
                try {
                    response = chain.proceed(request);
                    metric.setRequestPayloadSize(response.body().contentLength());
                    metric.setHttpResponseCode(response.code());
                } catch (Throwable e) {
                    if (e instanceof IOException) {
                        throw e;
                    }
                    throw new IOException(e);
                } finally {
                    metric.stop();
                }
                return response;
            };
        }
    }
}
