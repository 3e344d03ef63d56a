package unnamed;

import com.daltedex.veeu.feeds.model.NewsFeedsFlow;
import com.daltedex.veeu.network.bean.LatestLotteryBean;
import com.daltedex.veeu.network.bean.LockDigestBean;

/**
 * In-memory cache of what the lock-screen digest shows: the digest, the latest lottery and the
 * feeds, each with the time it was saved, plus the time the next lock-screen reward opens.
 */
public class DigestCache {
    /**
     * Created eagerly, so every caller shares one cache for the process; nothing survives a
     * restart.
     */
    private static final DigestCache instance = new DigestCache();

    private LockDigestBean digest;
    private long digestTime;
    private LatestLotteryBean latestLotto;
    private long lottoTime;
    private NewsFeedsFlow feedsFlow;
    private long feedsTime;
    private long millisInFuture;

    public static DigestCache getInstance() {
        return instance;
    }

    public LockDigestBean getDigest() {
        return digest;
    }

    public long getDigestTime() {
        return digestTime;
    }

    /**
     * The time comes from the caller and no clock is read here, so staleness checks rely on what
     * callers pass.
     */
    public void saveDigest(LockDigestBean digest, long time) {
        this.digest = digest;
        this.digestTime = time;
    }

    public LatestLotteryBean getLatestLotto() {
        return latestLotto;
    }

    public long getLottoTime() {
        return lottoTime;
    }

    public void saveLatestLotto(LatestLotteryBean latestLotto, long time) {
        this.latestLotto = latestLotto;
        this.lottoTime = time;
    }

    public NewsFeedsFlow getFeedsFlow() {
        return feedsFlow;
    }

    /**
     * Returns the same field as getFeedsFlow, just as getLastUpdateTime matches getFeedsTime.
     */
    public NewsFeedsFlow getCachedFlow() {
        return feedsFlow;
    }

    public long getFeedsTime() {
        return feedsTime;
    }

    public long getLastUpdateTime() {
        return feedsTime;
    }

    public void saveFeedsFlow(NewsFeedsFlow feedsFlow, long time) {
        this.feedsFlow = feedsFlow;
        this.feedsTime = time;
    }

    /**
     * Returns the saved millisInFuture; 0 before any save or after a reset.
     */
    public long getRewardTimestamp() {
        return millisInFuture;
    }

    public void saveMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void resetRewardTimestamp() {
        millisInFuture = 0;
    }
}
