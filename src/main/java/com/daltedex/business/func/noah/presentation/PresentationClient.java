package com.daltedex.business.func.noah.presentation;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.daltedex.business.R;
import com.daltedex.business.func.noah.eden.Activator;
import com.daltedex.business.func.noah.eden.TokenProvider;
import com.daltedex.business.utils.DavinciHelper;
import com.daltedex.business.utils.NotificationChannelHelper;
import com.daltedex.business.utils.Utils;
import com.daltedex.presentation.service.toast.DummyToast;
import com.daltedex.presentation.service.toast.StatusbarToast;

import java.util.ArrayList;

import unnamed.PresentationService;

/**
 * 状态栏推送的客户端，负责推送的交互。
 */
public class PresentationClient implements Activator.OnTokenAvailable {
    private Context mContext;

    public static final String ACTION_CLICK_NOTIFICATION = "com.daltedex.tark.balloon.PresentationClient.ACTION_CLICK_NOTIFICATION";
    public static final String ACTION_DELETE_NOTIFICATION = "com.daltedex.tark.balloon.PresentationClient.ACTION_DELETE_NOTIFICATION";

    public static final String EXTRA_STRING_TOAST_ID = "PresentationClient.EXTRA_TOAST_ID";

    public static final String EXTRA_STRING_TITLE = "PresentationClient.EXTRA_STRING_TITLE";
    public static final String EXTRA_STRING_ACTION_CONFIRM_TEXT = "PresentationClient.EXTRA_STRING_ACTION_CONFIRM_TEXT";
    public static final String EXTRA_STRING_URL = "PresentationClient.EXTRA_URL";

    private static PresentationClient sInst;
    private ArrayList<String> mShownStatusToastIdList = new ArrayList<>();
    private NotificationManager mNotificationManager;

    public static PresentationClient getInstance(Context context) {
        if (sInst == null) {
            sInst = new PresentationClient(context);
        }
        return sInst;
    }

    private PresentationClient(Context context) {
        mContext = context.getApplicationContext();
        Activator.getInstance(context).registerActivateListener(this);

        String domain = DavinciHelper.getDomain();
        PresentationService.setServerUrl(DavinciHelper.getScheme().concat(domain));
    }

    public void start() {
        if (TokenProvider.checkToken(mContext)) {
            if (!PresentationService.isStarted()) {
                PresentationService.setToken(TokenProvider.getToken(mContext));
                PresentationService.start(mContext);
                PresentationService.setHandlers(new NativeInfoHandler(mContext), new ActionDriver(mContext));
            } else {
                PresentationService.refreshToken(TokenProvider.getToken(mContext));
            }
        }
    }

    private NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    public void checkStatusToast() {
        checkShownNotification();

        StatusbarToast toast = PresentationService.nextStatusbarToast();

        if (toast != null) {
            String id = toast.getId();

            if (!Utils.isNotificationEnabled(mContext)) {
                PresentationService.markRefused(id, "system forbidden");
                return;
            }

            Intent intent = new Intent(ACTION_CLICK_NOTIFICATION);
            intent.putExtra(EXTRA_STRING_TOAST_ID, id);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, id.hashCode(), intent, 0);


            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NotificationChannelHelper.getDefaultChannelId());

            if (toast.showLogo) {
                builder.setSmallIcon(R.drawable.empty_icon);
            } else {
                builder.setSmallIcon(R.drawable.empty_icon);
            }

            String mbIconPath = toast.getIconPath();
            if (!TextUtils.isEmpty(mbIconPath)) {
                Bitmap icon = BitmapFactory.decodeFile(mbIconPath);
                builder.setLargeIcon(icon);
            }
            builder.setContentTitle(toast.getTitle());

            builder.setContentText(toast.getContent());

            builder.setTicker(toast.getTitle());
            builder.setContentIntent(pendingIntent);
            Intent deleteIntent = new Intent(ACTION_DELETE_NOTIFICATION);
            deleteIntent.putExtra(EXTRA_STRING_TOAST_ID, id);
            PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(mContext, id.hashCode(), deleteIntent, 0);
            builder.setDeleteIntent(pendingDeleteIntent);

            mShownStatusToastIdList.add(id);
            try {
                Notification notification = builder.build();
                if (!toast.isClearable()) {
                    notification.flags |= Notification.FLAG_NO_CLEAR;
                }
                getNotificationManager().notify(id.hashCode(), notification);
            } catch (Exception e) {
                return;
            }

            PresentationService.markShown(id);
        }
    }

    protected void notifyMessageReady() {

    }

    private void checkShownNotification() {
        ArrayList<String> expiredToastList = new ArrayList<>();
        for (String toastId : mShownStatusToastIdList) {
            if (!PresentationService.isShowing(toastId)) {
                expiredToastList.add(toastId);

                if (toastId != null) {
                    getNotificationManager().cancel(toastId.hashCode());
                }
            }
        }
        mShownStatusToastIdList.removeAll(expiredToastList);
    }

    public void cancelNotification(String toastId) {
        getNotificationManager().cancel(toastId.hashCode());
        mShownStatusToastIdList.remove(toastId);
    }

    public void onNotificationDelete(String toastId) {
        if (!TextUtils.isEmpty(toastId)) {
            mShownStatusToastIdList.remove(toastId);
            PresentationService.markDeleted(toastId);
        }
    }

    public void onNotificationClick(String toastId) {
        if (!TextUtils.isEmpty(toastId)) {
            PresentationService.markClicked(toastId);
        }
    }

    /**
     * Handle dummy toast if there is any. Dummy toast is the same to notification, except it shall
     * not display on the status bar. It will still be processed as a regular notification(with
     * callbacks).
     */
    public void performDummyToast() {
        DummyToast toast = PresentationService.nextDummyToast();
        if (toast != null) {
            String id = toast.getId();
            PresentationService.markShown(id);
            PresentationService.markClicked(id);
        }
    }

    @Override
    public void onTokenAvailable(String token) {
        if (!PresentationService.isStarted()) {

            start();
        } else {
            PresentationService.refreshToken(token);
        }
    }
}
