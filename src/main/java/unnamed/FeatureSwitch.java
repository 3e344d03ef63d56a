/*
 * Reads feature flags and numeric limits from the host delegate that AccountSession returns, with
 * one static getter per key. Each getter asks AccountSession for the host again on every call, so
 * nothing is cached and a value changed on the host shows up on the next call. Boolean keys go
 * through getBoolConfig with a fallback. Numeric keys go through translate with a string fallback,
 * and the result is then parsed. With no host, each getter returns its local default, and for some
 * keys that default differs from the fallback handed to the host. Each value read from a host is
 * logged before it is returned.
 */
package unnamed;

public class FeatureSwitch {
    public FeatureSwitch() {
    }

    public static boolean getEnableNotificationListener() {
        HostDelegate host = AccountSession.getHost();
        boolean enableNotificationListener = false;
        if (host != null) {
            // A missing key gives false, the same as having no host, so this returns true only
            // when the host sets the key to true.
            enableNotificationListener = host.getBoolConfig("enable_notification_listener", false);
            Logger.log("EzalterParamsUtil", "getEnableNotificationListener = [%s]", new Object[]{Boolean.valueOf(enableNotificationListener)});
        }

        return enableNotificationListener;
    }

    public static long getCacheTimeliness() {
        HostDelegate host = AccountSession.getHost();
        if (host == null) {
            // 86400000 ms is 24 hours (24 * 3600 * 1000), which matches the 24-hour fallback used
            // when a host is present.
            return 86400000L;
        } else {
            long hour = 24L;

            try {
                // The time-to-live is configured in hours as a string, and it is logged before
                // parsing, so even a value that fails to parse still appears in the log.
                String value = host.translate("video_list_prefetch_cache_ttl", "24");
                Logger.log("EzalterParamsUtil", "getCacheTimeliness = [%s]", new Object[]{value});
                // hour is assigned only after a successful parse, so a value such as "1.5" throws
                // NumberFormatException, gets logged, and leaves the 24-hour default in place.
                hour = Long.valueOf(value).longValue();
            } catch (Exception e) {
                Logger.logException(e);
            } catch (Error e) {
                Logger.logException(e);
            }

            // Converts hours to milliseconds: a configured "6" gives 6 * 3600 * 1000 = 21,600,000
            // ms. Hour counts above about 2.56e12 wrap around in long arithmetic.
            return hour * 3600L * 1000L;
        }
    }

    public static boolean getEnablePreFetch() {
        HostDelegate host = AccountSession.getHost();
        boolean preFetch = false;
        if (host != null) {
            // With no host, or a host that lacks the key, this returns false, so prefetching needs
            // the host to turn it on.
            preFetch = host.getBoolConfig("enable_prefetch_cache", false);
            Logger.log("EzalterParamsUtil", "getEnablePreFetch = [%s]", new Object[]{Boolean.valueOf(preFetch)});
        }

        return preFetch;
    }

    public static boolean getEnableNewHttp() {
        boolean enable = false;
        HostDelegate host = AccountSession.getHost();
        if (host != null) {
            enable = host.getBoolConfig("enable_new_http", false);
            Logger.log("EzalterParamsUtil", "getEnableNewHttp = [%s]", new Object[]{Boolean.valueOf(enable)});
        }

        return enable;
    }

    public static boolean getEnableNotificationSound() {
        HostDelegate host = AccountSession.getHost();
        // Starts as true, so with no host this returns true. With a host present the fallback is
        // false, so a host without the key yields false.
        boolean enable = true;
        if (host != null) {
            enable = host.getBoolConfig("enable_notification_sound", false);
            Logger.log("EzalterParamsUtil", "enable_notification_sound = [%s]", new Object[]{Boolean.valueOf(enable)});
        }

        return enable;
    }

    public static boolean getRewardBySharedCount() {
        HostDelegate host = AccountSession.getHost();
        // Like the notification sound flag: true with no host, but false when a host is present
        // and lacks the key.
        boolean rewardBySharedCount = true;
        if (host != null) {
            rewardBySharedCount = host.getBoolConfig("reward_by_shared_count", false);
            Logger.log("EzalterParamsUtil", "reward_by_shared_count = [%s]", new Object[]{Boolean.valueOf(rewardBySharedCount)});
        }

        return rewardBySharedCount;
    }

    public static long getRecordImpressionCount() {
        HostDelegate host = AccountSession.getHost();
        long RECORD_IMPRESSION_COUNT = 10000L;
        if (host != null) {
            try {
                // Parsed like the cache TTL: a host value that does not parse as a long is logged,
                // and 10000 is kept.
                String value = host.translate("record_impression_count", "10000");
                Logger.log("EzalterParamsUtil", "getRecordImpressionCount = [%s]", new Object[]{value});
                RECORD_IMPRESSION_COUNT = Long.valueOf(value).longValue();
            } catch (Exception e) {
                Logger.logException(e);
            } catch (Error e) {
                Logger.logException(e);
            }
        }

        return RECORD_IMPRESSION_COUNT;
    }

