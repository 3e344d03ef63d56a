/*
 * Drives the game-center icon, the game items and their reminder alarms from network results.
 * Color-ball info is stored as JSON in PreferenceStore, lottery results feed a static cache, and
 * alarm PendingIntents are kept statically so cancelNotifications can remove them. Each fetch
 * first checks the stored login flag, calling onError at once when it is false, and turns the
 * server countdown into a local target timestamp. Views bind their clicks to listener classes
 * whose dispatch methods call back into the package-private static methods here.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.ColorBallBean;
import com.daltedex.veeu.network.bean.FreeLotteryBean;
import com.daltedex.veeu.network.bean.LatestLotteryBean;
import com.daltedex.veeu.reward.luckywheel.LuckyWheelActivity;
import com.daltedex.veeu.reward.gamecenter.GameCenterActivity;
import com.daltedex.veeu.reward.gamecenter.GameCenterIconView;
import com.daltedex.veeu.reward.gamecenter.GameCenterItemView;
import com.daltedex.veeu.reward.power12.ColorBallActivity;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 工具类负责从网络获取游戏中心信息

public class GameCenterManager {

    /**
     * Preference key under which fetchBallGameInfo saves the color-ball JSON that bindItemView and
     * getBallGameTargetTime read back.
     */
    public static String ballGameInfoKey = "BALL_GAME_INFO";

    /**
     * Preference key holding the lotto id of the last clicked color-ball round; bindItemView
     * compares it with the current round's id to decide whether to mark the item as clicked.
     */
    public static String lottoIdKey = "GAME_ITEM_CLICK_LOTTO_ID";

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile GameCenterManager instance;

    /**
     * Read and written only through getStatus and setStatus; starts at -1.
     */
    private int status = -1;

    /**
     * Alarm intents from the last scheduling calls, kept so cancelNotifications can cancel them;
     * each is null until its schedule method creates one.
     */
    private static PendingIntent receiptAlarmIntent;

    private static PendingIntent lottoRemindIntent;

    private static PendingIntent lottoInfoIntent;

    /**
     * Cleared by hideIcon so that a fetch finishing after the icon is hidden does not redraw it
     * through refreshIcon's callback.
     */
    private static boolean iconActive = true;

    /**
     * Shared cache for the icon state. fetchLatestLottery replaces it, fetchFreeLottery overwrites
     * its latest entry and clearLatestLottery resets it; null makes refreshIcon fetch first.
     */
    private static LatestLotteryBean latestLottery;

    private GameCenterManager() {
    }

    /**
     * The outer null check skips locking after the first call, and the inner check stops two
     * racing threads from each creating an instance.
     */
    public static GameCenterManager getInstance() {
        if (instance == null) {
            synchronized (GameCenterManager.class) {
                if (instance == null) {
                    instance = new GameCenterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the icon's look and click target from the login flag and the cached lottery. Logged-out
     * users see a max-reward badge of 1000000 and a click that opens login. Logged-in users see
     * the default, lottery-class or max-reward state and a click that enters the game center.
     */
    public void refreshIcon(final GameCenterIconView icon) {
        iconActive = true;
        if (!PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
            icon.setVisibility(View.VISIBLE);
            icon.showMaxReward(1000000);
            icon.getGameCenterEntryIv().setOnClickListener(new GameCenterIconClickListener(icon));
        } else {
            if (latestLottery == null) {
                // With no cache yet, the icon shows the default state now and is redrawn when the
                // fetch succeeds. fetchLatestLottery stores the result before calling onSuccess,
                // so the redraw reads the new cache, unless the icon was hidden in the meantime.
                fetchLatestLottery(new LatestLotteryCallback() {
                    @Override
                    public void onSuccess(LatestLotteryBean lotteryBean) {
                        if (iconActive) {
                            refreshIcon(icon);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
                icon.showDefault();
            } else {
                // A round whose target time is still ahead shows the default look; once it has
                // passed, the round's lottery class is shown. Example: target_ts set at fetch to
                // now + 60000 shows the default for a minute, then the class on later refreshes.
                if (latestLottery.getLatest() != null) {
                    if (latestLottery.getLatest().getTarget_ts() > System.currentTimeMillis()) {
                        icon.showDefault();
                    } else {
                        icon.showLotteryClass(latestLottery.getLatest().getLotto_class());
                    }
                } else {
                    // With no current round, a positive max reward is shown; zero or less falls
                    // back to the default.
                    if (latestLottery.getMax_reward() > 0) {
                        icon.showMaxReward(latestLottery.getMax_reward());
                    } else {
                        icon.showDefault();
                    }
                }
            }
            icon.getGameCenterEntryIv().setOnClickListener(new GameCenterIconEnterListener(icon));
        }
    }

    /**
     * The icon's context is cast to Activity, so an icon created with any other context would
     * throw here.
     */
    final static void openLoginFromIcon(GameCenterIconView icon, View view) {
        FeedsLoginManager.launchLoginPopup((Activity) icon.getContext(), 1011);
    }

    /**
     * Checks the login flag again at click time, because it may have changed after refreshIcon
     * bound this path. When logged in, it marks the icon entered, starts GameCenterActivity and
     * records the click time.
     */
    final static void enterGameCenterFromIcon(GameCenterIconView icon, View view) {
        if (!PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
            FeedsLoginManager.launchLoginPopup((Activity) icon.getContext(), 1011);
        } else {
            icon.markEntered();
            icon.getContext().startActivity(new Intent(icon.getContext(), GameCenterActivity.class));
            VeeuApplicationTracker.getIns().clickToEnterGameCenter(GameCenterIconView.class.getName(), System.currentTimeMillis());
        }
    }

    /**
     * Clearing iconActive first keeps pending fetch callbacks from redrawing this icon; a later
     * refreshIcon sets it again.
     */
    public void hideIcon(GameCenterIconView icon) {
        iconActive = false;
        icon.hide();
    }

    /**
     * Fetches color-ball info, stamps the current round with an absolute target time and saves the
     * whole bean as JSON for bindItemView and getBallGameTargetTime; the listener gets onSuccess
     * only after the save.
     */
    public void fetchBallGameInfo(final BallGameCallback listener) {
        if (!PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        Callback<ColorBallBean> callback = new Callback<ColorBallBean>() {
            @Override
            public void onResponse(Call<ColorBallBean> call, Response<ColorBallBean> response) {
                if (response.isSuccessful()) {
                    ColorBallBean data = response.body();
                    if (data != null && data.getCurrent() != null) {
                        // Turns the server's relative countdown into wall-clock time at the moment
                        // of receipt: a countdown of 30000 received at time T gives target_ts T +
                        // 30000.
                        data.getCurrent().setTarget_ts(System.currentTimeMillis() + data.getCurrent().getLotto_countdown());
                    }
                    // Date and ClientBetReceipt values are left out of the stored JSON; both
                    // readers apply the same class exclusion when parsing it back.
                    Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                            return false;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> aClass) {
                            return aClass == Date.class || aClass == ColorBallBean.ClientBetReceipt.class;
                        }
                    }).create();
                    String jsonString = gson.toJson(data);
                    PreferenceStore.getInstance().putString(ballGameInfoKey, jsonString);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    // A response outside the 2xx range is logged with its status code and reported
                    // through onError; the stored JSON keeps its previous value.
                    Logger.error("GameCenterManager", "getBallGameInfoByNet failed: " + response.code());
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ColorBallBean> call, Throwable t) {
                Logger.printException(t);
                ErrorReporter.report(t);
                if (listener != null) {
                    listener.onError();
                }
            }
        };
        FetchCallback fetchCallback = new FetchCallback() {
            @Override
            public void onFetchSuccess(String token) {
                VeeuApiService.getGamePower(callback);
            }
        };
        // The request is sent here when requestAd returns true; otherwise it waits for the host to
        // call onFetchSuccess. With no host, nothing is sent and the listener is not called.
        if (AccountSession.getHost() != null && AccountSession.getHost().requestAd(fetchCallback)) {
            VeeuApiService.getGamePower(callback);
        }
    }

    /**
     * Builds a per-position mask with 1 where both strings hold the same char and 0 elsewhere;
     * returns null when either string is null or the lengths differ. Example: "1234" and "1294"
     * give [1, 1, 0, 1].
     */
    public int[] matchMask(String target, String other) {
        if (target == null || other == null || target.length() != other.length()) {
            return null;
        }
        int len = target.length();
        int[] mask = new int[len];
        for (int i = 0; i < len; i++) {
            if (target.charAt(i) == other.charAt(i)) {
                mask[i] = 1;
            }
        }
        return mask;
    }

    /**
     * Counts the 1 entries of matchMask, so null inputs or unequal lengths give 0; "1234" against
     * "1294" gives 3.
     */
    public int countMatches(String target, String other) {
        int count = 0;
        int[] mask = matchMask(target, other);
        if (mask != null) {
            for (int i = 0; i < mask.length; i++) {
                if (mask[i] == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Fetches the free lottery round and passes the bean to the listener; it also copies the
     * current round into latestLottery so the next refreshIcon reflects it without another fetch.
     */
    public void fetchFreeLottery(final FreeLotteryCallback listener) {
        if (!PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        Callback<FreeLotteryBean> callback = new Callback<FreeLotteryBean>() {
            @Override
            public void onResponse(Call<FreeLotteryBean> call, Response<FreeLotteryBean> response) {
                if (response.isSuccessful()) {
                    FreeLotteryBean data = response.body();
                    if (data != null && data.getCurrent() != null) {
                        data.getCurrent().setTarget_ts(System.currentTimeMillis() + data.getCurrent().getLotto_countdown());
                        // Creates an empty cache when none exists, so that only its latest entry
                        // gets filled in here.
                        if (latestLottery == null) {
                            latestLottery = new LatestLotteryBean();
                        }
                        latestLottery.setLatest(data.getCurrent());
                    }
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                } else {
                    Logger.error("GameCenterManager", "getFreeLottoInfoByNet failed: " + response.code());
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeLotteryBean> call, Throwable t) {
                Logger.printException(t);
                ErrorReporter.report(t);
                if (listener != null) {
                    listener.onError();
                }
            }
        };
        FetchCallback fetchCallback = new FetchCallback() {
            @Override
            public void onFetchSuccess(String token) {
                VeeuApiService.getFreeLottery(callback);
            }
        };
        // Same dispatch rule as fetchBallGameInfo: the request goes out at once when requestAd
        // returns true, otherwise when the host calls onFetchSuccess.
        if (AccountSession.getHost() != null && AccountSession.getHost().requestAd(fetchCallback)) {
            VeeuApiService.getFreeLottery(callback);
        }
    }

    public int getStatus() {
        return status;
    }

    public interface FreeLotteryCallback {
        void onSuccess(FreeLotteryBean lotteryBean);

        void onError();
    }

    public interface BallGameCallback {
        void onSuccess();

        void onError();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Binds a game item from the stored color-ball JSON. It returns true when the item ends in a
     * static state (past result or free points) and false when nothing is stored or a countdown
     * was started. With no JSON, a click opens the color-ball screen directly; otherwise it goes
     * through the receipt listener holding the parsed bean.
     */
    public boolean bindItemView(GameCenterItemView target, GameCenterItemView.CountdownFinishListener listener) {
        String jsonString = PreferenceStore.getInstance().getString(ballGameInfoKey);
        if (TextUtils.isEmpty(jsonString)) {
            target.setOnClickListener(new GameCenterItemColorBallListener(target));
        } else {
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> aClass) {
                    return aClass == Date.class || aClass == ColorBallBean.ClientBetReceipt.class;
                }
            }).create();
            ColorBallBean colorBallBean = gson.fromJson(jsonString, ColorBallBean.class);
            target.setOnClickListener(new GameCenterItemReceiptListener(colorBallBean, target));
            // A past result takes precedence over the current round. The item is marked clicked
            // when the current round's id equals the id saved by onColorBallItemClick.
            if (colorBallBean.getPast() != null) {
                target.showPastResult();
                if (colorBallBean.getCurrent() != null && colorBallBean.getCurrent().getLotto_id() == PreferenceStore.getInstance().getInt(lottoIdKey)) {
                    target.markClicked();
                }
                return true;
            }
            // A current round with a receipt counts down to the stored target_ts and reports to
            // the given listener; the method then returns false.
            if (colorBallBean.getCurrent() != null && colorBallBean.getCurrent().getReceipt() != null) {
                target.startCountdown(colorBallBean.getCurrent().getTarget_ts(), listener);
            } else {
                // Without a receipt, free points are shown when a round exists. With neither a
                // past nor a current round, nothing is drawn and true is still returned.
                if (colorBallBean.getCurrent() != null) {
                    target.showFreePoints(colorBallBean.getCurrent().getFree_points());
                }
                if (colorBallBean.getCurrent() != null && colorBallBean.getCurrent().getLotto_id() == PreferenceStore.getInstance().getInt(lottoIdKey)) {
                    target.markClicked();
                }
                return true;
            }
        }
        return false;
    }

    static final void openColorBallFromItem(GameCenterItemView item, View view) {
        Context context = item.getContext();
        context.startActivity(new Intent(context, ColorBallActivity.class));
    }

    /**
     * Saves the clicked round's id under lottoIdKey before opening the game, so later bindItemView
     * calls keep the clicked mark for that round alone. The view is marked clicked whether or not
     * a current round exists.
     */
    static final void onColorBallItemClick(ColorBallBean colorBallBean, GameCenterItemView target, View view) {
        if (colorBallBean.getCurrent() != null) {
            int currLottoId = colorBallBean.getCurrent().getLotto_id();
            PreferenceStore.getInstance().putInt(lottoIdKey, currLottoId);
            Logger.error("GameCenterManager", "click lotto_id: " + currLottoId);
        }
        target.markClicked();
        Context context = target.getContext();
        context.startActivity(new Intent(context, ColorBallActivity.class));
    }

    /**
     * Lucky-wheel items need no stored data; their click opens LuckyWheelActivity from the item's
     * context.
     */
    public void bindItemClick(GameCenterItemView target) {
        target.setOnClickListener(new GameCenterItemLuckyWheelListener(target));
    }

    static final void openLuckyWheel(GameCenterItemView item, View view) {
        Context context = item.getContext();
        context.startActivity(new Intent(context, LuckyWheelActivity.class));
    }

    /**
     * Returns the stored color-ball target time only when a current round with a receipt exists
     * and its target_ts is not -1. Otherwise it returns 0, which scheduleReceiptNotification
     * treats as already past.
     */
    public long getBallGameTargetTime() {
        long targetTime = 0;
        String jsonString = PreferenceStore.getInstance().getString(ballGameInfoKey);
        if (!TextUtils.isEmpty(jsonString)) {
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> aClass) {
                    return aClass == Date.class || aClass == ColorBallBean.ClientBetReceipt.class;
                }
            }).create();
            ColorBallBean colorBallBean = gson.fromJson(jsonString, ColorBallBean.class);
            if (colorBallBean.getCurrent() != null && colorBallBean.getCurrent().getReceipt() != null && colorBallBean.getCurrent().getTarget_ts() != -1) {
                targetTime = colorBallBean.getCurrent().getTarget_ts();
            }
        }
        return targetTime;
    }

    /**
     * Sets a one-shot wake-up alarm for the stored target time using request code 0. A time
     * already past, including the 0 default, skips scheduling, and devices below API 26 (Android
     * 8.0) get no alarm.
     */
    public void scheduleReceiptNotification(Context context) {
        long targetTime = getBallGameTargetTime();
        if (targetTime < System.currentTimeMillis()) {
            Logger.debug("GameCenterManager", "if haven't set target time, then no need to set alarm");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
            Intent serviceIntent = new Intent("com.daltedex.veeu.reward.power12.CHECK_NOTIFICATION");
            serviceIntent.setPackage(context.getPackageName());
            // Kept in the static field so cancelNotifications can remove it; restricting the
            // intent to this package delivers the broadcast inside this app.
            receiptAlarmIntent = PendingIntent.getBroadcast(context, 0, serviceIntent, 0);
            if (alarmManager != null) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, targetTime, receiptAlarmIntent);
                Logger.debug("GameCenterManager", "setAlarmNotification: target = %s", targetTime);
            }
        }
    }

    /**
     * Schedules the lottery reminder broadcast at the given time using request code 1. Times
     * already past are ignored, and unlike the receipt alarm no API-level check applies.
     */
    public void scheduleLottoRemindNotification(Context context, long targetTime, int lotteryClass) {
        if (targetTime < System.currentTimeMillis()) {
            Logger.debug("GameCenterManager", "target time < current time, no need to set alarm");
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        Intent serviceIntent = new Intent("com.daltedex.veeu.reward.lotto.CHECK_NOTIFICATION");
        serviceIntent.setPackage(context.getPackageName());
        lottoRemindIntent = PendingIntent.getBroadcast(context, 1, serviceIntent, 0);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, targetTime, lottoRemindIntent);
            Logger.debug("GameCenterManager", "setLottoRemindNotification: target = %s", targetTime);
        }
    }

    /**
     * Fires the lottery info broadcast a fixed time after the target's day. With a day of 86400000
     * ms, targetTime 100000000 gives 100000000 / 86400000 = 1, so (1 + 1) * 86400000 = 172800000
     * goes through DateUtils.stripTimeZoneOffset, and then 39600000 ms (11 hours) is added.
     */
    public void scheduleLottoInfoNotification(Context context, long targetTime, int lotteryClass) {
        // 目标日期的下一天零点（经 DateUtils 换算）再加 11 小时
        long millisInFuture = 39600000L + DateUtils.stripTimeZoneOffset((targetTime / 86400000L + 1L) * 86400000L);
        Logger.debug("GameCenterManager", "millisInFuture time = %s", DateUtils.formatTime(millisInFuture, "yyyy-MM-dd HH:mm:ss"));
        if (millisInFuture < System.currentTimeMillis()) {
            Logger.debug("GameCenterManager", "millisInFuture < current time, no need to set alarm");
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        Intent serviceIntent = new Intent("com.daltedex.veeu.reward.lotto_info.CHECK_NOTIFICATION");
        serviceIntent.setPackage(context.getPackageName());
        lottoInfoIntent = PendingIntent.getBroadcast(context, 1, serviceIntent, 0);
        if (alarmManager != null) {
            // Any pending alarm for an equal intent is cancelled first, so repeated calls leave a
            // single alarm scheduled.
            alarmManager.cancel(lottoInfoIntent);
            alarmManager.set(AlarmManager.RTC_WAKEUP, millisInFuture, lottoInfoIntent);
            Logger.debug("GameCenterManager", "setLottoInfoNotification: millisInFuture = %s", millisInFuture);
        }
    }

    /**
     * Maps a lottery class to a title: class 0 has its own title, classes 1 and 2 share one, and
     * any other class returns null.
     */
    public CharSequence getNotificationTitle(Context context, int lotteryClass) {
        int titleRes = 0;
        switch (lotteryClass) {
            case 0:
                titleRes = R.string.veeu_lottery_class_0_noti_title;
                break;
            case 1:
            case 2:
                titleRes = R.string.veeu_treasure_title;
                break;
        }
        return titleRes == 0 ? null : context.getResources().getString(titleRes);
    }

    /**
     * Class 0 has no description and returns null, as does any unknown class; classes 1 and 2 each
     * have their own text.
     */
    public CharSequence getNotificationDesc(Context context, int lotteryClass) {
        int descRes = 0;
        switch (lotteryClass) {
            case 0:
                break;
            case 1:
                descRes = R.string.veeu_lottery_class_1_noti_desc;
                break;
            case 2:
                descRes = R.string.veeu_lottery_class_2_noti_desc;
                break;
        }
        return descRes == 0 ? null : context.getResources().getString(descRes);
    }

    /**
     * Cancels only intents this process has scheduled; the static fields start out null in a new
     * process, so nothing scheduled earlier is cancelled here.
     */
    public void cancelNotifications(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        if (receiptAlarmIntent != null && alarmManager != null) {
            alarmManager.cancel(receiptAlarmIntent);
            Logger.debug("GameCenterManager", "removeAlarmNotification");
        }
        if (lottoRemindIntent != null && alarmManager != null) {
            alarmManager.cancel(lottoRemindIntent);
            Logger.debug("GameCenterManager", "removeLotteryNotification");
        }
        if (lottoInfoIntent != null && alarmManager != null) {
            alarmManager.cancel(lottoInfoIntent);
            Logger.debug("GameCenterManager", "removeLotteryInfoNotification");
        }
    }

    /**
     * Fetches the latest lottery and stores the result, even a null body, in latestLottery before
     * notifying the listener; refreshIcon relies on this order for its redraw.
     */
    public void fetchLatestLottery(final LatestLotteryCallback listener) {
        if (!PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        Callback<LatestLotteryBean> callback = new Callback<LatestLotteryBean>() {
            @Override
            public void onResponse(Call<LatestLotteryBean> call, Response<LatestLotteryBean> response) {
                if (response.isSuccessful()) {
                    LatestLotteryBean data = response.body();

                    if (data != null && data.getLatest() != null) {
                        // A countdown of zero or less sets target_ts to now, so refreshIcon treats
                        // the round as finished and shows its lottery class; a positive countdown
                        // C gives now + C.
                        if (data.getLatest().getLotto_countdown() > 0) {
                            data.getLatest().setTarget_ts(System.currentTimeMillis() + data.getLatest().getLotto_countdown());
                        } else {
                            data.getLatest().setTarget_ts(System.currentTimeMillis());
                        }
                    }

                    latestLottery = data;

                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                } else {
                    // Error responses leave the cached lottery unchanged.
                    Logger.error("GameCenterManager", "getLatestLottoByNet failed: %d", response.code());
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<LatestLotteryBean> call, Throwable t) {
                Logger.printException(t);
                ErrorReporter.report(t);
                if (listener != null) {
                    listener.onError();
                }
            }
        };
        FetchCallback fetchCallback = new FetchCallback() {
            @Override
            public void onFetchSuccess(String s) {
                VeeuApiService.getLatestLottery(callback);
            }
        };
        // Same dispatch rule as the other fetches: immediate when requestAd returns true,
        // otherwise when the host calls onFetchSuccess.
        if (AccountSession.getHost() != null && AccountSession.getHost().requestAd(fetchCallback)) {
            VeeuApiService.getLatestLottery(callback);
        }
    }

    /**
     * Makes the next refreshIcon for a logged-in user fetch the lottery again.
     */
    public static void clearLatestLottery() {
        latestLottery = null;
    }

    public interface LatestLotteryCallback {
        void onSuccess(LatestLotteryBean lotteryBean);

        void onError();
    }
}
