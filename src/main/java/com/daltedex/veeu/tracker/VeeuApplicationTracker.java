/*
 * Turns app, page, playback, feed and feature events into EventLog records and hands each one to a
 * single LogDataManager for sending, through a lazily created singleton. Nearly every public
 * method submits a task to a cached thread pool. Inside that task, getCommonEventLog builds the
 * shared envelope: caller timestamp, time zone, locale, session values, network type, app version,
 * a fresh UUID and an optional VIP level. The method then attaches its own sections and calls send
 * with an action name and a flag that is true only for background_active and open_app. The
 * feed-impression batch methods share mLastImpressionItemId, the doc ids of the previous batch, to
 * mark repeats. The constructor prepares UsageRecorder and, behind a feature switch, trims the
 * stored duplicated-doc table in the background.
 */
package com.daltedex.veeu.tracker;

import android.text.TextUtils;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.duplicatedoc.DuplicatedDocBean;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.bean.VeeuUserBean;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.danmaku.ijk.media.player.IjkPlayStatistic;

import unnamed.AccountSession;
import unnamed.DefaultUsageAssist;
import unnamed.DateUtil;
import unnamed.DeviceUtil;
import unnamed.DisplayUtil;
import unnamed.DuplicatedDocManager;
import unnamed.FeatureSwitch;
import unnamed.ForyouInterestManager;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.RootDetector;
import unnamed.UsageRecorder;

public class VeeuApplicationTracker extends AbsVeeuApplicationTracker {
    /**
     * Log tag used only by the batch impression methods, which log their entry and then the index
     * window and list size they are about to read.
     */
    private static final String TAG = "@app_tracker";
    /**
     * Single sink for every event in this class: each send call passes the action name, the
     * finished EventLog and the boolean flag. It is created with the field, before the constructor
     * body runs, so it exists before any task can be queued.
     */
    private LogDataManager mLogDataManager = new LogDataManager();
    /**
     * Cached pool assigned in the constructor; it starts threads on demand, so queued events can
     * run in parallel and reach send in a different order than they were reported. Every Future
     * returned by submit is dropped, so an exception thrown inside a task, for example from a null
     * argument, stays inside that Future and the event is lost without any log line.
     */
    private ExecutorService mExecutorService;
    /**
     * Doc ids shown in the most recent impression batch. Each batch task reads it to set
     * is_duplicated and then swaps in a new set holding only its own ids. Only the immediately
     * preceding batch therefore counts, and all four batch methods share this one history, so a
     * batch from one feed can mark docs in the next batch of another.
     */
    private HashSet<String> mLastImpressionItemId = new HashSet<>();
    private Set<String> mImpressionDocIds = Collections.synchronizedSet(new HashSet<>());

    /**
     * volatile is what lets the double-checked locking in getIns hand other threads a fully
     * constructed tracker rather than a partly initialised one.
     */
    private static volatile VeeuApplicationTracker INSTANCE;

