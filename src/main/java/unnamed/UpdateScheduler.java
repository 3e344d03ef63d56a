/*
 * Moves update requests onto its own looper thread and from there into DataManager, whose
 * PullHandler does the work. Third-party JSON skips this thread and goes straight to DataManager's
 * handler. The HandlerThread is static and started in a static block, so every instance shares one
 * thread, and that thread is running before any instance's handler reads its looper.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.daltedex.lamech.common.log.TLog;

class UpdateScheduler {

    private static final String TAG = UpdateScheduler.class.getSimpleName();

    private static final int MSG_RUN_UPDATE = 1;
    /**
     * Used only by this class's handler; the values overlap DataManager's codes (2 is
     * WHAT_UPDATE_DATA there), but these messages never reach PullHandler.
     */
    private static final int MSG_FORCE_UPDATE = 2;

    private static HandlerThread handlerThread = new HandlerThread(TAG);
    static {
        handlerThread.start();
    }

    private Handler handler = new Handler(handlerThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            TLog.info(TAG, "handleMessage: msg:" + msg);
            final int what = msg.what;
            if (what == MSG_RUN_UPDATE){
                runDataUpdate();
            } else if (what == MSG_FORCE_UPDATE) {
                forceRunDataUpdate();
            }
            // The base Handler.handleMessage does nothing, so this call adds no behaviour.
            super.handleMessage(msg);
        }
    };

    private void runDataUpdate() {
        TLog.info(TAG, "runDataUpdate");
        DataManager.getInstance().runDataUpdate();
    }

    private void forceRunDataUpdate() {
        TLog.info(TAG, "forceRunDataUpdate");
        DataManager.getInstance().runForceDataUpdate();
    }

    void requestUpdate() {
        handler.sendEmptyMessage(MSG_RUN_UPDATE);
    }

    void processThirdPartyData(String jsonArraySource) {
        TLog.info(TAG, "processThirdPartyData: jsonArraySource:" + jsonArraySource);
        Message message = new Message();
        message.obj = jsonArraySource;
        // Uses DataManager's third-party code because the message goes to DataManager's handler,
        // not to this one.
        message.what = DataManager.WHAT_UPDATE_FROM_THIRD_PARTY;
        String userId = AppContext.getConfig().getUserId();
        // Both branches send the same message; the user id changes only the log line.
        if (TextUtils.isEmpty(userId)) {
            TLog.info(TAG, "processThirdPartyData: userid is empty");
            DataManager.getInstance().getHandler().sendMessage(message);
        } else {
            TLog.info(TAG, "processThirdPartyData: userid:" + userId);
            DataManager.getInstance().getHandler().sendMessage(message);
        }
    }

}
