/*
 * Holds one analytics event in the version 3.0 log format. VeeuApplicationTrackerV3 turns its
 * fields into JSON keys with Gson. A Builder fills in the page context and device data when it is
 * created, then takes document data, a recommendation reason and an ActionInfo subtype that
 * describes the action. action_type and client_timestamp are left for the tracker to set just
 * before sending. The nested ActionInfo subclasses are plain carriers, and their field names
 * become the keys of the action_info object.
 */
package com.daltedex.veeu.tracker;

import android.text.TextUtils;

import com.daltedex.media.PreloadStatisticInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.UUID;

import tv.danmaku.ijk.media.player.IjkPlayStatistic;

import unnamed.AccountSession;
import unnamed.DateUtil;
import unnamed.DeviceUtil;
import unnamed.NetworkUtils;

public class LogV3DataProvider {
    private String client_app_version;
    /**
     * Fixed at 3.0 for every event. It matches LOG_VERSION in VeeuApplicationTrackerV3, but the
     * two are separate literals.
     */
    private String client_log_version = "3.0";
    private String client_timezone;
    private V3DocData doc_data;
    /**
     * Typed Object so any value from the post's getRec_reason is handed to Gson with its own
     * shape.
     */
    private Object rec_reason;
    private String te;
    /**
     * Set by the tracker method from its ts argument, and 0 until then. playedVideo and
     * preloadedVideo pass System.currentTimeMillis().
     */
    private long client_timestamp;
    private String page;
    private String block;
    private PageRefer refer;
    /**
     * Random UUID drawn once per Builder. Events built separately get different ids, while sending
     * one object twice repeats its id.
     */
    private String event_uuid;
    /**
     * Left null by the Builder. Each tracker method in VeeuApplicationTrackerV3 writes its path
     * constant here before sending.
     */
    private String action_type;
    private String network_type;
    private ActionInfo action_info;
    private String page_id;
    /**
     * Adapter position of the item for video events. Ad events pass null, and Gson then leaves the
     * key out.
     */
    private Integer idx;
    private String locale;

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public long getClient_timestamp() {
        return client_timestamp;
    }

    public void setClient_timestamp(long client_timestamp) {
        this.client_timestamp = client_timestamp;
    }

    @Override
    public String toString() {
        // Debug text only. The sent payload comes from Gson, not from this method, so changes here
        // never reach the server.
        return "LogV3DataProvider{client_timestamp=" + client_timestamp + "\n event_uuid='" + event_uuid
                + "'\n rec_reason=" + rec_reason + "\n doc_data=" + doc_data + "\n action_type='" + action_type
                + "'\n client_app_version='" + client_app_version + "'\n client_log_version='" + client_log_version
                + "'\n te='" + te + "'\n network_type='" + network_type + "'\n client_timezone='" + client_timezone
                + "'\n idx=" + idx + "\n page='" + page + "'\n block='" + block + "'\n refer=" + refer + "\n page_id='"
                + page_id + "'\n action_info=" + action_info + "\n locale='" + locale + "'}";
    }

    /**
     * Picks the uploader id for a post. It uses the pick_info user's id when pick_info and its
     * user are non-null and the id is non-empty; otherwise it uses the post's own user_id. It
     * returns null only when the post itself is null. Example: an empty pick_info user id falls
     * back to getUser_id().
     */
    public static String processUserId(VeeuPostBean postBean) {
        return postBean != null
                ? postBean.getPick_info() != null && postBean.getPick_info().getUser() != null && !TextUtils.isEmpty(postBean.getPick_info().getUser().getUser_id())
                ? postBean.getPick_info().getUser().getUser_id() :
                postBean.getUser_id() : null;
    }

    /**
     * Returns null for a null post, so callers can pass getPostBean() straight through.
     */
    public static String processDocId(VeeuPostBean postBean) {
        return postBean != null ? postBean.getDoc_id() : null;
    }

