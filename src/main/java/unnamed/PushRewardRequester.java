/*
 * Commits a server task for a reward key not yet recorded on this device and shows the points
 * earned. requestPushReward checks login, then the navigation bar check, then the stored list of
 * rewarded keys, and only then commits the task. A successful response shows a three-second points
 * toast when the task is within its limit. It also appends the key to the comma-separated list
 * under KEY_PUSH_REWARD, which isRewarded reads on later calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.BaseTaskBean;
import com.daltedex.veeu.network.bean.TaskFeedbackBean;
import com.daltedex.veeu.sdk.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Arrays;

public class PushRewardRequester {

    /**
     * Saved after a successful commit. An empty key is never saved and never found, so every call
     * made with one commits the task again.
     */
    private String rewardKey;

    public PushRewardRequester(String key){
        this.rewardKey = key;
    }

    /**
     * push reward是否已经发放过
     *
     * @return 是否已经给予奖励
     */
    private boolean isRewarded(String rewardKey) {
        // An empty key or an empty stored list counts as not rewarded.
        if (!TextUtils.isEmpty(rewardKey)) {
            String vsIds = PreferenceStore.getInstance().getString("KEY_PUSH_REWARD");
            if (!TextUtils.isEmpty(vsIds)) {
                // Each comma-separated entry is compared whole, so the key "12" does not match a stored "123".
                return Arrays.asList(vsIds.split(",")).contains(rewardKey);
            }
        }
        return false;
    }

    /**
     * 请求Push Reward
     * @param context Activity Context
     * @param taskName 任务类型名
     * @param fromPage 来自哪个页面，供埋点的时候记录的字段
     */
    public void requestPushReward(final Activity context, final String taskName, String fromPage, final String fromSource ) {
        // fromSource is used only for the notification reward log in showRewardPopup.
        Logger.info("pushreward", "PushReward.requestPushReward()  taskName=" + taskName);
        if (!VeeuApiService.isLogIn()) {
            return;
        }
        //Emulator不给Reward
        if (DeviceUtil.hasNavigationBar(context)) {
            ToastUtils.show(context,"You are an emulator!");
            return;
        }
        // The key is checked before the request but saved only after a successful response, so a
        // failed request leaves it free for another try.
        if (this.isRewarded(this.rewardKey)) {
            Logger.info("pushreward", "PushReward.requestPushReward() %s", "has already rewarded");
            return;
        }
        Logger.info("pushreward", "start commit task: %s", taskName);
        VeeuApiService.commitTask(taskName, new Callback<TaskFeedbackBean>() {
            @Override
            public void onResponse(Call<TaskFeedbackBean> call, Response<TaskFeedbackBean> response) {
                Logger.info("pushreward", "PushReward ci task %s ,ok:%s", taskName, response.code());
                if (response.isSuccessful()) {

                    TaskFeedbackBean data = response.body();
                    Logger.info("pushreward", "PushReward feedback :%s", String.valueOf(data));
                    if (data == null) {
                        Logger.error("pushreward", "Server response invalid data !");
                        return;
                    }

                    BaseTaskBean task = data.getTask();
                    if (task != null) {
                        int completedCount = task.getCompleted_count();
                        int upperLimitCount = task.getUpper_limit_count();
                        int scores = task.getReward_point();
                        showRewardPopup(context, completedCount, upperLimitCount, scores, fromPage, fromSource);
                    }
                    // The key is saved for any successful response with a body, whether or not a
                    // task came back or the popup showed. Example: a stored list "a,b" and key "c"
                    // give "a,b,c".
                    if (!TextUtils.isEmpty(rewardKey)) {
                        //保存已奖励列表
                        String vsIds = PreferenceStore.getInstance().getString("KEY_PUSH_REWARD");
                        String newReward = vsIds + "," + rewardKey;

                        PreferenceStore.getInstance().putString("KEY_PUSH_REWARD", newReward);
                    }
                } else {
                    Logger.info("pushreward", "PushReward error code:%s", response.code());
                }

            }

            @Override
            public void onFailure(Call<TaskFeedbackBean> call, Throwable t) {
                // A failure only logs, so the key is not saved.
                Logger.error("pushreward", "PushReward onFailure %s", t.toString());
                return;
            }
        });
    }

    /**
     * Shows "+points" for three seconds and logs the notification reward. It skips both when the
     * activity is null or the completed count is past the upper limit: 3 of 3 still shows, 4 of 3
     * does not.
     */
    private void showRewardPopup(Activity activity, int completeCount, int upperLimit, int rewardScore, String fromPage, String fromSource) {
        if (activity == null || completeCount > upperLimit) {
            return;
        }

        View view = createRewardView(activity);
        ((TextView) view.findViewById(R.id.tv_push_reward)).setText("+" + String.valueOf(rewardScore));
        ToastUtils.showViewForDuration(activity, view, 3000L, null);

        MonitorAssist.logNotificationReceived("notification_reward", this.getClass().getName(), fromSource, fromPage);
    }

    /**
     * Inflates the reward layout and sizes its inner view to 132 by 188 dp.
     */
    private View createRewardView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.push_reward_dialog, null);
        View rootChild = rootView.findViewById(R.id.root_child);
        rootChild.setLayoutParams(new ConstraintLayout.LayoutParams(DisplayUtil.dpToPx(132.0F), DisplayUtil.dpToPx(188.0F)));
        return rootView;
    }
}
