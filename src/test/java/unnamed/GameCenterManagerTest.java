package unnamed;

import static org.junit.Assert.assertTrue;

import com.daltedex.veeu.network.bean.FreeLotteryBean;
import com.daltedex.veeu.reward.RewardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCenterManagerTest {

    /** The free lottery's listener sees the draw's countdown as a target time from now. */
    @Test
    public void freeLotteryListenerGetsTheTargetTime() throws Exception {
        RewardServer server = new RewardServer();
        try {
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", true);
            server.replies.put("GET /v1.0/game/free_lottery", "{\"current\":{\"lotto_id\":3,\"lotto_countdown\":60000}}");
            long before = System.currentTimeMillis();
            long[] target = {-1};
            GameCenterManager.getInstance().fetchFreeLottery(new GameCenterManager.FreeLotteryCallback() {
                @Override
                public void onSuccess(FreeLotteryBean lotteryBean) {
                    target[0] = lotteryBean.getCurrent().getTarget_ts();
                }

                @Override
                public void onError() {
                }
            });
            RewardServer.await(() -> target[0] != -1);
            assertTrue(String.valueOf(target[0] - before), target[0] >= before + 60000);
        } finally {
            server.stop();
            PreferenceStore.getInstance().putBoolean("LOGIN_STATUS", false);
        }
    }
}
