package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the users this user followed or unfollowed during this run, kept in memory.
 */
public class FollowCache {
    private static final FollowCache instance = new FollowCache();
    /**
     * Synchronized so adds and removes from several threads keep the set consistent.
     */
    private final Set<String> following = Collections.synchronizedSet(new HashSet<>());

    public static FollowCache getInstance() {
        return instance;
    }

    public void addFollowing(String id) {
        following.add(id);
    }

    public void removeFollowing(String id) {
        following.remove(id);
    }
}
