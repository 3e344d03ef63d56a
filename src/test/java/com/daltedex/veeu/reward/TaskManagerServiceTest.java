package com.daltedex.veeu.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.daltedex.veeu.main.dialog.activity.RewardSuccessDialogActivity;
import com.daltedex.veeu.network.bean.TaskListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerServiceTest {
    private RewardServer server;

    @Before
    public void setUp() throws Exception {
        server = new RewardServer();
        // Replies are keyed by method and path. This task is worth 30 coins and has been done 1 of
        // 3 times.
        server.replies.put("POST /v1.0/incentive/tasks", "{\"task\":{\"task_type\":\"share\",\"task_name\":\"share_01\","
                + "\"display_name\":\"Share a post\",\"reward_point\":30,\"upper_limit_count\":3,\"completed_count\":1},"
                + "\"point\":{\"current_point\":130,\"cumulative_point\":500}}");
    }

    @After
    public void tearDown() {
        server.stop();
        // Signs out after every test, including one that fails.
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
    }

    /** A committed task queues the reward dialog with the server's reward_point. */
    @Test
    public void commitQueuesRewardDialogWithServerCoins() throws Exception {
        PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
        Activity host = Robolectric.setupActivity(Activity.class);
        TaskManagerService.getInstance().commitTask(host, "share_01");
        Intent opened = RewardServer.showQueuedDialog(host, "coins");
        RewardSuccessDialogActivity dialog = Robolectric.buildActivity(RewardSuccessDialogActivity.class, opened).setup().get();
        // The dialog title must use the server's reward_point (30), not a value known only on the
        // client.
        assertEquals(dialog.getString(R.string.veeu_reward_success_coins, 30),
                ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
    }

    /** A task list the server refuses still reaches the caller as a failure. */
    @Test
    public void refusedTaskListReportsFailure() throws Exception {
        // A one-element array lets the anonymous callback set a flag from inside.
        boolean[] failed = new boolean[1];
        TaskManagerService.getInstance().loadDailyTasks(new TaskManagerService.TaskListCallback() {
            @Override
            public void onSuccess(TaskListBean body) {
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        // setUp registers no reply for the task-list request. The assert below fails if the wait
        // ends without onFailure.
        RewardServer.await(() -> failed[0]);
        assertTrue(failed[0]);
    }
}
