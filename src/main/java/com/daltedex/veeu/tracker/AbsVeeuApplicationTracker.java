/*
 * Declares the full set of analytics hooks that the app reports through: page lifecycle, app
 * launch, playback and buffering, impressions, comments, picks, sharing, login, rewards,
 * mini-games, uploads and profile edits. The class holds no fields and no code, so a subclass
 * decides how each event is stored or sent. Almost every hook takes a page string and a trailing
 * long time value. Richer context arrives in nested EventLog holders such as DocData,
 * PlayOrPageStayInfo and ImpressionInfo. Call order matters only where the launch comment fixes
 * it, or where callers pair start and stop hooks.
 */
package com.daltedex.veeu.tracker;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.List;

import tv.danmaku.ijk.media.player.IjkPlayStatistic;

/**
 * Has no fields and no constructor, so every concrete tracker must implement each hook below.
 * Adding an abstract method here stops every existing subclass from compiling until it gets a
 * body.
 */
public abstract class AbsVeeuApplicationTracker {


    /**
     * 数字含义：此时此刻 notifiedTabDoc的个数
     */
    public abstract void clickNotifiedTreasureBox(String page, long count);

    /**
     * 首先调用launchOpenPage打开页面
     * 然后调用launchFeedsLoaded加载数据
     * 当第一个Vh出现的时候调用launchAppearPage 完成全部过程
     */
    public abstract void launchOpenPage(String fromPage, long lastClosePage, String openPage, long openTime);

    /**
     * Second step of the launch sequence. fromPage, lastClosePage and openPage are the only values
     * shared by all three launch hooks, so callers must pass the same three values in each step,
     * or an implementation cannot link the reports.
     */
    public abstract void launchFeedsLoaded(String fromPage, long lastClosePage, String openPage, long firstData);

    /**
     * Final launch step. Its long is named as a time, like the openTime and first-data values of
     * the two earlier steps, so an implementation can place the three steps on one timeline.
     */
    public abstract void launchAppearPage(String fromPage, long lastClosePage, String openPage, long appearTime);


    /**
     * loadPage and destroyPage bracket a page's life. Only loadPage records the page it came from,
     * so the page string must be identical in both calls for the pair to match.
     */
    public abstract void loadPage(String page, String fromPage, long load_time);

    /**
     * Carries only the page and a time. Any stay duration for the page has to be reported through
     * openPage or closePage instead.
     */
    public abstract void destroyPage(String page, long destroy_time);

    /**
     * The overloads differ only in the leading ReferData, so callers with no referral context use
     * the shorter form and skip building an empty holder. Both forms take a stay time separate
     * from the open time.
     */
    public abstract void openPage(EventLog.ReferData referData, String page, long stayTime, long open_time);

    /**
     * Referrer-free form of openPage. Its stayTime and open_time keep the same order as in the
     * first overload.
     */
    public abstract void openPage(String page, long stayTime, long open_time);

    public abstract void openNewUserRedWallet(String fromPage, long open_time);

    public abstract void openNewUserRedWalletCash(String fromPage, long open_time);

    /**
     * The wallet is the only hook here that receives RedwalletData. The two open hooks above take
     * just the page and a time, so wallet details reach the tracker only when the wallet is shown.
     */
    public abstract void showNewUserRedWallet(EventLog.RedwalletData redwalletData, String fromPage, long show_time);

    /**
     * clickToMute and clickToUnmute share one shape (doc, page, time), so an implementation can
     * record both as one toggle that differs only by direction.
     */
    public abstract void clickToMute(EventLog.DocData docData, String page, long click_time);

    public abstract void clickToUnmute(EventLog.DocData docData, String page, long click_time);

    /**
     * Start-play hooks are split by cause: page open, click, scroll or gallery. None of them takes
     * PlayOrPageStayInfo; that holder arrives on the stop, pause, buffer and preload hooks, which
     * report what happened during the play.
     */
    public abstract void openPageToStartPlay(EventLog.DocData docData, String page, long start_play_time);

    public abstract void clickToStartPlay(EventLog.DocData docData, String page, long start_play_time);

    /**
     * The stay info comes after page here but before page in scrollToStopPlay and
     * switchPageToPausePlay. The types differ, so a swapped argument fails to compile rather than
     * sending a wrong report.
     */
    public abstract void clickToStopPlay(EventLog.DocData docData, String page, EventLog.PlayOrPageStayInfo playOrPageStayInfo, long stop_play_time);

    public abstract void scrollToStartPlay(EventLog.DocData docData, String page, long start_play_time);

    public abstract void scrollToStopPlay(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playOrPageStayInfo, String page, long stop_play_time);

    /**
     * An error counts as a stop in its own right. Callers report it here instead of through
     * another stop hook, so each play ends in exactly one stop-side report.
     */
    public abstract void playErrorAndStopPlay(EventLog.DocData docData, String page, EventLog.PlayOrPageStayInfo playOrPageStayInfo, long stop_play_time);

    /**
     * Natural end of a play. It has the same shape as the error and close-page stops, so an
     * implementation can handle all three with one routine plus a reason.
     */
    public abstract void finishPlay(EventLog.DocData docData, String page, EventLog.PlayOrPageStayInfo playOrPageStayInfo, long stop_play_time);

