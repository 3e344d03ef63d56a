/*
 * Runs the daily check-in flow as a process-wide singleton and holds what the check-in dialog
 * needs. requestDailyCheckIn calls the server only for a logged-in, online user with no successful
 * check-in stored for today. A usable response is stored in checkInInfo and queued with
 * DialogManager; when the response carries a wheel picture, that picture is downloaded first. The
 * fill-reward wheel picture is cached on its own. The redeem path goes through
 * checkLocationPermission, whose system request code 10014 is handled by
 * onLocationPermissionResult, which calls goToRedeem again once both permissions are granted.
 * reset clears the cached info and bitmaps.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.dialog.bean.DailyCheckInDialogBean;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.CheckInInfo;
import com.daltedex.veeu.network.bean.LockDigestBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckInDialogManager {

    /**
     * Cleared before each request and set only by showCheckInDialog, so a failed or unusable
     * response leaves it null.
     */
    private CheckInInfo checkInInfo;
    /**
     * Wheel pictures for today's reward and for the fill reward; each stays null until its Glide
     * load delivers a bitmap while the context is alive.
     */
    private Bitmap wheelBitmap, fillWheelBitmap;

    private CheckInDialogManager() {

    }

    /**
     * Holder class, so the JVM creates the instance when getInstance first reads INSTANCE, not
     * when CheckInDialogManager itself loads.
     */
    static class SingletonHolder {
        private static CheckInDialogManager INSTANCE = new CheckInDialogManager();
    }

    public static CheckInDialogManager getInstance() {
        return CheckInDialogManager.SingletonHolder.INSTANCE;
    }

    /**
     * Shows the check-in reward toast for one second. It inflates the push reward layout, sizes
     * the inner view to 132 by 190 dp, sets the title and scoreText, and passes listener to
     * ToastUtils. It does nothing if the activity is not alive.
     */
    public void showRewardDialog(final Activity activity, String scoreText, ToastUtils.DismissCallback listener) {

        if (!ActivityUtils.isAlive(activity)) {
            return;
        }


        View rootView = LayoutInflater.from(activity).inflate(com.daltedex.veeu.login.R.layout.push_reward_dialog, null);
        View rootChild = rootView.findViewById(com.daltedex.veeu.login.R.id.root_child);
        rootChild.setLayoutParams(new ConstraintLayout.LayoutParams(DisplayUtil.dpToPx(132.0F), DisplayUtil.dpToPx(190.0F)));
        TextView tvPushRewardTitle = (TextView) rootChild.findViewById(com.daltedex.veeu.sdk.R.id.tv_push_reward_title);
        tvPushRewardTitle.setText(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_new_check_in_toast_title));
        TextView tvPushReward = (TextView) rootChild.findViewById(com.daltedex.veeu.login.R.id.tv_push_reward);
        tvPushReward.setText(scoreText);
        ToastUtils.showViewForDuration(activity, rootView, 1000L, listener);
    }

    public CheckInInfo getCheckInInfo() {
        return checkInInfo;
    }

    public void setCheckInInfo(CheckInInfo checkInInfo) {
        this.checkInInfo = checkInInfo;
    }

    public Bitmap getWheelBitmap() {
        return wheelBitmap;
    }

    public void setWheelBitmap(Bitmap wheelBitmap) {
        this.wheelBitmap = wheelBitmap;
    }

    public Bitmap getFillWheelBitmap() {
        return fillWheelBitmap;
    }

    public void setFillWheelBitmap(Bitmap fillWheelBitmap) {
        this.fillWheelBitmap = fillWheelBitmap;
    }

    public void requestDailyCheckIn(Context context) {
        // Day gate: skips the request unless the user is logged in, the network is available and
        // today's date is not yet stored.
        if (VeeuApiService.isLogIn() && NetworkUtils.isNetworkAvailable(context.getApplicationContext())
                && !isCheckedToday()) {

            // Clears the previous response first, so nothing stale remains if this request fails
            // or returns unusable data.
            setCheckInInfo(null);
            VeeuApiService.dailyCheckIn(new Callback<CheckInInfo>() {
                @Override
                public void onResponse(Call<CheckInInfo> call, Response<CheckInInfo> response) {
                    // On an HTTP error no date is stored, so a later call on the same day tries
                    // again.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    CheckInInfo info = response.body();
                    // A dialog needs both reward_result and today_reward; without them only the
                    // digest and date below are updated.
                    if (info != null && info.getReward_result() != null
                            && info.getToday_reward() != null) {
                        // With a wheel picture URL the dialog waits for the picture and is queued
                        // only after the bitmap loads while the context is alive, so a failed
                        // download means no dialog. Without a URL the dialog is queued at once.
                        if (CheckInDialogManager.getInstance().hasWheel(info)) {
                            if (info.getWheel() != null) {
                                loadBitmap(context, info.getWheel().getPicture_url(), new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        applyBitmap(resource, glideAnimation);
                                    }

                                    public void applyBitmap(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // A null bitmap or a context that is no longer alive drops
                                        // both the dialog and the cached bitmap.
                                        if (bitmap == null || !ActivityUtils.isAlive(context)) {
                                            return;
                                        }
                                        showCheckInDialog(info, context);
                                        setWheelBitmap(bitmap);
                                    }
                                });
                            }
                        } else {
                            showCheckInDialog(info, context);
                        }
                        // The fill-reward picture loads whichever dialog path ran above and does
                        // not delay the dialog.
                        if (info.getFill_reward() != null && info.getFill_reward().getWheel() != null) {
                            loadBitmap(context, info.getFill_reward().getWheel().getPicture_url(), new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    applyBitmap(resource, glideAnimation);
                                }

                                public void applyBitmap(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (bitmap == null || !ActivityUtils.isAlive(context)) {
                                        return;
                                    }
                                    setFillWheelBitmap(bitmap);
                                }
                            });
                        }
                    }

                    // Runs for every successful response, even one without usable data. It marks
                    // the digest as checked and stores today's date, which isCheckedToday reads to
                    // skip later requests on the same day.
                    updateDigestCheckIn(true);
                    String today = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
                    PreferenceStore.getInstance().putString("key_check_in_last_date", today);
                }

                @Override
                public void onFailure(Call<CheckInInfo> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Sets the check-in hint flag when the cached digest and its hint both exist, then posts the
     * digest on the digest check-in event channel, even when the digest is null.
     */
    private void updateDigestCheckIn(boolean isChecked) {
        LockDigestBean bean = DigestCache.getInstance().getDigest();
        if (bean != null && bean.getCheckin_hint() != null) {
            bean.getCheckin_hint().setIs_checked(isChecked);
        }
        LiveEventBus.get()
                .with("msg_digest_checkin_event", LockDigestBean.class)
                .post(bean);
    }

    /**
     * True only when the stored last check-in date equals today's date in the same yyyy-MM-dd form
     * that requestDailyCheckIn writes.
     */
    private boolean isCheckedToday() {
        String today = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        return today.equals(PreferenceStore.getInstance().getString("key_check_in_last_date", ""));
    }

    /**
     * Loads url as a bitmap into target through Glide. The load is bound to the application
     * context, so it is not tied to an activity's lifecycle. A null context or an empty URL means
     * no load and no callback on target.
     */
    public void loadBitmap(Context context, String url, Target target) {

        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        Glide.with(context.getApplicationContext())
                .load(url)
                .asBitmap()
                .into(target);
    }

    /**
     * True only when info has a wheel with a non-empty picture URL.
     */
    public boolean hasWheel(CheckInInfo info) {
        return info != null && info.getWheel() != null
                && !TextUtils.isEmpty(info.getWheel().getPicture_url());
    }

    /**
     * Queues the dialog bean with DialogManager rather than showing it directly; the bean is built
     * from info and context with 12 and given level 2.
     */
    private void showCheckInDialog(CheckInInfo info, Context context) {
        // The dialog reads the info back from this manager when it opens.
        setCheckInInfo(info);
        final DailyCheckInDialogBean bean = new DailyCheckInDialogBean(info, 12, context);
        bean.setLevel(2);
        DialogManager.getInstance().enqueue(bean);
    }

    /**
     * Opens the in-app redeem page with a view intent limited to this app's package, using result
     * code 10001. It does so only when checkLocationPermission reports both location permissions;
     * otherwise that check shows the permission dialog instead.
     */
    public void goToRedeem(VeeuActivity activity) {
        if (activity != null && getInstance().checkLocationPermission(activity)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("app://www.app.example/page/redeem"));
            intent.setPackage(activity.getApplicationContext().getPackageName());
            activity.startActivityForResult(intent, 10001);
        }
    }

    /**
     * Returns true only when both fine and coarse location are granted. Otherwise it logs and
     * tracks the attempt, shows the location permission dialog and returns false. Confirming that
     * dialog requests both permissions with code 10014. The locate check is logged on every call,
     * whatever the outcome.
     */
    public boolean checkLocationPermission(VeeuActivity activity) {
        boolean hasLocationPermission = true;
        MonitorAssist.logCheckLocate("locate_redeem_from_checkin", System.currentTimeMillis());
        if (!PermissionUtil.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                || !PermissionUtil.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger.error("DailyCheckInUtil", "don't have permission");
            hasLocationPermission = false;
            VeeuApplicationTracker.getIns().clickRedeemOnLocateAuthorization(this.getClass().getName(), System.currentTimeMillis());
            DialogFactory.showLocationPermissionDialog(activity, () -> {
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                PermissionUtil.requestPermissions(activity, permissions, 10014);
                VeeuApplicationTracker.getIns().showLocateAuthorizationSystemWin(activity.getClass().getName(), System.currentTimeMillis());
                MonitorAssist.logLocateFailed("no_permission", "locate_redeem_from_checkin", System.currentTimeMillis());

            });
        }
        return hasLocationPermission;
    }

    /**
     * Acts only on request code 10014; any other code does nothing.
     */
    public void onLocationPermissionResult(VeeuActivity activity, final int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10014:
                // An empty result array, which Android delivers when the request is interrupted,
                // is logged as a denial and sends no tracker result.
                if (grantResults.length == 0) {
                    MonitorAssist.logLocateFailed("location_permission_denied", "locate_redeem_from_checkin" + "_granted", System.currentTimeMillis());
                } else {
                    EventLog.UserInfo params = new EventLog.UserInfo();
                    // Every requested permission, coarse and fine, must be granted.
                    if (allGranted(grantResults)) {
                        Logger.error("location", " permission granted.");

                        // goToRedeem checks the permissions again; they now pass, so the redeem
                        // page opens before the location request starts.
                        this.goToRedeem(activity);
                        Logger.error("location", "startRequestLocation");
                        LocationHelper.requestLocation(activity, this.getClass().getName(), "locate_redeem_from_checkin" + "_granted");
                        params.locate_authorization_result = "success";
                    } else {
                        MonitorAssist.logLocateFailed("location_permission_denied", "locate_redeem_from_checkin" + "_granted", System.currentTimeMillis());

                        params.locate_authorization_result = "failure";
                        Logger.error("location", " permission denied.");
                    }
                    // Reports success or failure to the tracker for every non-empty result.
                    VeeuApplicationTracker.getIns().locateAuthorizationSystemResult(params, this.getClass().getName(), System.currentTimeMillis());
                }
            default:
                break;
        }
    }

    /**
     * True when no entry differs from PERMISSION_GRANTED. An empty array would also give true, but
     * the caller handles that case before calling here.
     */
    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Drops the cached response and both bitmaps. The stored last check-in date is kept, so
     * requestDailyCheckIn still skips the rest of today.
     */
    public void reset() {
        checkInInfo = null;
        wheelBitmap = null;
        fillWheelBitmap = null;
    }
}
