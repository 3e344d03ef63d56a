/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Retrofit builds an
 * implementation at runtime, and each method returns an unstarted Call that the caller must
 * execute or enqueue. Most methods authenticate with an access_token query parameter: either a
 * dedicated argument, or an entry the caller puts into a query map. Relative paths resolve against
 * the base URL of the Retrofit instance, except for one method that carries an absolute URL.
 * Replies are parsed into the declared bean type by that instance's converter, and Call<Void>
 * methods discard the body.
 */
package com.daltedex.veeu.network.api;

import android.support.annotation.NonNull;

import com.daltedex.veeu.account.login.LoginConfig;
import com.daltedex.veeu.account.login.LoginSmsResponse;
import com.daltedex.veeu.account.login.UserInfoBean;
import com.daltedex.veeu.network.bean.Activities;
import com.daltedex.veeu.network.bean.ActivityCount;
import com.daltedex.veeu.network.bean.AdDocInfoBean;
import com.daltedex.veeu.network.bean.AnnouncementBean;
import com.daltedex.veeu.network.bean.ApplyPickRanking;
import com.daltedex.veeu.network.bean.BigWheelCommitInfo;
import com.daltedex.veeu.network.bean.BigWheelTaskFeedbackBean;
import com.daltedex.veeu.network.bean.CampaignInfoList;
import com.daltedex.veeu.network.bean.CampaignListBean;
import com.daltedex.veeu.network.bean.CategoryBean;
import com.daltedex.veeu.network.bean.CheckInInfo;
import com.daltedex.veeu.network.bean.CheckInRequest;
import com.daltedex.veeu.network.bean.ColorBallBean;
import com.daltedex.veeu.network.bean.ComboPicksInfoBean;
import com.daltedex.veeu.network.bean.ComboPicksResultBean;
import com.daltedex.veeu.network.bean.CommentedListBean;
import com.daltedex.veeu.network.bean.DailyPickTrendingBean;
import com.daltedex.veeu.network.bean.DocPickRankingBean;
import com.daltedex.veeu.network.bean.DocReportRequest;
import com.daltedex.veeu.network.bean.ExtraBean;
import com.daltedex.veeu.network.bean.FeatureRankingUserBean;
import com.daltedex.veeu.network.bean.FeaturedRankingDocsBean;
import com.daltedex.veeu.network.bean.FeaturedRankingSummaryBean;
import com.daltedex.veeu.network.bean.FeedbackInfo;
import com.daltedex.veeu.network.bean.ForyouInterest;
import com.daltedex.veeu.network.bean.ForyouInterestPostBean;
import com.daltedex.veeu.network.bean.FreeLotteryBean;
import com.daltedex.veeu.network.bean.GreetingRedpacketBean;
import com.daltedex.veeu.network.bean.HistoryPickTrending;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.IncentivePointPickBean;
import com.daltedex.veeu.network.bean.IncentivePrizeInfo;
import com.daltedex.veeu.network.bean.InviteInfo;
import com.daltedex.veeu.network.bean.LatestLotteryBean;
import com.daltedex.veeu.network.bean.LikedListBean;
import com.daltedex.veeu.network.bean.LocationInfo;
import com.daltedex.veeu.network.bean.LockDigestBean;
import com.daltedex.veeu.network.bean.MeAuthBean;
import com.daltedex.veeu.network.bean.MeSettingsBean;
import com.daltedex.veeu.network.bean.OperationNoticeBean;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.PostCommentBean;
import com.daltedex.veeu.network.bean.PostShareTaskBean;
import com.daltedex.veeu.network.bean.PostVideoInfo;
import com.daltedex.veeu.network.bean.ProfileBean;
import com.daltedex.veeu.network.bean.ProfileStatusBean;
import com.daltedex.veeu.network.bean.PromoResponse;
import com.daltedex.veeu.network.bean.PushInfo;
import com.daltedex.veeu.network.bean.RedeemAccountInfo;
import com.daltedex.veeu.network.bean.RedeemBroadcastBean;
import com.daltedex.veeu.network.bean.RedeemPostPrizeInfo;
import com.daltedex.veeu.network.bean.ServerConfig;
import com.daltedex.veeu.network.bean.SevenDayCheckinRuleInfo;
import com.daltedex.veeu.network.bean.TaskBean;
import com.daltedex.veeu.network.bean.TaskCommitInfo;
import com.daltedex.veeu.network.bean.TaskFeedbackBean;
import com.daltedex.veeu.network.bean.TaskListBean;
import com.daltedex.veeu.network.bean.TaskRewardBallBean;
import com.daltedex.veeu.network.bean.TemplatesBean;
import com.daltedex.veeu.network.bean.ThirdPartyInfo;
import com.daltedex.veeu.network.bean.TrendingBean;
import com.daltedex.veeu.network.bean.TrendingVeeuerBean;
import com.daltedex.veeu.network.bean.User;
import com.daltedex.veeu.network.bean.VeeuDocListBean;
import com.daltedex.veeu.network.bean.VeeuFriendsListBean;
import com.daltedex.veeu.network.bean.VeeuIncentiveContributionBean;
import com.daltedex.veeu.network.bean.VeeuIncentivePointBean;
import com.daltedex.veeu.network.bean.VeeuIncentivePointSingleBean;
import com.daltedex.veeu.network.bean.VeeuInviteeCountBean;
import com.daltedex.veeu.network.bean.VeeuNoteCommentsListBean;
import com.daltedex.veeu.network.bean.VeeuNoteFansListBean;
import com.daltedex.veeu.network.bean.VeeuNoteLikesListBean;
import com.daltedex.veeu.network.bean.VeeuOperationBean;
import com.daltedex.veeu.network.bean.VeeuPointVipBean;
import com.daltedex.veeu.network.bean.VeeuPostListBean;
import com.daltedex.veeu.network.bean.VeeuUpdateInfoBean;
import com.daltedex.veeu.network.bean.VeeuUserBean;
import com.daltedex.veeu.network.bean.VeeuUserChannelListBean;
import com.daltedex.veeu.network.bean.VeeuUserFavoriteBean;
import com.daltedex.veeu.network.bean.VeeuUserFollowerBean;
import com.daltedex.veeu.network.bean.VeeuUserFollowingBean;
import com.daltedex.veeu.network.bean.VipLevelUpInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The interface holds no state. Each Call it hands out can run only once, so a retry needs clone()
 * on the original Call.
 */