    public abstract void closePageToStopPlay(EventLog.DocData docData, String page, EventLog.PlayOrPageStayInfo playOrPageStayInfo, long stop_play_time);

    /**
     * Pausing on a page switch keeps the stay-info-before-page order of scrollToStopPlay. Pause
     * and stop stay separate events, so a later resume is not a fresh start.
     */
    public abstract void switchPageToPausePlay(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playOrPageStayInfo, String page, long stop_play_time);

    /**
     * Gallery plays add an int imageIndex. The matching stop hook must get the same index, or the
     * pair describes two different images.
     */
    public abstract void galleryPageToStartPlay(EventLog.DocData docData, int imageIndex, String page, long start_play_time);

    /**
     * Takes stay info, imageIndex, page and time in that order. Both imageIndex and the trailing
     * time are numeric, but int and long are distinct types, so swapping them is caught only if
     * the long value does not fit an int.
     */
    public abstract void galleryPageToStopPlay(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playOrPageStayInfo, int imageIndex, String page, long stop_play_time);

    public abstract void clickToPlayNext(EventLog.DocData docData, String page, long clickTime);

    public abstract void clickToPlayImage(EventLog.DocData docData, String page, long clickTime);

    /**
     * Thumbnail loading carries its own PlayerThumbLoadingData next to the doc. Its time parameter
     * is a plain long with no start or stop meaning given.
     */
    public abstract void playerThumbLoading(EventLog.DocData docData, EventLog.PlayerThumbLoadingData playerThumbLoadingData, String page, long time);

    /**
     * onVideoPreloadBegin and onVideoPreloadEnd form a pair with the same signature. The begin
     * call should come first, so an implementation can measure preload between the two times.
     */
    public abstract void onVideoPreloadBegin(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playOrPageStayInfo, String page, long time);

    public abstract void onVideoPreloadEnd(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playOrPageStayInfo, String page, long time);

    /**
     * The only playback hook with no time argument. It hands over the IjkPlayStatistic from the
     * ijk player together with the stay info and the doc, and any timing must come from those
     * objects or from the implementation.
     */
    public abstract void collectIjkPlayerInnerData(IjkPlayStatistic ijkPlayStatistic, EventLog.PlayOrPageStayInfo playOrPageStayInfo, EventLog.DocData docData, String page);

    public abstract void clickFromPauseToPlay(EventLog.DocData docData, String page, long clickTime);

    /**
     * Play-to-pause carries stay info and pause-to-play does not. The elapsed play segment is
     * reported at the pause, and the resume only marks a time.
     */
    public abstract void clickFromPlayToPause(EventLog.DocData docData, String page, EventLog.PlayOrPageStayInfo playOrPageStayInfo, long clickTime);

    /**
     * Opens a buffering interval on a video. The matching bufferEndAndStartPlay closes it and also
     * marks playback resuming, so no separate start-play call is implied after a buffer.
     */
    public abstract void bufferStart(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playOrPageStayInfo, String page, long buffer_start_time);

    public abstract void bufferEndAndStartPlay(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playOrPageStayInfo, String page, long end_start_time);

    /**
     * Picture buffering mirrors video buffering, but counts images with imageCount. Only the end
     * hook carries stay info and the isEnd flag.
     */
    public abstract void bufferStartPicture(EventLog.DocData docData, int imageCount, String page, long buffert_start_time);

    /**
     * isEnd lets one hook cover both a buffer that completes the picture sequence and one that
     * does not. imageCount should match the value passed to bufferStartPicture.
     */
    public abstract void bufferEndPicture(EventLog.DocData docData, EventLog.PlayOrPageStayInfo playOrPageStayInfo, int imageCount, boolean isEnd, String page, long buffer_end_time);

    /**
     * Seek details travel in ProgressBarData, not in separate position arguments, so any field
     * added to that holder needs no signature change here.
     */
    public abstract void dragProgressBar(EventLog.DocData docData, EventLog.ProgressBarData progressBarData, String page, long drag_time);

    public abstract void clickToReplay(EventLog.DocData docData, String page, long clickTime);

    public abstract void enterFullScreen(EventLog.DocData docData, String page, long clickTime);

    public abstract void exitFullScreen(EventLog.DocData docData, String page, long clickTime);

    /**
     * zoomIn and zoomOut share one signature with ZoomInfo and the image index. The index tells
     * which gallery image the zoom applied to.
     */
    public abstract void zoomInGalleryPage(EventLog.DocData docData, int imageIndex, EventLog.ZoomInfo zoomInfo, String page, long time);

    public abstract void zoomOutGalleryPage(EventLog.DocData docData, int imageIndex, EventLog.ZoomInfo zoomInfo, String page, long time);

    /**
     * Takes two page strings: the current page and the page being refreshed.
     * clickHomePageToRefresh follows the same pattern for a click-triggered refresh.
     */
    public abstract void scrollToRefreshPage(String page, String refreshPage, long scroll_time);

    public abstract void clickHomePageToRefresh(String page, String clickPage, long click_time);

    //广告
    public abstract void clickVideoActivityAds(EventLog.DocData docData, String page, long like_time);

    /**
     * Despite the name it takes a doc and a click time. The shown window is tied to the document
     * the pick task concerned.
     */
    public abstract void showPickTaskFinishWindow(EventLog.DocData docData, String page, long click_time);

