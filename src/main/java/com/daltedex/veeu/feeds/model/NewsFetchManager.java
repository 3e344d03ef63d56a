/*
 * Loads one page of feed items and turns the server beans into FeedsBaseItem lists wrapped in
 * NewsFeedsFlow. PICK and LIKED convert offset and limit into a page request, and BIG_VIP yields
 * null. Other feed types call getPostList, or use the prefetch cache in NewsFetchCacheManager when
 * extra carries FETCH_MODE "0" or "10". With prefetch set, a fetched page is stored as JSON with a
 * timestamp and a parsed item list, and null is returned. A later mode "0" call within
 * FeatureSwitch.getCacheTimeliness() serves that JSON once and deletes it. parsePostListBeans
 * saves the session id that later getPostList calls send.
 */
package com.daltedex.veeu.feeds.model;

import android.view.View;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.RequestItem;
import com.daltedex.veeu.feeds.view.items.RequestItemBuilder;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.LikedBean;
import com.daltedex.veeu.network.bean.LikedListBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.bean.VeeuPostListBean;
import com.daltedex.veeu.player.VideoPlayer;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FeatureSwitch;
import unnamed.Logger;
import unnamed.MonitorAssist;
import unnamed.PreferenceStore;

public class NewsFetchManager {

    public NewsFetchManager() {

    }

