/*
 * Holds one analytics event as a plain mutable object: top-level strings and numbers describe the
 * action, page, client and network, and a set of nullable payload references carry action-specific
 * detail. Each setter stores the argument as given and each getter returns it unchanged, with no
 * validation, copying or cross-field logic, so whoever fills an event decides which payloads
 * apply. Unset object fields stay null, while unset primitive fields read 0. Nested static classes
 * supply the payload shapes and string vocabularies such as ActionType, EventLevel and Result,
 * none of which the setters enforce. Only PlayOrPageStayInfo does work of its own, sampling
 * network state when it is constructed.
 */
package com.daltedex.veeu.tracker;

import com.daltedex.veeu.duplicatedoc.DuplicatedDocBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkPlayStatistic;

import unnamed.AccountSession;
import unnamed.NetworkUtils;

/**
 * All state is plain instance fields with no synchronization. Neither equals nor hashCode is
 * overridden, so two events with identical contents are still unequal unless they are the same
 * object.
 */
public class EventLog {
    /**
     * Exposed only through getClient_log_version. With no setter, every instance carries this
     * initializer's value, and changing the reported log format version means editing this line.
     */
    private String client_log_version = "2.0.1";
    private VideoRatingData video_rating_data;
    private String backend_session_id;
    /**
     * A primitive long, so an event whose timestamp was never set reads 0 rather than null.
     * Nothing here converts units; the value is stored exactly as setClient_timestamp receives it.
     */
    private long client_timestamp;
    private String client_timezone;
    /**
     * Accepts any String. ActionType lists the known values, but setAction_type does not check
     * membership, so a misspelled value is stored as a new action name without any error.
     */
    private String action_type;
    private String page_name;
    private String page_type;
    private String page_element;
    private String target_name;
    private String network_type;
    private String utm_source;
    private String te;
    /**
     * Free-form, like action_type. EventLevel offers info, warn, error and fatal, but any other
     * string is stored just the same.
     */
    private String event_level;
    private ImpressionInfo impression_info;
    /**
     * Holds a PlayOrPageStayInfo whose constructor samples connectivity. The connected and
     * network_type values inside it therefore describe the moment that object was created, which
     * can differ from this event's own network_type field.
     */
    private PlayOrPageStayInfo play_info;
    private ProgressBarData progress_bar_data;
    private ScrollData scroll_data;
    private FollowData follow_data;
    private TagVideoData tag_video_data;
    private ShareInfo share_info;
    private RewardsData rewards_data;
    private LoginData login_data;
    private PushData push_data;
    private UserStayInfo user_stay_info;
    private CommentData comment_data;
    private CommentReplyData comment_reply_data;
    /**
     * ViewType supplies web_view and quick_view. No check limits the field to those two.
     */
    private String view_type;
    private DocData doc_data;
    private MeCommentedData me_commented_data;
    private ZoomInfo zoom_info;
    private String locale;
    /**
     * Holds the player library's statistics object by reference. Its contents are defined by that
     * class, not by this one.
     */
    private IjkPlayStatistic ijk_play_statistic;
    private Power12Data power12_data;
    private UserInfo user_info;
    private SystemSettingData system_setting_data;
    private StartUpData start_up_data;
    private RedwalletData redwallet_data;
    private VipInfo vip_info;
    private TabData tab_data;
    /**
     * Set and read through the ThirtyDaysSignData shape below. That shape's redeem_cash_amount is
     * a String while its day counts are boxed Integers.
     */
    private ThirtyDaysSignData thirty_days_sign_data;
    private DigestInfo digest_info;
    private DigestScreenoffBroadcastInfo digest_screenoff_broadcast_info;
    private ActivitiesInfo activities_info;
    private PlayerThumbLoadingData player_thumb_loading_data;
    private LuckySpinData lucky_spin_data;
    private LotteryData lottery_data;
    private SaveInfo save_info;
    private BehaviorData behavior_data;
    /**
     * A primitive int, so an unset app version reads 0, which cannot be told apart from an
     * explicit 0.
     */
    private int client_app_version;
    /**
     * Nothing in this class generates an identifier. The field stays null until setEvent_uuid is
     * called, so an event built without that call carries no uuid.
     */
    private String event_uuid;
    private LevelUpInfo level_up_info;
    /**
     * Typed List<Object>, so any element type is accepted. The setter keeps the caller's list
     * itself rather than a copy.
     */
    private List<Object> backend_exp_list;
    private AutoPlayInfo auto_play_info;
    private DocPickInfo doc_pick_info;
    private PicksLeftInfo picks_left_info;
    private RedeemData redeem_data;
    /**
     * Stores the given list reference, so later additions or removals made by the list's owner
     * show up through this event.
     */
    private List<DuplicatedDocBean> previous_action_info;
    private ReferData refer_data;
    private UtmInfo utm_info;
    private BannerInfo banner_info;


    /**
     * Fills the same-named slot as DocData.page_type only by name. The two are separate fields,
     * and setting one leaves the other unchanged.
     */
    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_element(String page_element) {
        this.page_element = page_element;
    }

    public String getPage_element() {
        return page_element;
    }

    /**
     * Set-only. No getter in this class reads target_name back, so outside code can read it only
     * through reflection.
     */
    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    /**
     * Set-only, like setTarget_name. PicksLeftInfo instances come from its one-argument
     * constructor.
     */
    public void setPicks_left_info(PicksLeftInfo picks_left_info) {
        this.picks_left_info = picks_left_info;
    }

    public BehaviorData getBehavior_data() {
        return behavior_data;
    }

    public void setBehavior_data(BehaviorData behavior_data) {
        this.behavior_data = behavior_data;
    }

    public DigestScreenoffBroadcastInfo getDigest_screenoff_broadcast_info() {
        return digest_screenoff_broadcast_info;
    }

    public void setDigest_screenoff_broadcast_info(DigestScreenoffBroadcastInfo digest_screenoff_broadcast_info) {
        this.digest_screenoff_broadcast_info = digest_screenoff_broadcast_info;
    }

    /**
     * The accessor pair uses camel-case names, while the field stays system_setting_data. Anything
     * that derives property names from accessors sees systemSettingData rather than the field
     * name.
     */
    public SystemSettingData getSystemSettingData() {
        return system_setting_data;
    }

    public void setSystemSettingData(SystemSettingData system_setting_data) {
        this.system_setting_data = system_setting_data;
    }

    public ActivitiesInfo getActivities_info() {
        return activities_info;
    }

    public void setActivities_info(ActivitiesInfo activities_info) {
        this.activities_info = activities_info;
    }

    public DigestInfo getDigest_info() {
        return digest_info;
    }

    public void setDigest_info(DigestInfo digest_info) {
        this.digest_info = digest_info;
    }

    public ThirtyDaysSignData getThirty_days_sign_data() {
        return thirty_days_sign_data;
    }