    /**
     * @example user click
     */
    public static class UserClickActionInfo extends ActionInfo {

        /**
         * 用户点击行为
         *
         * 0 点击用户头像/点击用户名
         */
        private Integer click_type;

        /**
         * 点击元素ID
         *
         * click_type填0: user（点击用户头像/点击用户名）
         */
        private String click_el_id;

        /**
         * Carries the uploader id when click_type is 0, as the ClickInfo comment states.
         */
        private ClickInfo click_info;

        public UserClickActionInfo(Integer click_type, String click_el_id, ClickInfo click_info) {
            this.click_type = click_type;
            this.click_el_id = click_el_id;
            this.click_info = click_info;
        }

        /**
         * click_type为 0
         */
        public static class ClickInfo {
            private String uploader_id;

            public ClickInfo(String uploader_id) {
                this.uploader_id = uploader_id;
            }
        }
    }

    /**
     * impr_type is fixed at 1 here, the same as OtherBlockImpressionActionInfo, while
     * DocImpressionActionInfo uses 0.
     */
    public static class UserImpressionActionInfo extends ActionInfo {
        /**
         * 用户后续曝光漏斗
         */
        private Integer impr_type = 1;
        /**
         * Passed in by the caller as given. A null value makes Gson omit the key.
         */
        private Integer is_duplicated;
        private String uploader_id;

        public UserImpressionActionInfo(Integer is_duplicated, String uploader_id) {
            this.is_duplicated = is_duplicated;
            this.uploader_id = uploader_id;
        }
    }

    /**
     * @example 任意位置曝光
     */
    public static class OtherBlockImpressionActionInfo extends ActionInfo {
        /**
         * 其他位置曝光漏斗
         */
        private Integer impr_type = 1;
        private Integer is_duplicated;

        public OtherBlockImpressionActionInfo(Integer is_duplicated) {
            this.is_duplicated = is_duplicated;
        }
    }

    /**
     * @example 视频卡片曝光
     */
    public static class DocImpressionActionInfo extends ActionInfo {
        /**
         * 视频后续曝光漏斗
         */
        private Integer impr_type = 0;
        private Integer is_duplicated;

        public DocImpressionActionInfo(Integer is_duplicated) {
            this.is_duplicated = is_duplicated;
        }
    }

    /**
     * reply_info names the comment and user being replied to. When it is null, Gson drops the key.
     */
    public static class CommentActionInfo extends ActionInfo {
        private Integer is_reply;
        private String comment_id;
        private Integer status;
        private ReplyInfo reply_info;

        public CommentActionInfo(Integer is_reply, String comment_id, Integer status, ReplyInfo reply_info) {
            this.is_reply = is_reply;
            this.comment_id = comment_id;
            this.status = status;
            this.reply_info = reply_info;
        }

        public static class ReplyInfo {
            private String reply_comment_id;
            private String reply_user_id;

            public ReplyInfo(String reply_comment_id, String reply_user_id) {
                this.reply_comment_id = reply_comment_id;
                this.reply_user_id = reply_user_id;
            }
        }
    }

    /**
     * status and followed_user go out exactly as the caller supplies them.
     */
    public static class FollowActionInfo extends ActionInfo {
        private Integer status;
        private String followed_user;

        public FollowActionInfo(Integer status, String followed_user) {
            this.status = status;
            this.followed_user = followed_user;
        }
    }

    /**
     * The page and block the user came from, serialized as the refer object. Ad events pass null,
     * so the key is absent.
     */
    public static class PageRefer {
        private String refer_page;

        private String refer_block;

        public String getRefer_page() {
            return refer_page;
        }

        public String getRefer_block() {
            return refer_block;
        }

        public PageRefer(String refer_page, String refer_block) {
            this.refer_page = refer_page;
            this.refer_block = refer_block;
        }
    }