public interface VeeuApi {
    /**
     * Retrofit omits a query parameter whose value is null. A null token therefore sends the
     * request without access_token instead of failing locally.
     */
    @GET("me")
    Call<VeeuUserBean> getHostUser(@Query("access_token") String accessToken);

    /**
     * Uses the same path as getHostUser but with POST and a ThirdPartyInfo body. The reply is
     * parsed as HostUserInfo rather than VeeuUserBean.
     */
    @POST("me")
    Call<HostUserInfo> getHostUserByPost(@Query("access_token") String accessToken, @Body ThirdPartyInfo bean);

    @GET("app/{app_name}/main_channels")
    Call<CategoryBean> getMainListChannels(@NonNull @Path("app_name") String appName, @Query("access_token") String accessToken, @Query("locale") String locale);

    @GET("app/{app_name}/channels")
    Call<CategoryBean> getAllChannels(@NonNull @Path("app_name") String appName, @Query("access_token") String accessToken);

    /**
     * This overload fixes the app segment in the path. It sends the same request as
     * getAllChannels(appName, token) with appName "veeu".
     */
    @GET("app/veeu/channels")
    Call<CategoryBean> getAllChannels(@Query("access_token") String accessToken);

    /**
     * Every parameter other than the doc id travels in the map, including any token. A null key or
     * value makes Retrofit throw IllegalArgumentException when the request is built.
     */
    @GET("docs/{doc_id}")
    Call<VeeuDocListBean> getDocById(@NonNull @Path("doc_id") String docId, @QueryMap Map<String, String> map);

    /**
     * PostVideoInfo is both the request body and the response type, so the server's answer is read
     * back into the shape that was sent.
     */
    @POST("docs")
    Call<PostVideoInfo> postVideo(@Query("access_token") String accessToken, @Body PostVideoInfo bean);

    @DELETE("docs/{docs}")
    Call<Void> deleteHostUserDoc(@Path("docs") String docId, @Query("access_token") String accessToken);

    /**
     * State is toggled by verb on one resource: PUT adds the like and DELETE at 133 removes it.
     * Dislikes on docs only have the PUT form here.
     */
    @PUT("docs/{doc_id}/likes")
    Call<Void> likeDoc(@Path("doc_id") String docId, @Query("access_token") String accessToken);

