package com.daltedex.veeu.reward.task.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.reward.RewardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class VeeuTaskCenterFragmentTest {
    private RewardServer server;

    @Before
    public void setUp() throws Exception {
        server = new RewardServer();
        server.replies.put("GET /v1.0/incentive/tasks", "{\"tasks\":["
                + "{\"task_type\":\"share\",\"task_name\":\"share_01\",\"display_name\":\"Share\",\"reward_point\":30,\"upper_limit_count\":3,\"completed_count\":3},"
                + "{\"task_type\":\"comment\",\"task_name\":\"comment_01\",\"display_name\":\"Comment\",\"reward_point\":10,\"upper_limit_count\":3,\"completed_count\":1},"
                + "{\"task_type\":\"invite\",\"task_name\":\"invite_01\",\"display_name\":\"Invite\",\"extra\":{\"activity\":\"spring\"}}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The server's tasks are listed; one done up to its limit shows as finished, the other does not. */
    @Test
    public void listsTasksAndMarksFinishedOne() throws Exception {
        VeeuActivity host = Robolectric.buildActivity(VeeuActivity.class).setup().get();
        VeeuTaskCenterFragment fragment = new VeeuTaskCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RewardServer.await(() -> fragment.mTaskListView.getAdapter() != null);
        RecyclerView list = fragment.mTaskListView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ShadowLooper.idleMainLooper();

        Map<String, String> states = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            states.put(((TextView) list.getChildAt(i).findViewById(R.id.task_name)).getText().toString(),
                    ((TextView) list.getChildAt(i).findViewById(R.id.task_state)).getText().toString());
        }
        assertEquals(2, states.size());
        assertEquals(host.getString(com.daltedex.veeu.sdk.R.string.task_finish), states.get("Share"));
        assertNotEquals(states.get("Share"), states.get("Comment"));
    }

    /** An empty income body leaves the list up; showing the tab again keeps the dropped invite task out. */
    @Test
    public void emptyIncomeAndTabShownKeepFilteredList() throws Exception {
        server.replies.put("GET /v1.0/incentive/point/vip_watch_video_ball_01", "null");
        VeeuActivity host = Robolectric.buildActivity(VeeuActivity.class).setup().get();
        VeeuTaskCenterFragment fragment = new VeeuTaskCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RewardServer.await(() -> server.requests.contains("GET /v1.0/incentive/point/vip_watch_video_ball_01")
                && fragment.mTaskListView.getAdapter() != null);
        fragment.setUserVisibleHint(true);
        assertEquals(2, fragment.mTaskListView.getAdapter().getItemCount());
    }
}