    //评论
    public abstract void postComment(EventLog.DocData docData, String page, long click_time);

    public abstract void clickComment(EventLog.DocData docData, String page, long click_time);

    /**
     * A reply adds CommentReplyData beside the doc, while postComment and clickComment carry only
     * the doc.
     */
    public abstract void replyComment(EventLog.DocData docData, EventLog.CommentReplyData commentReplyData, String page, long click_time);

    /**
     * Comment impressions take both the comment and ImpressionInfo, so exposure is counted per
     * comment, not per document.
     */
    public abstract void commentImpression(EventLog.DocData docData, EventLog.CommentData commentData, EventLog.ImpressionInfo impressionInfo, String page, long showTime);

    /**
     * Takes commentData before docData, the reverse of the like and dislike comment hooks.
     * Swapping them fails to compile because the types differ.
     */
    public abstract void clickFeaturedComment(EventLog.CommentData commentData, EventLog.DocData docData, String page, long click_time);

    /**
     * The four like, undo-like, dislike and undo-dislike comment hooks share one signature. Each
     * undo reverses one earlier event, so counts stay consistent only if undos are reported.
     */
    public abstract void likeComment(EventLog.DocData docData, EventLog.CommentData commentData, String page, long click_time);

    public abstract void undoLikeComment(EventLog.DocData docData, EventLog.CommentData commentData, String page, long click_time);

    public abstract void dislikeComment(EventLog.DocData docData, EventLog.CommentData commentData, String page, long click_time);

    public abstract void undoDislikeComment(EventLog.DocData docData, EventLog.CommentData commentData, String page, long click_time);

    public abstract void clickToDocDetail(EventLog.DocData docData, String page, long clickTime);

    //点赞
    public abstract void like(EventLog.DocData docData, String page, long like_time);

    public abstract void undoLike(EventLog.DocData docData, String page, long like_time);

    /**
     * Double-tap likes go here instead of like, so the gesture stays distinguishable while the doc
     * data stays the same.
     */
    public abstract void doubleClickToLike(EventLog.DocData docData, String page, long like_time);

    public abstract void dislike(EventLog.DocData docData, String page, long click_time);

    public abstract void undoDislike(EventLog.DocData docData, String page, long click_time);

    public abstract void notInterested(EventLog.DocData docData, String page, long click_time);

    /**
     * Receives the network VeeuPostBean directly, not an EventLog.DocData. Any conversion to the
     * tracking holders happens in the implementation.
     */
    public abstract void clickShareInActivePick(String page, VeeuPostBean veeuPostBean, long clickTime);

    //Pick
    public abstract void clickFromDetailToImmersion(EventLog.DocData docData, String page, long clickTime);

    public abstract void clickToImmersion(EventLog.DocData docData, String page, long clickTime);

    /**
     * Adds a refer string to clickToImmersion. The overloads differ in arity, so a null argument
     * never makes a call ambiguous.
     */
    public abstract void clickToImmersion(EventLog.DocData docData, String page, String refer, long clickTime);

    //Immersion
    public abstract void clickPick(EventLog.DocPickInfo docPickInfo, EventLog.DocData docData, EventLog.CommentData commentData, String page, long clickTime);

    /**
     * The boolean fromDetail marks where the refresh came from, in place of a second page string.
     * The stay info covers what was on screen before the refresh.
     */
    public abstract void clickToRefresh(boolean fromDetail,EventLog.DocData docData, EventLog.PlayOrPageStayInfo stayInfo,String page,long time);

    //Pick Page
    public abstract void pickedDocImpressionActivity(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String page, long clickTime);

    /**
     * Result counterpart of comboPick below, with the same argument order. Callers report
     * comboPick first and this hook once the outcome is known.
     */
    public abstract void comboPickResult(EventLog.DocData docData, String page, EventLog.DocPickInfo docPickInfo, long clickTime);

    public abstract void clickPickedDoc(EventLog.DocData docData, String page, long clickTime);

    public abstract void clickPickRulePage(String page, long clickTime);

    //Pick button
    public abstract void clickOpenPickWindow(EventLog.DocData docData, EventLog.DocPickInfo docPickInfo, String page, long clickTime);

    /**
     * Result of clickOpenPickWindow, but with DocPickInfo moved before DocData. The distinct types
     * keep a swapped call from compiling.
     */
    public abstract void openPickWindowResult(EventLog.DocPickInfo docPickInfo, EventLog.DocData docData, String page, long clickTime);

    // Pick panel
    public abstract void comboPick(EventLog.DocData docData, String page, EventLog.DocPickInfo docPickInfo, long clickTime);

    public abstract void closePickWindow(EventLog.DocData docData, String page, long clickTime);

    /**
     * Carries PicksLeftInfo and no doc, so the dialog is reported at page level.
     */
    public abstract void showPickLeftDialog(String page, EventLog.PicksLeftInfo picksLeftInfo, long clickTime);

    // Login
    public abstract void showPickLoginDialog(String page, String refer, long clickTime);

    // Image Page
    public abstract void closePage(long stayTime, long visibleTime, String page, long clickTime);

