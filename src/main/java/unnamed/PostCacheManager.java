/*
 * Process-wide, lazily created store of short-video post lists keyed by a caller id, plus sets of
 * disliked and blocked ids. cacheShortVideos keeps only posts whose content type is "short_video"
 * and stores the first list for each key; getCachedShortVideos reads it back, and clearCache
 * empties all three stores. The HashSet and HashMap fields are used without synchronization.
 */
package unnamed;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 单例类。按页面缓存短视频数据，并记录 id 集合。
 */
public class PostCacheManager {

    private HashSet<String> dislikedIds = new HashSet<>();
    private HashSet<String> blockedIds = new HashSet<>();
    /**
     * Keys join the caller id and feedType's string form, so one id maps to one entry while
     * feedType stays the same.
     */
    private HashMap<String, List<VeeuPostBean>> shortVideoCache = new HashMap<>();

    /**
     * Never reassigned in this class, so every key carries the same suffix.
     */
    private VeeuConstant.FeedsType feedType = VeeuConstant.FeedsType.CLICK_FEEDBACK;

    public static PostCacheManager getInstance() {
        return SingletonHolder.instance;
    }

    static class SingletonHolder {
        private static PostCacheManager instance = new PostCacheManager();
    }

    private PostCacheManager() {
    }

    public void addBlockedId(final String id) {
        blockedIds.add(id);
    }

    public void addDislikedId(final String id) {
        dislikedIds.add(id);
    }

    public boolean isBlocked(final String id) {
        return blockedIds.contains(id);
    }

    public boolean isDisliked(final String id) {
        return dislikedIds.contains(id);
    }

    /**
     * 缓存列表中的短视频数据，已有缓存时不覆盖。
     *
     * @param id    缓存的标识。
     * @param posts 待缓存的帖子列表。
     */
    public void cacheShortVideos(String id, List<VeeuPostBean> posts) {
        // A null list leaves the cache untouched; an empty list, or one with no short videos,
        // still stores an empty list for the id.
        if (posts != null) {
            final List<VeeuPostBean> cache = new LinkedList<>();
            for (VeeuPostBean post : posts) {
                // The match ignores case, so "SHORT_VIDEO" counts too; a post with a null content
                // type is skipped because equalsIgnoreCase(null) is false.
                if ("short_video".equalsIgnoreCase(post.getContent_type())) {
                    cache.add(post);
                }
            }
            // The first write wins: a later call with the same id filters its posts but discards
            // the result.
            if (!shortVideoCache.containsKey(id + feedType)) {
                shortVideoCache.put(id + feedType, cache);
            }
        }
    }

    /**
     * 获取指定标识已缓存的短视频数据。
     *
     * @param id 缓存的标识。
     * @return 缓存的短视频数据列表。
     */
    public List<VeeuPostBean> getCachedShortVideos(String id) {
        // Returns null for an id never cached or cleared since; the list returned is the stored
        // one, so changing it changes the cache.
        return shortVideoCache.get(id + feedType);
    }

    /**
     * Resets the posts and both id sets; the singleton instance itself stays.
     */
    public void clearCache() {
        this.shortVideoCache.clear();
        this.dislikedIds.clear();
        this.blockedIds.clear();
    }
}