    @DELETE("docs/{doc_id}/likes")
    Call<Void> unlikeDoc(@Path("doc_id") String docId, @Query("access_token") String accessToken);

    @PUT("docs/{doc_id}/dislikes")
    Call<Void> dislikeDoc(@Path("doc_id") String docId, @Query("access_token") String accessToken);

    /**
     * This ranking across docs is parsed as VeeuPostListBean. The per-doc ranking at 145 is parsed
     * as DocPickRankingBean.
     */
    @GET("docs/pick_ranking")
    Call<VeeuPostListBean> getTopPick(@QueryMap Map<String, String> map);

    /**
     * Pairs with deletePick at 331, which sends DELETE to the same path with only a token. Both
     * calls return PickInfo.
     */
    @PUT("docs/{doc_id}/pick")
    Call<PickInfo> putPick(@NonNull @Path("doc_id") String docId, @QueryMap Map<String, String> map);

    /**
     * Map values are Objects, and Retrofit turns each into text with toString(). A number such as
     * 20 can therefore be put in directly and is sent as "20".
     */
    @GET("docs/{doc_id}/pick_ranking")
    Call<DocPickRankingBean> getPickRanking(@NonNull @Path("doc_id") String docId, @QueryMap Map<String, Object> query);

    @GET("users/{user_id}/docs/picks")
    Call<VeeuPostListBean> getPicks(@NonNull @Path("user_id") String userId, @QueryMap Map<String, String> params);

    /**
     * The GET reads a MeAuthBean, and postMeAuth at 154 writes the same bean type back with no
     * response body. The settings pair at 157 and 160 follows the same pattern.
     */
    @GET("me/auth")
    Call<MeAuthBean> getMeAuth(@Query("access_token") String accessToken);

    @POST("me/auth")
    Call<Void> postMeAuth(@Query("access_token") String accessToken, @Body MeAuthBean meAuthBean);

    @GET("me/settings")
    Call<MeSettingsBean> getMeSettings(@Query("access_token") String accessToken);

    @POST("me/settings")
    Call<Void> postMeSettings(@Query("access_token") String accessToken, @Body MeSettingsBean meSettingsBean);

    /**
     * The status is read from me/profile/status, but postProfileStatus at 166 writes a ProfileBean
     * to me/profile, a different path.
     */
    @GET("me/profile/status")
    Call<ProfileStatusBean> getProfileStatus(@Query("access_token") String accessToken);

    @POST("me/profile")
    Call<Void> postProfileStatus(@Query("access_token") String accessToken, @Body ProfileBean profileBean);

    /**
     * The template_type value selects which templates come back. A null value drops the parameter
     * entirely.
     */
    @GET("me/templates")
    Call<TemplatesBean> getMeTemplates(@Query("access_token") String accessToken, @Query("template_type") String templateType);

    @GET("me/channels")
    Call<VeeuUserChannelListBean> getMeChannels(@Query("access_token") String accessToken);

    @GET("me/follows")
    Call<VeeuUserFollowingBean> getMeFollowing(@Query("access_token") String accessToken);

    @GET("me/friends")
    Call<VeeuFriendsListBean> getMeFriends(@Query("access_token") String accessToken);

    /**
     * Two methods target GET me/likes. This one sends only the token; getLikes at 184 sends a
     * caller-built map, which must itself carry access_token when the endpoint needs it.
     */
    @GET("me/likes")
    Call<LikedListBean> getLiked(@Query("access_token") String accessToken);

    @GET("me/likes")
    Call<LikedListBean> getLikes(@QueryMap Map<String, String> params);

    @GET("me/comments")
    Call<CommentedListBean> getCommented(@Query("access_token") String accessToken);

    /**
     * Asks the server about the given token and parses the answer as User.
     */
    @GET("me/token_info")
    Call<User> getUserId(@Query("access_token") String accessToken);

    @GET("notifications/likes")
    Call<VeeuNoteLikesListBean> getNoteLikes(@Query("access_token") String accessToken);

    @GET("notifications/comments")
    Call<VeeuNoteCommentsListBean> getNoteComments(@Query("access_token") String accessToken);

    @GET("notifications/fans")
    Call<VeeuNoteFansListBean> getNoteFans(@Query("access_token") String accessToken);

    @POST("feedback")
    Call<Void> feedback(@Query("access_token") String accessToken, @Body FeedbackInfo feedbackInfo);