    public void setThirty_days_sign_data(ThirtyDaysSignData thirty_days_sign_data) {
        this.thirty_days_sign_data = thirty_days_sign_data;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    /**
     * Writes the start_up_data field despite its method name. There is no matching getter, so the
     * value can be read back only through reflection.
     */
    public void setStartUpTime_data(StartUpData start_up_data) {
        this.start_up_data = start_up_data;
    }

    /**
     * Set-only. No getRedwallet_data exists in this class.
     */
    public void setRedwallet_data(RedwalletData redwallet_data) {
        this.redwallet_data = redwallet_data;
    }

    public MeCommentedData getMe_commented_data() {
        return me_commented_data;
    }

    public void setMe_commented_data(MeCommentedData me_commented_data) {
        this.me_commented_data = me_commented_data;
    }

    public String getBackend_session_id() {
        return backend_session_id;
    }

    public void setBackend_session_id(String backend_session_id) {
        this.backend_session_id = backend_session_id;
    }

    public long getClient_timestamp() {
        return client_timestamp;
    }

    public void setClient_timestamp(long client_timestamp) {
        this.client_timestamp = client_timestamp;
    }

    public String getClient_timezone() {
        return client_timezone;
    }

    public void setClient_timezone(String client_timezone) {
        this.client_timezone = client_timezone;
    }

    public String getUtm_source() {
        return utm_source;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getTe() {
        return te;
    }

    public void setTe(String te) {
        this.te = te;
    }

    public String getEvent_level() {
        return event_level;
    }

    public void setEvent_level(String event_level) {
        this.event_level = event_level;
    }

    public ImpressionInfo getImpression_info() {
        return impression_info;
    }

    public void setImpression_info(ImpressionInfo impression_info) {
        this.impression_info = impression_info;
    }

    public PlayOrPageStayInfo getPlay_info() {
        return play_info;
    }

    public void setPlay_info(PlayOrPageStayInfo play_info) {
        this.play_info = play_info;
    }

    public PlayerThumbLoadingData getPlayer_thumb_loading_data() {
        return player_thumb_loading_data;
    }

    public void setPlayer_thumb_loading_data(PlayerThumbLoadingData player_thumb_loading_data) {
        this.player_thumb_loading_data = player_thumb_loading_data;
    }

    public IjkPlayStatistic getIjk_play_statistic() {
        return ijk_play_statistic;
    }

    public void setIjk_play_statistic(IjkPlayStatistic ijk_play_statistic) {
        this.ijk_play_statistic = ijk_play_statistic;
    }

    public ProgressBarData getProgress_bar_data() {
        return progress_bar_data;
    }

    public void setProgress_bar_data(ProgressBarData progress_bar_data) {
        this.progress_bar_data = progress_bar_data;
    }

    public ScrollData getScroll_data() {
        return scroll_data;
    }

    public void setScroll_data(ScrollData scroll_data) {
        this.scroll_data = scroll_data;
    }

    public FollowData getFollow_data() {
        return follow_data;
    }

    public void setFollow_data(FollowData follow_data) {
        this.follow_data = follow_data;
    }

    public TagVideoData getTag_video_data() {
        return tag_video_data;
    }

    public void setTag_video_data(TagVideoData tag_video_data) {
        this.tag_video_data = tag_video_data;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    public RewardsData getRewards_data() {
        return rewards_data;
    }

    public void setRewards_data(RewardsData rewards_data) {
        this.rewards_data = rewards_data;
    }

    public LoginData getLogin_data() {
        return login_data;
    }

    public void setLogin_data(LoginData login_data) {
        this.login_data = login_data;
    }

    public PushData getPush_data() {
        return push_data;
    }

    public void setPush_data(PushData push_data) {
        this.push_data = push_data;
    }

    public UserStayInfo getUser_stay_info() {
        return user_stay_info;
    }

    public void setUser_stay_info(UserStayInfo user_stay_info) {
        this.user_stay_info = user_stay_info;
    }

    public CommentData getComment_data() {
        return comment_data;
    }

    public void setComment_data(CommentData comment_data) {
        this.comment_data = comment_data;
    }

    public VideoRatingData getVideo_rating_data() {
        return video_rating_data;
    }

    public void setVideo_rating_data(VideoRatingData video_rating_data) {
        this.video_rating_data = video_rating_data;
    }

    /**
     * Reads a field declared near the end of the class. Java resolves field names in method bodies
     * regardless of declaration order, so the placement has no effect.
     */
    public WhoInvitedMeInfo getWho_invited_me_info() {
        return who_invited_me_info;
    }

    public void setWho_invited_me_info(WhoInvitedMeInfo who_invited_me_info) {
        this.who_invited_me_info = who_invited_me_info;
    }

    public RewardsIndicatorInfo getRewards_indicator_info() {
        return rewards_indicator_info;
    }

    public void setRewards_indicator_info(RewardsIndicatorInfo rewards_indicator_info) {
        this.rewards_indicator_info = rewards_indicator_info;
    }

    public String getView_type() {
        return view_type;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }

    public DocData getDoc_data() {
        return doc_data;
    }

    public void setDoc_data(DocData doc_data) {
        this.doc_data = doc_data;
    }

    public TabData getTab_data() {
        return tab_data;
    }

    public void setTab_data(TabData tab_data) {
        this.tab_data = tab_data;
    }

    /**
     * Like the SystemSettingData pair, these accessors use camel-case names over the snake_case
     * field lucky_spin_data.
     */
    public LuckySpinData getLuckySpinData() {
        return lucky_spin_data;
    }

    public void setLuckySpinData(LuckySpinData lucky_spin_data) {
        this.lucky_spin_data = lucky_spin_data;
    }

    /**
     * Camel-case accessor over the lottery_data field, matching getLuckySpinData's naming.
     */
    public LotteryData getLotteryData() {
        return lottery_data;
    }

    public void setLotteryData(LotteryData lottery_data) {
        this.lottery_data = lottery_data;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public VipInfo getVip_info() {
        return vip_info;
    }

    public void setVip_info(VipInfo vip_info) {
        this.vip_info = vip_info;
    }

    public Power12Data getPower12_data() {
        return power12_data;
    }

    public void setPower12_data(Power12Data power12_data) {
        this.power12_data = power12_data;
    }

    public ZoomInfo getZoom_info() {
        return zoom_info;
    }

    public void setZoom_info(ZoomInfo zoom_info) {
        this.zoom_info = zoom_info;
    }

    public SaveInfo getSave_info() {
        return save_info;
    }

    public void setSave_info(SaveInfo save_info) {
        this.save_info = save_info;
    }

    public CommentReplyData getComment_reply_data() {
        return comment_reply_data;
    }

    public void setComment_reply_data(CommentReplyData comment_reply_data) {
        this.comment_reply_data = comment_reply_data;
    }

    /**
     * The only accessor for client_log_version. It returns the field initializer's value because
     * no setter exists.
     */
    public String getClient_log_version() {
        return client_log_version;
    }

    public int getClient_app_version() {
        return client_app_version;
    }

    /**
     * Stores the int as given. Passing nothing leaves the default 0, so a real version must be set
     * explicitly on each event.
     */
    public void setClient_app_version(int client_app_version) {
        this.client_app_version = client_app_version;
    }

    public String getEvent_uuid() {
        return event_uuid;
    }

    public void setEvent_uuid(String event_uuid) {
        this.event_uuid = event_uuid;
    }

    public LevelUpInfo getLevel_up_info() {
        return level_up_info;
    }

    public void setLevel_up_info(LevelUpInfo level_up_info) {
        this.level_up_info = level_up_info;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies the result changes
     * this event's list in place.
     */
    public List<Object> getBackend_exp_list() {
        return backend_exp_list;
    }

    public void setBackend_exp_list(List<Object> backend_exp_list) {
        this.backend_exp_list = backend_exp_list;
    }

    public AutoPlayInfo getAuto_play_info() {
        return auto_play_info;
    }

    public void setAuto_play_info(AutoPlayInfo auto_play_info) {
        this.auto_play_info = auto_play_info;
    }

    public DocPickInfo getDoc_pick_info() {
        return doc_pick_info;
    }

    public void setDoc_pick_info(DocPickInfo doc_pick_info) {
        this.doc_pick_info = doc_pick_info;
    }

    public RedeemData getRedeem_data() {
        return redeem_data;
    }

    public void setRedeem_data(RedeemData redeem_data) {
        this.redeem_data = redeem_data;
    }

    /**
     * Returns the live list held by this event. Mutations through the result affect this event and
     * any other holder of the same list.
     */
    public List<DuplicatedDocBean> getPrevious_action_info() {
        return previous_action_info;
    }

    public void setPrevious_action_info(List<DuplicatedDocBean> previous_action_info) {
        this.previous_action_info = previous_action_info;
    }

    public ReferData getRefer_data() {
        return refer_data;
    }

    public void setRefer_data(ReferData refer_data) {
        this.refer_data = refer_data;
    }

    public BannerInfo getBanner_info() {
        return banner_info;
    }

    public void setBanner_info(BannerInfo banner_info) {
        this.banner_info = banner_info;
    }

    public UtmInfo getUtm_info() {
        return utm_info;
    }

    public void setUtm_info(UtmInfo utm_info) {
        this.utm_info = utm_info;
    }

    /**
     * Declared after the accessors that use it. Neither this field nor rewards_indicator_info has
     * an initializer, so both start as null like the other payload slots.
     */
    private WhoInvitedMeInfo who_invited_me_info;
    private RewardsIndicatorInfo rewards_indicator_info;

    /**
     * Constants only. The string value, not the constant name, is what ends up in action_type, and
     * several values differ in wording from their constant names, so compare against the constant
     * rather than retyping the text.
     */
    public static class ActionType {
        public static final String OPEN_APP = "open_app";
        /**
         * The stored text is launch_feeds_items_loaded, which includes an items segment that the
         * constant name leaves out.
         */
        public static final String LAUNCH_FEEDS_LOADED = "launch_feeds_items_loaded";
        public static final String LAUNCH_APPEAR_PAGE = "launch_appear_page";
        public static final String LAUNCH_OPEN_PAGE = "launch_open_page";
        public static final String CLOSE_APP = "close_app";
        public static final String BACKGROUND_ACTIVE = "background_active";

        public static final String LOAD_PAGE = "load_page";
        public static final String DESTROY_PAGE = "destroy_page";
        public static final String DISPLAY_PAGE_ENTRY = "display_page_entry";
        public static final String CLOSE_PAGE = "close_page";
        /**
         * IMPRESSION is the generic form. The scrolling, liked, uploaded and picked variants that
         * follow are distinct strings, not modifiers of this one.
         */
        public static final String IMPRESSION = "impression";
        public static final String SCROLLING_IMPRESSION="scrolling_impression";
        public static final String LIKED_DOC_IMPRESSION = "liked_doc_impression";
        public static final String UPLOADED_DOC_IMPRESSION = "uploaded_doc_impression";
        public static final String PICKED_DOC_IMPRESSION = "picked_doc_impression";


        /**
         * The value says doc card rather than video card. It pairs by wording with
         * RECOMMEND_VIDEO_CARD_IMPRESSION, whose value is recommend_doc_card_impression.
         */
        public static final String CLICK_RECOMMEND_VIDEO_CARD = "click_recommend_doc_card";

        public static final String ZOOM_IN = "zoom_in";
        public static final String ZOOM_OUT = "zoom_out";
        public static final String SCROLLING_UP_ON_VIDEO = "scrolling_up_on_video";
        public static final String SCROLLING_DOWN_ON_VIDEO = "scrolling_down_on_video";
        public static final String SHARE_PICK_DOC = "share_pick_doc";
        public static final String READING_RATIO = "reading_ratio";
        public static final String SWITCH_PAGE_TO_PAUSE_PLAY = "switch_page_to_pause_play";
        public static final String CLICK_BACK_TO_LAST_PAGE = "click_back_to_last_page";
        public static final String CLOSE_TAB = "close_tab";
        public static final String OPEN_TAB = "open_tab";

        public static final String OPEN_PAGE = "open_page";
        public static final String SCROLL_TO_REFRESH_PAGE = "scroll_to_refresh_page";
        public static final String CLICK_TO_REFRESH = "click_to_refresh";
        public static final String SCROLL_TO_SHOW_FUN_PAGE = "scroll_to_show_fun_page";
        /**
         * Each start and stop trigger for playback is its own action string, so the cause of a
         * start or stop is carried by the action name rather than by a payload field.
         */
        public static final String OPEN_PAGE_TO_START_PLAY = "open_page_to_start_play";
        public static final String SWIPE_TO_START_PLAY = "swipe_to_start_play";
        public static final String SWIPE_TO_STOP_PLAY = "swipe_to_stop_play";
        public static final String SCROLL_TO_START_PLAY = "scroll_to_start_play";
        public static final String SCROLL_TO_STOP_PLAY = "scroll_to_stop_play";
        public static final String CLOSE_PAGE_TO_STOP_PLAY = "close_page_to_stop_play";

        public static final String CLICK_VIDEO_ACTIVITY_ADS = "click_video_activity_ads";
        public static final String CLICK_TO_PLAY_NEXT = "click_to_play_next";
        public static final String CLICK_TO_START_PLAY = "click_to_start_play";
        public static final String CLICK_TO_STOP_PLAY = "click_to_stop_play";
        public static final String CLICK_VIDEO_TO_START_PLAY = "click_video_to_start_play";
        public static final String CLICK_ICON_TO_START_PLAY = "click_icon_to_start_play";
        public static final String DRAG_PROGRESS_BAR = "drag_progress_bar";

        /**
         * The push group covers receipt, generic push, impression and click as four separate
         * values.
         */
        public static final String PUSH_RECEIVED = "push_received";
        public static final String PUSH = "push";
        public static final String PUSH_IMPRESSION = "push_impression";
        public static final String CLICK_PUSH_NOTIFICATION = "click_push_notification";

        public static final String ENTER_FULLSCREEN = "enter_fullscreen";
        public static final String EXIT_FULLSCREEN = "exit_fullscreen";
        /**
         * The end constant's value ends in _end, while PRE_FETCH_BUFFER_BEGIN below stores
         * pre_fetch_buffer_start, not a begin form.
         */
        public static final String PRE_FETCH_BUFFER_END = "pre_fetch_buffer_end";
        public static final String PRE_FETCH_BUFFER_BEGIN = "pre_fetch_buffer_start";
        /**
         * The buffering lifecycle is split across these strings, with the end of buffering
         * recorded as BUFFER_END_AND_START_PLAY or BUFFER_END_AND_START_SHOW rather than as a bare
         * end value.
         */
        public static final String BUFFER_START = "buffer_start";
        public static final String BUFFER_END_AND_START_PLAY = "buffer_end_and_start_play";
        public static final String BUFFER_END_AND_START_SHOW = "buffer_end_and_start_show";
        public static final String PLAY_ERROR_AND_STOP_PLAY = "play_error_and_stop_play";
        public static final String FINISH_PLAY = "finish_play";


        public static final String CLICK_TOP_PICK_RECOMMEND_DOC = "click_top_pick_recommend_doc";
        public static final String CLICK_YOU_MAY_LIKE_DOC = "click_you_may_like_doc";
        public static final String CLICK_TRENDING_VEEUER_DOC = "click_trending_veeuer_doc";
        public static final String CLICK_COMMENTED_DOC = "click_commented_doc";
        public static final String CLICK_LIKED_DOC = "click_liked_doc";
        public static final String CLICK_PICKED_DOC = "click_picked_doc";
        public static final String CLICK_UPLOADED_DOC = "click_uploaded_doc";


        /**
         * Double-click and long-click gestures get their own values, separate from the plain LIKE
         * and REPORT actions further down.
         */
        public static final String DOUBLE_CLICK_TO_LIKE = "double_click_to_like";
        public static final String LONG_CLICK_TO_SHOW_DISLIKE_OR_REPORT = "long_click_to_show_dislike_or_report";


        public static final String TAG_VIDEO = "tag_video";


        public static final String CLICK_TO_EDIT_PROFILE = "click_to_edit_profile";
        public static final String CLICK_TASK_CENTER_VEEU_CODE = "click_task_center_veeu_code";
        public static final String CLICK_TASK_CENTER_INVITE_FRIENDS = "click_task_center_invite_friends";
        public static final String CLICK_TASK_CENTER_REDEEM = "click_task_center_redeem";

        /**
         * A debug value that sits alongside the login values. As with every constant here, nothing
         * restricts where it is used.
         */
        public static final String CLIENT_DEBUG = "client_debug";
        public static final String LOGIN = "login";
        public static final String LOGIN_RESULT = "login_result";
        public static final String LOG_OUT = "logout";
        public static final String LOG_OUT_RESULT = "logout_result";


        public static final String CLICK_USER = "click_user";

        public static final String GET_TASK_REWARDS = "get_task_rewards";

        public static final String SAVE_RESULT = "save_result";


        public static final String FOLLOW = "follow";
        public static final String UNFOLLOW = "unfollow";
        public static final String SHOW_FOLLOWING_TOAST = "show_following_toast";
        public static final String CLICK_FOLLOWING_TOAST = "click_following_toast";


        /**
         * Each toggle has an undo counterpart as a separate string, so a like followed by an undo
         * produces two distinct action values rather than one changed value.
         */
        public static final String LIKE = "like";
        public static final String UNDO_LIKE = "undo_like";
        public static final String DISLIKE = "dislike";
        public static final String UNDO_DISLIKE = "undo_dislike";
        public static final String REPORT = "report";
        public static final String COPY_LINK = "copy_link";

        public static final String CLICK_SHARE_IN_ACTIVE_PICK = "click_share_in_active_pick";

        //menu area
        public static final String CLICK_SHARE = "click_share";
        public static final String CLICK_EARN_MORE = "click_earn_more";
        public static final String CLICK_SAVE = "click_save";



        public static final String GO_TO_DO_TASK = "go_to_do_task";
        public static final String PORTRAIT_RESULT = "portrait_result";
        public static final String SHARE_TO_TWITTER = "share_to_twitter";
        public static final String SHARE_TO_LINE = "share_to_line";
        public static final String SHARE_TO_FACEBOOK = "share_to_facebook";
        public static final String SHARE_TO_WHATS_APP = "share_to_whats_app";
        /**
         * The stored value contains the uppercase letters QR, unlike most values here, so
         * case-sensitive comparisons must match it exactly.
         */
        public static final String SHARE_VIA_QRCODE = "share_via_QR_code";
        public static final String SHARE_VIA_SMS = "share_via_sms";
        public static final String SHARE_VIA_EMAIL = "share_via_email";
        public static final String CLICK_SHOW_MORE_ON_DESCRIPTION_TAB = "click_show_more_on_description_tab";
        public static final String RATE_VIDEO = "rate_video";
        public static final String POST_COMMENT_RESULT = "post_comment_result";
        public static final String LIKE_COMMENT = "like_comment";
        public static final String DISLIKE_COMMENT = "dislike_comment";
        public static final String UNDO_LIKE_COMMENT = "undo_like_comment";
        public static final String UNDO_DISLIKE_COMMENT = "undo_dislike_comment";
        public static final String REPLY_COMMENT = "reply_comment";
        public static final String POST_COMMENT = "post_comment";
        public static final String BUTTON_CLICK = "button_click";

        public static final String TASK_VIDEO_COIN_REWARDS_SHOW = "task_video_coin_rewards_show";
        public static final String CLICK_FROM_FORYOU_TO_IMMERSION = "click_from_foryou_to_immersion";
        public static final String CLICK_TO_DOC_DETAIL = "click_to_doc_detail";

        /**
         * The value names the player whose statistics object can be attached through
         * setIjk_play_statistic. Nothing here ties the two together.
         */
        public static final String INNER_STATISTIC_IN_IJKPLAYER = "inner_statistic_in_ijkplayer";

        public static final String TURN_ON_REWARDS_INDICATOR = "turn_on_rewards_indicator";
        public static final String TURN_OFF_REWARDS_INDICATOR = "turn_off_rewards_indicator";
        public static final String CLICK_REWARDS_INDICATOR = "click_rewards_indicator";

        //Lock screen
        public static final String SHOW_DIGEST_ON_LOCK_SCREEN = "show_digest_on_lock_screen";
        public static final String CLICK_BET_MAX = "click_bet_max";
        public static final String CLICK_CHANGE_BET = "click_change_bet";
        public static final String CLICK_CHECK_COINS = "click_check_coins";
        public static final String CLICK_CLOSE_SEVEN_DAYS_SIGN_PAGE = "click_close_seven_days_sign_page";
        public static final String CLICK_CLOSE_THIRTY_DAYS_SIGN_PAGE = "click_close_thirty_days_sign_page";
        public static final String CLICK_DEC_BET = "click_dec_bet";
        public static final String CLICK_DIGEST_REDEEM = "click_digest_redeem";
        public static final String CLICK_DIGEST_LOTTERY = "click_digest_lottery";
        public static final String CLICK_DIGEST_PERMISSION_SETTING = "click_digest_permission_setting";
        public static final String CLICK_DIGEST_PICKS = "click_digest_picks";
        public static final String CLICK_DIGEST_FOLLOWERS = "click_digest_followers";
        public static final String CLICK_DIGEST_TIME_LIMITED_INVITATION = "click_digest_time_limited_invitation";
        public static final String CLICK_DIGEST_TOTAL_COINS = "click_digest_total_coins";
        public static final String CLICK_DIGEST_COLLECT_COINS = "click_digest_collect_coins";
        public static final String CLICK_DIGEST_CHECK_IN_REMINDER = "click_digest_check_in_reminder";
        public static final String CLICK_FROM_DETAIL_TO_IMMERSION = "click_from_detail_to_immersion";
        public static final String CLICK_INC_BET = "click_inc_bet";
        /**
         * Holds the same string as ACTION_TYPE_COMBO_PICK_RESULT, so an event logged with either
         * constant cannot be told apart by its action_type value.
         */
        public static final String OPEN_PICK_WIN_RESULT = "open_pick_win_result";
        public static final String CLICK_NOTIFIED_TREASURE_BOX = "click_notified_treasure_box";
        public static final String CLICK_N_COINS_FOR_LEVEL_UP = "click_n_coins_for_level_up";
        public static final String CLICK_NEED_N_VIP_FRIENDS_FOR_LEVEL_UP = "click_need_n_vip_friends_for_level_up";
        public static final String CLICK_TOTAL_COINS = "click_total_coins";
        public static final String CLICK_PICK_RULE_PAGE = "click_pick_rule_page";
        public static final String OPEN_VIDEO_RATING_WINDOW="open_video_rating_window";
        public static final String CLOSE_VIDEO_RATING_WINDOW="close_video_rating_window";
        public static final String BANNER_IMPRESSION = "banner_impression";
        public static final String BUTTON_IMPRESSION = "button_impression";

        public static final String SEVEN_DAYS_SIGN_SHOW = "seven_days_sign_show";
        public static final String CLICK_SEVEN_DAYS_SIGN_REWARD = "click_seven_days_sign_reward";

        public static final String THIRTY_DAYS_SIGN_SHOW = "thirty_days_sign_show";
        public static final String CLICK_THIRTY_DAYS_SIGN_REWARD = "click_thirty_days_sign_reward";
        public static final String CLICK_THIRTY_DAYS_MAKE_UP_SIGN_REWARD = "click_thirty_days_make_up_sign_reward";

        public static final String CLICK_CONFIRM_REDEEM = "click_confirm_redeem";
        public static final String CLICK_CANCEL_REDEEM = "click_cancel_redeem";

        public static final String CLICK_ACTIVE_PICK_CARD = "click_active_pick_card";
        public static final String OPEN_NEW_USER_REDWALLET = "open_new_user_redwallet";
        public static final String SHOW_NEW_USER_REDWALLET = "show_new_user_redwallet";
        public static final String OPEN_NEW_USER_REDWALLET_CASH = "open_new_user_redwallet_cash";

        public static final String CLICK_ADD_FRIEND = "click_add_friend";
        public static final String ENTRY_CLICK = "entry_click";
        public static final String CLICK_BLOCK_CONTACT_FRIEND = "click_block_contact_friend";
        public static final String CLICK_GO_FRIENDS_BTN = "click_go_friends_btn";
        public static final String CLICK_GO_PICK_BTN = "click_go_pick_btn";
        public static final String CLICK_FIND_FRIEND_INVITE_FRIENDS = "click_find_friend_invite_friends";
        public static final String CLICK_GO_LIKES_BTN = "click_go_likes_btn";
        public static final String SHOW_PICK_TASK_FINISH_WINDOW = "show_pick_task_finish_window";
        public static final String CLICK_INVITE_FRIENDS_FOR_LEVEL_UP = "click_invite_friends_for_level_up";
        public static final String DUPLICATED_IMPRESSION="duplicated_impression";
        /**
         * The value is close_recommend_doc_bar, which has no click_ prefix even though the
         * constant name starts with CLICK.
         */
        public static final String CLICK_CLOSE_RECOMMEND_VIDEO_BAR = "close_recommend_doc_bar";
        public static final String SHOW_RECOMMEND_VIDEO_BAR = "show_recommend_doc_bar";

        public static final String CLICK_CLOSE_INTERST_TAG="click_close_interst_tag";
        public static final String CLICK_TO_CLOSE_PAGE="click_to_close_page";
        public static final String CLICK_TO_OPEN_PICK_WIN = "click_to_open_pick_win";
        public static final String CLOSE_PICK_WINDOW= "close_pick_window";
        public static final String CLICK_COMMENT = "click_comment";
        public static final String COMMENT_IMPRESSION = "comment_impression";
        /**
         * The stored value is the generic click_how_to_play and carries no lotto wording.
         */
        public static final String CLICK_LOTTO_HOW_TO_PLAY = "click_how_to_play";
        public static final String CLICK_MIN_OF_VIDEOS = "click_min_of_videos";
        public static final String POST_VIDEO = "post_video";
        public static final String POST_VIDEO_RESULT = "post_video_result";
        public static final String CLICK_START_EARN_COINS = "click_start_earn_coins";
        public static final String TOP_IMPRESSION = "top_impression";
        public static final String TOP_VIDEO_IMPRESSION = "top_video_impression";
        public static final String CLICK_TOP_VIDEO = "click_top_video";


        /**
         * The two guide-page values follow different patterns: click_to_skip_guide_page here
         * versus click_guidepage_go below.
         */
        public static final String CLICK_GUIDEPAGE_SKIP = "click_to_skip_guide_page";
        public static final String CLICK_GUIDEPAGE_GO = "click_guidepage_go";
        public static final String LOGIN_USER_INFO_AREA_FROM_ME = "login_user_info_area_from_me";
        public static final String LOGIN_USER_INFO_AREA_FROM_OTHER = "login_user_info_area_from_other";
        public static final String CLICK_VIP_INFO_DATA_AREA = "click_vip_info_data_area";
        /**
         * The stored value begins with go_to, not click_to.
         */
        public static final String CLICK_TO_RATE_VEEU = "go_to_rate_veeu";
        public static final String CLICK_TO_SKIP_RATE_VEEU = "click_to_skip_rate_veeu";
        public static final String CLICK_UNDO_HIDE_ACTIVITIES_MESSAGE="click_undo_hide_activities_message";
        public static final String SHOW_HIDE_ACTIVITIES_MESSAGE_WINDOW="show_hide_activities_message_window";
        public static final String CLICK_USER_INFO_AREA = "click_user_info_area";

        public static final String CLICK_TO_SHOW_VIDEO_RATING_WINDOW = "click_to_show_video_rating_window";
        public static final String CLOSE_HIDE_ACTIVITIES_MESSAGE_WINDOW = "close_hide_activities_message_window";
        public static final String CLICK_TO_UPLOAD_PORTRAIT = "click_to_upload_portrait";
        public static final String SELECT_PORTRAIT_GENDER_NEXT = "select_portrait_gender_next";
        public static final String SELECT_PORTRAIT_AGE_NEXT= "select_portrait_age_next";
        public static final String SHOW_USER_PORTRAIT_GUIDANCE= "show_user_portrait_guidance";
        public static final String CLICK_CANCEL_TO_FILL_USER_PORTRAIT ="click_cancel_to_fill_user_portrait";
        public static final String CLICK_OK_TO_FILL_USER_PORTRAIT ="click_ok_to_fill_user_portrait";
        public static final String CLICK_POST_VIDEO_FAILED_BAR = "click_post_video_failed_bar";
        public static final String CHOOSE_AUTO_PLAY_OPTION= "choose_auto_play_option";
        public static final String CLICK_KEEP_AUTO_PLAY= "click_keep_auto_play";
        public static final String CLICK_GO_TO_CHANGE_AUTO_PLAY_SETTING= "click_go_to_change_auto_play_setting";
        public static final String CLICK_METAB_MENU = "click_metab_menu";
        public static final String UPLOAD_VIDEO = "upload_video";
        public static final String SELECT_VIDEO_FOR_UPLOAD = "select_video_for_upload";
        public static final String CLICK_RELOAD_ON_POST_FAILED_BAR = "click_reload_on_post_failed_bar";
        public static final String CLICK_CANCEL_DELETE_ON_POST_FAILED_BAR = "click_cancel_delete_on_post_failed_bar";
        public static final String CLICK_UPLOAD_VIDEO_BTN = "click_upload_video_btn";
        public static final String CLICK_DELETE_ON_POST_FAILED_BAR = "click_delete_on_post_failed_bar";
        public static final String CLICK_ENSURE_DELETE_ON_POST_FAILED_BAR ="click_ensure_delete_on_post_failed_bar";
        public static final String LONG_PRESS_TO_REPORT = "long_press_to_report";
        public static final String LONG_PRESS_TO_DELETE = "long_press_to_delete";
        public static final String CLICK_METAB_MENU_VEEU_CODE = "click_metab_menu_veeu_code";
        public static final String CLICK_METAB_MENU_FEEDBACK = "click_metab_menu_feedback";
        public static final String CLICK_METAB_MENU_REDEEM = "click_metab_menu_redeem";
        /**
         * The value ends in uppercase QR_code. It must be matched with that exact case.
         */
        public static final String CLICK_METAB_MENU_QRCODE = "click_metab_menu_QR_code";
        public static final String CLICK_METAB_MENU_SETTINGS = "click_metab_menu_settings";
        public static final String CLICK_METAB_MENU_GAME_CENTER = "click_metab_menu_game_center";
        public static final String CLICK_METAB_MENU_COMMENTED = "click_metab_menu_commented";
        public static final String SHARE_RESULT = "share_result";
        /**
         * The value is enter_veeu_code, while the paired result constant stores
         * submit_veeu_code_result, so the two do not share a prefix.
         */
        public static final String SUBMIT_VEEU_CODE = "enter_veeu_code";
        public static final String SUBMIT_VEEU_CODE_RESULT = "submit_veeu_code_result";
        public static final String CLICK_TO_SELECT_LIST_COMMENT_OPTION = "click_to_select_list_comment_option";
        public static final String CLICK_TO_SHOW_LIST_COMMENT_OPTION = "click_to_show_list_comment_option";
        public static final String CLICK_PROFILE_FINISH_ICON = "click_profile_finish_icon";
        public static final String SHOW_GIVEUP_PROFILE_EDIT_WIN = "show_giveup_profile_edit_win";
        public static final String CLICK_TO_CONFIRM_GIVEUP_PROFILE_EDIT = "click_to_confirm_giveup_profile_edit";
        public static final String CLICK_TO_CANCEL_GIVEUP_PROFILE_EDIT = "click_to_cancel_giveup_profile_edit";
        public static final String CLOSE_MOBILE_PROFILE_PAGE = "close_mobile_profile_page";
        public static final String CLICK_GET_MOBILE_LOGIN_VERIFICATION_CODE = "click_get_mobile_login_verification_code";
        public static final String CLICK_MOBILE_LOGIN_ICON = "click_mobile_login_icon";
        public static final String CLICK_FOLLOW_US_ON_INSTAGRAM = "click_follow_us_on_instagram";
        public static final String LOCATE_AUTHORIZATION_SYSTEM_RESULT = "locate_authorization_system_result";
        public static final String SHOW_MOBILE_LOGIN_WRONG_INFO_WINDOW = "show_mobile_login_wrong_info_window";
        public static final String CLICK_FOLLOW_US_ON_TWITTER = "click_follow_us_on_twitter";
        public static final String CLICK_LIKE_US_ON_FB = "click_like_us_on_fb";
        public static final String CLICK_CHANGE_COVER = "click_change_cover";
        public static final String CLICK_CHANGE_COVER_FROM_PHOTO = "click_change_cover_from_photo";
        public static final String CLICK_CHANGE_COVER_FROM_VEEU = "click_change_cover_from_veeu";
        public static final String REDEEM_MODAL_SHOW = "redeem_modal_show";
        public static final String CLICK_SUBMIT_REDEEM_ACCOUNT = "click_submit_redeem_account";
        public static final String REDEEM_MONEY_INSUFFICIENT_INFO_SHOW = "redeem_money_insufficient_info_show";
        public static final String CLICK_REDEEM_LINK = "click_redeem_link";
        public static final String CLICK_REDEEM_MOMO_LINK = "click_redeem_momo_link";
        public static final String CLICK_REDEEM_TRUEMONEY_LINK = "click_redeem_truemoney_link";
        public static final String SHOW_LOCATE_AUTHORIZATION_SYSTEM_WIN = "show_locate_authorization_system_win";
        /**
         * Despite the CLICK prefix, the stored text is upload_profile_portrait_result.
         */
        public static final String CLICK_PROFILE_PORTRAIT_RESULT = "upload_profile_portrait_result";
        public static final String CLICK_REDEEM_ON_LOCATE_AUTHORIZATION = "click_redeem_on_locate_authorization";
        public static final String CLICK_REDEEM_NOTRIGGER_LOCATE_AUTHORIZATION = "click_redeem_notrigger_locate_authorization";

        public static final String SELECT_MOBILE_LOGIN_COUNTRY = "select_mobile_login_country";

        public static final String CLICK_HOMEPAGE_TO_REFRESH = "click_homepage_to_refresh";
        public static final String CLOSE_METAB_MENU = "close_metab_menu";
        /**
         * The value reads click_to_update_later, and CLICK_TO_UPDATE_NOW further down stores
         * click_to_update_now.
         */
        public static final String CLICK_UPGRADE_LATER = "click_to_update_later";

        /**
         * The value is show_lottery_result_window, and the first-lottery constant below stores
         * show_giving_free_lottery_number_window. Neither contains the words normal or first.
         */
        public static final String SHOW_NORMAL_LOTTERY_WINDOW = "show_lottery_result_window";
        public static final String SHOW_FIRST_LOTTERY_WINDOW = "show_giving_free_lottery_number_window";
        /**
         * The stored value has no click_ prefix.
         */
        public static final String CLICK_TO_CLOSE_LOTTERY_WINDOW = "close_lottery_result_window";
        /**
         * The stored value is just pick_swag.
         */
        public static final String CLICK_TO_PICK_SWAG = "pick_swag";
        public static final String CLICK_SPIN = "click_spin";
        public static final String CLICK_SPIN_AGAIN = "click_spin_again";

        public static final String SHOW_PICK_TOAST = "show_pick_toast";
        public static final String CLICK_PICK_TOAST = "click_pick_toast";
        public static final String CLICK_TO_PLACE_POWER12_BET = "click_to_place_power12_bet";
        public static final String ACTIVITIES_MESSAGE_IMPRESSION = "activities_message_impression";
        public static final String CLICK_ACTIVITIES_MESSAGE = "click_activities_message";

        public static final String PICKED_DOC_IMPRESSION_ACTIVITY = "picked_doc_impression_activity";
        public static final String CLICK_PICK = "click_pick";

        public static final String DIGEST_SCREENOFF_BROADCAST_RECEIVED = "digest_screenoff_broadcast_received";

        /**
         * The value player_thumb_loading is shorter than the constant name.
         */
        public static final String ACTION_TYPE_PLAYER_THUMBNAIL_LOADING = "player_thumb_loading";
        public static final String CLICK_TO_PLAY_LUCKY_SPIN = "click_to_play_lucky_spin";
        public static final String CLICK_TO_CLAIM_SPIN_N_TIMES_REWARD = "click_to_claim_spin_n_times_reward";
        public static final String POWER12_OPEN_RESULT = "power12_open_result";
        public static final String CLICK_TO_PLAY_POWER12_AGAIN = "click_to_play_power12_again";
        public static final String CLICK_TO_CONFIRM_POWER12_BET = "click_to_confirm_power12_bet";

        public static final String DIGEST_ROLLING_VIDEO_IMPRESSION = "digest_rolling_video_impression";
        public static final String CLICK_DIGEST_ROLLING_VIDEO = "click_digest_rolling_video";

        public static final String RECEIVE_UTM_INFO= "receive_utm_info";

        /**
         * Stored as click_multiple_pick, which does not use the word combo.
         */
        public static final String ACTION_TYPE_COMBO_PICK = "click_multiple_pick";
        /**
         * Same string as OPEN_PICK_WIN_RESULT. Choosing one constant over the other leaves no
         * trace in the stored value.
         */
        public static final String ACTION_TYPE_COMBO_PICK_RESULT = "open_pick_win_result";
        /**
         * Stored as data_remind_modal_show, which does not follow the constant name.
         */
        public static final String ACTION_TYPE_TO_REMIND_DATA = "data_remind_modal_show";
        public static final String CANCEL_DELETE_PICKED_DOC = "cancel_delete_picked_doc";
        public static final String CHOOSE_REDEEM_OPTION = "choose_redeem_option";
        public static final String CLICK_FEATURED_COMMENT = "click_featured_comment";
        public static final String CLICK_FROM_PAUSE_TO_PLAY = "click_from_pause_to_play";
        public static final String CLICK_FROM_PLAY_TO_PAUSE = "click_from_play_to_pause";
        public static final String CLICK_LEVEL_UP_NOW = "click_level_up_now";
        public static final String CLICK_LEVEL_UP_NOW_RESULT = "click_level_up_now_result";
        public static final String CLICK_REDEEM = "click_redeem";
        public static final String CLICK_REMIND_FRIENDS_FOR_LEVEL_UP = "click_remind_friends_for_level_up";
        public static final String CLICK_SHARE_IN_ACTIVE_PICK_RESULT = "click_share_in_active_pick_result";
        public static final String CLICK_TASK_CENTER_WATCHING_REWARD = "click_task_center_watching_reward";
        public static final String CLICK_TO_ENTER_GAME_CENTER = "click_to_enter_game_center";
        public static final String CLICK_TO_MUTE = "click_to_mute";
        public static final String CLICK_TO_PLAY_IMAGE = "click_to_play_image";
        public static final String CLICK_TO_READ_ARTICLE = "click_to_read_article";
        public static final String CLICK_TO_REMIND_FOR_NEXT_COLLECTION = "click_to_remind_for_next_collection";
        public static final String CLICK_TO_REPLAY = "click_to_replay";
        public static final String CLICK_TO_STOP_READING_ARTICLE = "click_to_stop_reading_article";
        public static final String CLICK_TO_UNMUTE = "click_to_unmute";
        public static final String CLICK_TO_UPDATE_NOW = "click_to_update_now";
        public static final String CLICK_TO_WATCH_VIDEOS = "click_to_watch_videos";
        public static final String CLICK_TURN_ON_LOCKSCREEN_SWITCH = "click_turn_on_lockscreen_switch";
        public static final String CLICK_TURN_ON_VIDEO_SOUND = "click_turn_on_video_sound";
        public static final String COMMENTED_DOC_IMPRESSION = "commented_doc_impression";
        public static final String CONFIRM_DELETE_PICKED_DOC = "confirm_delete_picked_doc";
        public static final String INTEREST_TAG_IMPRESSION = "interest_tag_impression";
        public static final String NOT_INTERESTED = "not_interested";
        /**
         * Stored as you_may_like_doc_impression, which matches by wording with
         * CLICK_YOU_MAY_LIKE_DOC's click_you_may_like_doc rather than with this constant's name.
         */
        public static final String RECOMMEND_IMPRESSION = "you_may_like_doc_impression";
        /**
         * Stored as recommend_doc_card_impression, which pairs with CLICK_RECOMMEND_VIDEO_CARD's
         * click_recommend_doc_card.
         */
        public static final String RECOMMEND_VIDEO_CARD_IMPRESSION = "recommend_doc_card_impression";
        public static final String SHOW_VIDEO_RATING_WINDOW = "show_video_rating_window";
        public static final String TOP_PICK_DOC_RECOMMEND_IMPRESSION = "top_pick_doc_recommend_impression";

    }

    /**
     * UP and DOWN are final instance fields rather than static ones, so reading them needs a
     * ScrollDirection object. ScrollData stores such an object rather than one of these strings.
     */
    public static class ScrollDirection {
        public final String UP ="up";
        public final String DOWN="down";
    }

    /**
     * Filled through setStartUpTime_data. start_up_time is a primitive long, so it reads 0 if
     * never assigned.
     */
    public static class StartUpData {
        public long start_up_time;
    }

    /**
     * selected_option is a free String. AutoPlayInfoOption lists three values for it, but no check
     * is made.
     */
    public static class AutoPlayInfo {
        public String selected_option;
    }

    public static class AutoPlayInfoOption {
        public static final String AUTO_PLAY_IN_WIFI_AND_MOBILE_DATA = "auto_play_in_wifi_and_mobile_data";
        public static final String AUTO_PLAY_IN_WIFI_ONLY = "auto_play_in_wifi_only";
        public static final String NEVER_AUTO_PLAY= "never_auto_play";
    }

    /**
     * Values for the top-level event_level field. setEvent_level accepts any string, so these are
     * a convention rather than a constraint.
     */
    public static class EventLevel {
        public static final String INFO = "info";
        public static final String WARN = "warn";
        public static final String ERROR = "error";
        public static final String FATAL = "fatal";

    }

    /**
     * Uses boxed Integers, so an unfilled level or requirement stays null and can be told apart
     * from an explicit 0.
     */
    public static class VipInfo {
        public String area_name;
        public String area_title;
        public String area_value;
        public Integer vip_level;
        public Integer num_coins_required_for_level_up;
        public Integer num_vip_friends_required_for_level_up;
    }

    /**
     * selected_option is public and also has a getter and setter. Both routes read and write the
     * same field, and the OPTION_ constants are the four strings offered for it.
     */
    public static class MeCommentedData {

        public static final String OPTION_ALL = "all";
        public static final String OPTION_VIDEO_COMMENTS = "video_comments";
        public static final String OPTION_IMAGE_COMMENTS= "image_comments";
        public static final String OPTION_REPLIES = "replies";

        public String selected_option;

        /**
         * Prints only selected_option, wrapped in single quotes. A null prints as 'null'.
         */
        @Override
        public String toString() {
            return "MeCommentedData{" +
                    "selected_option='" + selected_option + '\'' +
                    '}';
        }

        public String getSelected_option() {
            return selected_option;
        }

        public void setSelected_option(String selected_option) {
            this.selected_option = selected_option;
        }
    }

    /**
     * Two free-form Strings. failure_reason presumably stays null when level_up_result reports
     * success, but nothing here links the two.
     */
    public static class LevelUpInfo {
        public String failure_reason;
        public String level_up_result;
    }

    /**
     * A single boxed counter, so null means not reported rather than guide page 0.
     */
    public static class BehaviorData {
        public Integer current_guidepage_number;
    }

    /**
     * Most counters here are Strings, not numbers. Only check_in_reminder_show is a boxed Integer.
     * The nested lottery_status class shares this lottery_status field's name and lists three
     * values, which are not enforced.
     */
    public static class DigestInfo {
        public String picks;
        public String redeem;
        public String  followers;
        public String collect_coins ;
        public Integer check_in_reminder_show;
        public String currency;
        public String lottery_status;
        public String coin_show;

        /**
         * Concatenation prints null fields as the word null. picks, currency, lottery_status and
         * coin_show are wrapped in quotes, while redeem, followers and collect_coins are printed
         * bare.
         */
        @Override
        public String toString() {
            return "DigestInfo{" +
                    "picks='" + picks + '\'' +
                    ", redeem=" + redeem +
                    ", followers=" + followers +
                    ", collect_coins=" + collect_coins +
                    ", check_in_reminder_show=" + check_in_reminder_show +
                    ", currency='" + currency + '\'' +
                    ", lottery_status='" + lottery_status + '\'' +
                    ", coin_show='" + coin_show + '\'' +
                    '}';
        }
    }

    /**
     * All five flags are Strings rather than booleans, so their exact spellings are whatever the
     * code that fills them chooses.
     */
    public static class DigestScreenoffBroadcastInfo {
        public String abtest_show_lockscreen_digest;
        public String user_show_lockscreen_digest;
        public String float_permission;
        public String login_status;
        public String network_connected;
    }

    /**
     * Two Strings. save_result has no dedicated constant class, though Result offers success,
     * failure and cancel.
     */
    public static class SaveInfo {
        public String save_result;
        public String saved_doc_id;
    }


    /**
     * All numeric fields are boxed, so each can be left null independently. page_type here is
     * separate from EventLog's top-level page_type, and setting one does not set the other.
     */
    public static class DocData {
        public String doc_id;
        public Long video_duration;
        public Long article_length;
        public Integer editor_score;
        public VeeuPostBean.Rec_reason rec_reason;
        public Integer position_at_list;
        public Integer height_pixels;
        public Integer width_pixels;
        public String page_type;
        public String post_video_result;
        public String upload_doc_failed_reason;
        public String content_type;
        public Integer num_co_exist_images;
        public Integer top_pick_recommendation_rank;
        public Integer is_loading;
        public Integer is_pickable;
        public String picker_id;

        /**
         * Lists twelve fields and leaves out upload_doc_failed_reason,
         * top_pick_recommendation_rank, is_loading, is_pickable and picker_id, so those never
         * appear in this debug string.
         */
        @Override
        public String toString() {
            return "DocData{" +
                    "doc_id='" + doc_id + '\'' +
                    ", video_duration=" + video_duration +
                    ", article_length=" + article_length +
                    ", editor_score=" + editor_score +
                    ", rec_reason=" + rec_reason +
                    ", position_at_list=" + position_at_list +
                    ", height_pixels=" + height_pixels +
                    ", width_pixels=" + width_pixels +
                    ", page_type='" + page_type + '\'' +
                    ", post_video_result='" + post_video_result + '\'' +
                    ", content_type='" + content_type + '\'' +
                    ", num_co_exist_images=" + num_co_exist_images +
                    '}';
        }
    }

    /**
     * The fields are package-private and set only by the constructor. There are no getters or
     * setters, so code outside this package can read them only through reflection. Both are boxed
     * Floats and may be null.
     */
    public static class ZoomInfo {
        Float zoom_in_times;
        Float zoom_out_times;

        public ZoomInfo(Float zoom_in_times, Float zoom_out_times) {
            this.zoom_in_times = zoom_in_times;
            this.zoom_out_times = zoom_out_times;
        }
    }

    /**
     * Like ZoomInfo, its single package-private field is fixed at construction and has no
     * accessor.
     */
    public static class CommentReplyData {
        String root_comment_id;

        public CommentReplyData(String root_comment_id) {
            this.root_comment_id = root_comment_id;
        }
    }

    /**
     * featured_comment is a Boolean, so it has three states: true, false and null for not
     * reported. comment_at_pick is an Integer rather than a flag type.
     */
    public static class CommentData {
        public String comment_id;
        public String post_comment_result;
        public Boolean featured_comment;
        public Integer comment_at_pick;

        /**
         * Prints all four fields in declaration order. comment_id and post_comment_result are
         * quoted, while featured_comment and comment_at_pick are not.
         */
        @Override
        public String toString() {
            return "CommentData{" +
                    "comment_id='" + comment_id + '\'' +
                    ", post_comment_result='" + post_comment_result + '\'' +
                    ", featured_comment=" + featured_comment +
                    "', comment_at_pick=" + comment_at_pick +
                    '}';
        }
    }

    /**
     * score is boxed, so a window closed without a rating can leave it null rather than 0.
     */
    public static class VideoRatingData {
        public Integer score;
        public String result;
    }

    /**
     * Two Strings with no constructor. Both start null until assigned directly.
     */
    public static class WhoInvitedMeInfo {
        public String result;
        public String veeu_code;
    }

    /**
     * All five fields are package-private and set once by the constructor. The three primitives
     * always hold a value, with no null state.
     */
    public static class PlayerThumbLoadingData {
        long thumb_total_loading_time;
        long thumb_blank_time;
        boolean is_thumb_blank_before;
        String reason;
        String invoke;

        /**
         * Takes two longs followed by a boolean and two Strings. Swapping the two long arguments
         * compiles without complaint. For example, (1200, 300, ...) records a total of 1200 and a
         * blank time of 300, while (300, 1200, ...) silently reverses them.
         */
        public PlayerThumbLoadingData(long thumb_total_loading_time, long thumb_blank_time,  boolean is_thumb_blank_before, String reason, String invoke) {
            this.thumb_total_loading_time = thumb_total_loading_time;
            this.thumb_blank_time = thumb_blank_time;
            this.is_thumb_blank_before = is_thumb_blank_before;
            this.reason = reason;
            this.invoke = invoke;
        }

        /**
         * Prints every field. Only reason and invoke are quoted, because they are the only
         * Strings.
         */
        @Override
        public String toString() {
            return "PlayerThumbLoadingData{" +
                    "thumb_total_loading_time=" + thumb_total_loading_time +
                    ", thumb_blank_time=" + thumb_blank_time +
                    ", is_thumb_blank_before=" + is_thumb_blank_before +
                    ", reason='" + reason + '\'' +
                    ", invoke='" + invoke + '\'' +
                    '}';
        }
    }

    /**
     * Eight String fields describing one activity message, with no constructor and no validation.
     */
    public static class ActivitiesInfo {
        public String activity_id;
        public String activity_type;
        public String create_time;
        public String doc_id;
        public String icon_url;
        public String nickname;
        public String overview_string;
        public String user_id;

        /**
         * Prints the fields in a different order from their declaration, starting with nickname,
         * icon_url and overview_string.
         */
        @Override
        public String toString() {
            return "ActivitiesInfo{" +
                    "nickname='" + nickname + '\'' +
                    ", icon_url='" + icon_url + '\'' +
                    ", overview_string='" + overview_string + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", activity_type='" + activity_type + '\'' +
                    ", activity_id='" + activity_id + '\'' +
                    ", doc_id='" + doc_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    '}';
        }
    }

    /**
     * winning_amount is boxed while both number fields are Strings.
     */
    public static class LotteryData {
        public String lottery_number;
        public Integer winning_amount;
        public String winning_number;
    }

    /**
     * Two Strings naming the referring page. They are independent of the top-level page_type and
     * page_name fields.
     */
    public static class ReferData{
        public String refer_page_type;
        public String refer_page_name;
    }

    /**
     * A structured counterpart to the top-level utm_source String. The two are separate fields,
     * and filling utm_info does not set utm_source.
     */
    public static class UtmInfo{
        public String utm_source;
        public String utm_campaign;
        public String utm_content;
    }
    /**
     * bet_numbers is any Collection of Strings and is kept by reference. bet_parity shares its
     * wording with Parity, and bet_result with BetResult, but neither is enforced. All numeric
     * fields are boxed and may be null.
     */
    public static class Power12Data {
        public Integer total_cost;
        public Collection<String> bet_numbers;
        public Integer estimated_winnings;
        public String bet_parity;
        public Integer drawn_number;
        public String bet_result;
        public Integer winning_amount;
        public Integer num_free_coins;
        public Integer power12_result;
    }

    /**
     * amount is a primitive int, so an unfilled amount reads 0. The two Strings default to null.
     */
    public static class RedwalletData {
        public String locale;
        public int amount;
        public String redwallet_type;

        /**
         * Prints all three fields, quoting locale and redwallet_type.
         */
        @Override
        public String toString() {
            return "RedwalletData{" +
                    "locale='" + locale + '\'' +
                    ", amount=" + amount +
                    ", redwallet_type='" + redwallet_type + '\'' +
                    '}';
        }
    }

    /**
     * follow_picker and notify_follower are Integers rather than booleans.
     * selected_platforms_to_share is any Collection, held by reference. picks_times is a Long
     * while progress_ratio is an Integer.
     */
    public static class DocPickInfo {
        public String doc_id;
        public Integer follow_picker;
        public Integer notify_follower;
        public String open_pick_win_result;
        public Collection<String> selected_platforms_to_share;
        public Integer progress_ratio;
        public Integer pick_point;
        public String reason;
        public Long picks_times;
    }

    /**
     * Two reason strings, separate from the Result vocabulary.
     */
    public static class BetResult {
        public static final String NOT_ENOUGH_COIN = "not_enough_coin";
        public static final String UN_SELECT = "un_select";
    }
    
    /**
     * Mixes boxed and primitive types. num_spins and reward_coins stay null when unset, while
     * bet_coins reads 0 and multiply_factor reads 0.0.
     */
    public static class LuckySpinData {
        public Integer num_spins;
        public int bet_coins;
        public double multiply_factor;
        public Integer reward_coins;
    }

    /**
     * coins_reward, make_up_sign and accumulate_sign_days are boxed Integers. redeem_cash_amount
     * is a String, so amounts keep whatever text formatting the caller used.
     */
    public static class ThirtyDaysSignData {
        public Integer coins_reward;
        public Integer make_up_sign;
        public Integer accumulate_sign_days;
        public String redeem_cash_amount;
        public String thirty_days_type;

        /**
         * Prints all five fields. The two Strings are quoted and the three Integers are not.
         */
        @Override
        public String toString() {
            return "ThirtyDaysSignData{" +
                    "coins_reward=" + coins_reward +
                    "make_up_sign=" + make_up_sign +
                    ", accumulate_sign_days=" + accumulate_sign_days +
                    ", redeem_cash_amount='" + redeem_cash_amount + '\'' +
                    ", thirty_days_type='" + thirty_days_type + '\'' +
                    '}';
        }
    }

    /**
     * Four reward type strings whose values equal their names, in a class named in lowercase.
     */
    public static class checkin_reward_type {
        public static final String RewardCoin = "RewardCoin";
        public static final String RewardLuckyspin = "RewardLuckyspin";
        public static final String RedeemCash = "RedeemCash";
        public static final String RewardlBox = "RewardlBox";
    }

    /**
     * Three status strings whose values equal their constant names. DigestInfo has a String field
     * with this class's name.
     */
    public static class lottery_status {
        public static final String no_pick_up = "no_pick_up";
        public static final String show_lottery_result = "show_lottery_result";
        public static final String waiting_for_open_lottery = "waiting_for_open_lottery";
    }



    /**
     * Two Strings, with no constructor or validation.
     */
    public static class TabData {
        public String tab_name;
        public String tab_id;

        /**
         * Quotes both tab_name and tab_id.
         */
        @Override
        public String toString() {
            return "TabData{" +
                    "tab_name='" + tab_name + '\'' +
                    "tab_id='" + tab_id + '\'' +
                    '}';
        }
    }

    /**
     * interest_id_list is declared as a concrete HashSet, so duplicate ids collapse and iteration
     * order is not defined. ranking is a primitive int reading 0 when unset, unlike the boxed age,
     * is_root and v_user.
     */
    public static class UserInfo {
        public String user_id;
        public String gender;
        public Integer age;
        public Integer is_root;
        public String verification_code;
        public String signature;
        public String locate_authorization_result;
        public String profile_upload_result;
        public List<String> v_tag;
        public int ranking;
        public String ranking_date;
        public Integer v_user;
        public String login_phone_number;
        public String login_country;
        public HashSet<Integer> interest_id_list;
        public String profile_upload_from;
        public String portrait_result;
        public String click_profile_finish_icon;
    }

    /**
     * is_installed is a boxed Integer, and every other field is a String that may be null.
     */
    public static class ShareInfo {
        public String share_type;
        public String share_platform;
        public String invite_code;
        public String shared_doc_id;
        public String failure_reason;
        public Integer is_installed;
        public String share_result;

        /**
         * Prints every field. Only is_installed is unquoted.
         */
        @Override
        public String toString() {
            return "ShareInfo{" +
                    "share_type='" + share_type + '\'' +
                    ", share_platform='" + share_platform + '\'' +
                    ", invite_code='" + invite_code + '\'' +
                    ", shared_doc_id='" + shared_doc_id + '\'' +
                    ", failure_reason='" + failure_reason + '\'' +
                    ", is_installed=" + is_installed +
                    ", share_result='" + share_result + '\'' +
                    '}';
        }
    }

    /**
     * Platform names for share payloads. They are separate from the ActionType SHARE_TO_ and
     * SHARE_VIA_ values, which name actions rather than platforms.
     */
    public static class SharePlatform {
        public final static String WHATSAPP = "whatsapp";
        public final static String TWITTER = "twitter";
        public final static String LINE = "line";
        public final static String SMS = "sms";
        public final static String FACEBOOK = "facebook";
        public final static String EMAIL = "email";
        public final static String COPY = "copy";
    }

    /**
     * Three share kinds, declared with final static in place of static final. The two orders mean
     * the same thing in Java.
     */
    public static class ShareType {
        public final static String SHARE_VIDEO = "share_video";
        public final static String SHARE_IMAGE = "share_image";
        public final static String SHARE_INVITATION = "share_invitation";
    }

    /**
     * Three Strings naming a tag, with no constructor.
     */
    public static class TagVideoData {
        public String tag_id;
        public String tag_name;
        public String tag_category;

    }

    /**
     * follow_type takes values such as those in FollowType below. target_id is interpreted
     * according to that type.
     */
    public static class FollowData {
        public String follow_type;
        public String target_id;
    }

    /**
     * Two follow targets. The values equal their lowercase names.
     */
    public static class FollowType {
        public final static String COMMUNITY = "community";
        public final static String USER= "user";
    }

    /**
     * Holds a ScrollDirection object rather than a direction string, so its content is that
     * object's two instance fields.
     */
    public static class ScrollData {
        public ScrollDirection scroll_direction;
    }

    /**
     * Field names are camel-case, unlike the rest of the payloads. Both are primitive longs, so
     * unset positions read 0. The units are whatever the caller supplies.
     */
    public static class ProgressBarData {
        public long beginPosition;
        public long endPosition;
    }

    /**
     * is_duplicated is an int rather than a boolean and defaults to 0. The three screen metrics
     * are also primitive ints, so an unfilled value reads 0. coordinate is a free-form String.
     */
    public static class ImpressionInfo {
        public int is_duplicated;
        public int screen_height_pixels;
        public int screen_width_pixels;
        public int screen_density_dpi;
        public String coordinate;

        /**
         * Prints all five fields and quotes only coordinate.
         */
        @Override
        public String toString() {
            return "ImpressionInfo{" +
                    "is_duplicated=" + is_duplicated +
                    ", screen_height_pixels=" + screen_height_pixels +
                    ", screen_width_pixels=" + screen_width_pixels +
                    ", screen_density_dpi=" + screen_density_dpi +
                    ", coordinate='" + coordinate + '\'' +
                    '}';
        }
    }

    /**
     * Two view kinds for the top-level view_type field, which accepts other strings as well.
     */
    public static class ViewType {
        public final static String WEB_VIEW = "web_view";
        public final static String QUICK_VIEW = "quick_view";
    }

    /**
     * Bundles stay-time, buffering, network and playback-quality measurements. Every field except
     * source and is_replay starts null. Because the constructor snapshots connectivity, one
     * instance reused from the start to the end of a play keeps the network state from its start.
     */
    public static class PlayOrPageStayInfo {
        public String domain;
        /**
         * Two separate stay-time measures, each a boxed Long that may be null independently.
         * Nothing here relates or checks one against the other.
         */
        public Long subtraction_stay_time;
        public Long stop_watch_stay_time;

        public Long buffer_time;
        /**
         * A boxed Integer ratio, unlike the float progress_ratio in RewardsIndicatorInfo.
         */
        public Integer video_play_progress_ratio;
        public Boolean is_first_play_buffer;
        public Long mean_net_speed;
        public Long variance_net_speed;
        public Boolean connected;
        public String network_type;
        /**
         * Null unless a PlayErrorInfo is attached. That object's toString is included when this
         * one is printed.
         */
        public PlayErrorInfo error_info;
        public Long read_length;

        // video play extra info
        public Integer dpi;
        public Integer default_dpi;
        public Integer low_definition;
        public Integer different_dpi;
        public Integer loading_count;
        public Long total_loading_time;
        public Boolean switch_video_source;

        // for pre-fetch
        public Long pre_fetch_buffer_time;
        public Integer video_list_size;
        public Integer video_source_index;

        // for preload
        public Long video_preload_size;

        /**
         * Starts at -1 rather than null, so a source that was never set reads -1, and a real
         * source must be assigned explicitly.
         */
        public Integer source = -1;

        /**
         * Starts as false rather than null, so an unset value already reads as not a replay.
         */
        public Boolean is_replay = false;


        /**
         * Each construction reads the context from AccountSession and queries NetworkUtils twice,
         * once for connectivity and once for network type. Creating instances therefore has side
         * work beyond allocation.
         */
        public PlayOrPageStayInfo() {
            this.connected = NetworkUtils.isConnected(AccountSession.getContext());
            // Fills this payload's own network_type. EventLog's top-level network_type is a
            // separate field and is not touched here.
            this.network_type = NetworkUtils.getNetworkType(AccountSession.getContext());
        }

        /**
         * Prints every field, including source and is_replay. Only domain is quoted, and
         * network_type prints bare even though it is a String.
         */
        @Override
        public String toString() {
            return "PlayOrPageStayInfo{" +
                    "domain='" + domain + '\'' +
                    ", subtraction_stay_time=" + subtraction_stay_time +
                    ", stop_watch_stay_time=" + stop_watch_stay_time +
                    ", buffer_time=" + buffer_time +
                    ", video_play_progress_ratio=" + video_play_progress_ratio +
                    ", is_first_play_buffer=" + is_first_play_buffer +
                    ", mean_net_speed=" + mean_net_speed +
                    ", variance_net_speed=" + variance_net_speed +
                    ", connected=" + connected +
                    ", network_type=" + network_type +
                    ", error_info=" + error_info +
                    ", read_length=" + read_length +
                    ", dpi=" + dpi +
                    ", default_dpi=" + default_dpi +
                    ", low_definition=" + low_definition +
                    ", different_dpi=" + different_dpi +
                    ", loading_count=" + loading_count +
                    ", total_loading_time=" + total_loading_time +
                    ", switch_video_source=" + switch_video_source +
                    ", pre_fetch_buffer_time=" + pre_fetch_buffer_time +
                    ", video_list_size=" + video_list_size +
                    ", video_source_index=" + video_source_index +
                    ", video_preload_size=" + video_preload_size +
                    ", source=" + source +
                    ", is_replay=" + is_replay +
                    '}';
        }
    }

    /**
     * Carries an error code, an extra code and an optional Exception, all fixed by the
     * constructor. The fields are public, so they can still be changed later.
     */
    public static class PlayErrorInfo {
        public Integer error_code;
        public Integer error_extra;
        public Exception exception;

        /**
         * Any argument may be null. The boxed types let an error be recorded with only an
         * exception, or with only the codes.
         */
        public PlayErrorInfo(Integer error_code, Integer error_extra, Exception exception) {
            this.error_code = error_code;
            this.error_extra = error_extra;
            this.exception = exception;
        }

        /**
         * The exception part uses Throwable.toString, which gives the class name and message but
         * no stack trace.
         */
        @Override
        public String toString() {
            return "PlayErrorInfo{" +
                    "error_code=" + error_code +
                    ", error_extra=" + error_extra +
                    ", exception=" + exception +
                    '}';
        }
    }

    /**
     * Three boxed Longs, each of which may be null. launch_type is a free String.
     */
    public static class UserStayInfo {
        public String launch_type;
        public Long subtraction_stay_time;
        public Long stop_watch_stay_time;
        public Long substraction_loading_time;
    }

    /**
     * login_page_type and login_platform take values such as those in LoginPageType and
     * LoginPlatform. Neither field is checked against those lists.
     */
    public static class LoginData {
        public String login_page_type;
        public String login_platform;
        public String login_result;
        public String failure_reason;
    }

    /**
     * push_send_time is kept as a String, so its format is whatever the sender provides.
     * activate_days is the only numeric field.
     */
    public static class PushData {
        public String push_id;
        public String task_id;
        public String push_type;
        public String doc_id;
        public String push_send_time;
        public String message;
        public String push_content_id;
        public String push_from;
        public Integer activate_days;

        /**
         * Prints every field and wraps activate_days in quotes even though it is an Integer.
         */
        @Override
        public String toString() {
            return "PushData{" +
                    "push_id='" + push_id + '\'' +
                    ", task_id='" + task_id + '\'' +
                    ", push_type='" + push_type + '\'' +
                    ", doc_id='" + doc_id + '\'' +
                    ", push_send_time='" + push_send_time + '\'' +
                    ", message='" + message + '\'' +
                    ", push_content_id='" + push_content_id + '\'' +
                    ", push_from='" + push_from + '\'' +
                    ", activate_days='" + activate_days + '\'' +
                    '}';
        }
    }

    /**
     * Two page styles, with values equal to their lowercase names.
     */
    public static class LoginPageType {
        public static final String FULL_PAGE = "full_page";
        public static final String POPUP_PAGE = "popup_page";
    }

    /**
     * Four platform strings. FACEBOOK holds the same text as SharePlatform.FACEBOOK, though the
     * two belong to different classes.
     */
    public static class LoginPlatform {
        public static final String MOBILE_PHONE = "mobile_phone";
        public static final String GOOGLE = "google";
        public static final String FACEBOOK = "facebook";
        public static final String GUEST = "guest";
    }

    /**
     * A generic outcome vocabulary. Nothing here binds it to a particular result field.
     */
    public static class Result {
        public static final String FAILURE = "failure";
        public static final String SUCCESS = "success";
        public static final String CANCEL = "cancel";
    }

    /**
     * earned_coins is a primitive int and defaults to 0.
     */
    public static class RewardsData {
        public String task_name;
        public int earned_coins;
    }

    /**
     * All numbers are primitives, so they default to 0. progress_ratio is a float here, whereas
     * DocPickInfo uses an Integer under the same name.
     */
    public static class RewardsIndicatorInfo {
        public String coordinate;
        public int screen_height_pixels;
        public int screen_width_pixels;
        public float progress_ratio;
    }

    /**
     * Three parity values, with bet_parity in Power12Data as a String field of matching wording.
     */
    public static class Parity {
        public static final String ODD = "odd";
        public static final String EVEN = "even";
        public static final String BOTH = "both";
    }

    /**
     * picks_left is set by the constructor but stays public, so it can be reassigned afterwards.
     */
    public static class PicksLeftInfo {
        public Integer picks_left;

        public PicksLeftInfo(Integer picks_left) {
            this.picks_left =picks_left;
        }

        /**
         * Prints the single boxed count, which shows null if the constructor was given null.
         */
        @Override
        public String toString() {
            return "PicksLeftInfo{" +
                    "picks_left=" + picks_left +
                    '}';
        }
    }


    /**
     * Holds contact details in email_address and phone_number. toString below prints both, so any
     * output of that string contains them.
     */
    public static class RedeemData {
        public String redeem_type;
        public Integer redeem_amount;
        public String email_address;
        public String phone_number;
        public Integer redeem_result;
        public String redeem_currency;

        /**
         * Prints every field in quotes, including the Integer fields redeem_amount and
         * redeem_result.
         */
        @Override
        public String toString() {
            return "RedeemData{" +
                    "redeem_type='" + redeem_type + '\'' +
                    ", redeem_amount='" + redeem_amount + '\'' +
                    ", email_address='" + email_address + '\'' +
                    ", phone_number='" + phone_number + '\'' +
                    ", redeem_result='" + redeem_result + '\'' +
                    ", redeem_currency='" + redeem_currency + '\'' +
                    '}';
        }
    }

    /**
     * A single free-form description String.
     */
    public static class BannerInfo{
        public String description;
    }


    /**
     * current_state and target_state take the on and off strings from CurrentState. senario takes
     * the values from senario_source. None of these is enforced.
     */
    public static class SystemSettingData{
        public String current_state;
        public String target_state;
        public String senario;

        /**
         * Prints all three Strings in quotes, in declaration order.
         */
        @Override
        public String toString() {
            return "SystemSettingData{" +
                    "current_state='" + current_state + '\'' +
                    ", target_state='" + target_state + '\'' +
                    ", senario='" + senario + '\'' +
                    '}';
        }
    }

    /**
     * On and off strings, used here only as a shared vocabulary.
     */
    public static class CurrentState {
        public  static final String ON="on";
        public  static final String OFF="off";
    }

    /**
     * Scenario strings for SystemSettingData.senario. Each constant's text is what is stored, so
     * compare against the constant rather than retyping the text.
     */
    public static class senario_source {
        public  static final String me_tab_remind_1="me_tab_remind_1";
        public  static final String me_tab_remind_3="me_tab_remind_3";

        public  static final String turn_off_contact_friend="turn_off_contact_frirend";
        public  static final String turn_on_contact_friend="turn_on_contact_friend";

        public  static final String setting_interface="setting_interface";
        public  static final String lockscreen_interface="lockscreen_interface";

        /**
         * The sound-toggle scenarios use uppercase constant names, while the other entries in this
         * class use lowercase names. Their values are lowercase like the rest.
         */
        public  static final String TURN_ON_VIDEO_SOUND="turn_on_video_sound";
        public  static final String TURN_OFF_VIDEO_SOUND="turn_off_video_sound";
    }
}
