/*
 * Custom view that shows a treasure box with a countdown label and a second image that only shows
 * the task-complete toast. Tapping the box while LOGIN_STATUS is false launches login. Otherwise
 * it disables the box, shows a loading dialog and commits the treasure_box_01 task. A successful
 * reply updates task progress in VideoBallSettings, and a failed one re-enables the box.
 */
package com.daltedex.veeu.reward.treasurebox;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.TaskFeedbackBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.FeedsLoginManager;
import unnamed.LoadingDialog;
import unnamed.VideoBallSettings;
import unnamed.PreferenceStore;
import unnamed.Logger;
import unnamed.ToastUtils;

import veeu.watch.funny.video.vlog.moment.R;

public class CountDownTreasureBoxView extends RelativeLayout {

    /**
     * This instance's own context, used for login, toasts and the dialog; it must be an Activity
     * or the casts fail.
     */
    private Context appContext;
    private static String logTag = "CountDownTreasureBoxView";
    private LoadingDialog loadingDialog;

    @BindView(R.id.veeu_treasure_countdown)
    RelativeLayout countDownView;
    @BindView(R.id.veeu_treasure_image)
    ImageView treasureImage;
    @BindView(R.id.veeu_treasure_countdown_text)
    TextView countDownText;
    @BindView(R.id.veeu_treasure_unclicked)
    ImageView unTreasureImage;
    

    public CountDownTreasureBoxView(Context context) {
        this(context, null);
    }

    public CountDownTreasureBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTreasureBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context;
        // One dialog is created per view and reused for every commit.
        loadingDialog = new LoadingDialog();
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and added at match-parent size. ButterKnife.bind
        // must run after addView so the ids can be found among this view's children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.veeu_treasure_box, null);
        addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
    }

    /**
     * Shows timeStr as given, with no formatting done here.
     */
    public void setCountDownText(String timeStr){
        countDownText.setText(timeStr);
    }

    @OnClick(R.id.veeu_treasure_image)
    void clickTreasure(){
        if (!PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
            // Passes request code 1008 with appContext cast to Activity, and commits no task on
            // this tap.
            FeedsLoginManager.launchLogin((Activity)appContext, 1008);
        } else {
            // Disabling the box first blocks a second commit while the request is in flight. Only
            // the failure paths re-enable it, so after a successful commit it stays unclickable.
            treasureImage.setClickable(false);
            commitTreasureTask();
        }
    }

    @OnClick(R.id.veeu_treasure_unclicked)
    void clickUnTreasure(){
        showCompletedToast();
    }

    private void showCompletedToast(){
        ToastUtils.showToast(appContext, appContext.getString(com.daltedex.veeu.sdk.R.string.veeu_task_complete));
    }

    private void commitTreasureTask(){
        loadingDialog.show((Activity) appContext);
        // The dialog cannot be cancelled, so it stays up until a callback dismisses it.
        loadingDialog.disableCancel();
        VeeuApiService.commitTask("treasure_box_01", new Callback<TaskFeedbackBean>() {
            @Override
            public void onResponse(Call<TaskFeedbackBean> call, Response<TaskFeedbackBean> response) {
                loadingDialog.dismiss();
                if (response.isSuccessful()){
                    TaskFeedbackBean taskFeedbackBean = response.body();
                    // A successful reply with no body or no task leaves both the progress and the
                    // lock-screen flag unchanged.
                    if (taskFeedbackBean != null && taskFeedbackBean.getTask() != null) {
                        taskFeedbackBean.getTask().getReward_point();
                        int taskFinish = taskFeedbackBean.getTask().getCompleted_count();
                        int taskTotal = taskFeedbackBean.getTask().getUpper_limit_count();
                        // Passes the completed and upper-limit counts, e.g. 3 and 5 when three of
                        // five boxes are claimed.
                        VideoBallSettings.getInstance().updateTaskProgress(taskFinish, taskTotal);
                        PreferenceStore.getInstance().putBoolean("NEED_SHOW_LOCK_SCREEN", false);
                    }
                } else {
                    // A reply outside 200 to 299 shows the same task-complete toast as the other
                    // image, and the box becomes tappable again.
                    showCompletedToast();
                    treasureImage.setClickable(true);
                    Logger.error(logTag, "error code:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<TaskFeedbackBean> call, Throwable t) {
                loadingDialog.dismiss();
                treasureImage.setClickable(true);
                ToastUtils.showToast(appContext, appContext.getString(com.daltedex.veeu.sdk.R.string.veeu_network_error));
                Logger.error(logTag, "onFailure " + t.toString());
            }
        });
    }
}