    /**
     * The long comment id becomes its decimal text in the path; for example 42 gives
     * comments/42/likes. In this long-id family, doc_id comes before the token.
     */
    @DELETE("comments/{comment_id}/likes")
    Call<Void> deleteLikeComment(@Path("comment_id") long commentId, @Query("doc_id") String docId, @Query("access_token") String accessToken);

    @PUT("comments/{comment_id}/likes")
    Call<Void> likeComment(@Path("comment_id") long commentId, @Query("doc_id") String docId, @Query("access_token") String accessToken);

    @DELETE("comments/{comment_id}/dislikes")
    Call<Void> deleteDislikeComment(@Path("comment_id") long commentId, @Query("doc_id") String docId, @Query("access_token") String accessToken);

    @PUT("comments/{comment_id}/dislikes")
    Call<Void> dislikeComment(@Path("comment_id") long commentId, @Query("doc_id") String docId, @Query("access_token") String accessToken);

    /**
     * The String-id removal calls send only the token and no doc_id, unlike the long-id removals
     * at 205 and 211.
     */
    @DELETE("comments/{comment_id}/likes")
    Call<Void> unlikeComment(@Path("comment_id") String commentId, @Query("access_token") String accessToken);

    /**
     * Overloads likeComment(long, String, String), but here the token comes before doc_id. Both
     * are Strings, so swapped arguments still compile and silently land in the wrong query
     * parameters.
     */
    @PUT("comments/{comment_id}/likes")
    Call<Void> likeComment(@Path("comment_id") String commentId, @Query("access_token") String accessToken, @Query("doc_id") String docId);

    @DELETE("comments/{comment_id}/dislikes")
    Call<Void> unDislikeComment(@Path("comment_id") String commentId, @Query("access_token") String accessToken);

    @PUT("comments/{comment_id}/dislikes")
    Call<Void> dislikeComment(@Path("comment_id") String commentId, @Query("access_token") String accessToken, @Query("doc_id") String docId);

    /**
     * Deletes the comment itself rather than a like. The token and any other parameters must be
     * supplied through the map.
     */
    @DELETE("comments/{comment_id}")
    Call<Void> deleteComment(@Path("comment_id") String commentId, @QueryMap Map<String, Object> params);

    @GET("interest")
    Call<ForyouInterest> getInterest(@Query("access_token") String accessToken);

    @POST("interest")
    Call<Void> postInterest(@Query("access_token") String accessToken, @Body ForyouInterestPostBean bean);

    /**
     * A new top-level comment is posted under the doc. replyComment at 241 posts to the parent
     * comment's own path instead; both use PostCommentBean for the body and the reply.
     */
    @POST("docs/{doc_id}/comments")
    Call<PostCommentBean> postComment(@Path("doc_id") String docId, @Query("access_token") String accessToken, @Body PostCommentBean commentBean);

    @POST("comments/{comment_id}")
    Call<PostCommentBean> replyComment(@Path("comment_id") String commentid, @Query("access_token") String accessToken, @Body PostCommentBean commentBean);

    /**
     * The Java name ACCESS_TOKEN does not matter; the wire name is access_token. since_ts is a
     * long and is sent as decimal text.
     */
    @GET("activities")
    Call<Activities> getActivity(@Query("access_token") String ACCESS_TOKEN, @Query("since_ts") long ts, @Query("locale") String language);

    @GET("announcement")
    Call<AnnouncementBean> getAnnouncement(@QueryMap Map<String, Object> query);

    /**
     * Deleting targets activity/{activity_id}, which is a different path prefix from the
     * activities list at 244.
     */
    @DELETE("activity/{activity_id}")
    Call<Void> deleteActivity(@Path("activity_id") String activityId, @Query("access_token") String accessToken);

    @GET("docs")
    Call<VeeuPostListBean> getPostList(@QueryMap Map<String, String> params);

    /**
     * The banner position is a path segment, so each position is a separate resource. The locale
     * is a query parameter and is dropped when null.
     */
    @GET("operation/banner/{banner_position}")
    Call<VeeuOperationBean> getOperation(@NonNull @Path("banner_position") String bannerPosition, @Query("access_token") String accessToken, @Query("locale") String language);

    @GET("operation/notice")
    Call<OperationNoticeBean> getOperationNotice(@Query("access_token") String accessToken);