    /**
     * Double-checked lazy creation: the unsynchronised check keeps the common path free of
     * locking, and the second check inside the lock stops two racing threads from each building a
     * tracker with its own pool.
     */
    public static VeeuApplicationTracker getIns() {
        if (INSTANCE == null) {
            synchronized (VeeuApplicationTracker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VeeuApplicationTracker();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Only drops the static reference. The next getIns builds a new tracker with a new pool, a new
     * LogDataManager and an empty impression history. Tasks already queued captured the old
     * instance and still run against its fields.
     */
    public static void deInit() {
        if (INSTANCE != null) {
            INSTANCE = null;
        }
    }

    /**
     * Private, so getIns is the only way to obtain a tracker.
     */
    private VeeuApplicationTracker() {
        // Must be assigned before the pruning task below is submitted to it.
        this.mExecutorService = Executors.newCachedThreadPool();
        // UsageRecorder is set up here, once, so later sends have a recorder. The check stops a
        // second tracker from re-initialising it after deInit().
        if (!UsageRecorder.isInitialized()) {
            UsageRecorder.init(new DefaultUsageAssist(AccountSession.getContext()));
        }

        // Pruning example: with 1,200 stored records, a maximum of 1,000, a delete cap of 100 and
        // oldest id 50, the range is 50 to 149, which removes 100 rows in one pass. When the cap
        // is not below the stored count, the range runs from the oldest to the latest id instead,
        // covering the whole table. The work runs on the pool so the database queries stay off the
        // thread that first called getIns.
        if (FeatureSwitch.getDuplicateImpressionCollect()) {
            // trim old duplicated-doc records once the stored count exceeds the threshold
            mExecutorService.submit(() -> {
                long docCount = DuplicatedDocManager.getInstance().getCount();
                if (docCount > FeatureSwitch.getMaxRecordCount()) {
                    long oldestId = DuplicatedDocManager.getInstance().getOldestId();
                    // A non-positive oldest id is taken as no usable record, so nothing is
                    // deleted.
                    if (oldestId > 0) {
                        // The minus one keeps the inclusive range at exactly the delete cap:
                        // oldest 50 plus cap 100 minus 1 gives 149. The span is worked out from
                        // ids, so it equals the row count only when ids are contiguous.
                        long newestId = FeatureSwitch.getMaxDeleteCount() < docCount ? oldestId + FeatureSwitch.getMaxDeleteCount() - 1 : DuplicatedDocManager.getInstance().getLatestId();
                        DuplicatedDocManager.getInstance().deleteRange(oldestId, newestId);
                    }
                }
            });
        }
    }

    /**
     * Sends the shared envelope alone, with the send flag set to true; open_app is the only other
     * event in this class that passes true.
     */
    @Override
    public void backgroundActive(long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("background_active", timestamp);
            mLogDataManager.send("background_active", log, true);
        });
    }

    @Override
    public void openApp(long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_app", timestamp);
            EventLog.UserInfo userInfo = new EventLog.UserInfo();
            // The root check runs on the pool thread when the task executes, not at the moment
            // openApp is called, and the UserInfo carries nothing else.
            userInfo.is_root = RootDetector.isRooted();
            log.setUser_info(userInfo);
            // Second and last send in this class with the flag set to true.
            mLogDataManager.send("open_app", log, true);
        });
    }

    /**
     * Both stay durations go into UserStayInfo unchanged; the tracker neither compares nor
     * combines them. From here on every send passes false as its flag.
     */
    @Override
    public void closeApp(long stopWatchStayTime, long subtractionStayTime, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("close_app", timestamp);
            EventLog.UserStayInfo userStayInfo = new EventLog.UserStayInfo();
            userStayInfo.stop_watch_stay_time = stopWatchStayTime;
            userStayInfo.subtraction_stay_time = subtractionStayTime;
            log.setUser_stay_info(userStayInfo);
            mLogDataManager.send("close_app", log, false);
        });
    }

    /**
     * Envelope plus page name only.
     */
    @Override
    public void destroyPage(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("destroy_page", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("destroy_page", log, false);
        });
    }

    /**
     * A start-up time of 0 means none was measured: with 0 the log has no StartUpData section,
     * with 850 it gets start_up_time 850.
     */
    @Override
    public void openPage(String pageName, long timestamp, long startUpTime) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_page", timestamp);
            log.setPage_name(pageName);
            // Zero is the only value treated as absent; negative values pass straight into the
            // start-up section.
            if (startUpTime != 0) {
                EventLog.StartUpData startUpData = new EventLog.StartUpData();
                startUpData.start_up_time = startUpTime;
                log.setStartUpTime_data(startUpData);
            }

            mLogDataManager.send("open_page", log, false);
        });
    }

    /**
     * Same as the other openPage overload, plus the caller's ReferData, which is attached before
     * the optional start-up section.
     */
    @Override
    public void openPage(EventLog.ReferData referData, String pageName, long timestamp, long startUpTime) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_page", timestamp);
            log.setPage_name(pageName);
            log.setRefer_data(referData);
            if (startUpTime != 0) {
                EventLog.StartUpData startUpData = new EventLog.StartUpData();
                startUpData.start_up_time = startUpTime;
                log.setStartUpTime_data(startUpData);
            }

            mLogDataManager.send("open_page", log, false);
        });
    }

    /**
     * Page-level counterpart of closeApp: the same two stay durations, plus the page name.
     */
    @Override
    public void closePage(long stopWatchStayTime, long subtractionStayTime, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("close_page", timestamp);
            log.setPage_name(pageName);

            EventLog.UserStayInfo userStayInfo = new EventLog.UserStayInfo();
            userStayInfo.stop_watch_stay_time = stopWatchStayTime;
            userStayInfo.subtraction_stay_time = subtractionStayTime;
            log.setUser_stay_info(userStayInfo);

            mLogDataManager.send("close_page", log, false);
        });
    }

    /**
     * The caller's TabData object is attached as given and read only when the task runs, so the
     * caller should not change it after this call.
     */
    @Override
    public void openTab(EventLog.TabData tabData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_tab", timestamp);

            log.setPage_name(pageName);
            log.setTab_data(tabData);

            mLogDataManager.send("open_tab", log, false);
        });
    }

    /**
     * Combines the stay section of closePage with the tab section of openTab in one record.
     */
    @Override
    public void closeTab(EventLog.TabData tabData, long stopWatchStayTime, long subtractionStayTime, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("close_tab", timestamp);

            log.setPage_name(pageName);

            EventLog.UserStayInfo userStayInfo = new EventLog.UserStayInfo();
            userStayInfo.stop_watch_stay_time = stopWatchStayTime;
            userStayInfo.subtraction_stay_time = subtractionStayTime;
            log.setUser_stay_info(userStayInfo);
            log.setTab_data(tabData);

            mLogDataManager.send("close_tab", log, false);
        });
    }

    /**
     * launchAppearPage, launchOpenPage and launchFeedsLoaded build the same record shape and
     * differ only in the action name. The launch type and loading time go into UserStayInfo rather
     * than into a section of their own.
     */
    @Override
    public void launchAppearPage(String launchType, long loadingTime, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("launch_appear_page", timestamp);
            log.setPage_name(pageName);

            EventLog.UserStayInfo userStayInfo = new EventLog.UserStayInfo();
            userStayInfo.launch_type = launchType;
            // The loading time lands in substraction_loading_time; the stop-watch and subtraction
            // stay fields keep their defaults.
            userStayInfo.substraction_loading_time = loadingTime;
            log.setUser_stay_info(userStayInfo);

            mLogDataManager.send("launch_appear_page", log, false);
        });
    }

    /**
     * Same record shape as launchAppearPage, under the launch_open_page action.
     */
    @Override
    public void launchOpenPage(String launchType, long loadingTime, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("launch_open_page", timestamp);
            log.setPage_name(pageName);

            EventLog.UserStayInfo userStayInfo = new EventLog.UserStayInfo();
            userStayInfo.launch_type = launchType;
            userStayInfo.substraction_loading_time = loadingTime;
            log.setUser_stay_info(userStayInfo);

            mLogDataManager.send("launch_open_page", log, false);
        });
    }

    /**
     * Same record shape as launchAppearPage; the action name here is launch_feeds_items_loaded.
     */
    @Override
    public void launchFeedsLoaded(String launchType, long loadingTime, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("launch_feeds_items_loaded", timestamp);
            log.setPage_name(pageName);

            EventLog.UserStayInfo userStayInfo = new EventLog.UserStayInfo();
            userStayInfo.launch_type = launchType;
            userStayInfo.substraction_loading_time = loadingTime;
            log.setUser_stay_info(userStayInfo);

            mLogDataManager.send("launch_feeds_items_loaded", log, false);
        });
    }

    /**
     * Emits one impression per non-null post in the visible window dataList[firstIndex, firstIndex
     * + count), all stamped with the caller's timestamp. The bounds check runs on the caller's
     * thread, but the list is read later on the pool, so it must not shrink or be replaced in
     * between.
     */
    @Override
    public void onDiscoveryChannelImpression(String tabName, VeeuConstant.FeedsType feedsType, int firstIndex, int count, List<VeeuPostBean> dataList, String pageName, long timestamp) {
        Logger.info(TAG, "onDiscoveryChannelImpression");
        // Rejects negative input, a null or empty list and a window past the end. firstIndex 3
        // with count 4 needs 7 items, so a list of 6 is refused. count 0 passes, produces an empty
        // batch and still replaces the history with an empty set.
        if (firstIndex < 0 || count < 0 || dataList == null || dataList.size() <= 0 || dataList.size() < firstIndex + count) {
            return;
        }

        mExecutorService.submit(() -> {
            // Logged on the pool thread, just before the list is read.
            Logger.info(TAG, "firstIndex = [%s], count = [%s], datalist.size = [%s]", firstIndex, count, dataList.size());

            // Built fresh and only published at the end, so every duplicate check in this loop
            // still compares against the previous batch and not against earlier items of this one.
            HashSet<String> impressionNextLastImpressionItemId = new HashSet<>();
            for (int index = firstIndex; index < firstIndex + count; index++) {
                VeeuPostBean veeuPostBean = dataList.get(index);
                // Null entries are skipped and are also left out of the next history.
                if (veeuPostBean == null) {
                    continue;
                }

                // Added whether or not the doc was already a repeat, so a doc that stays on screen
                // across consecutive batches is marked duplicated in each of them.
                impressionNextLastImpressionItemId.add(veeuPostBean.getDoc_id());

                EventLog.ImpressionInfo impressionInfo = new EventLog.ImpressionInfo();
                // 1 when the same doc id was in the previous batch, else 0. With ids {a, b} before
                // and {b, c} now, only b is marked.
                impressionInfo.is_duplicated = mLastImpressionItemId.contains(veeuPostBean.getDoc_id()) ? 1 : 0;
                // Screen metrics come from a cached DisplayMetrics, so every record in a batch
                // reports the same width, height and density.
                impressionInfo.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
                impressionInfo.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                impressionInfo.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
                // DocData is built per post; the page_type set on the next line replaces whatever
                // the provider filled in.
                EventLog.DocData docData = DocDataProvider.getDocData(veeuPostBean);
                // feedsType must be non-null, because toString() is called on it; its text becomes
                // the page type of every record in the batch.
                docData.page_type = feedsType.toString();

                // Each record gets its own envelope and UUID, while all records share the batch
                // timestamp.
                EventLog log = getCommonEventLog("impression", timestamp);
                log.setImpression_info(impressionInfo);
                log.setPage_name(pageName);
                log.setDoc_data(docData);

                // An empty or null tab name means no TabData at all, rather than an empty one.
                if (!TextUtils.isEmpty(tabName)) {
                    EventLog.TabData tabData = new EventLog.TabData();
                    tabData.tab_id = tabName;
                    log.setTab_data(tabData);
                }

                // impression() sends synchronously, so all records of the batch are sent from this
                // one task in list order.
                impression(log, timestamp);
            }

            // Replaces rather than merges the history, so a doc counts as duplicated only when it
            // appeared in the immediately previous batch.
            mLastImpressionItemId = impressionNextLastImpressionItemId;
        });
    }

    /**
     * Recommendation-list variant of onRecordItemShow with the same window check and duplicate
     * history. The action is you_may_like_doc_impression, the tab name comes from spName, and
     * there is no gallery or interest-tag handling.
     */
    public void onRecordRecommendItemShow(int firstIndex, int count, List<FeedsBaseItem> dataList, String pageName, String spName, long timestamp) {
        Logger.info(TAG, "onRecordItemShow");
        if (firstIndex < 0 || count < 0 || dataList == null || dataList.size() <= 0 || dataList.size() < firstIndex + count) {
            return;
        }

        mExecutorService.submit(() -> {
            Logger.info(TAG, "firstIndex = [%s], count = [%s], datalist.size = [%s]", firstIndex, count, dataList.size());

            HashSet<String> impressionNextLastImpressionItemId = new HashSet<>();
            for (int index = firstIndex; index < firstIndex + count; index++) {
                // Only video items produce records; other item types are skipped and do not enter
                // the next history.
                if (!dataList.get(index).isVideoItem()) {
                    continue;
                }

                VeeuVideoItem veeuVideoItem = ((VeeuVideoItem) dataList.get(index));
                if (veeuVideoItem == null) {
                    continue;
                }

                // getPostBean() must be non-null here, since the doc id is read from it without a
                // check.
                impressionNextLastImpressionItemId.add(veeuVideoItem.getPostBean().getDoc_id());

                int[] videoLocation = new int[2];
                if (veeuVideoItem.getVideoPlayer() != null) {
                    veeuVideoItem.getVideoPlayer().getLocationOnScreen(videoLocation);
                }

                // Screen position of the item view; it stays at (0, 0) when the item has no view.
                int[] viewLocation = new int[2];
                if (veeuVideoItem.getItemView() != null) {
                    veeuVideoItem.getItemView().getLocationOnScreen(viewLocation);
                }

                EventLog.ImpressionInfo impressionInfo = new EventLog.ImpressionInfo();
                impressionInfo.is_duplicated = mLastImpressionItemId.contains(veeuVideoItem.getPostBean().getDoc_id()) ? 1 : 0;
                impressionInfo.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
                impressionInfo.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                impressionInfo.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
                // Rendered as text: a view at x 0, y 540 gives "(0, 540)".
                impressionInfo.coordinate = String.format("(%s, %s)", viewLocation[0], viewLocation[1]);
                EventLog.DocData docData = DocDataProvider.getDocData(veeuVideoItem);
                // Unlike the discovery batch, the tab section is always attached here, with
                // tab_name taken from spName even when it is empty.
                EventLog.TabData tabData = new EventLog.TabData();
                tabData.tab_name = spName;
                EventLog log = getCommonEventLog("you_may_like_doc_impression", timestamp);
                log.setImpression_info(impressionInfo);
                log.setPage_name(pageName);
                log.setDoc_data(docData);
                log.setTab_data(tabData);

                // Goes through impression(), so the send call is keyed "impression" while the log
                // itself carries the you_may_like_doc_impression action type.
                impression(log, timestamp);
            }

            mLastImpressionItemId = impressionNextLastImpressionItemId;
        });
    }

    /**
     * Main-feed impression batch. Like the discovery version, it validates the window, marks
     * repeats against the previous batch and records the view's screen coordinate. Gallery posts
     * are sent once per cover image, and other posts whose view starts in the upper half of the
     * screen also trigger an interest-tag impression.
     */
    public void onRecordItemShow(int firstIndex, int count, List<FeedsBaseItem> dataList, String pageName, long timestamp) {
        Logger.info(TAG, "onRecordItemShow");
        if (firstIndex < 0 || count < 0 || dataList == null || dataList.size() <= 0 || dataList.size() < firstIndex + count) {
            return;
        }

        mExecutorService.submit(() -> {
            Logger.info(TAG, "firstIndex = [%s], count = [%s], datalist.size = [%s]", firstIndex, count, dataList.size());

            HashSet<String> impressionNextLastImpressionItemId = new HashSet<>();
            for (int index = firstIndex; index < firstIndex + count; index++) {
                // Non-video items are skipped and do not enter the next history.
                if (!dataList.get(index).isVideoItem()) {
                    continue;
                }

                VeeuVideoItem veeuVideoItem = ((VeeuVideoItem) dataList.get(index));
                if (veeuVideoItem == null) {
                    continue;
                }

                impressionNextLastImpressionItemId.add(veeuVideoItem.getPostBean().getDoc_id());

                int[] videoLocation = new int[2];
                if (veeuVideoItem.getVideoPlayer() != null) {
                    veeuVideoItem.getVideoPlayer().getLocationOnScreen(videoLocation);
                }

                // The item view's position feeds both the coordinate field and the upper-half test
                // below. Without a view it stays at (0, 0), which always passes that test.
                int[] viewLocation = new int[2];
                if (veeuVideoItem.getItemView() != null) {
                    veeuVideoItem.getItemView().getLocationOnScreen(viewLocation);
                }

                EventLog.ImpressionInfo impressionInfo = new EventLog.ImpressionInfo();
                impressionInfo.is_duplicated = mLastImpressionItemId.contains(veeuVideoItem.getPostBean().getDoc_id()) ? 1 : 0;
                impressionInfo.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
                impressionInfo.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                impressionInfo.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
                impressionInfo.coordinate = String.format("(%s, %s)", viewLocation[0], viewLocation[1]);
                // DocDataProvider supplies the page type here, and recordInterestTagImpression
                // sends only when that value equals the For You feed type.
                EventLog.DocData docData = DocDataProvider.getDocData(veeuVideoItem);

                EventLog log = getCommonEventLog("impression", timestamp);
                log.setImpression_info(impressionInfo);
                log.setPage_name(pageName);
                log.setDoc_data(docData);

                // Gallery posts are sent once per cover image using the same log object, each
                // carrying the total image count: 3 cover URLs give 3 identical sends with
                // num_co_exist_images 3 and one shared UUID. A null or empty list sends nothing,
                // although the doc id is already in the history.
                if ("gallery".equals(veeuVideoItem.getPostBean().getContent_type())) {
                    List<String> imageList = veeuVideoItem.getPostBean().getCover_img_urls();
                    if (imageList != null && imageList.size() > 0) {
                        for (int i = 0; i < imageList.size(); ++i) {
                            docData.num_co_exist_images = imageList.size();
                            impression(log, timestamp);
                        }
                    }
                } else {
                    // Non-gallery posts are sent exactly once.
                    impression(log, timestamp);
                    // 仅针对视频内容进行推荐
                    if (viewLocation[1] < impressionInfo.screen_height_pixels / 2) {
                        recordInterestTagImpression(docData, pageName);
                    }
                }
            }

            // Swapped in only after the whole window, including any repeated gallery sends, has
            // been sent.
            mLastImpressionItemId = impressionNextLastImpressionItemId;
        });
    }

    /**
     * Sends an interest_tag_impression only for For You docs that have an interest id list. A null
     * docData, any other page type or a null list sends nothing. It uses the current time rather
     * than the batch timestamp, and the send is queued as a further pool task instead of running
     * inline.
     */
    private void recordInterestTagImpression(EventLog.DocData docData, String pageName) {
        if (docData == null)
            return;

        if (VeeuConstant.FeedsType.FOR_YOU.toString().equals(docData.page_type)) {
            EventLog.UserInfo userInfo = new EventLog.UserInfo();
            // Looked up by doc id on the pool thread of the calling batch.
            userInfo.interest_id_list = ForyouInterestManager.getInstance().getInterestIdList(docData.doc_id);
            if (userInfo.interest_id_list != null) {
                interestTagImpression(userInfo, pageName, System.currentTimeMillis());
            }
        }
    }

    /**
     * Sends on the calling thread without the pool; the batch methods rely on this to send from
     * inside their own task. The log already holds its timestamp, so the argument adds nothing to
     * the record.
     */
    @Override
    public void impression(EventLog log, long timestamp) {
        mLogDataManager.send("impression", log, false);
    }

    /**
     * Delegates with a null tab id, so the record has no TabData.
     */
    @Override
    public void scrollingImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String pageName, long timestamp) {
        scrollingImpression(docData, impressionInfo, pageName, null, timestamp);
    }

    /**
     * Uses the caller's DocData and ImpressionInfo objects as given; a non-empty tab id adds
     * TabData with tab_id set.
     */
    @Override
    public void scrollingImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String pageName, String tabId, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("scrolling_impression", timestamp);
            log.setImpression_info(impressionInfo);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            if (!TextUtils.isEmpty(tabId)) {
                EventLog.TabData tabData = new EventLog.TabData();
                tabData.tab_id = tabId;
                log.setTab_data(tabData);
            }
            mLogDataManager.send("scrolling_impression", log, false);
        });
    }

    /**
     * Runs entirely on the caller's thread with no pool, including the database lookup by doc id.
     * Sends only when more than one stored record exists for the doc: one record sends nothing,
     * while two or more are attached as previous_action_info and sent. An empty or null doc id
     * skips the lookup.
     */
    public void duplicatedImpression(String docId, long timestamp) {
        EventLog log = getCommonEventLog("duplicated_impression", timestamp);
        if (!TextUtils.isEmpty(docId)) {
            List<DuplicatedDocBean> previousActionInfoList = DuplicatedDocManager.getInstance().queryByDocId(docId);
            if (previousActionInfoList != null && previousActionInfoList.size() > 1) {
                log.setPrevious_action_info(previousActionInfoList);
                mLogDataManager.send("duplicated_impression", log, false);
            }
        }
    }

    @Override
    public void duplicatedImpression(List<FeedsBaseItem> dataList, long impressionTimestamp) {
    }

    private boolean verifyPageType(EventLog.DocData docData) {
        if (docData == null || TextUtils.isEmpty(docData.page_type)) {
            return true;
        }
        return !VeeuConstant.FeedsType.PICK.toString().equals(docData.page_type)
                && !VeeuConstant.FeedsType.LIKED.toString().equals(docData.page_type)
                && !VeeuConstant.FeedsType.USER.toString().equals(docData.page_type)
                && !VeeuConstant.FeedsType.BIG_VIP.toString().equals(docData.page_type);
    }

    /**
     * Playback events from here on share one shape: envelope, the caller's DocData, usually a
     * PlayOrPageStayInfo, and the page name, each under its own action. All passed objects are
     * read when the task runs, not when the method is called.
     */
    @Override
    public void bufferStart(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("buffer_start", timestamp);
            log.setDoc_data(docData);
            log.setPlay_info(playInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("buffer_start", log, false);
        });
    }

    /**
     * Pairs with bufferStart; both records carry the caller's play info.
     */
    @Override
    public void bufferEndAndStartPlay(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("buffer_end_and_start_play", timestamp);
            log.setDoc_data(docData);
            log.setPlay_info(playInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("buffer_end_and_start_play", log, false);
        });
    }

    /**
     * Preload start is logged under pre_fetch_buffer_start, with the same sections as bufferStart.
     */
    @Override
    public void onVideoPreloadBegin(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("pre_fetch_buffer_start", timestamp);
            log.setDoc_data(docData);
            log.setPlay_info(playInfo);
            log.setPage_name(pageName);

            mLogDataManager.send("pre_fetch_buffer_start", log, false);
        });
    }

    /**
     * Preload end is logged under pre_fetch_buffer_end, with the same sections as
     * onVideoPreloadBegin.
     */
    @Override
    public void onVideoPreloadEnd(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("pre_fetch_buffer_end", timestamp);
            log.setDoc_data(docData);
            log.setPlay_info(playInfo);
            log.setPage_name(pageName);

            mLogDataManager.send("pre_fetch_buffer_end", log, false);
        });
    }

    /**
     * Start triggered by opening a page: doc and page only, with no play info.
     */
    @Override
    public void openPageToStartPlay(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_page_to_start_play", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("open_page_to_start_play", log, false);
        });
    }

    /**
     * Click-started playback: doc and page only, unlike the stop events, which also attach play
     * info.
     */
    @Override
    public void clickToStartPlay(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_start_play", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_start_play", log, false);
        });
    }

    /**
     * Click-stopped playback with the caller's play info. In this method page name comes before
     * play info in the parameters, unlike bufferStart.
     */
    @Override
    public void clickToStopPlay(EventLog.DocData docData, String pageName, EventLog.PlayOrPageStayInfo playInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_stop_play", timestamp);
            log.setDoc_data(docData);
            log.setPlay_info(playInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_stop_play", log, false);
        });
    }

    /**
     * Play-to-pause by click; carries play info like clickToStopPlay.
     */
    @Override
    public void clickFromPlayToPause(EventLog.DocData docData, String pageName, EventLog.PlayOrPageStayInfo playInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_from_play_to_pause", timestamp);
            log.setDoc_data(docData);
            log.setPlay_info(playInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("click_from_play_to_pause", log, false);
        });
    }

    /**
     * Pause-to-play by click; doc and page only.
     */
    @Override
    public void clickFromPauseToPlay(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_from_pause_to_play", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_from_pause_to_play", log, false);
        });
    }

    /**
     * Replay click; doc and page only.
     */
    @Override
    public void clickToReplay(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_replay", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_replay", log, false);
        });
    }

    /**
     * Pause caused by switching page; carries play info.
     */
    @Override
    public void switchPageToPausePlay(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("switch_page_to_pause_play", timestamp);
            log.setDoc_data(docData);
            log.setPlay_info(playInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("switch_page_to_pause_play", log, false);
        });
    }

    /**
     * Play-next click; doc and page only.
     */
    @Override
    public void clickToPlayNext(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_play_next", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_play_next", log, false);
        });
    }

    /**
     * Writes switchVideoSource into the caller's playInfo object on the pool thread, so the
     * caller's instance changes too. A null playInfo throws inside the task, and the event is
     * dropped.
     */
    @Override
    public void clickToRefresh(boolean switchVideoSource, EventLog.DocData docData, EventLog.PlayOrPageStayInfo playInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_refresh", timestamp);
            log.setDoc_data(docData);
            playInfo.switch_video_source = switchVideoSource;
            log.setPlay_info(playInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_refresh", log, false);
        });
    }

    /**
     * Delegates with a null tab id, so no TabData is added.
     */
    @Override
    public void clickToImmersion(EventLog.DocData docData, String pageName, long timestamp) {
        clickToImmersion(docData, pageName, null, timestamp);
    }

    /**
     * Always logged under click_from_foryou_to_immersion, with the page name telling the origin
     * apart; a non-empty tab id adds TabData with tab_id.
     */
    @Override
    public void clickToImmersion(EventLog.DocData docData, String pageName, String tabId, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_from_foryou_to_immersion", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            if (!TextUtils.isEmpty(tabId)) {
                EventLog.TabData tabData = new EventLog.TabData();
                tabData.tab_id = tabId;
                log.setTab_data(tabData);
            }
            mLogDataManager.send("click_from_foryou_to_immersion", log, false);
        });
    }

    /**
     * Immersion entry from the detail page; doc and page only.
     */
    @Override
    public void clickFromDetailToImmersion(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_from_detail_to_immersion", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_from_detail_to_immersion", log, false);
        });
    }

    /**
     * Scroll-started playback; doc and page only.
     */
    @Override
    public void scrollToStartPlay(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("scroll_to_start_play", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("scroll_to_start_play", log, false);
        });
    }

    /**
     * Scroll-stopped playback; carries play info.
     */
    @Override
    public void scrollToStopPlay(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("scroll_to_stop_play", timestamp);
            log.setDoc_data(docData);
            log.setPlay_info(playInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("scroll_to_stop_play", log, false);
        });
    }

    /**
     * Stop caused by closing a page; same sections as scrollToStopPlay, attached in a different
     * order.
     */
    @Override
    public void closePageToStopPlay(EventLog.DocData docData, String pageName, EventLog.PlayOrPageStayInfo playInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("close_page_to_stop_play", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setPlay_info(playInfo);
            mLogDataManager.send("close_page_to_stop_play", log, false);
        });
    }

    /**
     * Image playback click; doc and page only.
     */
    @Override
    public void clickToPlayImage(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_play_image", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("click_to_play_image", log, false);
        });
    }

    /**
     * Picture buffering is logged under the same buffer_start action as video buffering, so only
     * the doc data tells the two apart.
     */
    @Override
    public void bufferStartPicture(EventLog.DocData data, int galleryPosition, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("buffer_start", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(data);
            mLogDataManager.send("buffer_start", log, false);
        });
    }

    /**
     * Picture counterpart of bufferEndAndStartPlay, under the same buffer_end_and_start_play
     * action, with the caller's stay info attached as play info.
     */
    @Override
    public void bufferEndPicture(EventLog.DocData data, EventLog.PlayOrPageStayInfo stayInfo, int galleryPosition, boolean isRetry, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("buffer_end_and_start_play", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(data);
            log.setPlay_info(stayInfo);
            mLogDataManager.send("buffer_end_and_start_play", log, false);
        });
    }

    /**
     * Error stop; carries play info.
     */
    @Override
    public void playErrorAndStopPlay(EventLog.DocData docData, String pageName, EventLog.PlayOrPageStayInfo playInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("play_error_and_stop_play", timestamp);
            log.setDoc_data(docData);
            log.setPlay_info(playInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("play_error_and_stop_play", log, false);
        });
    }

    /**
     * Playback reaching its end; carries play info.
     */
    @Override
    public void finishPlay(EventLog.DocData docData, String pageName, EventLog.PlayOrPageStayInfo playInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("finish_play", timestamp);
            log.setDoc_data(docData);
            log.setPlay_info(playInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("finish_play", log, false);
        });
    }

    /**
     * Seek by dragging: the caller's ProgressBarData is attached alongside doc and page.
     */
    @Override
    public void dragProgressBar(EventLog.DocData docData, EventLog.ProgressBarData progressBarData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("drag_progress_bar", timestamp);
            log.setProgress_bar_data(progressBarData);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("drag_progress_bar", log, false);
        });
    }

    /**
     * Like: doc and page only. undoLike, dislike and undoDislike below share this shape under
     * their own actions.
     */
    @Override
    public void like(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("like", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("like", log, false);
        });
    }

    @Override
    public void undoLike(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("undo_like", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("undo_like", log, false);
        });
    }

    @Override
    public void dislike(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("dislike", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("dislike", log, false);
        });
    }

    @Override
    public void undoDislike(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("undo_dislike", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("undo_dislike", log, false);
        });
    }

    /**
     * Comment entry click on a doc; doc and page only.
     */
    @Override
    public void clickComment(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_comment", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_comment", log, false);
        });
    }

    /**
     * Impression of a doc in a commented list, with the caller's ImpressionInfo attached.
     */
    @Override
    public void commentedDocImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("commented_doc_impression", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            log.setImpression_info(impressionInfo);
            mLogDataManager.send("commented_doc_impression", log, false);
        });
    }

    /**
     * Impression in the liked list; same sections as commentedDocImpression.
     */
    @Override
    public void likedDocImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("liked_doc_impression", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            log.setImpression_info(impressionInfo);
            mLogDataManager.send("liked_doc_impression", log, false);
        });
    }

    /**
     * Click on a liked doc; doc and page only.
     */
    @Override
    public void clickLikedDoc(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_liked_doc", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_liked_doc", log, false);
        });
    }

    @Override
    public void clickPickedDoc(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_picked_doc", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_liked_doc", log, false);
        });
    }

    @Override
    public void clickUploadedDoc(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_uploaded_doc", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_liked_doc", log, false);
        });
    }

    /**
     * Carries the caller's MeCommentedData instead of doc data.
     */
    @Override
    public void clickSelectListCommentOption(EventLog.MeCommentedData mecommentedData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_select_list_comment_option", timestamp);
            log.setMe_commented_data(mecommentedData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_select_list_comment_option", log, false);
        });
    }

    /**
     * Click on a commented doc; doc and page only.
     */
    @Override
    public void clickCommentedDoc(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_commented_doc", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_commented_doc", log, false);
        });
    }

    /**
     * Sent under click_to_show_list_comment_option with the page name only.
     */
    @Override
    public void clickCommentedFilter(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_show_list_comment_option", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_show_list_comment_option", log, false);
        });
    }

    /**
     * Comment impression: doc, comment, page and impression info in one record.
     */
    @Override
    public void commentImpression(EventLog.DocData docData, EventLog.CommentData commentData, EventLog.ImpressionInfo impressionInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("comment_impression", timestamp);
            log.setDoc_data(docData);
            log.setComment_data(commentData);
            log.setPage_name(pageName);
            log.setImpression_info(impressionInfo);
            mLogDataManager.send("comment_impression", log, false);
        });
    }

    /**
     * Comment like: doc, comment and page.
     */
    @Override
    public void likeComment(EventLog.DocData docData, EventLog.CommentData commentData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("like_comment", timestamp);
            log.setDoc_data(docData);
            log.setComment_data(commentData);
            log.setPage_name(pageName);
            mLogDataManager.send("like_comment", log, false);
        });
    }

    /**
     * Undo of a comment like; same sections as likeComment.
     */
    @Override
    public void undoLikeComment(EventLog.DocData docData, EventLog.CommentData commentData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("undo_like_comment", timestamp);
            log.setComment_data(commentData);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("undo_like_comment", log, false);
        });
    }

    @Override
    public void dislikeComment(EventLog.DocData docData, EventLog.CommentData commentData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("dislike_comment", timestamp);
            log.setDoc_data(docData);
            log.setComment_data(commentData);
            log.setPage_name(pageName);
            mLogDataManager.send("like_comment", log, false);
        });
    }

    @Override
    public void undoDislikeComment(EventLog.DocData docData, EventLog.CommentData commentData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("undo_dislike_comment", timestamp);
            log.setComment_data(commentData);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("undo_like_comment", log, false);
        });
    }

    /**
     * Reply: doc plus the caller's CommentReplyData.
     */
    @Override
    public void replyComment(EventLog.DocData docData, EventLog.CommentReplyData commentReplyData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("reply_comment", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setComment_reply_data(commentReplyData);
            mLogDataManager.send("reply_comment", log, false);
        });
    }

    /**
     * Start of posting a comment; doc and page.
     */
    @Override
    public void postComment(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("post_comment", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("post_comment", log, false);
        });
    }

    /**
     * Outcome of posting a comment: comment and doc, with no page name.
     */
    @Override
    public void postCommentResult(EventLog.DocData docData, EventLog.CommentData commentData, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("post_comment_result", timestamp);
            log.setComment_data(commentData);
            log.setDoc_data(docData);
            mLogDataManager.send("post_comment_result", log, false);
        });
    }

    /**
     * Share click: only ShareInfo and page; the share-target methods below add doc data as well.
     */
    @Override
    public void clickShare(EventLog.ShareInfo shareInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_share", timestamp);
            log.setShare_info(shareInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("click_share", log, false);
        });
    }

    /**
     * Save click: SaveInfo and page.
     */
    @Override
    public void clickSave(EventLog.SaveInfo saveInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_save", timestamp);
            log.setSave_info(saveInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("click_save", log, false);
        });
    }

    /**
     * The share-target methods that follow (copy link, Facebook, Twitter, Line, WhatsApp, SMS,
     * email) build the same record, ShareInfo plus page plus doc, each under its own action.
     */
    @Override
    public void copyLink(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("copy_link", timestamp);
            log.setShare_info(shareInfo);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("copy_link", log, false);
        });
    }

    @Override
    public void shareToFacebook(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("share_to_facebook", timestamp);
            log.setShare_info(shareInfo);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("share_to_facebook", log, false);
        });
    }

    @Override
    public void shareToTwitter(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("share_to_twitter", timestamp);
            log.setShare_info(shareInfo);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("share_to_twitter", log, false);
        });
    }

    @Override
    public void shareToLine(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("share_to_line", timestamp);
            log.setShare_info(shareInfo);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("share_to_line", log, false);
        });
    }

    @Override
    public void shareToWhatsApp(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("share_to_whats_app", timestamp);
            log.setShare_info(shareInfo);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("share_to_whats_app", log, false);
        });
    }

    @Override
    public void shareToSms(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("share_via_sms", timestamp);
            log.setShare_info(shareInfo);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("share_via_sms", log, false);
        });
    }

    @Override
    public void shareToEmail(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("share_via_email", timestamp);
            log.setShare_info(shareInfo);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("share_via_email", log, false);
        });
    }

    /**
     * Share outcome: ShareInfo only, without page or doc.
     */
    @Override
    public void shareResult(EventLog.ShareInfo shareInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("share_result", timestamp);
            log.setShare_info(shareInfo);
            mLogDataManager.send("share_result", log, false);
        });
    }

    /**
     * Save outcome: SaveInfo only.
     */
    @Override
    public void saveResult(EventLog.SaveInfo saveInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("save_result", timestamp);
            log.setSave_info(saveInfo);
            mLogDataManager.send("save_result", log, false);
        });
    }

    /**
     * Code entry is logged under enter_veeu_code, with ShareInfo as its payload.
     */
    @Override
    public void submitVeeuCode(EventLog.ShareInfo shareInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("enter_veeu_code", timestamp);
            log.setShare_info(shareInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("enter_veeu_code", log, false);
        });
    }

    /**
     * Outcome of submitting a code: ShareInfo only.
     */
    @Override
    public void submitVeeuCodeResult(EventLog.ShareInfo shareInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("submit_veeu_code_result", timestamp);
            log.setShare_info(shareInfo);
            mLogDataManager.send("submit_veeu_code_result", log, false);
        });
    }

    /**
     * Not-interested feedback on a doc; doc and page.
     */
    @Override
    public void notInterested(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("not_interested", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("not_interested", log, false);
        });
    }

    /**
     * Follow: doc, FollowData and page. unFollow mirrors it under the unfollow action.
     */
    @Override
    public void follow(EventLog.DocData docData, EventLog.FollowData followData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("follow", timestamp);
            log.setDoc_data(docData);
            log.setFollow_data(followData);
            log.setPage_name(pageName);
            mLogDataManager.send("follow", log, false);
        });
    }

    @Override
    public void unFollow(EventLog.DocData docData, EventLog.FollowData followData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("unfollow", timestamp);
            log.setDoc_data(docData);
            log.setFollow_data(followData);
            log.setPage_name(pageName);
            mLogDataManager.send("unfollow", log, false);
        });
    }

    /**
     * Report on a doc; doc and page.
     */
    @Override
    public void report(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("report", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("report", log, false);
        });
    }

    /**
     * Full-screen entry; exitFullScreen mirrors it.
     */
    @Override
    public void enterFullScreen(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("enter_fullscreen", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("enter_fullscreen", log, false);
        });
    }

    @Override
    public void exitFullScreen(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("exit_fullscreen", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("exit_fullscreen", log, false);
        });
    }

    /**
     * Mute; clickToUnmute mirrors it.
     */
    @Override
    public void clickToMute(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_mute", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_mute", log, false);
        });
    }

    @Override
    public void clickToUnmute(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_unmute", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_unmute", log, false);
        });
    }

    /**
     * Start of the upload flow; page only.
     */
    @Override
    public void uploadVideo(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("upload_video", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("upload_video", log, false);
        });
    }

    /**
     * Video picked for upload; page only.
     */
    @Override
    public void selectVideoForUpload(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("select_video_for_upload", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("select_video_for_upload", log, false);
        });
    }

    /**
     * Tagging step: page plus TagVideoData.
     */
    @Override
    public void tagVideo(String pageName, EventLog.TagVideoData tagVideoData, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("tag_video", timestamp);
            log.setPage_name(pageName);
            log.setTag_video_data(tagVideoData);
            mLogDataManager.send("tag_video", log, false);
        });
    }

    /**
     * Post step; page only.
     */
    @Override
    public void postVideo(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("post_video", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("post_video", log, false);
        });
    }

    /**
     * Post outcome: doc data only, without a page name.
     */
    @Override
    public void postVideoResult(EventLog.DocData docData, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("post_video_result", timestamp);
            log.setDoc_data(docData);
            mLogDataManager.send("post_video_result", log, false);
        });
    }

    /**
     * Reward task entry: RewardsData and page. getTaskRewards and showLockScreenRewards share this
     * shape.
     */
    @Override
    public void goToDoTask(EventLog.RewardsData rewardsData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("go_to_do_task", timestamp);
            log.setRewards_data(rewardsData);
            log.setPage_name(pageName);
            mLogDataManager.send("go_to_do_task", log, false);
        });
    }

    @Override
    public void getTaskRewards(EventLog.RewardsData rewardsData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("get_task_rewards", timestamp);
            log.setRewards_data(rewardsData);
            log.setPage_name(pageName);
            mLogDataManager.send("get_task_rewards", log, false);
        });
    }

    /**
     * Uses the task_video_coin_rewards_show action name.
     */
    @Override
    public void showLockScreenRewards(EventLog.RewardsData rewardsData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("task_video_coin_rewards_show", timestamp);
            log.setRewards_data(rewardsData);
            log.setPage_name(pageName);
            mLogDataManager.send("task_video_coin_rewards_show", log, false);
        });
    }

    /**
     * Click on the user info area of a doc.
     */
    @Override
    public void clickUserInfoArea(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_user_info_area", timestamp);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_user_info_area", log, false);
        });
    }

    /**
     * Logged as click_redeem_link, page only.
     */
    @Override
    public void enterRedeem(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_redeem_link", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_redeem_link", log, false);
        });
    }

    /**
     * The page-loading events carry the page type inside a fresh DocData with no other doc fields
     * set.
     */
    @Override
    public void loadPage(String pageName, String pageType, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("load_page", timestamp);
            log.setPage_name(pageName);
            EventLog.DocData docData = new EventLog.DocData();
            docData.page_type = pageType;
            log.setDoc_data(docData);
            mLogDataManager.send("load_page", log, false);
        });
    }

    /**
     * Same record shape as loadPage, under scroll_to_refresh_page.
     */
    @Override
    public void scrollToRefreshPage(String pageName, String pageType, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("scroll_to_refresh_page", timestamp);
            log.setPage_name(pageName);
            EventLog.DocData docData = new EventLog.DocData();
            docData.page_type = pageType;
            log.setDoc_data(docData);
            mLogDataManager.send("scroll_to_refresh_page", log, false);
        });
    }

    /**
     * Same record shape as loadPage, under click_homepage_to_refresh.
     */
    @Override
    public void clickHomePageToRefresh(String pageName, String pageType, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_homepage_to_refresh", timestamp);
            log.setPage_name(pageName);
            EventLog.DocData docData = new EventLog.DocData();
            docData.page_type = pageType;
            log.setDoc_data(docData);
            mLogDataManager.send("click_homepage_to_refresh", log, false);
        });
    }

    /**
     * Login start: LoginData and page.
     */
    @Override
    public void login(EventLog.LoginData loginData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("login", timestamp);
            log.setLogin_data(loginData);
            log.setPage_name(pageName);
            mLogDataManager.send("login", log, false);
        });
    }

    /**
     * Login outcome: LoginData only.
     */
    @Override
    public void loginResult(EventLog.LoginData loginData, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("login_result", timestamp);
            log.setLogin_data(loginData);
            mLogDataManager.send("login_result", log, false);
        });
    }

    /**
     * In this group of mobile-login methods the timestamp comes before the page name in the
     * parameter list; the record holds UserInfo and page.
     */
    @Override
    public void selectCountry(EventLog.UserInfo userInfo, long timeStamp, String pageName) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("select_mobile_login_country", timeStamp);
            log.setUser_info(userInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("select_mobile_login_country", log, false);
        });
    }

    /**
     * Verification-code request; UserInfo and page.
     */
    @Override
    public void getVerificationCode(EventLog.UserInfo userInfo, long timeStamp, String pageName) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_get_mobile_login_verification_code", timeStamp);
            log.setUser_info(userInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("click_get_mobile_login_verification_code", log, false);
        });
    }

    /**
     * Login button: both UserInfo and LoginData are attached.
     */
    @Override
    public void clickLogin(EventLog.UserInfo userInfo, EventLog.LoginData loginData, long timeStamp, String pageName) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_mobile_login_icon", timeStamp);
            log.setUser_info(userInfo);
            log.setLogin_data(loginData);
            log.setPage_name(pageName);
            mLogDataManager.send("click_mobile_login_icon", log, false);
        });
    }

    /**
     * Profile page closed; page only.
     */
    @Override
    public void closeMobileProfilePage(String pageName, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("close_mobile_profile_page", timeStamp);
            log.setPage_name(pageName);
            mLogDataManager.send("close_mobile_profile_page", log, false);
        });
    }

    /**
     * Portrait upload click; page only.
     */
    @Override
    public void clickUploadPortrait(String pageName, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_upload_portrait", timeStamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_upload_portrait", log, false);
        });
    }

    /**
     * Profile finish click; UserInfo and page.
     */
    @Override
    public void clickProfileComplete(EventLog.UserInfo userInfo, long timeStamp, String pageName) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_profile_finish_icon", timeStamp);
            log.setUser_info(userInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("click_profile_finish_icon", log, false);
        });
    }

    /**
     * Portrait upload outcome; UserInfo and page.
     */
    @Override
    public void uploadProfileResult(EventLog.UserInfo userInfo, long timeStamp, String pageName) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("upload_profile_portrait_result", timeStamp);
            log.setUser_info(userInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("upload_profile_portrait_result", log, false);
        });
    }

    /**
     * Logged under show_giveup_profile_edit_win, page only.
     */
    @Override
    public void giveUpProfileEdit(String pageName, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("show_giveup_profile_edit_win", timeStamp);
            log.setPage_name(pageName);
            mLogDataManager.send("show_giveup_profile_edit_win", log, false);
        });
    }

    /**
     * Confirm on the give-up dialog; page only.
     */
    @Override
    public void clickConfirmGiveUpProfileEdit(String pageName, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_confirm_giveup_profile_edit", timeStamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_confirm_giveup_profile_edit", log, false);
        });
    }

    /**
     * Cancel on the give-up dialog; page only.
     */
    @Override
    public void clickCancelGiveUpProfileEdit(String pageName, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_cancel_giveup_profile_edit", timeStamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_cancel_giveup_profile_edit", log, false);
        });
    }

    /**
     * Logout: envelope only, with no page name.
     */
    @Override
    public void logout(long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("logout", timeStamp);
            mLogDataManager.send("logout", log, false);
        });
    }

    /**
     * RewardsIndicatorInfo and page.
     */
    @Override
    public void clickRewardsIndicator(EventLog.RewardsIndicatorInfo rewardsIndicatorInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_rewards_indicator", timestamp);
            log.setPage_name(pageName);
            log.setRewards_indicator_info(rewardsIndicatorInfo);
            mLogDataManager.send("click_rewards_indicator", log, false);
        });
    }

    /**
     * Indicator switched on; page only. turnOffRewardsIndicator mirrors it.
     */
    @Override
    public void turnOnRewardsIndicator(String pageName, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("turn_on_rewards_indicator", timeStamp);
            log.setPage_name(pageName);
            mLogDataManager.send("turn_on_rewards_indicator", log, false);
        });
    }

    @Override
    public void turnOffRewardsIndicator(String pageName, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("turn_off_rewards_indicator", timeStamp);
            log.setPage_name(pageName);
            mLogDataManager.send("turn_off_rewards_indicator", log, false);
        });
    }

    /**
     * Rating window events carry doc and page; the two that follow share this shape.
     */
    @Override
    public void showVideoRatingWindow(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("show_video_rating_window", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("show_video_rating_window", log, false);
        });
    }

    @Override
    public void clickToShowVideoRatingWindow(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_show_video_rating_window", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("click_to_show_video_rating_window", log, false);
        });
    }

    @Override
    public void closeVideoRatingWindow(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("close_video_rating_window", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("close_video_rating_window", log, false);
        });
    }

    /**
     * Rating itself adds the caller's VideoRatingData.
     */
    @Override
    public void rateVideo(EventLog.VideoRatingData videoRatingData, EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("rate_video", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setVideo_rating_data(videoRatingData);
            mLogDataManager.send("rate_video", log, false);
        });
    }

    /**
     * The social-link clicks here and in the next two methods carry the page name only.
     */
    @Override
    public void clickLikeUsOnFB(String pageName, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_like_us_on_fb", timeStamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_like_us_on_fb", log, false);
        });
    }

    @Override
    public void clickFollowUsOnTwitter(String pageName, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_follow_us_on_twitter", timeStamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_follow_us_on_twitter", log, false);
        });
    }

    @Override
    public void clickFollowUsOnIns(String pageName, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_follow_us_on_instagram", timeStamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_follow_us_on_instagram", log, false);
        });
    }

    /**
     * Doc and page for the scroll to the fun page.
     */
    @Override
    public void scrollToShowFunPage(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("scroll_to_show_fun_page", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("scroll_to_show_fun_page", log, false);
        });
    }

    /**
     * Page only.
     */
    @Override
    public void clickNotifiedTreasureBox(String pageName, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_notified_treasure_box", timeStamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_notified_treasure_box", log, false);
        });
    }

    /**
     * Logged as click_how_to_play, page only.
     */
    @Override
    public void clickLottoHowToPlay(String pageName, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_how_to_play", timeStamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_how_to_play", log, false);
        });
    }

    /**
     * Featured comment click: doc, comment and page.
     */
    @Override
    public void clickFeaturedComment(EventLog.CommentData commentData, EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_featured_comment", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setComment_data(commentData);
            mLogDataManager.send("click_featured_comment", log, false);
        });
    }

    /**
     * The lucky-spin events here and in the following methods attach LuckySpinData and page under
     * their own action names.
     */
    @Override
    public void clickSpin(EventLog.LuckySpinData luckySpinData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_spin", timestamp);
            log.setPage_name(pageName);
            log.setLuckySpinData(luckySpinData);
            mLogDataManager.send("click_spin", log, false);
        });
    }

    @Override
    public void clickSpinAgain(EventLog.LuckySpinData luckySpinData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_spin_again", timestamp);
            log.setPage_name(pageName);
            log.setLuckySpinData(luckySpinData);
            mLogDataManager.send("click_spin_again", log, false);
        });
    }

    @Override
    public void clickChangeBet(EventLog.LuckySpinData luckySpinData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_change_bet", timestamp);
            log.setPage_name(pageName);
            log.setLuckySpinData(luckySpinData);
            mLogDataManager.send("click_change_bet", log, false);
        });
    }

    @Override
    public void clickBetMax(EventLog.LuckySpinData luckySpinData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_bet_max", timestamp);
            log.setPage_name(pageName);
            log.setLuckySpinData(luckySpinData);
            mLogDataManager.send("click_bet_max", log, false);
        });
    }

    @Override
    public void clickIncBet(EventLog.LuckySpinData luckySpinData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_inc_bet", timestamp);
            log.setPage_name(pageName);
            log.setLuckySpinData(luckySpinData);
            mLogDataManager.send("click_inc_bet", log, false);
        });
    }

    @Override
    public void clickDecBet(EventLog.LuckySpinData luckySpinData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_dec_bet", timestamp);
            log.setPage_name(pageName);
            log.setLuckySpinData(luckySpinData);
            mLogDataManager.send("click_dec_bet", log, false);
        });
    }

    /**
     * Returns the host user's creation time, first from preferences and otherwise from the server.
     * The result may be null or empty when neither source has it, and the callers then skip the
     * day count.
     */
    private String getCreateTime() {
        String createTime = PreferenceStore.getInstance().getString("HOST_USER_CREATE_TIME");
        if (TextUtils.isEmpty(createTime)) {
            // Blocking network request, reached only from the push tasks on the pool.
            VeeuUserBean hostUser = VeeuApiService.syncGetHostUser();
            if (hostUser != null && hostUser.getUser() != null) {
                createTime = hostUser.getUser().getCreate_time();
                // Cached so later calls skip the network. If the request yields no user, nothing
                // is stored and the next call asks again.
                PreferenceStore.getInstance().putString("HOST_USER_CREATE_TIME", createTime);
            }
        }
        return createTime;
    }

    /**
     * Push click; the active-day count is filled in before sending.
     */
    @Override
    public void clickPushNotification(EventLog.PushData pushData, long timestamp) {
        mExecutorService.submit(() -> {
            String createTime = getCreateTime();
            if (!TextUtils.isEmpty(createTime)) {
                // Written into the caller's PushData object before it is attached. It is skipped
                // when no creation time is known, which leaves activate_days as the caller set it.
                pushData.activate_days = DateUtil.daysBetween(new Date(), DateUtil.parseDate(createTime));
            }

            EventLog log = getCommonEventLog("click_push_notification", timestamp);
            log.setPush_data(pushData);
            mLogDataManager.send("click_push_notification", log, false);
        });
    }

    /**
     * Same flow as clickPushNotification, under push_impression.
     */
    @Override
    public void pushImpression(EventLog.PushData pushData, long timestamp) {
        mExecutorService.submit(() -> {
            String createTime = getCreateTime();
            if (!TextUtils.isEmpty(createTime)) {
                pushData.activate_days = DateUtil.daysBetween(new Date(), DateUtil.parseDate(createTime));
            }

            EventLog log = getCommonEventLog("push_impression", timestamp);
            log.setPush_data(pushData);
            mLogDataManager.send("push_impression", log, false);
        });
    }

    /**
     * Same flow as clickPushNotification, under push_received.
     */
    @Override
    public void pushReceived(EventLog.PushData pushData, long timestamp) {
        mExecutorService.submit(() -> {
            String createTime = getCreateTime();
            if (!TextUtils.isEmpty(createTime)) {
                pushData.activate_days = DateUtil.daysBetween(new Date(), DateUtil.parseDate(createTime));
            }

            EventLog log = getCommonEventLog("push_received", timestamp);
            log.setPush_data(pushData);
            mLogDataManager.send("push_received", log, false);
        });
    }

    /**
     * Sets the caller's VipInfo after getCommonEventLog may already have set one from the stored
     * level, so the caller's object is applied last.
     */
    @Override
    public void clickNCoinsForLevelUp(EventLog.VipInfo vipInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_n_coins_for_level_up", timestamp);
            log.setVip_info(vipInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("click_n_coins_for_level_up", log, false);
        });
    }

    /**
     * Same VipInfo ordering as clickNCoinsForLevelUp.
     */
    @Override
    public void clickNeedNVipFriendsForLevelUp(EventLog.VipInfo vipInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_need_n_vip_friends_for_level_up", timestamp);
            log.setVip_info(vipInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("click_need_n_vip_friends_for_level_up", log, false);
        });
    }

    /**
     * Same VipInfo ordering as clickNCoinsForLevelUp.
     */
    @Override
    public void clickLevelUpNow(EventLog.VipInfo vipInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_level_up_now", timestamp);
            log.setVip_info(vipInfo);
            log.setPage_name(pageName);
            mLogDataManager.send("click_level_up_now", log, false);
        });
    }

    /**
     * Page only.
     */
    @Override
    public void clickInviteFriendsForLevelUp(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_invite_friends_for_level_up", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_invite_friends_for_level_up", log, false);
        });
    }

    /**
     * Page only.
     */
    @Override
    public void clickRemindFriendsForLevelUp(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_remind_friends_for_level_up", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_remind_friends_for_level_up", log, false);
        });
    }

    /**
     * LevelUpInfo and page.
     */
    @Override
    public void clickLevelUpNowResult(EventLog.LevelUpInfo levelUpInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_level_up_now_result", timestamp);
            log.setPage_name(pageName);
            log.setLevel_up_info(levelUpInfo);
            mLogDataManager.send("click_level_up_now_result", log, false);
        });
    }

    /**
     * VipInfo set after the envelope's own, as in clickNCoinsForLevelUp.
     */
    @Override
    public void clickVipInfoDataArea(EventLog.VipInfo vipInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_vip_info_data_area", timestamp);
            log.setPage_name(pageName);
            log.setVip_info(vipInfo);
            mLogDataManager.send("click_vip_info_data_area", log, false);
        });
    }

    /**
     * The power12 events here and below attach Power12Data and page under their own action names.
     */
    @Override
    public void clickToPlacePower12Bet(EventLog.Power12Data power12Data, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_place_power12_bet", timestamp);
            log.setPower12_data(power12Data);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_place_power12_bet", log, false);
        });
    }

    @Override
    public void clickToConfirmPower12Bet(EventLog.Power12Data power12Data, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_confirm_power12_bet", timestamp);
            log.setPower12_data(power12Data);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_confirm_power12_bet", log, false);
        });
    }

    @Override
    public void clickToPlayPower12Again(EventLog.Power12Data power12Data, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_play_power12_again", timestamp);
            log.setPower12_data(power12Data);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_play_power12_again", log, false);
        });
    }

    @Override
    public void clickToWatchVideos(EventLog.Power12Data power12Data, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_watch_videos", timestamp);
            log.setPower12_data(power12Data);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_watch_videos", log, false);
        });
    }

    @Override
    public void clickToPlayLuckySpin(EventLog.Power12Data power12Data, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_play_lucky_spin", timestamp);
            log.setPower12_data(power12Data);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_play_lucky_spin", log, false);
        });
    }

    /**
     * Page only.
     */
    @Override
    public void clickToEnterGameCenter(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_enter_game_center", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_enter_game_center", log, false);
        });
    }

    @Override
    public void clickToClaimSpinNTimesReward(EventLog.LuckySpinData luckySpinData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_claim_spin_n_times_reward", timestamp);
            log.setPage_name(pageName);
            log.setLuckySpinData(luckySpinData);
            mLogDataManager.send("click_to_claim_spin_n_times_reward", log, false);
        });
    }

    /**
     * UTM payload only; no page name.
     */
    @Override
    public void recordUtmInfo(EventLog.UtmInfo utmInfo, long timeStamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("receive_utm_info", timeStamp);
            log.setUtm_info(utmInfo);
            mLogDataManager.send("receive_utm_info", log, false);
        });
    }

    /**
     * Logged as swipe_to_start_play with doc and page.
     */
    @Override
    public void galleryPageToStartPlay(EventLog.DocData docData, int galleryPosition, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("swipe_to_start_play", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("swipe_to_start_play", log, false);
        });
    }

    /**
     * Logged as swipe_to_stop_play, with play info added.
     */
    @Override
    public void galleryPageToStopPlay(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playInfo, int galleryPosition, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("swipe_to_stop_play", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setPlay_info(playInfo);
            mLogDataManager.send("swipe_to_stop_play", log, false);
        });
    }

    /**
     * Zoom events attach the caller's ZoomInfo; zoomOutGalleryPage mirrors this one.
     */
    @Override
    public void zoomInGalleryPage(EventLog.DocData docData, int galleryPosition, EventLog.ZoomInfo zoomInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("zoom_in", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setZoom_info(zoomInfo);
            mLogDataManager.send("zoom_in", log, false);
        });
    }

    @Override
    public void zoomOutGalleryPage(EventLog.DocData docData, int galleryPosition, EventLog.ZoomInfo zoomInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("zoom_out", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setZoom_info(zoomInfo);
            mLogDataManager.send("zoom_out", log, false);
        });
    }

    /**
     * Broadcast info only, with no page name.
     */
    @Override
    public void screenOffReceived(EventLog.DigestScreenoffBroadcastInfo digestScreenOffBroadcastInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("digest_screenoff_broadcast_received", timestamp);
            log.setDigest_screenoff_broadcast_info(digestScreenOffBroadcastInfo);
            mLogDataManager.send("digest_screenoff_broadcast_received", log, false);
        });
    }

    /**
     * Digest impression with doc, page and impression info.
     */
    @Override
    public void digestRollingVideoImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("digest_rolling_video_impression", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setImpression_info(impressionInfo);
            mLogDataManager.send("digest_rolling_video_impression", log, false);
        });
    }

    /**
     * The digest events here and below attach DigestInfo and page; some add doc or LotteryData.
     */
    @Override
    public void clickDigestRollingVideo(EventLog.DocData docData, EventLog.DigestInfo digestInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_digest_rolling_video", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setDigest_info(digestInfo);
            mLogDataManager.send("click_digest_rolling_video", log, false);
        });
    }

    @Override
    public void clickDigestCollectCoins(EventLog.DigestInfo digestInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_digest_collect_coins", timestamp);
            log.setPage_name(pageName);
            log.setDigest_info(digestInfo);
            mLogDataManager.send("click_digest_collect_coins", log, false);
        });
    }

    /**
     * Also carries LotteryData.
     */
    @Override
    public void clickDigestTotalCoins(EventLog.DigestInfo digestInfo, EventLog.LotteryData lotteryData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_digest_total_coins", timestamp);
            log.setPage_name(pageName);
            log.setDigest_info(digestInfo);
            log.setLotteryData(lotteryData);
            mLogDataManager.send("click_digest_total_coins", log, false);
        });
    }

    @Override
    public void clickDigestFollowers(EventLog.DigestInfo digestInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_digest_followers", timestamp);
            log.setPage_name(pageName);
            log.setDigest_info(digestInfo);
            mLogDataManager.send("click_digest_followers", log, false);
        });
    }

    @Override
    public void clickDigestRedeem(EventLog.DigestInfo digestInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_digest_redeem", timestamp);
            log.setPage_name(pageName);
            log.setDigest_info(digestInfo);
            mLogDataManager.send("click_digest_redeem", log, false);
        });
    }

    @Override
    public void clickDigestPicks(EventLog.DigestInfo digestInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_digest_picks", timestamp);
            log.setPage_name(pageName);
            log.setDigest_info(digestInfo);
            mLogDataManager.send("click_digest_picks", log, false);
        });
    }

    /**
     * Logged as click_digest_lottery, with DigestInfo and LotteryData.
     */
    @Override
    public void clickDigestLotto(EventLog.DigestInfo digestInfo, EventLog.LotteryData lotteryData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_digest_lottery", timestamp);
            log.setPage_name(pageName);
            log.setDigest_info(digestInfo);
            log.setLotteryData(lotteryData);
            mLogDataManager.send("click_digest_lottery", log, false);
        });
    }

    /**
     * Same sections as clickDigestLotto.
     */
    @Override
    public void showDigestOnLockScreen(EventLog.DigestInfo digestInfo, EventLog.LotteryData lotteryData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("show_digest_on_lock_screen", timestamp);
            log.setPage_name(pageName);
            log.setDigest_info(digestInfo);
            log.setLotteryData(lotteryData);
            mLogDataManager.send("show_digest_on_lock_screen", log, false);
        });
    }

    /**
     * Attaches the caller's SystemSettingData.
     */
    @Override
    public void clkLockscreenTurnOnSwitch(EventLog.SystemSettingData systemSettingData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_turn_on_lockscreen_switch", timestamp);
            log.setPage_name(pageName);
            log.setSystemSettingData(systemSettingData);
            mLogDataManager.send("click_turn_on_lockscreen_switch", log, false);
        });
    }

    @Override
    public void clkDigestCheckInReminder(EventLog.DigestInfo digestInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_digest_check_in_reminder", timestamp);
            log.setPage_name(pageName);
            log.setDigest_info(digestInfo);
            mLogDataManager.send("click_digest_check_in_reminder", log, false);
        });
    }

    /**
     * Recommend bar events carry doc and page; card impressions add ImpressionInfo.
     */
    @Override
    public void showRecommendVideoBar(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("show_recommend_doc_bar", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("show_recommend_doc_bar", log, false);
        });
    }

    @Override
    public void recommendVideoCardImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("recommend_doc_card_impression", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setImpression_info(impressionInfo);
            mLogDataManager.send("recommend_doc_card_impression", log, false);
        });
    }

    @Override
    public void clickRecommendVideoCard(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_recommend_doc_card", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("click_recommend_doc_card", log, false);
        });
    }

    /**
     * Page only.
     */
    @Override
    public void clickCloseRecommendVideoBar(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("close_recommend_doc_bar", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("close_recommend_doc_bar", log, false);
        });
    }

    @Override
    public void clkThirtyDaysSignReward(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_seven_days_sign_reward", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_seven_days_sign_reward", log, false);
        });
    }

    @Override
    public void clkCloseThirtyDaysSignPage(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_close_seven_days_sign_page", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_close_seven_days_sign_page", log, false);
        });
    }

    @Override
    public void clkThirtyDaysMakeUpSignReward(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_thirty_days_make_up_sign_reward", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_thirty_days_make_up_sign_reward", log, false);
        });
    }

    @Override
    public void thirtyDaysSignShow(EventLog.ThirtyDaysSignData thirtyDaysSignData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("seven_days_sign_show", timestamp);
            log.setPage_name(pageName);
            log.setThirty_days_sign_data(thirtyDaysSignData);
            mLogDataManager.send("seven_days_sign_show", log, false);
        });
    }

    /**
     * Update prompt events carry the envelope only.
     */
    @Override
    public void clickToUpdateNow(long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_update_now", timestamp);
            mLogDataManager.send("click_to_update_now", log, false);
        });
    }

    @Override
    public void clickToUpdateLater(long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_update_later", timestamp);
            mLogDataManager.send("click_to_update_later", log, false);
        });
    }

    @Override
    public void showLotteryDialog(EventLog.LotteryData lotteryData, boolean isLotteryResultDialog, String pageName, long timestamp) {
        // The action is chosen on the caller's thread: true logs show_lottery_result_window and
        // false logs show_giving_free_lottery_number_window. Both records carry LotteryData and
        // page.
        String actionType = isLotteryResultDialog ? "show_lottery_result_window" : "show_giving_free_lottery_number_window";
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog(actionType, timestamp);
            log.setPage_name(pageName);
            log.setLotteryData(lotteryData);
            mLogDataManager.send(actionType, log, false);
        });
    }

    /**
     * LotteryData and page.
     */
    @Override
    public void clickToCloseLotteryDialog(EventLog.LotteryData lotteryData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("close_lottery_result_window", timestamp);
            log.setPage_name(pageName);
            log.setLotteryData(lotteryData);
            mLogDataManager.send("close_lottery_result_window", log, false);
        });
    }

    /**
     * AutoPlayInfo and page.
     */
    @Override
    public void chooseAutoPlayOption(EventLog.AutoPlayInfo autoPlayInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("choose_auto_play_option", timestamp);
            log.setPage_name(pageName);
            log.setAuto_play_info(autoPlayInfo);
            mLogDataManager.send("choose_auto_play_option", log, false);
        });
    }

    @Override
    public void clickGoToChangeAutoPlaySetting(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_go_to_change_auto_play_setting", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_go_to_change_auto_play_setting", log, false);
        });
    }

    @Override
    public void clickKeepAutoPlay(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_keep_auto_play", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_keep_auto_play", log, false);
        });
    }

    /**
     * Opening the pick window: doc, DocPickInfo and page.
     */
    @Override
    public void clickOpenPickWindow(EventLog.DocData docData, EventLog.DocPickInfo docPickInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_open_pick_win", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setDoc_pick_info(docPickInfo);
            mLogDataManager.send("click_to_open_pick_win", log, false);
        });
    }

    @Override
    public void closePickWindow(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("close_pick_window", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("close_pick_window", log, false);
        });
    }

    /**
     * DocPickInfo, doc and page.
     */
    @Override
    public void openPickWindowResult(EventLog.DocPickInfo docPickInfo, EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_pick_win_result", timestamp);
            log.setPage_name(pageName);
            log.setDoc_pick_info(docPickInfo);
            log.setDoc_data(docData);
            mLogDataManager.send("open_pick_win_result", log, false);
        });
    }

    /**
     * Pick click with pick info, doc and comment data together.
     */
    @Override
    public void clickPick(EventLog.DocPickInfo docPickInfo, EventLog.DocData docData, EventLog.CommentData commentData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_pick", timestamp);
            log.setPage_name(pageName);
            log.setDoc_pick_info(docPickInfo);
            log.setDoc_data(docData);
            log.setComment_data(commentData);
            mLogDataManager.send("click_pick", log, false);
        });
    }

    /**
     * ShareInfo and page.
     */
    @Override
    public void sharePickDoc(EventLog.ShareInfo shareInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("share_pick_doc", timestamp);
            log.setPage_name(pageName);
            log.setShare_info(shareInfo);
            mLogDataManager.send("share_pick_doc", log, false);
        });
    }

    /**
     * RedwalletData and page.
     */
    @Override
    public void showNewUserRedWallet(EventLog.RedwalletData redwalletData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("show_new_user_redwallet", timestamp);
            log.setPage_name(pageName);
            log.setRedwallet_data(redwalletData);
            mLogDataManager.send("show_new_user_redwallet", log, false);
        });
    }

    @Override
    public void openNewUserRedWallet(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_new_user_redwallet", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("open_new_user_redwallet", log, false);
        });
    }

    @Override
    public void openNewUserRedWalletCash(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_new_user_redwallet_cash", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("open_new_user_redwallet_cash", log, false);
        });
    }

    @Override
    public void clickPickRulePage(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_pick_rule_page", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_pick_rule_page", log, false);
        });
    }

    public void ucClickToPickUp(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_go_pick_btn", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_go_pick_btn", log, false);
        });
    }

    public void ucClickToUpload(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_upload_video_btn", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_upload_video_btn", log, false);
        });
    }

    @Override
    public void clkChangeCoverFromPhoto(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_change_cover_from_photo", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_change_cover_from_photo", log, false);
        });
    }

    @Override
    public void clkChangeCoverFromVeeu(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_change_cover_from_veeu", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_change_cover_from_veeu", log, false);
        });
    }

    /**
     * Reuses the open_tab action, but fills only tab_name in a new TabData, whereas openTab
     * attaches a whole TabData from the caller.
     */
    public void ucSwitchTab(String pageName, String tabName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_tab", timestamp);
            log.setPage_name(pageName);
            EventLog.TabData tabData = new EventLog.TabData();
            tabData.tab_name = tabName;
            log.setTab_data(tabData);
            mLogDataManager.send("open_tab", log, false);
        });
    }

    /**
     * Routes by feed type: USER goes to the uploaded-doc impression, and every other value,
     * including null, goes to the picked-doc one. Runs on the caller's thread; only the chosen
     * method queues a task.
     */
    public void userCenterImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String pageName,
                                     VeeuConstant.FeedsType type, String tabName, long timestamp) {
        if (type == VeeuConstant.FeedsType.USER) {
            ucUploadImpression(docData, impressionInfo, pageName, tabName, timestamp);
        } else {
            ucPickedImpression(docData, impressionInfo, pageName, tabName, timestamp);
        }
    }

    /**
     * tabName is always wrapped in a TabData, even when empty or null.
     */
    public void ucPickedImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String pageName,
                                   String tabName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("picked_doc_impression", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setImpression_info(impressionInfo);
            EventLog.TabData tabData = new EventLog.TabData();
            tabData.tab_name = tabName;
            log.setTab_data(tabData);
            mLogDataManager.send("picked_doc_impression", log, false);
        });
    }

    /**
     * Same shape as ucPickedImpression, under uploaded_doc_impression.
     */
    public void ucUploadImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String pageName,
                                   String tabName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("uploaded_doc_impression", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setImpression_info(impressionInfo);
            EventLog.TabData tabData = new EventLog.TabData();
            tabData.tab_name = tabName;
            log.setTab_data(tabData);
            mLogDataManager.send("uploaded_doc_impression", log, false);
        });
    }

    /**
     * The long-press and delete-confirmation events always attach TabData with the tab name,
     * alongside doc and page.
     */
    public void ucLongPressToDelete(String pageName, String tabName, EventLog.DocData docData, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("long_press_to_delete", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            EventLog.TabData tabData = new EventLog.TabData();
            tabData.tab_name = tabName;
            log.setTab_data(tabData);
            mLogDataManager.send("long_press_to_delete", log, false);
        });
    }

    public void ucLongPressToReport(String pageName, String tabName, EventLog.DocData docData, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("long_press_to_report", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            EventLog.TabData tabData = new EventLog.TabData();
            tabData.tab_name = tabName;
            log.setTab_data(tabData);
            mLogDataManager.send("long_press_to_report", log, false);
        });
    }

    public void ucConfirmDeletePickedDoc(String pageName, String tabName, EventLog.DocData docData, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("confirm_delete_picked_doc", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            EventLog.TabData tabData = new EventLog.TabData();
            tabData.tab_name = tabName;
            log.setTab_data(tabData);
            mLogDataManager.send("confirm_delete_picked_doc", log, false);
        });
    }

    public void ucCancelDeletePickedDoc(String pageName, String tabName, EventLog.DocData docData, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("cancel_delete_picked_doc", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            EventLog.TabData tabData = new EventLog.TabData();
            tabData.tab_name = tabName;
            log.setTab_data(tabData);
            mLogDataManager.send("cancel_delete_picked_doc", log, false);
        });
    }

    /**
     * DocPickInfo and page.
     */
    public void showPickToast(String pageName, EventLog.DocPickInfo docPickInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("show_pick_toast", timestamp);
            log.setPage_name(pageName);
            log.setDoc_pick_info(docPickInfo);
            mLogDataManager.send("show_pick_toast", log, false);
        });
    }

    public void clickPickToast(String pageName, EventLog.DocPickInfo docPickInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_pick_toast", timestamp);
            log.setPage_name(pageName);
            log.setDoc_pick_info(docPickInfo);
            mLogDataManager.send("click_pick_toast", log, false);
        });
    }

    /**
     * FollowData and page.
     */
    public void showFollowingToast(String pageName, EventLog.FollowData followData, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("show_following_toast", timestamp);
            log.setPage_name(pageName);
            log.setFollow_data(followData);
            mLogDataManager.send("show_following_toast", log, false);
        });
    }

    public void clickFollowingToast(String pageName, EventLog.FollowData followData, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_following_toast", timestamp);
            log.setPage_name(pageName);
            log.setFollow_data(followData);
            mLogDataManager.send("click_following_toast", log, false);
        });
    }

    /**
     * Same shape as the other share-target methods, under share_via_QR_code.
     */
    public void qrcodeShareViaQRCode(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("share_via_QR_code", timestamp);
            log.setShare_info(shareInfo);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("share_via_QR_code", log, false);
        });
    }

    /**
     * Plain open_page with neither start-up nor refer data.
     */
    public void qrcodeOpenPage(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_page", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("open_page", log, false);
        });
    }

    @Override
    public void clickGuidePageGo(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_guidepage_go", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_guidepage_go", log, false);
        });
    }

    @Override
    public void showUserPortraitGuidance(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("show_user_portrait_guidance", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("show_user_portrait_guidance", log, false);
        });
    }

    @Override
    public void clickOkToFillUserPortrait(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_ok_to_fill_user_portrait", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_ok_to_fill_user_portrait", log, false);
        });
    }

    @Override
    public void clickCancelToFillUserPortrait(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_cancel_to_fill_user_portrait", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_cancel_to_fill_user_portrait", log, false);
        });
    }

    @Override
    public void selectPortraitGenderNext(String pageName, EventLog.UserInfo userInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("select_portrait_gender_next", timestamp);
            log.setPage_name(pageName);
            log.setUser_info(userInfo);
            mLogDataManager.send("select_portrait_gender_next", log, false);
        });
    }

    @Override
    public void clickBackToLastPage(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_back_to_last_page", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_back_to_last_page", log, false);
        });
    }

    @Override
    public void selectPortraitAgeNext(String pageName, EventLog.UserInfo userInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("select_portrait_age_next", timestamp);
            log.setPage_name(pageName);
            log.setUser_info(userInfo);
            mLogDataManager.send("select_portrait_age_next", log, false);
        });
    }

    @Override
    public void portraitResult(String pageName, EventLog.UserInfo userInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("portrait_result", timestamp);
            log.setPage_name(pageName);
            log.setUser_info(userInfo);
            mLogDataManager.send("portrait_result", log, false);
        });
    }

    /**
     * Page only.
     */
    @Override
    public void showLocateAuthorizationSystemWin(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("show_locate_authorization_system_win", timestamp);
            // Repeats the value getCommonEventLog already set, so the record is the same as
            // without this call; the methods below do the same.
            log.setAction_type("show_locate_authorization_system_win");
            log.setPage_name(pageName);
            mLogDataManager.send("show_locate_authorization_system_win", log, false);
        });
    }

    /**
     * UserInfo and page.
     */
    @Override
    public void locateAuthorizationSystemResult(EventLog.UserInfo userInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("locate_authorization_system_result", timestamp);
            log.setAction_type("locate_authorization_system_result");
            log.setPage_name(pageName);
            log.setUser_info(userInfo);
            mLogDataManager.send("locate_authorization_system_result", log, false);
        });
    }

    @Override
    public void clickRedeemOnLocateAuthorization(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_redeem_on_locate_authorization", timestamp);
            log.setAction_type("click_redeem_on_locate_authorization");
            log.setPage_name(pageName);
            mLogDataManager.send("click_redeem_on_locate_authorization", log, false);
        });
    }

    @Override
    public void clickRedeemNotriggerLocateAuthorization(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_redeem_notrigger_locate_authorization", timestamp);
            log.setAction_type("click_redeem_notrigger_locate_authorization");
            log.setPage_name(pageName);
            mLogDataManager.send("click_redeem_notrigger_locate_authorization", log, false);
        });
    }

    @Override
    public void clickTaskCenterVeeuCode(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_task_center_veeu_code", timestamp);
            log.setAction_type("click_task_center_veeu_code");
            log.setPage_name(pageName);
            mLogDataManager.send("click_task_center_veeu_code", log, false);
        });
    }

    @Override
    public void clickTaskCenterRedeem(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_task_center_redeem", timestamp);
            log.setAction_type("click_task_center_redeem");
            log.setPage_name(pageName);
            mLogDataManager.send("click_task_center_redeem", log, false);
        });
    }

    @Override
    public void clickTaskCenterInviteFriends(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_task_center_invite_friends", timestamp);
            log.setAction_type("click_task_center_invite_friends");
            log.setPage_name(pageName);
            mLogDataManager.send("click_task_center_invite_friends", log, false);
        });
    }

    @Override
    public void clickTaskCenterWatchingReward(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_task_center_watching_reward", timestamp);
            log.setAction_type("click_task_center_watching_reward");
            log.setPage_name(pageName);
            mLogDataManager.send("click_task_center_watching_reward", log, false);
        });
    }

    @Override
    public void clickDigestTimeLimitedInvitation(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_digest_time_limited_invitation", timestamp);
            log.setAction_type("click_digest_time_limited_invitation");
            log.setPage_name(pageName);
            mLogDataManager.send("click_digest_time_limited_invitation", log, false);
        });
    }

    @Override
    public void clickDigestPermissionSetting(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_digest_permission_setting", timestamp);
            log.setAction_type("click_digest_permission_setting");
            log.setPage_name(pageName);
            mLogDataManager.send("click_digest_permission_setting", log, false);
        });
    }

    @Override
    public void clickMeTabMenu(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_metab_menu", timestamp);
            log.setAction_type("click_metab_menu");
            log.setPage_name(pageName);
            mLogDataManager.send("click_metab_menu", log, false);
        });
    }

    /**
     * Stay duration for the menu.
     */
    @Override
    public void closeMeTabMenu(String pageName, long stopWatchTime, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("close_metab_menu", timestamp);
            log.setAction_type("close_metab_menu");
            log.setPage_name(pageName);
            EventLog.UserStayInfo userStayInfo = new EventLog.UserStayInfo();
            // Only the stop-watch duration is filled; the subtraction duration keeps its default.
            userStayInfo.stop_watch_stay_time = stopWatchTime;
            log.setUser_stay_info(userStayInfo);
            mLogDataManager.send("close_metab_menu", log, false);
        });
    }

    @Override
    public void clickMetabMenuVeeuCode(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_metab_menu_veeu_code", timestamp);
            log.setAction_type("click_metab_menu_veeu_code");
            log.setPage_name(pageName);
            mLogDataManager.send("click_metab_menu_veeu_code", log, false);
        });
    }

    @Override
    public void clickMeTabMenuGameCenter(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_metab_menu_game_center", timestamp);
            log.setAction_type("click_metab_menu_game_center");
            log.setPage_name(pageName);
            mLogDataManager.send("click_metab_menu_game_center", log, false);
        });
    }

    @Override
    public void clickMeTabMenuQrCode(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_metab_menu_QR_code", timestamp);
            log.setAction_type("click_metab_menu_QR_code");
            log.setPage_name(pageName);
            mLogDataManager.send("click_metab_menu_QR_code", log, false);
        });
    }

    @Override
    public void clickMeTabMenuRedeem(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_metab_menu_redeem", timestamp);
            log.setAction_type("click_metab_menu_redeem");
            log.setPage_name(pageName);
            mLogDataManager.send("click_metab_menu_redeem", log, false);
        });
    }

    @Override
    public void clickMeTabMenuCommented(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_metab_menu_commented", timestamp);
            log.setAction_type("click_metab_menu_commented");
            log.setPage_name(pageName);
            mLogDataManager.send("click_metab_menu_commented", log, false);
        });
    }

    @Override
    public void clickMeTabMenuFeedback(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_metab_menu_feedback", timestamp);
            log.setAction_type("click_metab_menu_feedback");
            log.setPage_name(pageName);
            mLogDataManager.send("click_metab_menu_feedback", log, false);
        });
    }

    @Override
    public void clickMeTabMenuSettings(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_metab_menu_settings", timestamp);
            log.setAction_type("click_metab_menu_settings");
            log.setPage_name(pageName);
            mLogDataManager.send("click_metab_menu_settings", log, false);
        });
    }

    @Override
    public void clickGoFriendsBtn(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_go_friends_btn", timestamp);
            log.setAction_type("click_go_friends_btn");
            log.setPage_name(pageName);
            mLogDataManager.send("click_go_friends_btn", log, false);
        });
    }

    @Override
    public void clickGoLikesBtn(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_go_likes_btn", timestamp);
            log.setAction_type("click_go_likes_btn");
            log.setPage_name(pageName);
            mLogDataManager.send("click_go_likes_btn", log, false);
        });
    }

    /**
     * Builds the record from a raw post instead of prepared log sections.
     */
    @Override
    public void clickShareInActivePick(String pageName, VeeuPostBean post, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_share_in_active_pick", timestamp);
            // Wraps the post in a new VeeuVideoItem so DocDataProvider can read it; post must be
            // non-null, since it is also read for ShareInfo below.
            EventLog.DocData docData = DocDataProvider.getDocData(new VeeuVideoItem(post));
            log.setDoc_data(docData);
            EventLog.ShareInfo shareInfo = new EventLog.ShareInfo();
            shareInfo.share_type = post.getContent_type();
            shareInfo.shared_doc_id = post.getDoc_id();
            log.setShare_info(shareInfo);
            log.setAction_type("click_share_in_active_pick");
            log.setPage_name(pageName);
            mLogDataManager.send("click_share_in_active_pick", log, false);
        });
    }

    @Override
    public void clickShareInActivePickResult(String pageName, EventLog.ShareInfo shareInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_share_in_active_pick_result", timestamp);
            log.setShare_info(shareInfo);
            log.setAction_type("click_share_in_active_pick_result");
            log.setPage_name(pageName);
            mLogDataManager.send("click_share_in_active_pick_result", log, false);
        });
    }

    @Override
    public void clickActivePickCard(String pageName, EventLog.DocData docData, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_active_pick_card", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setAction_type("click_active_pick_card");
            mLogDataManager.send("click_active_pick_card", log, false);
        });
    }

    @Override
    public void pickedDocImpressionActivity(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("picked_doc_impression_activity", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setImpression_info(impressionInfo);
            EventLog.TabData tabData = new EventLog.TabData();
            // The tab name is fixed to "Picks" whatever page the impression came from.
            tabData.tab_name = "Picks";
            log.setTab_data(tabData);
            mLogDataManager.send("picked_doc_impression_activity", log, false);
        });
    }

    /**
     * ActivitiesInfo and page.
     */
    @Override
    public void showHideActivitiesMessageWindow(EventLog.ActivitiesInfo activitiesInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("show_hide_activities_message_window", timestamp);
            log.setPage_name(pageName);
            log.setActivities_info(activitiesInfo);
            mLogDataManager.send("show_hide_activities_message_window", log, false);
        });
    }

    @Override
    public void closeHideActivitiesMessageWindow(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("close_hide_activities_message_window", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("close_hide_activities_message_window", log, false);
        });
    }

    @Override
    public void clickUndoHideActivitiesMessage(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_undo_hide_activities_message", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_undo_hide_activities_message", log, false);
        });
    }

    @Override
    public void activitiesMessageImpression(EventLog.ActivitiesInfo activitiesInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("activities_message_impression", timestamp);
            log.setPage_name(pageName);
            log.setActivities_info(activitiesInfo);
            mLogDataManager.send("activities_message_impression", log, false);
        });
    }

    @Override
    public void clickToClosePage(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_close_page", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_close_page", log, false);
        });
    }

    @Override
    public void doubleClickToLike(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("double_click_to_like", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("double_click_to_like", log, false);
        });
    }

    @Override
    public void longClickToShowDislikeOrReport(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("long_click_to_show_dislike_or_report", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("long_click_to_show_dislike_or_report", log, false);
        });
    }

    @Override
    public void clickVideoActivityAds(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_video_activity_ads", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("click_video_activity_ads", log, false);
        });
    }

    @Override
    public void power12OpenResult(EventLog.Power12Data power12Data, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("power12_open_result", timestamp);
            log.setPage_name(pageName);
            log.setPower12_data(power12Data);
            mLogDataManager.send("power12_open_result", log, false);
        });
    }

    /**
     * No timestamp parameter is taken.
     */
    @Override
    public void collectIjkPlayerInnerData(IjkPlayStatistic ijkPlayStatistic, EventLog.PlayOrPageStayInfo playInfo, EventLog.DocData docData, String pageName) {
        mExecutorService.submit(() -> {
            // System.currentTimeMillis() is evaluated inside the task, so the time recorded is
            // when the pool runs it, not when the player reported.
            EventLog log = getCommonEventLog("inner_statistic_in_ijkplayer", System.currentTimeMillis());
            log.setPage_name(pageName);
            log.setIjk_play_statistic(ijkPlayStatistic);
            log.setPlay_info(playInfo);
            log.setDoc_data(docData);
            mLogDataManager.send("inner_statistic_in_ijkplayer", log, false);
        });
    }

    /**
     * RedeemData and page; the confirm, cancel and submit events below share this shape.
     */
    @Override
    public void showRedeemModal(EventLog.RedeemData redeemData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("redeem_modal_show", timestamp);
            log.setPage_name(pageName);
            log.setRedeem_data(redeemData);
            mLogDataManager.send("redeem_modal_show", log, false);
        });
    }

    @Override
    public void clickRedeem(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_redeem", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_redeem", log, false);
        });
    }

    @Override
    public void showRedeemInsufficientInfo(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("redeem_money_insufficient_info_show", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("redeem_money_insufficient_info_show", log, false);
        });
    }

    @Override
    public void clickSubmitRedeemAccount(EventLog.RedeemData redeemData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_submit_redeem_account", timestamp);
            log.setPage_name(pageName);
            log.setRedeem_data(redeemData);
            mLogDataManager.send("click_submit_redeem_account", log, false);
        });
    }

    @Override
    public void clickConfirmRedeem(EventLog.RedeemData redeemData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_confirm_redeem", timestamp);
            log.setPage_name(pageName);
            log.setRedeem_data(redeemData);
            mLogDataManager.send("click_confirm_redeem", log, false);
        });
    }

    @Override
    public void clickCancelRedeem(EventLog.RedeemData redeemData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_cancel_redeem", timestamp);
            log.setPage_name(pageName);
            log.setRedeem_data(redeemData);
            mLogDataManager.send("click_cancel_redeem", log, false);
        });
    }

    @Override
    public void clickTruemoneyLink(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_redeem_truemoney_link", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_redeem_truemoney_link", log, false);
        });
    }

    @Override
    public void clickMoMoLink(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_redeem_momo_link", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_redeem_momo_link", log, false);
        });
    }

    /**
     * BehaviorData and page.
     */
    @Override
    public void clickGuidePageSkip(String pageName, EventLog.BehaviorData behaviorData, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_skip_guide_page", timestamp);
            log.setPage_name(pageName);
            log.setBehavior_data(behaviorData);
            mLogDataManager.send("click_to_skip_guide_page", log, false);
        });
    }

    @Override
    public void clickFindFriendInvite(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_find_friend_invite_friends", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_find_friend_invite_friends", log, false);
        });
    }

    @Override
    public void clickAddFriend(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_add_friend", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_add_friend", log, false);
        });
    }

    /**
     * SystemSettingData and page.
     */
    @Override
    public void clickBlockFindFriendSwitch(EventLog.SystemSettingData systemSettingData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_block_contact_friend", timestamp);
            log.setPage_name(pageName);
            log.setSystemSettingData(systemSettingData);
            mLogDataManager.send("click_block_contact_friend", log, false);
        });
    }

    @Override
    public void clickTurnOnVideoSound(EventLog.SystemSettingData systemSettingData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_turn_on_video_sound", timestamp);
            log.setPage_name(pageName);
            log.setSystemSettingData(systemSettingData);
            mLogDataManager.send("click_turn_on_video_sound", log, false);
        });
    }

    @Override
    public void showPickTaskFinishWindow(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("show_pick_task_finish_window", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("show_pick_task_finish_window", log, false);
        });
    }

    @Override
    public void loginUserInfoAreaFromOther(String pageName, EventLog.UserInfo userInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("login_user_info_area_from_other", timestamp);
            log.setPage_name(pageName);
            log.setUser_info(userInfo);
            mLogDataManager.send("login_user_info_area_from_other", log, false);
        });
    }

    @Override
    public void loginUserInfoAreaFromMe(String pageName, EventLog.UserInfo userInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("login_user_info_area_from_me", timestamp);
            log.setPage_name(pageName);
            log.setUser_info(userInfo);
            mLogDataManager.send("login_user_info_area_from_me", log, false);
        });
    }

    /**
     * Also reached from recordInterestTagImpression, which passes the current time as the
     * timestamp.
     */
    @Override
    public void interestTagImpression(EventLog.UserInfo userInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("interest_tag_impression", timestamp);
            log.setPage_name(pageName);
            log.setUser_info(userInfo);
            mLogDataManager.send("interest_tag_impression", log, false);
        });
    }

    @Override
    public void clickCloseInterstTag(EventLog.UserInfo userInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_close_interst_tag", timestamp);
            log.setPage_name(pageName);
            log.setUser_info(userInfo);
            mLogDataManager.send("click_close_interst_tag", log, false);
        });
    }

    @Override
    public void showMobileLoginWrongInfoWindow(EventLog.LoginData loginData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("show_mobile_login_wrong_info_window", timestamp);
            log.setPage_name(pageName);
            log.setLogin_data(loginData);
            mLogDataManager.send("show_mobile_login_wrong_info_window", log, false);
        });
    }

    @Override
    public void clickChangeCover(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_change_cover", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_change_cover", log, false);
        });
    }

    @Override
    public void playerThumbLoading(EventLog.DocData docData, EventLog.PlayerThumbLoadingData playerThumbLoadingData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("player_thumb_loading", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setPlayer_thumb_loading_data(playerThumbLoadingData);
            mLogDataManager.send("player_thumb_loading", log, false);
        });
    }

    @Override
    public void clickShowMoreOnDescriptionTab(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_show_more_on_description_tab", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_show_more_on_description_tab", log, false);
        });
    }

    /**
     * Shares the open_pick_win_result action with openPickWindowResult; only the parameter order
     * differs.
     */
    @Override
    public void comboPickResult(EventLog.DocData docData, String pageName, EventLog.DocPickInfo docPickInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_pick_win_result", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setDoc_pick_info(docPickInfo);
            mLogDataManager.send("open_pick_win_result", log, false);
        });
    }

    /**
     * Logged as open_page with the remaining-picks info attached.
     */
    @Override
    public void showPickLeftDialog(String pageName, EventLog.PicksLeftInfo picksLeftInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_page", timestamp);
            log.setPage_name(pageName);
            log.setPicks_left_info(picksLeftInfo);
            mLogDataManager.send("open_page", log, false);
        });
    }

    /**
     * Logged as click_multiple_pick.
     */
    @Override
    public void comboPick(EventLog.DocData docData, String pageName, EventLog.DocPickInfo docPickInfo, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_multiple_pick", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setDoc_pick_info(docPickInfo);
            mLogDataManager.send("click_multiple_pick", log, false);
        });
    }

    @Override
    public void clickPostVideoFailedBar(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_post_video_failed_bar", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_post_video_failed_bar", log, false);
        });
    }

    @Override
    public void clickReloadOnPostFailedBar(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_reload_on_post_failed_bar", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_reload_on_post_failed_bar", log, false);
        });
    }

    @Override
    public void clickDeleteOnPostFailedBar(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_delete_on_post_failed_bar", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_delete_on_post_failed_bar", log, false);
        });
    }

    @Override
    public void clickEnsureDeleteOnPostFailedBar(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_ensure_delete_on_post_failed_bar", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_ensure_delete_on_post_failed_bar", log, false);
        });
    }

    @Override
    public void clickCancelDeleteOnPostFailedBar(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_cancel_delete_on_post_failed_bar", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_cancel_delete_on_post_failed_bar", log, false);
        });
    }

    @Override
    public void clickToEditProfile(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_edit_profile", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("click_to_edit_profile", log, false);
        });
    }

    @Override
    public void clickToDocDetail(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_to_doc_detail", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("click_to_doc_detail", log, false);
        });
    }

    /**
     * TabData is always attached with the tab name, even when empty.
     */
    @Override
    public void clickYouMayLikeDoc(EventLog.DocData docData, String pageName, String tabName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_you_may_like_doc", timestamp);
            log.setPage_name(pageName);
            EventLog.TabData tabData = new EventLog.TabData();
            tabData.tab_name = tabName;
            log.setTab_data(tabData);
            log.setDoc_data(docData);
            mLogDataManager.send("click_you_may_like_doc", log, false);
        });
    }

    @Override
    public void scrollingUpOnVideo(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("scrolling_up_on_video", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("scrolling_up_on_video", log, false);
        });
    }

    @Override
    public void scrollingDownOnVideo(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("scrolling_down_on_video", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("scrolling_down_on_video", log, false);
        });
    }

    public void clickActivitiesMessage(EventLog.ActivitiesInfo activitiesInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_activities_message", timestamp);
            log.setPage_name(pageName);
            log.setActivities_info(activitiesInfo);
            mLogDataManager.send("click_activities_message", log, false);
        });
    }

    /**
     * Logged as pick_swag, page only.
     */
    @Override
    public void clickWhenPickCountEmpty(String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("pick_swag", timestamp);
            log.setPage_name(pageName);
            mLogDataManager.send("pick_swag", log, false);
        });
    }

    /**
     * Another open_page variant: the login way title goes into target_name.
     */
    @Override
    public void showPickLoginDialog(String pageName, String loginWayTitle, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("open_page", timestamp);
            log.setPage_name(pageName);
            log.setTarget_name(loginWayTitle);
            mLogDataManager.send("open_page", log, false);
        });
    }

    @Override
    public void topVideoImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("top_video_impression", timestamp);
            log.setImpression_info(impressionInfo);
            log.setDoc_data(docData);
            log.setPage_name(pageName);
            mLogDataManager.send("top_video_impression", log, false);
        });
    }

    @Override
    public void clickTopVideo(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_top_video", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("click_top_video", log, false);
        });
    }

    /**
     * Page type is set on the log itself here, not inside a DocData as loadPage does.
     */
    @Override
    public void showNotWifiToast(String pageType, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("data_remind_modal_show", timestamp);
            log.setPage_name(pageName);
            log.setPage_type(pageType);
            mLogDataManager.send("data_remind_modal_show", log, false);
        });
    }

    @Override
    public void topPickImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("top_pick_doc_recommend_impression", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setImpression_info(impressionInfo);
            mLogDataManager.send("top_pick_doc_recommend_impression", log, false);
        });
    }

    @Override
    public void clickTopPickDoc(EventLog.DocData docData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_top_pick_recommend_doc", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            mLogDataManager.send("click_top_pick_recommend_doc", log, false);
        });
    }

    /**
     * The four trending overloads share button_click and button_impression. The DocData or
     * UserInfo variant decides which payload is attached, and a non-empty tab id adds TabData.
     */
    @Override
    public void trendingButtonClick(EventLog.DocData docData, String buttonElement, String pageName, String tabId, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("button_click", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setPage_element(buttonElement);
            if (!TextUtils.isEmpty(tabId)) {
                EventLog.TabData tabData = new EventLog.TabData();
                tabData.tab_id = tabId;
                log.setTab_data(tabData);
            }
            mLogDataManager.send("button_click", log, false);
        });
    }

    @Override
    public void trendingButtonClick(EventLog.UserInfo userInfo, String buttonElement, String pageName, String tabId, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("button_click", timestamp);
            log.setPage_name(pageName);
            log.setUser_info(userInfo);
            log.setPage_element(buttonElement);
            if (!TextUtils.isEmpty(tabId)) {
                EventLog.TabData tabData = new EventLog.TabData();
                tabData.tab_id = tabId;
                log.setTab_data(tabData);
            }
            mLogDataManager.send("button_click", log, false);
        });
    }

    @Override
    public void trendingButtonImpression(EventLog.DocData docData, String buttonElement, String pageName, String tabId, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("button_impression", timestamp);
            log.setPage_name(pageName);
            log.setDoc_data(docData);
            log.setPage_element(buttonElement);
            if (!TextUtils.isEmpty(tabId)) {
                EventLog.TabData tabData = new EventLog.TabData();
                tabData.tab_id = tabId;
                log.setTab_data(tabData);
            }
            mLogDataManager.send("button_impression", log, false);
        });
    }

    @Override
    public void trendingButtonImpression(EventLog.UserInfo userInfo, String buttonElement, String pageName, String tabId, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("button_impression", timestamp);
            log.setPage_name(pageName);
            log.setUser_info(userInfo);
            log.setPage_element(buttonElement);
            if (!TextUtils.isEmpty(tabId)) {
                EventLog.TabData tabData = new EventLog.TabData();
                tabData.tab_id = tabId;
                log.setTab_data(tabData);
            }
            mLogDataManager.send("button_impression", log, false);
        });
    }

    /**
     * FeedsBaseItem version of the discovery impression batch: video items only, with the view's
     * coordinate, and the channel stored as tab_id when non-empty. It shares the window rules and
     * duplicate history of the other batch methods.
     */
    @Override
    public void onDiscoveryChannelImpression(int firstIndex, int count, List<FeedsBaseItem> dataList, String pageName, String channel, long timestamp) {
        Logger.info(TAG, "onDiscoveryChannelImpression");
        if (firstIndex < 0 || count < 0 || dataList == null || dataList.size() <= 0 || dataList.size() < firstIndex + count) {
            return;
        }

        mExecutorService.submit(() -> {
            Logger.info(TAG, "firstIndex = [%s], count = [%s], datalist.size = [%s]", firstIndex, count, dataList.size());

            HashSet<String> impressionNextLastImpressionItemId = new HashSet<>();
            for (int index = firstIndex; index < firstIndex + count; index++) {
                if (!dataList.get(index).isVideoItem()) {
                    continue;
                }

                VeeuVideoItem veeuVideoItem = ((VeeuVideoItem) dataList.get(index));
                if (veeuVideoItem == null) {
                    continue;
                }

                impressionNextLastImpressionItemId.add(veeuVideoItem.getPostBean().getDoc_id());

                int[] videoLocation = new int[2];
                if (veeuVideoItem.getVideoPlayer() != null) {
                    veeuVideoItem.getVideoPlayer().getLocationOnScreen(videoLocation);
                }

                int[] viewLocation = new int[2];
                if (veeuVideoItem.getItemView() != null) {
                    veeuVideoItem.getItemView().getLocationOnScreen(viewLocation);
                }

                EventLog.ImpressionInfo impressionInfo = new EventLog.ImpressionInfo();
                // Compared against the history left by whichever batch method ran last.
                impressionInfo.is_duplicated = mLastImpressionItemId.contains(veeuVideoItem.getPostBean().getDoc_id()) ? 1 : 0;
                impressionInfo.screen_width_pixels = DisplayUtil.getCachedDisplayMetrics().widthPixels;
                impressionInfo.screen_height_pixels = DisplayUtil.getCachedDisplayMetrics().heightPixels;
                impressionInfo.screen_density_dpi = DisplayUtil.getCachedDisplayMetrics().densityDpi;
                impressionInfo.coordinate = String.format("(%s, %s)", viewLocation[0], viewLocation[1]);
                EventLog.DocData docData = DocDataProvider.getDocData(veeuVideoItem);
                EventLog log = getCommonEventLog("impression", timestamp);
                log.setImpression_info(impressionInfo);
                log.setPage_name(pageName);
                log.setDoc_data(docData);
                if (!TextUtils.isEmpty(channel)) {
                    EventLog.TabData tabData = new EventLog.TabData();
                    tabData.tab_id = channel;
                    log.setTab_data(tabData);
                }

                impression(log, timestamp);
            }

            mLastImpressionItemId = impressionNextLastImpressionItemId;
        });
    }

    /**
     * Sends directly rather than through impression(), and neither reads nor updates the batch
     * duplicate history.
     */
    @Override
    public void topPickUserImpression(EventLog.UserInfo userInfo, EventLog.ImpressionInfo impressionInfo, EventLog.TabData tabData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("impression", timestamp);
            log.setPage_name(pageName);
            log.setUser_info(userInfo);
            log.setTab_data(tabData);
            log.setImpression_info(impressionInfo);
            mLogDataManager.send("impression", log, false);
        });
    }

    /**
     * UserInfo, TabData and page.
     */
    @Override
    public void clickTopUser(EventLog.UserInfo userInfo, EventLog.TabData tabData, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("click_user", timestamp);
            log.setPage_name(pageName);
            log.setUser_info(userInfo);
            log.setTab_data(tabData);
            mLogDataManager.send("click_user", log, false);
        });
    }

    /**
     * BannerInfo and page.
     */
    @Override
    public void bannerImpression(EventLog.BannerInfo bannerInfo, String pageName, long timestamp) {
        mExecutorService.submit(() -> {
            EventLog log = getCommonEventLog("banner_impression", timestamp);
            log.setPage_name(pageName);
            log.setBanner_info(bannerInfo);
            mLogDataManager.send("banner_impression", log, false);
        });
    }

    /**
     * Builds the shared envelope every event starts from; it is called inside the pool tasks, so
     * the preference and session reads reflect the moment each task runs.
     */
    private EventLog getCommonEventLog(String action, long timestamp) {
        EventLog log = new EventLog();
        // The caller's timestamp, so queue delay does not shift the event time.
        log.setClient_timestamp(timestamp);
        log.setClient_timezone(DateUtil.getTimeZoneId());
        log.setAction_type(action);
        log.setLocale(DeviceUtil.getCurrentLocale());
        // Read from preferences on every record, so a UTM source stored later shows up in later
        // events.
        log.setUtm_source(PreferenceStore.getInstance().getString("UTM_SOURCE"));
        // Without a session, te is an empty string and the app version below is 0.
        log.setTe(AccountSession.getSessionInfo() != null ? AccountSession.getSessionInfo().getTe() : "");
        // A missing session id becomes an empty string.
        log.setBackend_session_id(PreferenceStore.getInstance().getString("session_id", ""));
        // Every record built here is at info level.
        log.setEvent_level("info");
        log.setNetwork_type(NetworkUtils.getNetworkType(AccountSession.getContext()));
        log.setClient_app_version(AccountSession.getSessionInfo() != null ? AccountSession.getSessionInfo().getAppVersion() : 0);
        // A fresh random UUID per record; the repeated gallery sends in onRecordItemShow reuse one
        // log and so share one UUID.
        log.setEvent_uuid(UUID.randomUUID().toString());
        log.setBackend_exp_list(PreferenceStore.getInstance().getBackendExpList());

        // Default -1 marks a level that was never stored. VipInfo is added only when a
        // non-negative level exists and the user is logged in: stored 2 while logged in gives
        // vip_level 2, and a logged-out user gets no VipInfo.
        int vipLevel = PreferenceStore.getInstance().getInt("current_vip_level", -1);
        if (vipLevel >= 0 && VeeuApiService.isLogIn()) {
            EventLog.VipInfo vipInfo = new EventLog.VipInfo();
            vipInfo.vip_level = vipLevel;
            log.setVip_info(vipInfo);
        }
        return log;
    }
}
