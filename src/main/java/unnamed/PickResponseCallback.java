/*
 * Handles the result of the pick request that PickButtonListener sends. On any HTTP response it
 * stops the spinner, then either reports success to the dialog's result listener and opens the
 * share screen when a platform is chosen, or shows an error toast. In every response case it then
 * dismisses the dialog, posts any typed comment and logs the outcome to the tracker; a transport
 * failure instead only dismisses and shows a toast.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.login.R;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PickResponseCallback implements Callback<PickInfo> {

    final PickButtonListener listener;
    /**
     * These values were sent with the request and are kept so the result and the tracker event
     * report what was sent.
     */
    final boolean followChecked;
    final boolean notifyFollower;

    PickResponseCallback(PickButtonListener listener, boolean followChecked, boolean notifyFollower) {
        this.listener = listener;
        this.followChecked = followChecked;
        this.notifyFollower = notifyFollower;
    }

    @Override
    public void onResponse(Call<PickInfo> call, Response<PickInfo> response) {
        listener.callback.pickLoading.setVisibility(View.INVISIBLE);
        listener.callback.pickText.setVisibility(View.VISIBLE);
        AnimationUtil.stopSpin(listener.callback.pickLoading);
        if (response.isSuccessful()) {
            PickInfo pick = response.body();
            if (pick != null && listener.callback.resultListener != null) {
                listener.callback.resultListener.onPickResult(followChecked, pick.getPicked_count(), pick.getReward_points(), pick.getHint(), pick.getInit_reward_points());
            }
            // Sharing follows any successful response, even one with a null body, and is skipped
            // when no toggle is checked.
            if (listener.callback.getSelectedPlatforms().size() > 0) {
                PickUtils.startSharePickActivity(listener.callback.activity, listener.callback.post, listener.callback.getSelectedPlatforms());
            }
        } else {
            // For 4xx codes, the message field of the server's JSON error body is shown, and
            // optString gives empty text when that field is absent; any read or parse error is
            // reported instead of shown. Other codes, such as 500, show the generic nothing-new
            // string.
            if (response.code() >= 400 && response.code() < 500) {
                try {
                    String jsonErr = response.errorBody().string();
                    JSONObject obj = new JSONObject(jsonErr);
                    String msg = obj.optString("message");
                    ToastUtils.showToast(listener.callback.activity, msg);
                } catch (IOException e) {
                    ErrorReporter.report(e);
                } catch (JSONException e) {
                    ErrorReporter.report(e);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            } else {
                String title = listener.callback.activity.getResources().getString(R.string.nothing_new);
                ToastUtils.showToast(listener.callback.activity, title);
            }
        }

        // Runs for both success and error responses; postComment only needs the post and the typed
        // text, so dismissing first does not stop it.
        listener.callback.dismiss();
        if (null != listener.callback.editComments) {
            listener.callback.postComment(listener.callback.editComments.getText().toString());
        }

        EventLog.DocPickInfo docPickInfo = new EventLog.DocPickInfo();
        docPickInfo.doc_id = listener.callback.post.getDoc_id();
        // Records "failure" for any non-2xx response, including 4xx errors that showed a server
        // message.
        docPickInfo.open_pick_win_result = response.isSuccessful() ? "success" : "failure";
        docPickInfo.notify_follower = notifyFollower ? 1 : 0;
        docPickInfo.follow_picker = followChecked ? 1 : 0;

        VeeuApplicationTracker.getIns().openPickWindowResult(docPickInfo, DocDataProvider.getDocData(listener.callback.videoItem), listener.callback.activity.getClass().getName(), System.currentTimeMillis());
    }

    @Override
    public void onFailure(Call<PickInfo> call, Throwable t) {
        listener.callback.dismiss();
        String title = listener.callback.activity.getResources().getString(R.string.nothing_new);
        ToastUtils.showToast(listener.callback.activity, title);
    }

}