    /**
     * The annotation holds a full URL, so Retrofit ignores the base URL for this call. No token or
     * other parameter is sent.
     */
    @GET("https://oem.cdn.example/android/veeu/promo/config.json")
    Call<PromoResponse> getPromoResponse();

    @GET("featured_ranking/summary")
    Call<FeaturedRankingSummaryBean> getFeaturedRankingSummery(@QueryMap Map<String, Object> query);

    @GET("featured_ranking/users")
    Call<FeatureRankingUserBean> getFeaturedRankingUsers(@QueryMap Map<String, Object> query);

    @GET("featured_ranking/docs")
    Call<FeaturedRankingDocsBean> getFeaturedRankingDocs(@QueryMap Map<String, Object> query);

    /**
     * The reply is parsed as HistoryPickTrending, the same type that getHistoryUserPickRanking at
     * 340 returns, so one parser can handle both.
     */
    @GET("featured_ranking/users/history")
    Call<HistoryPickTrending> getFeaturedRankingHistory(@QueryMap Map<String, Object> query);

    @GET("me/picks/summary")
    Call<ComboPicksInfoBean> getComboPickInfo(@QueryMap Map<String, String> query);

    /**
     * comboPicks targets docs/{id}/combo_pick and returns ComboPicksResultBean. putComboPick at
     * 401 targets point_combo_pick and returns IncentivePointPickBean.
     */
    @PUT("docs/{doc_id}/combo_pick")
    Call<ComboPicksResultBean> comboPicks(@NonNull @Path("doc_id") String docId, @QueryMap Map<String, String> query);

    @GET("incentive/tasks")
    Call<TaskListBean> getTaskList(@QueryMap Map<String, String> query);

    /**
     * The single-task path uses singular "task", while the list at 283 uses "tasks". The name is
     * URL-encoded into the path.
     */
    @GET("incentive/task/{task_name}")
    Call<TaskBean> getCheckinTask(@Path("task_name") String name, @QueryMap Map<String, String> query);

    /**
     * Five methods POST to incentive/tasks: 289, 292, 295, 298 and 404. The server route is the
     * same; the chosen method only decides the body type and which bean the reply is parsed into.
     * The caller must pick the one that matches the task being committed. 289 and 295 are
     * identical except for their names.
     */
    @POST("incentive/tasks")
    Call<TaskFeedbackBean> commitCheckinTask(@Query("access_token") String accessToken, @Body TaskCommitInfo info);

    @POST("incentive/tasks")
    Call<BigWheelTaskFeedbackBean> commitBigWheelTask(@Query("access_token") String accessToken, @Body BigWheelCommitInfo info);

    @POST("incentive/tasks")
    Call<TaskFeedbackBean> commitTask(@Query("access_token") String accessToken, @Body TaskCommitInfo info);

    @POST("incentive/tasks")
    Call<TaskRewardBallBean> commitRewardBallTask(@Query("access_token") String accessToken, @Body TaskCommitInfo info);

    /**
     * Following a user uses PUT on users/{id}/follows, and unFollow at 316 uses DELETE on the same
     * path. Channels are followed and unfollowed on channels/{id} itself (304, 319).
     */
    @PUT("users/{user_id}/follows")
    Call<Void> follow(@Path("user_id") String userId, @Query("access_token") String accessToken);

    @PUT("channels/{channel_id}")
    Call<Void> followChannel(@Path("channel_id") String channelId, @Query("access_token") String accessToken);

    @GET("game/free_lottery_latest")
    Call<LatestLotteryBean> getLatestLottery(@QueryMap Map<String, String> query);

    @GET("game/free_lottery")
    Call<FreeLotteryBean> getFreeLottery(@QueryMap Map<String, String> query);

    @GET("users/{user_id}/channels")
    Call<VeeuUserChannelListBean> getUserChannels(@NonNull @Path("user_id") String userId, @Query("access_token") String accessToken);

    @DELETE("users/{user_id}/follows")
    Call<Void> unFollow(@Path("user_id") String userId, @Query("access_token") String accessToken);

    @DELETE("channels/{channel_id}")
    Call<Void> unFollowChannel(@Path("channel_id") String channelId, @Query("access_token") String accessToken);

    /**
     * The fans of a user are parsed as VeeuUserFollowerBean. The users that user follows, at 325,
     * are parsed as VeeuUserFollowingBean.
     */
    @GET("users/{user_id}/fans")
    Call<VeeuUserFollowerBean> getUserFollower(@NonNull @Path("user_id") String userId, @Query("access_token") String accessToken);