    public static long getMaxRecordCount() {
        HostDelegate host = AccountSession.getHost();
        long MAX_RECORD_COUNT = 120000L;
        if (host != null) {
            try {
                // If the fallback or the host value is not a whole number, Long.valueOf throws,
                // the catch block logs it, and 120000 survives as the result.
                String value = host.translate("max_record_count", "");
                Logger.log("EzalterParamsUtil", "getMaxRecordCount = [%s]", new Object[]{value});
                MAX_RECORD_COUNT = Long.valueOf(value).longValue();
            } catch (Exception e) {
                Logger.logException(e);
            } catch (Error e) {
                Logger.logException(e);
            }
        }

        return MAX_RECORD_COUNT;
    }

    public static long getMaxDeleteCount() {
        HostDelegate host = AccountSession.getHost();
        long MAX_DELETE_COUNT = 1000L;
        if (host != null) {
            try {
                // The host's string must parse as a long, otherwise the 1000 default is returned.
                String value = host.translate("max_delete_count", "1000");
                Logger.log("EzalterParamsUtil", "getMaxDeleteCount = [%s]", new Object[]{value});
                MAX_DELETE_COUNT = Long.valueOf(value).longValue();
            } catch (Exception e) {
                Logger.logException(e);
            } catch (Error e) {
                Logger.logException(e);
            }
        }

        return MAX_DELETE_COUNT;
    }

    public static boolean getDuplicateImpressionCollect() {
        HostDelegate host = AccountSession.getHost();
        boolean wantRecommendList = false;
        if (host != null) {
            // False both with no host and for a missing key.
            wantRecommendList = host.getBoolConfig("duplicate_impression_collect", false);
            Logger.log("EzalterParamsUtil", "getDuplicateImpressionCollect = [%s]", new Object[]{Boolean.valueOf(wantRecommendList)});
        }

        return wantRecommendList;
    }

    public static boolean getFloatingwindowShow() {
        HostDelegate host = AccountSession.getHost();
        boolean wantRecommendList = true;
        if (host != null) {
            // The local default and the host fallback are both true, so this returns false only
            // when a host explicitly sets the key to false.
            wantRecommendList = host.getBoolConfig("floatingwindow_show", true);
            Logger.log("EzalterParamsUtil", "floatingwindow_show = [%s]", new Object[]{Boolean.valueOf(wantRecommendList)});
        }

        return wantRecommendList;
    }

    public static boolean getRecommendPickShow() {
        HostDelegate host = AccountSession.getHost();
        boolean wantRecommendList = true;
        if (host != null) {
            // Same as the floating window flag: true unless a present host sets the key to false.
            wantRecommendList = host.getBoolConfig("recommend_pick_show", true);
            Logger.log("EzalterParamsUtil", "recommend_pick_show = [%s]", new Object[]{Boolean.valueOf(wantRecommendList)});
        }

        return wantRecommendList;
    }

    public static boolean getEnableImmAdDynamicInsert() {
        HostDelegate host = AccountSession.getHost();
        boolean enableImmAdDynamicInsert = true;
        if (host != null) {
            // True with no host and for a missing key, so only a host value of false turns this
            // off.
            enableImmAdDynamicInsert = host.getBoolConfig("immersive_ad_insert", true);
            Logger.log("EzalterParamsUtil", "enableImmAdDynamicInsert = [%s]", new Object[]{Boolean.valueOf(enableImmAdDynamicInsert)});
        }

        return enableImmAdDynamicInsert;
    }

    public static boolean getShouldShowPickTask() {
        HostDelegate host = AccountSession.getHost();
        boolean showPickTask = false;
        if (host != null) {
            showPickTask = host.getBoolConfig("should_show_pick_task", false);
            Logger.log("EzalterParamsUtil", "showPickTask  = [%s]", new Object[]{Boolean.valueOf(showPickTask)});
        }

        return showPickTask;
    }

    public static boolean getLockscreenTurnedOnByDefault() {
        HostDelegate host = AccountSession.getHost();
        boolean lockscreenTurnedOnByDefault = false;
        if (host != null) {
            // False in both fallback paths, so this returns true only when the host sets the key.
            lockscreenTurnedOnByDefault = host.getBoolConfig("lockscreen_turned_on_by_default", false);
            Logger.log("EzalterParamsUtil", "turnedOnLockScreenByDefault  = [%s]", new Object[]{Boolean.valueOf(lockscreenTurnedOnByDefault)});
        }

        return lockscreenTurnedOnByDefault;
    }

    public static boolean getFixSendLogOom() {
        HostDelegate host = AccountSession.getHost();
        boolean fixSendLog = true;
        if (host != null) {
            // True unless a present host sets the key to false.
            fixSendLog = host.getBoolConfig("fix_send_log_oom", true);
            Logger.log("EzalterParamsUtil", "fixSendLogOom  = [%s]", new Object[]{Boolean.valueOf(fixSendLog)});
        }

        return fixSendLog;
    }