    /**
     * Returns null for BIG_VIP, when the server gives no bean or doc list, and after a prefetch
     * store; callers must handle null.
     */
    public NewsFeedsFlow fetchNews(VeeuConstant.FeedsType feedsType, String id, int offset, int limit,
                                   boolean prefetch, HashMap<String, String> extra) {
        NewsFeedsFlow newsFeedsFlow;
        if (VeeuConstant.FeedsType.PICK.equals(feedsType)) {
            // Example: offset 20 and limit 10 become page 2 of size 10. Offset 15 and limit 10
            // become page 1 of size 15, so everything up to the offset is requested again. A limit
            // of 0 throws ArithmeticException at the modulo.
            if (offset % limit == 0) {
                offset = offset / limit;
            } else {
                limit = offset;
                offset = 1;
            }
            // Sends the last pick timestamp stored for this id in PostInfoCache, or 0 if none has
            // been recorded.
            VeeuPostListBean beans = VeeuApiService.getPicks(id, offset, limit,PostInfoCache.getInstance().getUserPickTs(id));
            newsFeedsFlow = parsePostListBeans(beans, "launch_foryou_feeds2net");
        } else if (VeeuConstant.FeedsType.LIKED.equals(feedsType)) {
            if (offset % limit == 0) {
                offset = offset / limit;
            } else {
                limit = offset;
                offset = 1;
            }
            // For LIKED the id is not sent itself; it is only used to look up the pick timestamp.
            LikedListBean beans = VeeuApiService.getLikes(offset, limit,  PostInfoCache.getInstance().getUserPickTs(id));
            newsFeedsFlow = parseLikedListBean(beans);

        } else if (VeeuConstant.FeedsType.BIG_VIP.equals(feedsType)) {
            newsFeedsFlow = null;
        } else {
            // extra is changed in place, gaining pick_version and later losing FETCH_MODE, and it
            // must be non-null in this branch.
            extra.put("pick_version", "v2");
            String fetchMode = extra.get("FETCH_MODE");
            VeeuPostListBean beans;
            String firstExtra = "";
            // A null FETCH_MODE, or any value other than "0" or "10", takes the plain online fetch
            // with the stored session id.
            if (fetchMode == null || (!fetchMode.equals("0") && !fetchMode.equals("10"))) {
                beans = VeeuApiService.getPostList(feedsType, id, offset, limit,
                        PreferenceStore.getInstance().getString("session_id"), extra);
                firstExtra = "launch_foryou_feeds2net";
            } else {
                // This exclusion strategy applies only to deserialization: fields of type
                // VideoPlayer or View are skipped when cached JSON is read back. The toJson call
                // below does not use it.
                Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(
                        new ExclusionStrategy() {

                            @Override
                            public boolean shouldSkipField(FieldAttributes f) {
                                return false;
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> clazz) {
                                return clazz == VideoPlayer.class || clazz == View.class;
                            }
                        }).create();

                // The cache key is built only from the feed type and id, so a page prefetched
                // through preFetchNewsIfFirst for the same type and id is found here.
                RequestItem requestItem = new RequestItemBuilder().setFeedsType(feedsType).setId(
                        id).createRequestItem();

                String cacheKey = NewsCacheUtils.requestItemToNewsCacheKey(requestItem);
                String cachedBeans = NewsFetchCacheManager.getInstance().getString(cacheKey, null);

                // FETCH_MODE is removed after being read, so it is not passed on to getPostList.
                extra.remove("FETCH_MODE");
                long prefetchTimestamp = NewsFetchCacheManager.getInstance().getLong(
                        "PREFETCH_TIME_STAMP", 0);
                String err = "";
                long timeInterval = System.currentTimeMillis() - prefetchTimestamp;
                // A cache counts as present only if the stored string is non-null, non-empty and
                // not the literal "null".
                Boolean hasCache = cachedBeans != null && cachedBeans.length() != 0 && !("null"
                        .equals(cachedBeans));
                // Only mode "0" may be served from the cache. Mode "10", or mode "0" with nothing
                // cached, goes online below.
                if (hasCache && fetchMode.equals("0")) {
                    // mode == 0 and has cache
                    if (timeInterval < FeatureSwitch.getCacheTimeliness()) {
                        // valid cache
                        Logger.error("performance", "get from cache");
                        // The cached page is consumed once: the key pointer, timestamp, JSON and
                        // in-memory list are all cleared right after it is read.
                        beans = gson.fromJson(cachedBeans, VeeuPostListBean.class);
                        NewsFetchCacheManager.getInstance().remove(
                                "PREFETCH_KEY");
                        NewsFetchCacheManager.getInstance().remove(
                                "PREFETCH_TIME_STAMP");
                        NewsFetchCacheManager.getInstance().remove(
                                cacheKey);
                        NewsFetchCacheManager.getInstance()
                                .setCacheList(null);
                        firstExtra = "launch_foryou_feeds2cache";
                        MonitorAssist.logPrefetchCacheInfo(fetchMode, "launch_foryou_feeds2cache", hasCache, timeInterval, err);
                        newsFeedsFlow = parsePostListBeans(beans, firstExtra);
                        // Returns early, so a page served from the cache is never stored again by
                        // the prefetch block below.
                        return newsFeedsFlow;
                    } else {
                        // expired cache
                        Logger.error("performance", "get from online");
                        if (fetchMode.equals("10")) {
                            beans = VeeuApiService.getPostList(feedsType, id, offset, limit,
                                    null, extra);
                        } else {
                            beans = VeeuApiService.getPostList(feedsType, id, offset, limit,
                                    PreferenceStore.getInstance().getString("session_id"), extra);
                        }
                        firstExtra = "launch_foryou_feeds2net";
                        MonitorAssist.logPrefetchCacheInfo(fetchMode, "launch_foryou_feeds2net", hasCache, timeInterval, err);
                    }
                } else {
                    // no cache, or mode 10
                    Logger.error("performance", "get from online");
                    // Mode "10" passes null in place of the stored session id; mode "0" sends the
                    // stored one.
                    if (fetchMode.equals("10")) {
                        beans = VeeuApiService.getPostList(feedsType, id, offset, limit,
                                null, extra);
                    } else {
                        beans = VeeuApiService.getPostList(feedsType, id, offset, limit,
                                PreferenceStore.getInstance().getString("session_id"), extra);
                    }

                    firstExtra = "launch_foryou_feeds2net";
                    MonitorAssist.logPrefetchCacheInfo(fetchMode, "launch_foryou_feeds2net", hasCache, timeInterval, err);
                }

                // Pages are stored only on this FETCH_MODE "0"/"10" path. A prefetch without
                // FETCH_MODE in extra skips storage and is parsed and returned normally.
                if (prefetch && beans != null && beans.getDoc_list() != null) {
                    Logger.error("performance", "get from online done!!!");
                    // Writes the pointer key, the timestamp and then the JSON. The timestamp is
                    // what a later mode "0" call and preFetchNewsIfFirst compare against the
                    // timeliness setting.
                    NewsFetchCacheManager.getInstance().putString(
                            "PREFETCH_KEY", cacheKey);
                    NewsFetchCacheManager.getInstance().putLong(
                            "PREFETCH_TIME_STAMP",
                            System.currentTimeMillis());
                    NewsFetchCacheManager.getInstance().putString(cacheKey,
                            gson.toJson(beans));
                    // The in-memory items are tagged as coming from the network. Returning null
                    // means a prefetch call gives the caller no flow.
                    NewsFetchCacheManager.getInstance().setCacheList(parsePostBeans(beans, "launch_foryou_feeds2net"));
                    return null;
                }
            }
            // Reached by the plain online path and by the cache-path online fetches that were not
            // stored. A null bean or doc list gives a null flow.
            newsFeedsFlow = parsePostListBeans(beans, firstExtra);
        }

        return newsFeedsFlow;
    }