    @GET("users/{user_id}/follows")
    Call<VeeuUserFollowingBean> getUserFollowing(@NonNull @Path("user_id") String userId, @Query("access_token") String accessToken);

    @GET("users/{user_id}/likes")
    Call<VeeuUserFavoriteBean> getUserFavorite(@NonNull @Path("user_id") String userId, @Query("access_token") String accessToken);

    @DELETE("docs/{doc_id}/pick")
    Call<PickInfo> deletePick(@NonNull @Path("doc_id") String docId, @Query("access_token") String accessToken);

    @GET("docs/trending")
    Call<TrendingBean> getTrending(@QueryMap Map<String, String> params);

    @GET("users/pick_ranking")
    Call<DailyPickTrendingBean> getUsersPickRanking(@QueryMap Map<String, String> params);

    /**
     * Takes a map of String values, so callers must convert numbers to text themselves, unlike the
     * Object-valued maps elsewhere in this interface.
     */
    @GET("users/pick_ranking_history")
    Call<HistoryPickTrending> getHistoryUserPickRanking(@QueryMap Map<String, String> params);

    @GET("users/trending_ranking")
    Call<TrendingVeeuerBean> getTrendingVeeuer(@QueryMap Map<String, String> params);

    /**
     * dailyCheckIn and fillCheckIn at 349 take the same query map and CheckInRequest body and both
     * return CheckInInfo. Only the path differs.
     */
    @POST("incentive/checkin")
    Call<CheckInInfo> dailyCheckIn(@QueryMap Map<String, String> param, @Body CheckInRequest request);

    @POST("incentive/fill_checkin")
    Call<CheckInInfo> fillCheckIn(@QueryMap Map<String, String> param, @Body CheckInRequest request);


    /**
     * The endpoint is checkin_history, and the reply is parsed as SevenDayCheckinRuleInfo.
     */
    @GET("incentive/checkin_history")
    Call<SevenDayCheckinRuleInfo> sevenDayCheckinRule(@QueryMap Map<String, String> params);

    @GET("incentive/greeting_redpacket")
    Call<GreetingRedpacketBean> getGreetingRedpacket(@QueryMap Map<String, String> params);

    /**
     * Returns points across all tasks. The variant at 362 narrows the result to the task named in
     * the path and returns the single-task bean.
     */
    @GET("incentive/point")
    Call<VeeuIncentivePointBean> getIncentivePoint(@QueryMap Map<String, String> params);

    @GET("incentive/point/{task_name}")
    Call<VeeuIncentivePointSingleBean> getIncentivePointByTask(@Path("task_name") String taskName, @QueryMap Map<String, String> params);

    @GET("incentive/contributions")
    Call<VeeuIncentiveContributionBean> getIncentiveContributions(@QueryMap Map<String, String> params);

    @GET("incentive/invitees/count")
    Call<VeeuInviteeCountBean> getInviteeCount(@Query("access_token") String accessToken);

    @GET("incentive/vip")
    Call<ExtraBean> getIncentiveVip(@QueryMap Map<String, String> params);

    /**
     * The VIP purchase reuses TaskCommitInfo as its body and ignores any reply body.
     */
    @POST("incentive/vip/purchase")
    Call<Void> postVipPurchase(@Query("access_token") String accessToken, @Body TaskCommitInfo info);

    @GET("incentive/prizes/broadcast")
    Call<RedeemBroadcastBean> getRedeemBroadcast(@QueryMap Map<String, String> params);

    @POST("finance/account")
    Call<Void> bindAccount(@Query("access_token") String accessToken, @Body RedeemAccountInfo bean);

    /**
     * Prizes are listed with GET on plural "prizes", and a claim at 386 is sent with POST to
     * singular "prize" using a RedeemPostPrizeInfo body.
     */
    @GET("incentive/prizes")
    Call<IncentivePrizeInfo> getIncentivePrizes(@QueryMap Map<String, String> params);

    @POST("incentive/prize")
    Call<Void> postIncentivePrize(@Query("access_token") String accessToken, @Body RedeemPostPrizeInfo bean);

    /**
     * The postId argument fills the {doc_id} placeholder, so a doc id is what must be passed.
     */
    @POST("docs/{doc_id}/reports")
    Call<Void> report(@Path("doc_id") String postId, @Query("access_token") String accessToken, @Body DocReportRequest reportRequest);

