/*
 * Push channel that registers itself as the vendor SDK listener. When init supplied both an app id
 * and a key, it also registers the app with the SDK. SDK callbacks are forwarded to the
 * PushListener tagged with this channel, and the token is cached and forwarded only when it
 * changes. start does nothing outside the main process, and setContext and init must be called
 * before it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.Channel;

public class XiaomiPushService implements XiaomiPushListener, PushChannel {
    private static final String TAG = XiaomiPushService.class.getSimpleName();

    private Context context;
    private String token = "";

    private String appId;
    private String appKey;
    private PushListener listener;

    public void setContext(Context context) {
        this.context = context;
    }

    public void init(String appId, String appKey, PushListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.listener = listener;
    }

    @Override
    public void start() {
        final Context appContext = context;
        if (!ProcessUtils.isMainProcess(appContext)) {
            return;
        }

        // The listener is registered even when appId or appKey is missing, but then no
        // registration with the SDK is attempted.
        XiaomiPushSdk.registerListener(this);
        if (appId != null && appKey != null) {
            TLog.i(TAG, "startXiaomiPushService: appId:" + appId);

            XiaomiPushSdk.register(appContext, appId, appKey);
            TLog.i(TAG, "register: done");
        }
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onTokenUpdate(String token) {
        TLog.i(TAG, "onTokenUpdate: token:" + token);

        // A repeated token is ignored, but TextUtils.equals treats null as different from the
        // initial empty string.
        if (!TextUtils.equals(this.token, token)) {
            this.token = token;

            if (listener != null) {
                listener.onToken(Channel.MI_PUSH, token);
            }
        }
    }

    @Override
    public void onPassThroughMessageReceived(String messageId, String messageContent) {
        TLog.i(TAG, "onPassThroughMessageReceived: messageId:" + messageId + ", messageContent:" + messageContent);

        if (listener != null) {
            listener.onPassThroughMessage(Channel.MI_PUSH, messageContent);
        }
    }

    @Override
    public void onNotifyMessageReceived(String messageId) {
        TLog.i(TAG, "onNotifyMessageReceived, messageId:" + messageId);

        // The message id is forwarded as the message argument.
        if (listener != null) {
            listener.onNotifyMessage(Channel.MI_PUSH, messageId);
        }
    }

    @Override
    public void onNotifyMessageClicked(String messageTitle) {
        TLog.i(TAG, "onNotifyMessageClicked, messageId:" + messageTitle);

        if (listener != null) {
            // The title is forwarded as the message argument.
            listener.onNotifyMessageClicked(Channel.MI_PUSH, messageTitle);
        }
    }
}