    private NewsFeedsFlow parseLikedListBean(LikedListBean beans) {
        NewsFeedsFlow newsFeedsFlow;
        ArrayList<FeedsBaseItem> mBaseItems = new ArrayList<>();
        if (beans != null && beans.getLikes() != null) {
            for (LikedBean bean : beans.getLikes()) {
                if (bean != null) {
                    VeeuPostBean doc = bean.getDoc();
                    List<Integer> video_ratio;
                    video_ratio = doc.getVideo_ratio();
                    // A ratio with exactly two entries and a zero side drops the post: [720, 0] is
                    // skipped, [720, 1280] is kept, and a missing ratio is kept.
                    if (video_ratio != null && video_ratio.size() == 2) {
                        int video_width = video_ratio.get(0);
                        int video_height = video_ratio.get(1);
                        if (video_width == 0 || video_height == 0) {
                            continue;
                        }
                    }
                    String content_type = doc.getContent_type();
                    // Only content types mapped in VeeuConstant.CHANNEL_TYPE_IDS that verifyContentType accepts
                    // become items; all others are silently dropped.
                    if (VeeuConstant.CHANNEL_TYPE_IDS.containsKey(content_type)) {
                        int item_type = VeeuConstant.CHANNEL_TYPE_IDS.get(content_type);
                        if (verifyContentType(item_type)) {
                            FeedsBaseItem item = new VeeuVideoItem(doc);
                            item.setFollowAd(doc.isFollowed_by_ad());
                            item.setItemViewType(item_type);
                            mBaseItems.add(item);
                        }
                    }
                }
            }
            // Liked flows always pass false and 0 for the last two NewsFeedsFlow arguments, and
            // their items get no data source tag.
            newsFeedsFlow = new NewsFeedsFlow(mBaseItems, beans.isStream_end(), false, 0);
        } else {
            newsFeedsFlow = null;
        }
        return newsFeedsFlow;
    }

    /**
     * Only item types 9, 17, 18 and 21 pass; every other mapped type is filtered out by both
     * parsers.
     */
    private boolean verifyContentType(int itemType) {
        boolean isSuccess = false;
        if (itemType == 9 || itemType == 17 || itemType == 18 || itemType == 21) {
            isSuccess = true;
        }
        return isSuccess;
    }

    public NewsFeedsFlow parsePostListBeans(VeeuPostListBean beans, String firstExtra) {

        NewsFeedsFlow newsFeedsFlow;
        if (beans == null || beans.getDoc_list() == null) {
            newsFeedsFlow = null;
        } else {
            String sessionId = beans.getSession_id();
            // Saving the session id here is what lets the next getPostList call send it back.
            PreferenceStore.getInstance().putString("session_id", sessionId);

            // The backend experiment list is stored as a JSON string under BACKEND_EXP_LIST.
            String backendExps = new Gson().toJson(beans.getBackend_exp_list());
            PreferenceStore.getInstance().putString("BACKEND_EXP_LIST", backendExps);
            ArrayList<FeedsBaseItem> mBaseItems = parsePostBeans(beans, firstExtra);

            newsFeedsFlow = new NewsFeedsFlow(mBaseItems, beans.isStream_end(),
                    beans.isClear_cache(), beans.getFresh_count());
            newsFeedsFlow.setIs_deeplink(beans.getIs_deeplink());
        }
        return newsFeedsFlow;
    }

    /**
     * Requires beans and its doc list to be non-null; both callers check this first. Applies the
     * same ratio and content type filters as parseLikedListBean.
     */
    public ArrayList<FeedsBaseItem> parsePostBeans(VeeuPostListBean beans, String firstExtra) {
        List<VeeuPostBean> post_list = beans.getDoc_list();
        ArrayList<FeedsBaseItem> mBaseItems = new ArrayList<>();
        for (VeeuPostBean bean : post_list) {
            if (bean != null) {
                List<Integer> video_ratio;
                video_ratio = bean.getVideo_ratio();
                if (video_ratio != null && video_ratio.size() == 2) {
                    int video_width = video_ratio.get(0);
                    int video_height = video_ratio.get(1);
                    if (video_width == 0 || video_height == 0) {
                        continue;
                    }
                }
                String content_type = bean.getContent_type();
                if (VeeuConstant.CHANNEL_TYPE_IDS.containsKey(content_type)) {
                    int item_type = VeeuConstant.CHANNEL_TYPE_IDS.get(content_type);
                    if (verifyContentType(item_type)) {
                        VeeuVideoItem item = new VeeuVideoItem(bean);
                        item.setFollowAd(bean.isFollowed_by_ad());
                        item.setItemViewType(item_type);
                        // Records whether the item came from the network or from the cache, using
                        // the tag passed by fetchNews.
                        item.setDataSource(firstExtra);
                        mBaseItems.add(item);
                    }
                }

            }
        }
        return mBaseItems;
    }

}