    public static boolean getEnableOptimizeThumbnailsLoading() {
        HostDelegate host = AccountSession.getHost();
        boolean enableOptimizeThumbnailsLoading = false;
        if (host != null) {
            // This is not a boolean key: the result is true only when the host's string equals
            // "thumb_use_optimize". The fallback "thumb_use_origin", or any other value, gives
            // false, and calling equals on the literal means a null from translate also gives
            // false.
            enableOptimizeThumbnailsLoading = "thumb_use_optimize".equals(host.translate("thumb_optimize_param", "thumb_use_origin"));
            Logger.log("EzalterParamsUtil", "enableOptimizeThumbnailsLoading  = [%s]", new Object[]{Boolean.valueOf(enableOptimizeThumbnailsLoading)});
        }

        return enableOptimizeThumbnailsLoading;
    }

    public static boolean getEnableDeeplinkRequestRecord() {
        HostDelegate host = AccountSession.getHost();
        boolean enableDeeplinkRequestRecord = false;
        if (host != null) {
            enableDeeplinkRequestRecord = host.getBoolConfig("enable_deeplink_request_record", false);
            Logger.log("EzalterParamsUtil", "enable_deeplink_request_record = [%s]", new Object[]{Boolean.valueOf(enableDeeplinkRequestRecord)});
        }

        return enableDeeplinkRequestRecord;
    }

    public static boolean getRecommendSingleColumn() {
        HostDelegate host = AccountSession.getHost();
        boolean recommendSingleColumn = false;
        if (host != null) {
            recommendSingleColumn = host.getBoolConfig("recommend_single_column", false);
            Logger.log("EzalterParamsUtil", "recommend_single_column = [%s]", new Object[]{Boolean.valueOf(recommendSingleColumn)});
        }

        return recommendSingleColumn;
    }

    public static boolean getSupportNiagara() {
        HostDelegate host = AccountSession.getHost();
        // With no host this stays false, so only a present host can turn it on, and a host that
        // lacks the key yields true.
        boolean supportNiagara = false;
        if (host != null) {
            // The host's configured value decides; it is on by default
            supportNiagara = host.getBoolConfig("support_niagara", true);
            Logger.log("EzalterParamsUtil", "support_niagara = [%s]", new Object[]{Boolean.valueOf(host.getBoolConfig("support_niagara", true))});
        }

        return supportNiagara;
    }

    public static int getOpenAppUsePopupAds() {
        HostDelegate host = AccountSession.getHost();
        boolean openAppUsePopupAds = true;
        if (host != null) {
            openAppUsePopupAds = host.getBoolConfig("open_app_use_popup_ads", true);
            Logger.log("EzalterParamsUtil", "open_app_use_popup_ads = [%s]", new Object[]{Boolean.valueOf(openAppUsePopupAds)});
        }

        // Maps the flag to one of two integer codes: 3497 when the flag is true (which is also the
        // result with no host or a missing key), and 3605 only when a host sets the key to false.
        int switchCode = 3497;
        if (!openAppUsePopupAds) {
            switchCode = 3605;
        }

        return switchCode;
    }

    public static boolean getEnableFacebookLogin() {
        boolean enable = false;
        HostDelegate host = AccountSession.getHost();
        if (host != null) {
            // Off unless a present host sets the key to true.
            enable = host.getBoolConfig("enable_facebook_login", false);
            Logger.log("EzalterParamsUtil", "enable_facebook_login = [%s]", new Object[]{Boolean.valueOf(enable)});
        }

        return enable;
    }

    public static boolean getSupportSoftwareDecode() {
        boolean support = false;
        HostDelegate host = AccountSession.getHost();
        if (host != null) {
            // The host fallback is true, but the result with no host is false, so a missing key
            // and a missing host give opposite answers.
            support = host.getBoolConfig("support_software_decode", true);
            Logger.log("EzalterParamsUtil", "ExpConstant.KEY_PLAYER_SOFT_DECODE = [%s]", new Object[]{Boolean.valueOf(support)});
        }

        return support;
    }

    public static boolean getShowCampaignLabel() {
        boolean show = false;
        HostDelegate host = AccountSession.getHost();
        if (host != null) {
            show = host.getBoolConfig("show_campaign_label", false);
            Logger.log("EzalterParamsUtil", "show_campaign_label = [%s]", new Object[]{Boolean.valueOf(show)});
        }

        return show;
    }

    public static boolean getShowCountdownNextVideo() {
        boolean show = false;
        HostDelegate host = AccountSession.getHost();
        if (host != null) {
            // False unless a present host sets the key to true.
            show = host.getBoolConfig("show_countdown_next_video", false);
            Logger.log("EzalterParamsUtil", "showCountDownNextVideo = [%s]", new Object[]{Boolean.valueOf(show)});
        }

        return show;
    }

    public static boolean isRewardDisabled() {
        boolean disabled = false;
        HostDelegate host = AccountSession.getHost();
        if (host != null) {
            // False in both fallback paths, so this returns true only when the host sets the key
            // to true.
            disabled = host.getBoolConfig("reward_disabled", false);
            Logger.log("EzalterParamsUtil", "reward_disabled = [%s]", new Object[]{Boolean.valueOf(disabled)});
        }

        return disabled;
    }
}