    /**
     * Carries only page and time. closePage above also reports stay and visible times for the same
     * kind of closing.
     */
    public abstract void clickToClosePage(String page, long clickTime);

    public abstract void longClickToShowDislikeOrReport(EventLog.DocData docData, String page, long time);

    public abstract void report(EventLog.DocData docData, String page, long click_time);

    /**
     * Share reporting is two-step: clickShare records the tap with a page, and shareResult later
     * records the outcome with only ShareInfo and a time.
     */
    public abstract void clickShare(EventLog.ShareInfo shareInfo, String page, long click_time);

    public abstract void shareResult(EventLog.ShareInfo shareInfo, long click_time);

    /**
     * The channel hooks from copyLink to shareToSms share one signature, so the channel is known
     * only from which method is called, not from an argument.
     */
    public abstract void copyLink(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String page, long click_time);

    public abstract void shareToFacebook(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String page, long click_time);

    public abstract void shareToTwitter(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String page, long click_time);

    public abstract void shareToWhatsApp(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String page, long click_time);

    public abstract void shareToLine(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String page, long click_time);

    public abstract void shareToEmail(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String page, long click_time);

    public abstract void shareToSms(EventLog.DocData docData, EventLog.ShareInfo shareInfo, String page, long click_time);

    // VEEU page
    public abstract void openTab(EventLog.TabData tabData, String page, long clickTime);

    /**
     * Pairs with openTab through the same TabData. Like closePage and closeApp, it reports both a
     * stay time and a visible time.
     */
    public abstract void closeTab(EventLog.TabData tabData, long stayTime, long visibleTime, String page, long clickTime);

    // Top
    public abstract void clickTopUser(EventLog.UserInfo user, EventLog.TabData clickUser, String page, long clickTime);

    /**
     * Takes a complete EventLog instead of its nested holders, plus one long. It is the only hook
     * that accepts a prebuilt event.
     */
    public abstract void impression(EventLog eventLog, long showPage);

    public abstract void clickTopVideo(EventLog.DocData clickUser, String page, long clickTime);