    @GET("activities/count")
    Call<ActivityCount> getActivityCount(@QueryMap Map<String, Object> query);

    @GET("campaign_tags")
    Call<CampaignInfoList> getCampaignInfoList(@QueryMap Map<String, Object> query);

    /**
     * The share_link endpoint is parsed as AdDocInfoBean.
     */
    @GET("docs/{doc_id}/share_link")
    Call<AdDocInfoBean> getAdDocInfo(@NonNull @Path("doc_id") String docId, @Query("access_token") String accessToken);

    @PUT("docs/{doc_id}/point_combo_pick")
    Call<IncentivePointPickBean> putComboPick(@NonNull @Path("doc_id") String docId, @QueryMap Map<String, Object> map);

    @POST("incentive/tasks")
    Call<PostShareTaskBean> postSharePickTask(@Query("access_token") String accessToken, @Body TaskCommitInfo info);

    @GET("incentive/point/picks")
    Call<IncentivePointPickBean> getIncentivePointPicks(@QueryMap Map<String, String> params);

    @GET("campaign_list")
    Call<CampaignListBean> getCampaignList(@QueryMap Map<String, String> params);

    /**
     * Three calls share game/power12. The GET reads game state, the POST at 416 sends a Receipt
     * and parses PostGameResult, and the POST at 419 sends a RedemptionBean; all three types are
     * nested in ColorBallBean.
     */
    @GET("game/power12")
    Call<ColorBallBean> getGamePower(@QueryMap Map<String, String> param);

    @POST("game/power12")
    Call<ColorBallBean.PostGameResult> postGamePower(@Query("access_token") String accessToken, @Body ColorBallBean.Receipt result);

    @POST("game/power12/redemption")
    Call<Void> postGamePowerRedemption(@Query("access_token") String accessToken, @Body ColorBallBean.RedemptionBean redemption);

    @GET("digest/lock")
    Call<LockDigestBean> getLockDigest(@QueryMap Map<String, String> query);

    @GET("users/{user}")
    Call<VeeuUserBean> getUserInfo(@Path("user") String userId, @QueryMap Map<String, String> param);

    /**
     * PATCH on me sends a UserInfoBean and parses the reply into the same type, so the updated
     * fields come back in that shape.
     */
    @PATCH("me")
    Call<UserInfoBean> updateUserInfo(@Query("access_token") String accessToken, @Body UserInfoBean info);

    /**
     * Location data is posted to me/extra with no response body.
     */
    @POST("me/extra")
    Call<Void> reportLocationInfo(@Query("access_token") String accessToken, @Body LocationInfo info);

    @GET("config")
    Call<ServerConfig> getServerConfig(@QueryMap Map<String, String> param);

    /**
     * The update check lives under config like getServerConfig at 434, and both take only a String
     * map.
     */
    @GET("config/update")
    Call<VeeuUpdateInfoBean> getUpdateInfo(@QueryMap Map<String, String> param);

    /**
     * This POST has no body, so every value, including any token, must go through the query map.
     */
    @POST("users/pick_ranking/apply")
    Call<ApplyPickRanking> applyPickRanking(@QueryMap Map<String, String> param);

    /**
     * Takes five separate query parameters rather than a map. Any argument left null is omitted
     * from the URL instead of being sent empty.
     */
    @GET("config/login")
    Call<LoginConfig> getLoginConfig(@Query("access_token") String accessToken, @Query("version") String versionCode,
                                     @Query("platform") String platform, @Query("app_name") String appName, @Query("locale") String locale);

    @GET("config/sms")
    Call<LoginSmsResponse> getLoginSmsConfig(@QueryMap Map<String, String> param);

    @POST("push")
    Call<Void> pushReport(@Query("access_token") String accessToken, @Body PushInfo bean);

    @POST("me/inviter")
    Call<Void> postInviter(@Query("access_token") String accessToken, @Body InviteInfo info);

    /**
     * Posts VipLevelUpInfo to incentive/point/vip. That path is distinct from incentive/vip at 371
     * and incentive/vip/purchase at 374, and this call returns VeeuPointVipBean.
     */
    @POST("incentive/point/vip")
    Call<VeeuPointVipBean> postNewUserLevelUp(@Query("access_token") String accessToken, @Body VipLevelUpInfo info);
}
