/*
 * Builds v3 events for video playback, video preloading, ads and generic action providers. Video
 * and ad events go to VeeuApplicationTrackerV3 to be stamped and sent. A single instance is
 * reached through getIns. Video events take the index and document data from a VeeuVideoItem and
 * its post bean, wrap the statistic in an ActionInfo subtype and use the current time. Ad events
 * use the caller's timestamp and carry no index, block or refer.
 */
package com.daltedex.veeu.tracker;

import android.text.TextUtils;

import com.daltedex.media.PreloadStatisticInfo;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.provider.SimpleProvider;
import com.daltedex.veeu.tracker.provider.base.ActionInfoProvider;
import com.daltedex.veeu.tracker.provider.listener.OnLogCallback;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkPlayStatistic;

import unnamed.ErrorReporter;

public class LogV3Provider {

    private static final String TAG = "LogV3Provider";

    private LogV3Provider() {
    }

    /**
     * Holder idiom: the JVM initializes Holder once, on the first getIns call, and creates the
     * instance then.
     */
    public static LogV3Provider getIns() {
        return LogV3Provider.Holder.provider;
    }

    /**
     * Same rule as LogV3DataProvider.processUserId. The video methods here call the static one
     * instead.
     */
    protected String processUserId(VeeuPostBean postBean) {
        return postBean != null
                ? postBean.getPick_info() != null && postBean.getPick_info().getUser() != null && !TextUtils.isEmpty(postBean.getPick_info().getUser().getUser_id())
                ? postBean.getPick_info().getUser().getUser_id() :
                postBean.getUser_id() : null;
    }

    /**
     * Reports every call, unlike preloadedVideo. rec_reason is read from item.getPostBean()
     * directly, so the item needs a post bean even though the doc-data helpers accept null.
     */
    public void playedVideo(VeeuVideoItem item, String page, String pageId, String block, IjkPlayStatistic statistic, EventLog.PlayOrPageStayInfo playInfo, LogV3DataProvider.PageRefer pageRefer) {
        VeeuApplicationTrackerV3.videoInfo(new LogV3DataProvider.Builder(
                item.getAdapterPos(),
                pageId,
                page,
                block,
                pageRefer)
                .setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(item.getPostBean()), LogV3DataProvider.processDocId(item.getPostBean())))
                .setAction_info(new LogV3DataProvider.IjkPlayStatisticWrapper("inner_statistic_in_ijkplayer", statistic, playInfo))
                .setRec_reason(item.getPostBean().getRec_reason())
                .get(), System.currentTimeMillis());
    }

    public void preloadedVideo(VeeuVideoItem item, String page, String pageId, String block, PreloadStatisticInfo preloadStatisticInfo, LogV3DataProvider.PageRefer pageRefer) {
        // only a sample of about 10% of preloads is reported
        double randomV = Math.random();
        // Each call draws independently, so one item may be reported on one preload and skipped on
        // the next.
        if (randomV <= 0.1) {
            VeeuApplicationTrackerV3.videoInfo(new LogV3DataProvider.Builder(
                    item.getAdapterPos(),
                    pageId,
                    page,
                    block,
                    pageRefer)
                    .setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(item.getPostBean()), LogV3DataProvider.processDocId(item.getPostBean())))
                    .setAction_info(new LogV3DataProvider.PreloadStatisticInfoWrapper("preload", preloadStatisticInfo))
                    .setRec_reason(item.getPostBean().getRec_reason())
                    .get(), System.currentTimeMillis());
        }
    }

    /**
     * Feeds the provider's extend params and action info into a SimpleProvider. Every JSON object
     * it yields goes to the callback with the same ts. A null callback discards the results. A
     * JSONException while building is reported, not thrown.
     */
    public void smartLogCollect(ActionInfoProvider provider, String page, String block, String refer, long ts, OnLogCallback callback) {
        try {
            new SimpleProvider(block, page, refer)
                    .putAll(provider.getExtendParams())
                    .putActionInfo(provider.getActionInfo())
                    .async(objects -> {
                        for (JSONObject object :
                                objects) {
                            if (callback != null) {
                                callback.onCallback(object, ts);
                            }
                        }
                    });
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Example: source 0 leaves ad_source null, so Gson leaves it out. A bannerUrl is kept only
     * when non-empty.
     */
    public void adEvent(int adId, int action, int source, String bannerUrl, int originAdId, String page, String pageId, long ts) {
        LogV3DataProvider.AdInfo actionInfo = new LogV3DataProvider.AdInfo(action, adId);
        if (source > 0) {
            actionInfo.ad_source = source;
        }
        if (originAdId > 0) {
            actionInfo.origin_ad_id = originAdId;
        }
        if (!TextUtils.isEmpty(bannerUrl)) {
            actionInfo.banner_url = bannerUrl;
        }
        // Ads have no list position, block or referrer, so those Builder arguments are null.
        VeeuApplicationTrackerV3.ad(new LogV3DataProvider.Builder(
                null,
                pageId,
                page,
                null,
                null)
                .setAction_info(actionInfo)
                .get(), ts);
    }

    static class Holder {
        private static LogV3Provider provider = new LogV3Provider();

        private Holder() {
        }
    }
}