    public abstract void topVideoImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String page, long showTime);

    /**
     * Combines user, impression and tab context. The same user shown under two tabs yields two
     * distinct impressions.
     */
    public abstract void topPickUserImpression(EventLog.UserInfo userInfo, EventLog.ImpressionInfo impressionInfo, EventLog.TabData tabData, String page, long showTime);

    public abstract void clickTopPickDoc(EventLog.DocData docData, String page, long clickTime);

    public abstract void clickUserInfoArea(EventLog.DocData docData, String page, long clickTime);

    /**
     * follow and unFollow take FollowData beside the doc, so the followed account can be described
     * even when the doc belongs to another user.
     */
    public abstract void follow(EventLog.DocData docData, EventLog.FollowData followData, String page, long clickTime);

    public abstract void unFollow(EventLog.DocData docData, EventLog.FollowData followData, String page, long clickTime);

    public abstract void clickVipInfoDataArea(EventLog.VipInfo vipLevelInfo, String page, long clickTime);

    public abstract void clickNCoinsForLevelUp(EventLog.VipInfo vipLevelInfo, String page, long clickTime);

    public abstract void clickNeedNVipFriendsForLevelUp(EventLog.VipInfo vipLevelInfo, String page, long clickTime);

    public abstract void clickRemindFriendsForLevelUp(String fromPage, long clickTime);

    public abstract void clickInviteFriendsForLevelUp(String fromPage, long clickTime);

    public abstract void clickLevelUpNow(EventLog.VipInfo vipLevelInfo, String fromPage, long clickTime);

    /**
     * Result of clickLevelUpNow. It takes LevelUpInfo rather than VipInfo, so the outcome, not the
     * pre-click state, is recorded.
     */
    public abstract void clickLevelUpNowResult(EventLog.LevelUpInfo levelUp, String fromPage, long clickTime);

    /**
     * The push hooks take no page argument, since a push can be received or shown with no page
     * open.
     */
    public abstract void pushImpression(EventLog.PushData pushData, long showTime);

    public abstract void pushReceived(EventLog.PushData pushData, long receiveTime);

    public abstract void activitiesMessageImpression(EventLog.ActivitiesInfo activitiesInfo, String page, long stayTime);

    public abstract void clickPushNotification(EventLog.PushData pushData, long clickTime);

    // Login
    public abstract void login(EventLog.LoginData loginData, String page, long clickTime);

    /**
     * Puts the time before fromPage, unlike most hooks. String and long differ, so a swap fails to
     * compile.
     */
    public abstract void clickLogin(EventLog.UserInfo userInfo, EventLog.LoginData loginData, long clickTime, String fromPage);

    /**
     * Logout records only a time. Any user context must come from the implementation's own state.
     */
    public abstract void logout(long clickTime);

    public abstract void selectCountry(EventLog.UserInfo userInfo, long clickTime, String fromPage);

    public abstract void clickSubmitRedeemAccount(EventLog.RedeemData redeemData, String page, long clickTime);

    public abstract void clickTaskCenterWatchingReward(String getRewardsPage, long getRewardsTime);

    /**
     * fromDigest marks whether the dialog opened from the digest, so one hook serves both entry
     * points.
     */
    public abstract void showLotteryDialog(EventLog.LotteryData lotteryData, boolean fromDigest, String page, long time);

    public abstract void clickToCloseLotteryDialog(EventLog.LotteryData lotteryData, String page, long time);

    /**
     * Like the other result hooks, it has no page argument. The outcome arrives after the action
     * hook that carried the page.
     */
    public abstract void loginResult(EventLog.LoginData loginData, long clickTime);

    public abstract void getVerificationCode(EventLog.UserInfo userInfo, long clickTime, String fromPage);

    // Redeem
    public abstract void clickRedeem(String message, long clickTime);

    public abstract void goToDoTask(EventLog.RewardsData rewardsData, String fromPage, long clickTime);

    /**
     * getTaskRewards and goToDoTask both take RewardsData, so the start of a task and its payout
     * can be linked by the task data.
     */
    public abstract void getTaskRewards(EventLog.RewardsData rewardsData, String fromPage, long clickTime);

    public abstract void clickTaskCenterInviteFriends(String fromPage, long clickTime);

    public abstract void clickTaskCenterRedeem(String fromPage, long clickTime);

    public abstract void clickTaskCenterVeeuCode(String fromPage, long clickTime);

    public abstract void submitVeeuCode(EventLog.ShareInfo shareInfo, String fromPage, long clickTime);

    /**
     * Outcome of submitVeeuCode. ShareInfo is reused as the holder here, and the result drops the
     * page.
     */
    public abstract void submitVeeuCodeResult(EventLog.ShareInfo shareInfo, long clickTime);

    public abstract void enterRedeem(String message, long clickTime);

    /**
     * turnOn and turnOff indicator hooks form a pair with no payload. clickRewardsIndicator is the
     * only indicator hook with data.
     */
    public abstract void turnOnRewardsIndicator(String page, long time);

    public abstract void turnOffRewardsIndicator(String page, long time);

    public abstract void clickRewardsIndicator(EventLog.RewardsIndicatorInfo indicatorUp, String page, long clickTime);

    public abstract void clickConfirmRedeem(EventLog.RedeemData redeem, String page, long clickTime);

    public abstract void showLockScreenRewards(EventLog.RewardsData rewardsData, String page, long clickTime);

    public abstract void showUserPortraitGuidance(String page, long clickTime);

    public abstract void clickCancelToFillUserPortrait(String page, long clickTime);

    /**
     * The portrait flow reports each step with UserInfo: gender next, then age next, then
     * portraitResult. Callers pass the updated info at each step.
     */
    public abstract void selectPortraitGenderNext(String page, EventLog.UserInfo userInfo, long clickTime);

    public abstract void clickOkToFillUserPortrait(String page, long clickTime);

    public abstract void selectPortraitAgeNext(String page, EventLog.UserInfo userInfo, long clickTime);

    public abstract void portraitResult(String page, EventLog.UserInfo userInfo, long clickTime);

    public abstract void showHideActivitiesMessageWindow(EventLog.ActivitiesInfo activitiesInfo, String page, long clickTime);

    /**
     * Closing the hide window carries no ActivitiesInfo. Only the show hook identifies the
     * message.
     */
    public abstract void closeHideActivitiesMessageWindow(String page, long clickTime);

    public abstract void clickUndoHideActivitiesMessage(String page, long clickTime);

    public abstract void showMobileLoginWrongInfoWindow(EventLog.LoginData loginData, String page, long clickTime);

    public abstract void showLocateAuthorizationSystemWin(String page, long clickTime);

    public abstract void clickRedeemOnLocateAuthorization(String page, long clickTime);

    public abstract void clickRedeemNotriggerLocateAuthorization(String page, long clickTime);

    /**
     * Result of the system location prompt, reported through UserInfo. The three hooks above
     * record the prompt and the two redeem paths around it.
     */
    public abstract void locateAuthorizationSystemResult(EventLog.UserInfo userInfo, String page, long clickTime);

    /**
     * 弹出填写手机号提示框的后续流程
     */
    public abstract void showRedeemModal(EventLog.RedeemData redeem, String page, long clickTime);

    public abstract void showRedeemInsufficientInfo(String page, long clickTime);

    /**
     * Cancel takes the same RedeemData as showRedeemModal and clickConfirmRedeem, so every redeem
     * outcome refers to one request.
     */
    public abstract void clickCancelRedeem(EventLog.RedeemData redeem, String page, long clickTime);

    public abstract void clickFollowUsOnTwitter(String thirtyDaysSignPage, long clickTime);

    public abstract void clickLikeUsOnFB(String thirtyDaysSignPage, long clickTime);

    /**
     * Like the other social-link hooks, it takes one String and a time. Its parameter name differs
     * from its siblings' but plays the same role.
     */
    public abstract void clickFollowUsOnIns(String twitterFollowUrl, long clickTime);

    public abstract void clickGoFriendsBtn(String fromPage, long clickTime);

    public abstract void clickGoLikesBtn(String thirtyDaysSignPage, long clickTime);

    public abstract void clickGoToChangeAutoPlaySetting(String thirtyDaysSignPage, long clickTime);

    /**
     * Takes the rating data before the doc. showVideoRatingWindow and closeVideoRatingWindow
     * bracket it with the doc only.
     */
    public abstract void rateVideo(EventLog.VideoRatingData videoRating, EventLog.DocData docData, String fromPage, long clickTime);

    public abstract void showVideoRatingWindow(EventLog.DocData docData, String fromPage, long clickTime);

    public abstract void clickCloseRecommendVideoBar(String page, long clickTime);

    public abstract void clickShowMoreOnDescriptionTab(String page, long clickTime);

    public abstract void closeVideoRatingWindow(EventLog.DocData docData, String page, long clickTime);

    public abstract void showRecommendVideoBar(EventLog.DocData docData, String page, long clickTime);

    public abstract void clickRecommendVideoCard(EventLog.DocData docData, String page, long clickTime);

    /**
     * Impression form of clickRecommendVideoCard. It adds ImpressionInfo and names its time
     * clickTime.
     */
    public abstract void recommendVideoCardImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String page, long clickTime);

    public abstract void clickYouMayLikeDoc(EventLog.DocData docData, String page, String refer, long clickTime);

    /**
     * The spin hooks all take LuckySpinData, so bet changes and spins are told apart only by which
     * method is called.
     */
    public abstract void clickIncBet(EventLog.LuckySpinData luckySpinData, String fromPage, long clickTime);

    public abstract void clickDecBet(EventLog.LuckySpinData luckySpinData, String fromPage, long clickTime);

    public abstract void clickBetMax(EventLog.LuckySpinData luckySpinData, String fromPage, long clickTime);

    public abstract void clickSpin(EventLog.LuckySpinData luckySpinData, String fromPage, long clickTime);

    public abstract void clickSpinAgain(EventLog.LuckySpinData luckySpinData, String fromPage, long clickTime);

    public abstract void clickChangeBet(EventLog.LuckySpinData luckySpinData, String fromPage, long clickTime);

    public abstract void clickToClaimSpinNTimesReward(EventLog.LuckySpinData luckySpinData, String fromPage, long clickTime);

    public abstract void clickLottoHowToPlay(String fromPage, long clickTime);

    public abstract void clickToPlacePower12Bet(EventLog.Power12Data power12Data, String fromPage, long clickTime);

    public abstract void clickToConfirmPower12Bet(EventLog.Power12Data power12Data, String fromPage, long clickTime);

    public abstract void clickToPlayPower12Again(EventLog.Power12Data power12Data, String fromPage, long clickTime);

    /**
     * Result hook for the Power12 game. Unlike most result hooks, it keeps a fromPage argument.
     */
    public abstract void power12OpenResult(EventLog.Power12Data power12Data, String fromPage, long clickTime);

    public abstract void clickToWatchVideos(EventLog.Power12Data power12Data, String fromPage, long clickTime);

    public abstract void clickToPlayLuckySpin(EventLog.Power12Data power12Data, String fromPage, long clickTime);

    public abstract void interestTagImpression(EventLog.UserInfo userInfo, String page, long showTime);

    public abstract void clickCloseInterstTag(EventLog.UserInfo user, String fromPage, long clickTime);

    public abstract void topPickImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String page, long showTime);

    /**
     * trendingButtonClick is overloaded on DocData versus UserInfo with the same arity. A call
     * with a literal null first argument is ambiguous and needs a cast.
     */
    public abstract void trendingButtonClick(EventLog.DocData docData, String page, String from, String to, long clickTime);

    public abstract void trendingButtonClick(EventLog.UserInfo userInfo, String page, String from, String to, long clickTime);

    public abstract void trendingButtonImpression(EventLog.DocData docData, String page, String from, String to, long showTime);

    /**
     * The UserInfo form of trendingButtonImpression. The null ambiguity noted for the click
     * overloads applies here as well.
     */
    public abstract void trendingButtonImpression(EventLog.UserInfo userInfo, String page, String from, String to, long showTime);

    public abstract void clickDigestPicks(EventLog.DigestInfo digestInfo, String fromPage, long clickTime);

    /**
     * Both coin and lotto digest clicks take LotteryData beside DigestInfo, while the other digest
     * clicks take DigestInfo alone.
     */
    public abstract void clickDigestTotalCoins(EventLog.DigestInfo digestInfo, EventLog.LotteryData lotteryData, String fromPage, long clickTime);

    public abstract void clickDigestCollectCoins(EventLog.DigestInfo digestInfo, String fromPage, long clickTime);

    public abstract void clickDigestRedeem(EventLog.DigestInfo digestInfo, String fromPage, long clickTime);

    public abstract void clickDigestFollowers(EventLog.DigestInfo digestInfo, String fromPage, long clickTime);

    public abstract void clickDigestTimeLimitedInvitation(String fromPage, long clickTime);

    public abstract void clickDigestLotto(EventLog.DigestInfo digestInfo, EventLog.LotteryData lotteryData, String fromPage, long clickTime);

    public abstract void clickDigestRollingVideo(EventLog.DocData docData, EventLog.DigestInfo digestInfo, String page, long clickTime);

    public abstract void digestRollingVideoImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String page, long showTime);

    public abstract void clickDigestPermissionSetting(String page, long clickTime);

    /**
     * The three setting switches share SystemSettingData, so the switch's new state travels in
     * that holder, not as a boolean.
     */
    public abstract void clkLockscreenTurnOnSwitch(EventLog.SystemSettingData systemSettingData, String page, long clickTime);

    public abstract void clickBlockFindFriendSwitch(EventLog.SystemSettingData systemSettingData, String page, long clickTime);

    public abstract void clickTurnOnVideoSound(EventLog.SystemSettingData systemSettingData, String page, long clickTime);

    public abstract void clickChangeCover(String page, long clickTime);

    public abstract void showNotWifiToast(String from, String to, long clickTime);

    /**
     * Takes the whole list of feed items with no page, and is meant for items reported more than
     * once.
     */
    public abstract void duplicatedImpression(List<FeedsBaseItem> vhItems, long time);

    public abstract void showDigestOnLockScreen(EventLog.DigestInfo digestInfo, EventLog.LotteryData lotteryData, String page, long clickTime);

    /**
     * 埋点目的：统计这一秒的结果
     * 字段：
     * 1. startPlayPosition  发生滑动时一屏幕的下标
     * 2. stopPlayPosition   滑动结束时一幅屏幕的下标
     * 3. screanOnOffId  每一次锁屏都会在上报之后会+1，并且同一次开屏产生的screenOnOffId相同
     */
    public abstract void onDiscoveryChannelImpression(int startPlayPosition, int stopPlayPosition, List<FeedsBaseItem> items, String currentPage, String refer, long screenOnOffId);

    /**
     * 埋点目的：统计这一屏的结果
     * 字段：
     * 1. screenType    Feeds属性
     * 2. screanOnOffId 每一次锁屏都会在上报之后会+1，并且同一次开屏产生的screenOnOffId相同
     */
    public abstract void onDiscoveryChannelImpression(String currentPage, VeeuConstant.FeedsType screenType, int firstVisibleItem, int lastVisibleItem, List<VeeuPostBean> posts, String refer, long screanOnOffId);

    /**
     * The overloads differ only by the extra refer string, so the shorter form serves callers
     * without referral context.
     */
    public abstract void scrollingImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String page, long showTime);

    public abstract void scrollingImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String page, String refer, long showTime);

    public abstract void scrollingUpOnVideo(EventLog.DocData docData, String page, long time);

    public abstract void scrollingDownOnVideo(EventLog.DocData docData, String page, long time);

    public abstract void scrollToShowFunPage(EventLog.DocData docData, String page, long time);

    /**
     * Like the push hooks, screen-off reporting needs no page. Its context travels in the
     * broadcast info holder.
     */
    public abstract void screenOffReceived(EventLog.DigestScreenoffBroadcastInfo digestScreenoffBroadcastInfo, long time);

    //上传视频
    public abstract void uploadVideo(String fromPage, long clickTime);

    public abstract void selectVideoForUpload(String fromPage, long clickTime);

    /**
     * The final modifier on clickTime is not part of the method signature, so implementations may
     * declare the parameter with or without it.
     */
    public abstract void postVideo(String fromPage, final long clickTime);

    /**
     * Result of postVideo. It takes the created doc and no page.
     */
    public abstract void postVideoResult(EventLog.DocData docData, long clickTime);

    /**
     * The failed-bar hooks trace one flow: click the bar, then delete with a cancel or ensure
     * choice, or reload.
     */
    public abstract void clickPostVideoFailedBar(String fromPage, long clickTime);

    public abstract void clickDeleteOnPostFailedBar(String fromPage, long clickTime);

    public abstract void clickCancelDeleteOnPostFailedBar(String fromPage, long clickTime);

    public abstract void clickEnsureDeleteOnPostFailedBar(String fromPage, long clickTime);

    public abstract void clickReloadOnPostFailedBar(String fromPage, long clickTime);

    /**
     * Comment posting also reports its outcome separately, with both doc and comment data but no
     * page.
     */
    public abstract void postCommentResult(EventLog.DocData docData, EventLog.CommentData commentData, long clickTime);

    public abstract void clickToShowVideoRatingWindow(EventLog.DocData docData, String fromPage, long clickTime);

    public abstract void clickSelectListCommentOption(EventLog.MeCommentedData meCommentedData, String fromPage, long clickTime);

    public abstract void clickLikedDoc(EventLog.DocData docData, String fromPage, long clickTime);

    /**
     * Impression hooks for liked and commented docs use fromPage for the page argument, but it
     * fills the same place as page elsewhere.
     */
    public abstract void likedDocImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String fromPage, long showTime);

    public abstract void clickCommentedDoc(EventLog.DocData docData, String fromPage, long clickTime);

    public abstract void commentedDocImpression(EventLog.DocData docData, EventLog.ImpressionInfo impressionInfo, String fromPage, long showTime);

    public abstract void clickCommentedFilter(String fromPage, long clickTime);

    public abstract void clickUploadedDoc(EventLog.DocData docData, String fromPage, long clickTime);

    public abstract void clickFindFriendInvite(String fromPage, long clickTime);

    public abstract void clickAddFriend(String fromPage, long clickTime);

    public abstract void clickBackToLastPage(String fromPage, long clickTime);

    public abstract void clickActivePickCard(String fromPage, EventLog.DocData docData, long clickTime);

    /**
     * Carries no doc. Reaching zero picks is recorded as a page-level event.
     */
    public abstract void clickWhenPickCountEmpty(String fromPage,long clickTime);

    public abstract void clickTruemoneyLink(String page, long clickTime);

    public abstract void clickMoMoLink(String page, long clickTime);

    public abstract void sharePickDoc(EventLog.ShareInfo shareInfo, String fromPage, long clickTime);

    public abstract void clickSave(EventLog.SaveInfo saveInfo, String fromPage, long clickTime);

    /**
     * Result of clickSave, with the same SaveInfo and no page.
     */
    public abstract void saveResult(EventLog.SaveInfo saveInfo, long clickTime);

    public abstract void openApp(long clickTime);

    /**
     * closeApp reports stay and visible times after the click time, matching the pattern of
     * closePage and closeTab.
     */
    public abstract void closeApp(long clickTime, long stayTime, long visibleTime);

    public abstract void clickToUpdateNow(long clickTime);

    public abstract void clickToUpdateLater(long clickTime);

    public abstract void clickGuidePageGo(String fromPage, long clickTime);

    /**
     * Skipping the guide adds BehaviorData, while clickGuidePageGo carries only the page.
     */
    public abstract void clickGuidePageSkip(String fromPage, EventLog.BehaviorData behaviorData, long clickTime);

    public abstract void clickShareInActivePickResult(String fromPage, EventLog.ShareInfo shareInfo, long clickTime);

    public abstract void clickMeTabMenu(String fromPage, long clickTime);

    /**
     * Closing the menu reports a stay time last, after the click time, unlike closeApp's order.
     */
    public abstract void closeMeTabMenu(String fromPage, long clickTime, long stayTime);

    public abstract void clickMeTabMenuRedeem(String fromPage, long clickTime);

    public abstract void clickMeTabMenuCommented(String fromPage, long clickTime);

    public abstract void clickMeTabMenuGameCenter(String fromPage, long clickTime);

    public abstract void clickToEnterGameCenter(String fromPage, long clickTime);

    public abstract void clickMeTabMenuQrCode(String fromPage, long clickTime);

    public abstract void clickMetabMenuVeeuCode(String fromPage, long clickTime);

    public abstract void clickMeTabMenuSettings(String fromPage, long clickTime);

    public abstract void clickMeTabMenuFeedback(String fromPage, long clickTime);

    /**
     * Two hooks with one signature split the login area click by whether it comes from the user's
     * own Me page or another page.
     */
    public abstract void loginUserInfoAreaFromMe(String fromPage, EventLog.UserInfo userInfo, long clickTime);

    public abstract void loginUserInfoAreaFromOther(String fromPage, EventLog.UserInfo userInfo, long clickTime);

    public abstract void tagVideo(String fromPage, EventLog.TagVideoData tagVideoData, long clickTime);

    public abstract void recordUtmInfo(EventLog.UtmInfo utmInfo, long clickTime);

    public abstract void clickToEditProfile(String fromPage, long clickTime);

    public abstract void giveUpProfileEdit(String fromPage, long clickTime);

    public abstract void clickCancelGiveUpProfileEdit(String fromPage, long clickTime);

    /**
     * Cancel and confirm hooks follow giveUpProfileEdit, so one give-up prompt yields two reports
     * in order.
     */
    public abstract void clickConfirmGiveUpProfileEdit(String fromPage, long clickTime);

    public abstract void closeMobileProfilePage(String fromPage, long clickTime);

    /**
     * The upload result takes UserInfo before the time and fromPage last, like
     * clickProfileComplete below.
     */
    public abstract void uploadProfileResult(EventLog.UserInfo userInfo, long clickTime, String fromPage);

    public abstract void clickProfileComplete(EventLog.UserInfo userInfo, long clickTime, String fromPage);

    public abstract void clickUploadPortrait(String fromPage, long clickTime);

    public abstract void clkChangeCoverFromVeeu(String fromPage, long clickTime);

    public abstract void clkChangeCoverFromPhoto(String fromPage, long clickTime);

    /**
     * Takes only a time, with no page or data.
     */
    public abstract void backgroundActive(long clickTime);

    public abstract void clkThirtyDaysSignReward(String fromPage, long clickTime);

    public abstract void clkThirtyDaysMakeUpSignReward(String fromPage, long clickTime);

    public abstract void clkCloseThirtyDaysSignPage(String fromPage, long clickTime);

    public abstract void clkDigestCheckInReminder(EventLog.DigestInfo digestInfo, String fromPage, long clickTime);

    /**
     * The only sign-in hook with a data holder. The click hooks above carry only page and time.
     */
    public abstract void thirtyDaysSignShow(EventLog.ThirtyDaysSignData thirtyDaysSignData, String fromPage, long clickTime);

    public abstract void clickKeepAutoPlay(String fromPage, long clickTime);

    /**
     * chooseAutoPlayOption carries AutoPlayInfo for the chosen setting, while clickKeepAutoPlay
     * only marks keeping the current one.
     */
    public abstract void chooseAutoPlayOption(EventLog.AutoPlayInfo autoPlayInfo, String fromPage, long clickTime);

    /**
     * Banner impressions take BannerInfo, and the time is named clickTime even though it marks a
     * showing.
     */
    public abstract void bannerImpression(EventLog.BannerInfo bannerInfo, String page, long clickTime);
}