    /**
     * Empty base so setAction_info accepts any subclass. Gson writes the fields of the runtime
     * subclass under action_info.
     */
    public static class ActionInfo {
    }

    /**
     * Built by preloadedVideo with media_type "preload". The fields are package-private, but Gson
     * still reads them.
     */
    public static class PreloadStatisticInfoWrapper extends ActionInfo {
        PreloadStatisticInfo preload;
        String media_type;

        public PreloadStatisticInfoWrapper(String media_type, PreloadStatisticInfo preload) {
            this.media_type = media_type;
            this.preload = preload;
        }
    }

    /**
     * Bundles the player's statistic with the play or page-stay info. playedVideo tags it
     * "inner_statistic_in_ijkplayer".
     */
    public static class IjkPlayStatisticWrapper extends ActionInfo {
        String media_type;
        IjkPlayStatistic ijk_play_statistic;
        EventLog.PlayOrPageStayInfo play_info;

        public IjkPlayStatisticWrapper(String media_type, IjkPlayStatistic ijk_play_statistic, EventLog.PlayOrPageStayInfo play_info) {
            this.media_type = media_type;
            this.ijk_play_statistic = ijk_play_statistic;
            this.play_info = play_info;
        }
    }

    /**
     * Filled by the video methods in LogV3Provider from processUserId and processDocId.
     */
    public static class V3DocData {
        private String uploader_id;
        private String doc_id;

        public V3DocData(String uploader_id, String doc_id) {
            this.uploader_id = uploader_id;
            this.doc_id = doc_id;
        }
    }

    public static class Builder {
        /**
         * Each Builder owns one fresh event. get() returns this same instance, not a copy, so
         * setters called after get() still change the returned object.
         */
        private LogV3DataProvider mData = new LogV3DataProvider();

        /**
         * Snapshots the environment at construction: the app version code as a string ("0" when
         * there is no app config), timezone, locale, te (null without config), network type and a
         * new UUID. An event built long before sending carries these values as of build time.
         */
        public Builder(Integer idx, String pageId, String page, String block, PageRefer refer) {
            mData.idx = idx;
            mData.page = page;
            mData.block = block;
            mData.refer = refer;
            mData.page_id = pageId;
            mData.client_app_version = String.valueOf(AccountSession.getAppConfig() != null ? AccountSession.getAppConfig().getVersionCode() : 0);
            mData.client_timezone = DateUtil.getTimeZoneId();
            mData.locale = DeviceUtil.getCurrentLocale();
            mData.te = AccountSession.getAppConfig() != null ? AccountSession.getAppConfig().getTe() : null;
            mData.network_type = NetworkUtils.getNetworkType(AccountSession.getContext());
            mData.event_uuid = UUID.randomUUID().toString();
        }

        public Builder setRec_reason(Object rec_reason) {
            mData.rec_reason = rec_reason;
            return this;
        }

        public Builder setDoc_data(V3DocData doc_data) {
            mData.doc_data = doc_data;
            return this;
        }

        public Builder setAction_info(ActionInfo action_info) {
            mData.action_info = action_info;
            return this;
        }

        /**
         * Does no checks: doc_data, rec_reason and action_info stay null unless set.
         */
        public LogV3DataProvider get() {
            return mData;
        }
    }

    /**
     * ad_source, banner_url and origin_ad_id start null. adEvent fills them only for positive or
     * non-empty values, so Gson omits them otherwise.
     */
    public static class AdInfo extends ActionInfo {

        /**
         * 上报广告状态
         */
        Integer ad_action_type;

        /**
         * 广告id
         */
        Integer ad_id;
        Integer ad_source;
        String banner_url;
        Integer origin_ad_id;

        /**
         * Takes primitives and boxes them, so these two fields are never null.
         */
        public AdInfo(int ad_action_type, int ad_id) {
            this.ad_action_type = ad_action_type;
            this.ad_id = ad_id;
        }
    }
}
