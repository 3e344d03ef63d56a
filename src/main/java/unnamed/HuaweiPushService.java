/*
 * Push channel that initializes and connects the vendor PushClient, requests a token and enables
 * both normal and notify messages. It then relays what the vendor receiver delivers to a
 * PushListener. start proceeds only in the main process with an Application context, so setContext
 * must come first, and init supplies the listener. The connect and token callbacks only log result
 * codes. The token itself arrives later in onReceive, which stores it and notifies the listener
 * only when it has changed.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.hmswrap.hmsagent.HuaweiPushReceiver;
import com.daltedex.lamech.push.Channel;

public class HuaweiPushService implements PushChannel, HuaweiPushReceiver.PushCallback {
    private static final String TAG = HuaweiPushService.class.getSimpleName();

    private Context context;
    private PushListener callback;
    /**
     * Stays empty until the first token broadcast arrives; getToken returns this cached value.
     */
    private String token = "";

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Only the listener is kept; this channel ignores appId and appKey.
     */
    public void init(String appId, String appKey, PushListener callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        if (context == null) {
            return;
        }

        // PushClient.init takes an Application, so the cast below depends on this check.
        if (!(context.getApplicationContext() instanceof Application)) {
            return;
        }

        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }

        PushClient.init((Application) context.getApplicationContext());

        // The receiver callback is registered before connecting, so this object is already in
        // place when token and message broadcasts arrive.
        HuaweiPushReceiver.registerPushCallback(this);
        TLog.i(TAG, "registerPushCallback: done");

        PushClient.connect(null, new ConnectCallback() {
            @Override
            public void onConnect(int rst) {
                TLog.i(TAG, "connect, onConnect: rst:" + rst);
                // The result code is only logged, and the token itself arrives through onReceive.
                PushClient.instance.getToken(new TokenCallback() {
                    @Override
                    public void onResult(int rst) {
                        TLog.i(TAG, "getToken, onResult: " + rst);
                    }
                });
            }
        });
        TLog.i(TAG, "connect: done");

        PushClient.instance.enableReceiveNormalMsg(true, new ReceiveNormalCallback() {
            @Override
            public void onResult(int rst) {
                TLog.i(TAG, "enableReceiveNormalMsg, onResult: rst:" + rst);
            }
        });

        PushClient.instance.enableReceiveNotifyMsg(true, new ReceiveNotifyCallback() {
            @Override
            public void onResult(int rst) {
                TLog.i(TAG, "enableReceiveNotifyMsg, onResult: dd rst:" + rst);
            }
        });

        TLog.i(TAG, "started");
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onReceive(Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        TLog.i(TAG, "onReceive: action:" + action);

        Bundle bundle = intent.getExtras();

        if (bundle != null && "action.updateToken".equals(action)) {
            String receivedToken = bundle.getString("action.updateToken");
            TLog.i(TAG, "onReceive: token:" + receivedToken);

            // TextUtils.equals accepts nulls, so a repeated token is ignored. A null token still
            // counts as a change from the initial empty string.
            if (!TextUtils.equals(token, receivedToken)) {
                token = receivedToken;

                if (callback != null) {
                    callback.onToken(Channel.HUAWEI, receivedToken);
                }
            }
        } else if (bundle != null && "action.passThroughMessage".equals(action)) {
            // Pass-through messages are forwarded every time with no deduplication, and a missing
            // extra arrives as null.
            String msg = bundle.getString("action.passThroughMessage");
            TLog.i(TAG, "onReceive: passThroughMessage:" + msg);

            if (callback != null) {
                callback.onPassThroughMessage(Channel.HUAWEI, msg);
            }
        }
    }
}
